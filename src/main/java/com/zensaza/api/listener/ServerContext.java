/*
 * Holds the running MinecraftServer in a volatile static field, so each thread sees the latest
 * value set. The field is null until setServer is called.
 */
package com.zensaza.api.listener;

import net.minecraft.server.MinecraftServer;

public final class ServerContext {
	private static volatile MinecraftServer server;

	private ServerContext() {
	}

	public static void setServer(MinecraftServer server) {
		ServerContext.server = server;
	}

	public static MinecraftServer getServer() {
		return server;
	}
}
