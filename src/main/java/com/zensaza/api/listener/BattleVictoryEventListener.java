/*
 * When a battle ends, each player among the battle's players is matched against the winning and
 * losing actors with isForPlayer. Players on the winning side get battle-won experience and
 * players on the losing side get battle-lost experience. All winners are triggered before any
 * loser. A player matched on both sides gets both triggers. A missing battle or an empty player
 * list does nothing.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.zensaza.api.experience.BattleLostExperienceSource;
import com.zensaza.api.experience.BattleWonExperienceSource;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_3222;

public final class BattleVictoryEventListener {
    private BattleVictoryEventListener() {
    }

    public static void register() {
        CobblemonEvents.BATTLE_VICTORY.subscribe(BattleVictoryEventListener::onBattleVictory);
    }

    private static void onBattleVictory(BattleVictoryEvent event) {
        PokemonBattle battle = event.getBattle();
        if (battle == null) {
            return;
        }
        List<class_3222> players = battle.getPlayers();
        if (players == null || players.isEmpty()) {
            return;
        }
        List<BattleActor> winners = event.getWinners();
        List<BattleActor> losers = event.getLosers();

        // Sets collapse repeated entries in the player list, so each player is triggered at most
        // once per outcome.
        Set<class_3222> winningPlayers = new HashSet<>();
        Set<class_3222> losingPlayers = new HashSet<>();
        for (class_3222 player : players) {
            if (player == null) {
                continue;
            }
            if (isPlayerInActors(player, winners)) {
                winningPlayers.add(player);
            }
            if (isPlayerInActors(player, losers)) {
                losingPlayers.add(player);
            }
        }

        for (class_3222 player : winningPlayers) {
            BattleWonExperienceSource.trigger(player);
        }
        for (class_3222 player : losingPlayers) {
            BattleLostExperienceSource.trigger(player);
        }
    }

    /**
     * A linear scan over the actors. A null actor list or a null actor counts as no match.
     */
    private static boolean isPlayerInActors(class_3222 player, Iterable<BattleActor> actors) {
        if (actors == null) {
            return false;
        }
        for (BattleActor actor : actors) {
            if (actor == null) {
                continue;
            }
            if (actor.isForPlayer(player)) {
                return true;
            }
        }
        return false;
    }
}
