/*
 * Thrower and entity are fixed at construction, while the capture result can be swapped through
 * setCaptureResult.
 */
package com.cobblemon.mod.common.api.events.pokeball;

import com.cobblemon.mod.common.api.pokeball.catching.CaptureContext;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import net.minecraft.class_1309;

/** Stand-in for Cobblemon's PokeBallCaptureCalculatedEvent: a capture's result once worked out; the result can be replaced. */
public final class PokeBallCaptureCalculatedEvent {
    private final class_1309 thrower;
    private final PokemonEntity pokemonEntity;
    private CaptureContext captureResult;

    public PokeBallCaptureCalculatedEvent(class_1309 thrower, PokemonEntity pokemonEntity, CaptureContext captureResult) {
        this.thrower = thrower;
        this.pokemonEntity = pokemonEntity;
        this.captureResult = captureResult;
    }

    public class_1309 getThrower() {
        return thrower;
    }

    public PokemonEntity getPokemonEntity() {
        return pokemonEntity;
    }

    public CaptureContext getCaptureResult() {
        return captureResult;
    }

    public void setCaptureResult(CaptureContext captureResult) {
        this.captureResult = captureResult;
    }
}
