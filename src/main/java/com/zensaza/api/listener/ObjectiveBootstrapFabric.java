package com.zensaza.api.listener;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public final class ObjectiveBootstrapFabric {
	private ObjectiveBootstrapFabric() {
	}

	public static void register() {
		// Runs once the server has started, after the world's saved scoreboard is loaded, so saved
		// objectives are reused and only missing ones are made.
		ServerLifecycleEvents.SERVER_STARTED.register((server) -> ObjectiveBootstrapHelper.ensureObjectives(server));
	}
}
