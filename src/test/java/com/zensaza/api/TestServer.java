package com.zensaza.api;

import host.ModHost;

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
}
