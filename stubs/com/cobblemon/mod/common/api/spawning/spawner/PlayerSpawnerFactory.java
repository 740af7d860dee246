package com.cobblemon.mod.common.api.spawning.spawner;

import java.util.ArrayList;
import java.util.List;

import com.cobblemon.mod.common.api.spawning.influence.SpawningInfluence;

import kotlin.jvm.functions.Function1;
import net.minecraft.class_3222;

/** Stand-in for Cobblemon's player spawner factory: builds each player's spawner with its influences. */
public final class PlayerSpawnerFactory {
    public static final PlayerSpawnerFactory INSTANCE = new PlayerSpawnerFactory();
    private final List<Function1<class_3222, SpawningInfluence>> influenceBuilders = new ArrayList<>();

    private PlayerSpawnerFactory() {
    }

    public List<Function1<class_3222, SpawningInfluence>> getInfluenceBuilders() {
        return influenceBuilders;
    }

    /** A builder that returns null adds nothing. */
    public Spawner create(class_3222 player) {
        Spawner spawner = new Spawner();
        for (var builder : influenceBuilders) {
            SpawningInfluence influence = builder.invoke(player);
            if (influence != null) {
                spawner.getInfluences().add(influence);
            }
        }
        return spawner;
    }
}
