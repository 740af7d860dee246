/*
 * Holds one shared EventObservable per event type in static fields created when the class loads,
 * so every subscriber and poster reaches the same instance.
 */
package com.cobblemon.mod.common.api.events;

import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.api.events.berry.BerryHarvestEvent;
import com.cobblemon.mod.common.api.events.berry.BerryYieldCalculationEvent;
import com.cobblemon.mod.common.api.events.farming.ApricornHarvestEvent;
import com.cobblemon.mod.common.api.events.fishing.BobberSpawnPokemonEvent;
import com.cobblemon.mod.common.api.events.pokeball.PokeBallCaptureCalculatedEvent;
import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent;
import com.cobblemon.mod.common.api.events.pokemon.EvGainedEvent;
import com.cobblemon.mod.common.api.events.pokemon.ExperienceGainedEvent;
import com.cobblemon.mod.common.api.events.pokemon.FossilRevivedEvent;
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent;
import com.cobblemon.mod.common.api.events.pokemon.HyperTrainedIvEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokedexDataChangedEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.api.events.pokemon.RidePokemonEvent;
import com.cobblemon.mod.common.api.events.pokemon.ShinyChanceCalculationEvent;
import com.cobblemon.mod.common.api.events.pokemon.TradeEvent;
import com.cobblemon.mod.common.api.events.pokemon.evolution.EvolutionCompleteEvent;
import com.cobblemon.mod.common.api.events.pokemon.healing.PokemonHealedEvent;
import com.cobblemon.mod.common.api.events.pokemon.interaction.ExperienceCandyUseEvent;
import com.cobblemon.mod.common.api.events.starter.StarterChosenEvent;
import com.cobblemon.mod.common.api.reactive.EventObservable;

/** Stand-in for Cobblemon's events: the ones the mod subscribes to, posted by the host. */
public final class CobblemonEvents {
    public static final EventObservable<PokemonCapturedEvent> POKEMON_CAPTURED = new EventObservable<>();
    public static final EventObservable<PokemonFaintedEvent> POKEMON_FAINTED = new EventObservable<>();
    public static final EventObservable<BattleVictoryEvent> BATTLE_VICTORY = new EventObservable<>();
    public static final EventObservable<EvolutionCompleteEvent> EVOLUTION_COMPLETE = new EventObservable<>();
    public static final EventObservable<TradeEvent.Post> TRADE_EVENT_POST = new EventObservable<>();
    public static final EventObservable<PokedexDataChangedEvent.Post> POKEDEX_DATA_CHANGED_POST = new EventObservable<>();
    public static final EventObservable<ApricornHarvestEvent> APRICORN_HARVESTED = new EventObservable<>();
    public static final EventObservable<BerryHarvestEvent> BERRY_HARVEST = new EventObservable<>();
    public static final EventObservable<FossilRevivedEvent> FOSSIL_REVIVED = new EventObservable<>();
    public static final EventObservable<HatchEggEvent.Post> HATCH_EGG_POST = new EventObservable<>();
    public static final EventObservable<StarterChosenEvent> STARTER_CHOSEN = new EventObservable<>();
    public static final EventObservable<ExperienceCandyUseEvent.Post> EXPERIENCE_CANDY_USE_POST = new EventObservable<>();
    public static final EventObservable<PokemonHealedEvent> POKEMON_HEALED = new EventObservable<>();
    public static final EventObservable<PokemonCatchRateEvent> POKEMON_CATCH_RATE = new EventObservable<>();
    public static final EventObservable<PokeBallCaptureCalculatedEvent> POKE_BALL_CAPTURE_CALCULATED = new EventObservable<>();
    public static final EventObservable<ShinyChanceCalculationEvent> SHINY_CHANCE_CALCULATION = new EventObservable<>();
    public static final EventObservable<RidePokemonEvent.ApplyStamina> RIDE_EVENT_APPLY_STAMINA = new EventObservable<>();
    public static final EventObservable<ExperienceGainedEvent.Pre> EXPERIENCE_GAINED_EVENT_PRE = new EventObservable<>();
    public static final EventObservable<EvGainedEvent.Pre> EV_GAINED_EVENT_PRE = new EventObservable<>();
    public static final EventObservable<HyperTrainedIvEvent.Pre> HYPER_TRAINED_IV_PRE = new EventObservable<>();
    public static final EventObservable<BerryYieldCalculationEvent> BERRY_YIELD = new EventObservable<>();
    public static final EventObservable<BobberSpawnPokemonEvent.Modify> BOBBER_SPAWN_POKEMON_MODIFY = new EventObservable<>();

    private CobblemonEvents() {
    }
}
