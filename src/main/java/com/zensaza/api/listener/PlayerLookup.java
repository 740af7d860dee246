/*
 * Looks up a player by UUID on the server held by ServerContext.
 */
package com.zensaza.api.listener;

import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class PlayerLookup {
	private PlayerLookup() {
	}

	public static class_3222 find(UUID uuid) {
		if (uuid == null) {
			// A null UUID or an absent server gives null before any lookup is made.
			return null;
		}
		MinecraftServer server = ServerContext.getServer();
		if (server == null) {
			return null;
		}
		return server.method_3760().method_14602(uuid);
	}
}
