/*
 * Adds one shared FishingBaitPowerInfluence to the fishing spawner's influence list once the
 * server has started, doing nothing if that spawner is null.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.spawning.BestSpawner;
import com.cobblemon.mod.common.api.spawning.influence.SpawningInfluence;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public final class FishingBaitPowerInfluenceBootstrapFabric {
	private static final FishingBaitPowerInfluence INFLUENCE = new FishingBaitPowerInfluence();

	private FishingBaitPowerInfluenceBootstrapFabric() {
	}

	public static void register() {
		ServerLifecycleEvents.SERVER_STARTED.register((server) -> {
			var spawner = BestSpawner.INSTANCE.getFishingSpawner();
			if (spawner == null) {
				return;
			}
			List<SpawningInfluence> influences = spawner.getInfluences();
			// Any existing instance stops the add, so a second SERVER_STARTED in the same run
			// doesn't add the influence twice.
			for (var influence : influences) {
				if (influence instanceof FishingBaitPowerInfluence) {
					return;
				}
			}
			influences.add(INFLUENCE);
		});
	}
}
