package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.trade.TradeParticipant;

/** Stand-in for Cobblemon's TradeEvent.Post: a trade between two participants. */
public final class TradeEvent {
    private TradeEvent() {
    }

    public static final class Post {
        private final TradeParticipant tradeParticipant1;
        private final TradeParticipant tradeParticipant2;

        public Post(TradeParticipant tradeParticipant1, TradeParticipant tradeParticipant2) {
            this.tradeParticipant1 = tradeParticipant1;
            this.tradeParticipant2 = tradeParticipant2;
        }

        public TradeParticipant getTradeParticipant1() {
            return tradeParticipant1;
        }

        public TradeParticipant getTradeParticipant2() {
            return tradeParticipant2;
        }
    }
}
