package com.cobblemon.mod.common.api.battles.model.actor;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_3222;

/** Stand-in for Cobblemon's battle actor: one side's participant, played by the given players. */
public final class BattleActor {
    private final List<UUID> playerUUIDs;

    public BattleActor(List<UUID> playerUUIDs) {
        this.playerUUIDs = playerUUIDs;
    }

    public boolean isForPlayer(class_3222 player) {
        return playerUUIDs.contains(player.method_5667());
    }
}
