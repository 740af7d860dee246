package com.zensaza.api;

import host.ModHost;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.puffish.skillsmod.api.Category;
import net.puffish.skillsmod.api.SkillsAPI;

/**
 * Starts the mod once per test run as the example does (mixins from the java agent, then the
 * entrypoint) on a stand-in dedicated server. Each test makes its own players.
 */
final class TestServer {
    static final MinecraftServer SERVER = start();

    private TestServer() {
    }

    private static MinecraftServer start() {
        try {
            ModHost.loadMods();
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
        MinecraftServer server = new MinecraftServer();
        server.start();
        return server;
    }

    static class_3222 player(String name) {
        return new class_3222(SERVER, name);
    }

    static Category category(String json) {
        return SkillsAPI.loadCategory(json).getSuccess().orElseThrow();
    }

    /** Unlocks, for the player, a skill whose reward is the modifier with that value. */
    static void grant(class_3222 player, String modifier, int value) {
        category("{\"experience_sources\": [], \"definitions\": {\"d\": {\"rewards\": [{\"type\": \"zensaza_api:modifier\", "
                + "\"data\": {\"modifier\": \"" + modifier + "\", \"value\": " + value + "}}]}}, \"skills\": {\"s\": \"d\"}}")
                .unlock(player, "s");
    }

    /** The stacks that land in the world while the action runs. */
    static List<class_1799> drops(Runnable action) {
        List<class_1297> entities = SERVER.getOverworld().getEntities();
        int before = entities.size();
        action.run();
        return entities.subList(before, entities.size()).stream()
                .map(entity -> ((class_1542) entity).getStack()).toList();
    }
}
