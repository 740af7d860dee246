package com.zensaza.api.listener;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public final class ObjectiveBootstrapFabric {
	private ObjectiveBootstrapFabric() {
	}

	public static void register() {
		// Runs while the server is starting, before scores are read.
		ServerLifecycleEvents.SERVER_STARTING.register((server) -> ObjectiveBootstrapHelper.ensureObjectives(server));
	}
}
