package com.cobblemon.mod.common.api.events.pokemon;

import net.minecraft.class_3222;

/** Stand-in for Cobblemon's ride events: the stamina a ride applies, which can be changed. */
public final class RidePokemonEvent {
    private RidePokemonEvent() {
    }

    public static final class ApplyStamina {
        private final class_3222 player;
        private float rideStamina;
        private boolean infiniteStamina;

        public ApplyStamina(class_3222 player, float rideStamina) {
            this.player = player;
            this.rideStamina = rideStamina;
        }

        public class_3222 getPlayer() {
            return player;
        }

        public float getRideStamina() {
            return rideStamina;
        }

        public void setRideStamina(float rideStamina) {
            this.rideStamina = rideStamina;
        }

        public boolean isInfiniteStamina() {
            return infiniteStamina;
        }

        public void setInfiniteStamina() {
            this.infiniteStamina = true;
        }
    }
}
