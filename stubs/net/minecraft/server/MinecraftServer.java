package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_2960;
import net.minecraft.class_269;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Stand-in for Minecraft's dedicated server: one world, the players, the scoreboard and the block
 * loot tables. Starting it loads each registered block's loot table (posting Fabric API's
 * LootTableEvents.MODIFY for it), posts SERVER_STARTING, loads the world's saved scoreboard, then
 * posts SERVER_STARTED.
 */
public class MinecraftServer {
    private static final class_52 EMPTY = new class_52.class_53().build();
    private final class_269 scoreboard = new class_269();
    private final class_3324 playerManager = new class_3324();
    private final class_3218 overworld = new class_3218(this);
    private final Map<class_5321<class_52>, class_52> lootTables = new HashMap<>();
    private final class_269 savedScoreboard;

    public MinecraftServer() {
        this(new class_269());
    }

    /** A server on a world that was saved with that scoreboard. */
    public MinecraftServer(class_269 savedScoreboard) {
        this.savedScoreboard = savedScoreboard;
    }

    public void start() {
        for (class_2960 block : class_7923.field_41175.getIds()) {
            class_5321<class_52> key = class_5321.method_29179(class_7924.field_50079,
                    class_2960.method_60655(block.getNamespace(), "blocks/" + block.method_12832()));
            class_52.class_53 builder = new class_52.class_53();
            LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, null, null);
            lootTables.put(key, builder.build());
        }
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        scoreboard.load(savedScoreboard);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_269 method_3845() {
        return scoreboard;
    }

    public class_3218 getOverworld() {
        return overworld;
    }

    public class_52 getLootTable(class_5321<class_52> key) {
        return lootTables.getOrDefault(key, EMPTY);
    }
}
