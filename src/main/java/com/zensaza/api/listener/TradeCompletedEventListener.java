package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.TradeEvent;
import com.cobblemon.mod.common.trade.TradeParticipant;
import com.zensaza.api.experience.PokemonTradedExperienceSource;

import net.minecraft.class_3222;

/**
 * Fires the traded experience source for both online participants when a
 * Cobblemon trade completes (CobblemonEvents.TRADE_EVENT_POST).
 */
public final class TradeCompletedEventListener {
	private TradeCompletedEventListener() {
	}

	public static void register() {
		CobblemonEvents.TRADE_EVENT_POST.subscribe(TradeCompletedEventListener::onTradeCompleted);
	}

	private static void onTradeCompleted(TradeEvent.Post event) {
		TradeParticipant participant1 = event.getTradeParticipant1();
		TradeParticipant participant2 = event.getTradeParticipant2();

		// Participants are looked up by UUID. A null participant or one that PlayerLookup cannot
		// find yields null and gets no experience.
		class_3222 firstPlayer = participant1 == null ? null : PlayerLookup.find(participant1.getUuid());
		class_3222 secondPlayer = participant2 == null ? null : PlayerLookup.find(participant2.getUuid());

		// Fire for the first participant, then the second (skipped if both
		// resolve to the same player).
		if (firstPlayer != null) {
			PokemonTradedExperienceSource.trigger(firstPlayer);
		}
		// The identity check keeps one player who appears on both sides from being awarded twice
		// for the same trade.
		if (secondPlayer != null && secondPlayer != firstPlayer) {
			PokemonTradedExperienceSource.trigger(secondPlayer);
		}
	}
}
