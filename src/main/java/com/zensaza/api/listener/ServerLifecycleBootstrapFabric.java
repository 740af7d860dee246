/*
 * Ties ServerContext to the Fabric server lifecycle: the server is stored when it starts and
 * cleared once it has stopped.
 */
package com.zensaza.api.listener;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public final class ServerLifecycleBootstrapFabric {

	private ServerLifecycleBootstrapFabric() {
	}

	public static void register() {
		ServerLifecycleEvents.SERVER_STARTING.register(ServerContext::setServer);
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> ServerContext.setServer(null));
	}
}
