/*
 * Holds a single constant switch, DEBUG_CHAT, set to true.
 */
package com.zensaza.api.listener;

/**
 * Compile-time debug toggles.
 */
public final class DebugFlags {
    public static final boolean DEBUG_CHAT = true;
    private DebugFlags() {}
}
