/*
 * Holds three server lifecycle events; each invoker calls every registered listener with the
 * server.
 */
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Fabric API's server lifecycle events. */
public final class ServerLifecycleEvents {
    public static final Event<ServerStarting> SERVER_STARTING =
            new Event<>(listeners -> server -> listeners.forEach(listener -> listener.onServerStarting(server)));
    public static final Event<ServerStarted> SERVER_STARTED =
            new Event<>(listeners -> server -> listeners.forEach(listener -> listener.onServerStarted(server)));
    public static final Event<ServerStopped> SERVER_STOPPED =
            new Event<>(listeners -> server -> listeners.forEach(listener -> listener.onServerStopped(server)));

    private ServerLifecycleEvents() {
    }

    public interface ServerStarting {
        void onServerStarting(MinecraftServer server);
    }

    public interface ServerStarted {
        void onServerStarted(MinecraftServer server);
    }

    public interface ServerStopped {
        void onServerStopped(MinecraftServer server);
    }
}
