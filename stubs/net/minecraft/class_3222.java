package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's server player (class_3222): joins the server it is made on, with a UUID
 * taken from its name and the server's scoreboard.
 */
public class class_3222 extends class_1657 {
    public class_3222(MinecraftServer server, String name) {
        super(server.getOverworld(), UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), server.method_3845());
        server.method_3760().add(this);
    }
}
