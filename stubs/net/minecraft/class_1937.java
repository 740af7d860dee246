package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's world (class_1937): block states by position and spawned entities. */
public abstract class class_1937 {
    private static final class_2680 AIR = new class_2248().getDefaultState();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();

    /** The stand-in worlds are all server side. */
    public boolean method_8608() {
        return false;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
    }

    public void removeBlock(class_2338 pos) {
        blocks.remove(pos);
    }

    /**
     * Always adds the entity and returns true, where Minecraft's spawnEntity can refuse it and
     * return false.
     */
    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public List<class_1297> getEntities() {
        return entities;
    }
}
