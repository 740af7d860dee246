package com.zensaza.api;

/**
 * Shared constants for the bridge mod.
 */
public final class CobblemonSkillsBridge {
    /**
     * Same string as CobblemonSkillsBridgeFabric.MOD_ID; keep the two identical.
     */
    public static final String MOD_ID = "zensaza_api";

    private CobblemonSkillsBridge() {}
}
