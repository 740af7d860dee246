package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;

/**
 * Stand-in for Minecraft's block state property condition (class_212): the broken block is the
 * given block and its properties have the given values.
 */
public final class class_212 implements class_5341 {
    private final class_2248 block;
    private final Map<String, String> properties;

    private class_212(class_2248 block, Map<String, String> properties) {
        this.block = block;
        this.properties = properties;
    }

    public static class_213 method_900(class_2248 block) {
        return new class_213(block);
    }

    static class_212 fromJson(JsonObject json) {
        Map<String, String> properties = new LinkedHashMap<>();
        if (json.has("properties")) {
            json.getAsJsonObject("properties").entrySet()
                    .forEach(entry -> properties.put(entry.getKey(), entry.getValue().getAsString()));
        }
        // An unknown block id gives a null block here, so the condition loads and never holds,
        // where Minecraft rejects the id when reading loot data.
        return new class_212(class_7923.field_41175.method_10223(class_2960.method_60654(json.get("block").getAsString())), properties);
    }

    @Override
    public boolean test(class_47 context) {
        class_2680 state = context.method_296(class_181.BLOCK_STATE);
        return state != null && state.method_27852(block)
                && properties.entrySet().stream().allMatch(entry -> entry.getValue().equals(state.get(entry.getKey())));
    }

    public static final class class_213 implements class_5341.class_210 {
        private final class_2248 block;
        private Map<String, String> properties = Map.of();

        private class_213(class_2248 block) {
            this.block = block;
        }

        public class_213 method_22584(class_4559.class_4560 predicate) {
            this.properties = predicate.values();
            return this;
        }

        @Override
        public class_5341 build() {
            return new class_212(block, properties);
        }
    }
}
