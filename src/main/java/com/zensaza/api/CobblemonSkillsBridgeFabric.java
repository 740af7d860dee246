/*
 * Hooks the mod into Fabric startup. When the loader calls onInitialize, the method registers the
 * modifier reward, the loot hooks and thirty-four experience sources with the skills API, then the
 * runtime bootstraps and the Cobblemon event and modifier listeners. Each experience source is
 * keyed by an id that joins MOD_ID with a fixed path, and is paired with a parse method reference
 * that the skills API keeps as a factory. All the work happens in that one method, and the class
 * holds no state beyond the constant namespace.
 */
package com.zensaza.api;

import com.zensaza.api.experience.ApricornHarvestedExperienceSource;
import com.zensaza.api.experience.BattleLostExperienceSource;
import com.zensaza.api.experience.BattleWonExperienceSource;
import com.zensaza.api.experience.BerryHarvestedExperienceSource;
import com.zensaza.api.experience.BrewingStandBrewedExperienceSource;
import com.zensaza.api.experience.CampfirePotCookedExperienceSource;
import com.zensaza.api.experience.EggHatchedExperienceSource;
import com.zensaza.api.experience.ExperienceCandyUsedExperienceSource;
import com.zensaza.api.experience.FossilRevivedExperienceSource;
import com.zensaza.api.experience.PokedexEntryUnlockedExperienceSource;
import com.zensaza.api.experience.PokemonCapturedBugExperienceSource;
import com.zensaza.api.experience.PokemonCapturedDarkExperienceSource;
import com.zensaza.api.experience.PokemonCapturedDragonExperienceSource;
import com.zensaza.api.experience.PokemonCapturedElectricExperienceSource;
import com.zensaza.api.experience.PokemonCapturedExperienceSource;
import com.zensaza.api.experience.PokemonCapturedFairyExperienceSource;
import com.zensaza.api.experience.PokemonCapturedFightingExperienceSource;
import com.zensaza.api.experience.PokemonCapturedFireExperienceSource;
import com.zensaza.api.experience.PokemonCapturedFlyingExperienceSource;
import com.zensaza.api.experience.PokemonCapturedGhostExperienceSource;
import com.zensaza.api.experience.PokemonCapturedGrassExperienceSource;
import com.zensaza.api.experience.PokemonCapturedGroundExperienceSource;
import com.zensaza.api.experience.PokemonCapturedIceExperienceSource;
import com.zensaza.api.experience.PokemonCapturedNormalExperienceSource;
import com.zensaza.api.experience.PokemonCapturedPoisonExperienceSource;
import com.zensaza.api.experience.PokemonCapturedPsychicExperienceSource;
import com.zensaza.api.experience.PokemonCapturedRockExperienceSource;
import com.zensaza.api.experience.PokemonCapturedSteelExperienceSource;
import com.zensaza.api.experience.PokemonCapturedWaterExperienceSource;
import com.zensaza.api.experience.PokemonEvolvedExperienceSource;
import com.zensaza.api.experience.PokemonFaintedExperienceSource;
import com.zensaza.api.experience.PokemonHealedExperienceSource;
import com.zensaza.api.experience.PokemonTradedExperienceSource;
import com.zensaza.api.experience.StarterChosenExperienceSource;
import com.zensaza.api.listener.ApricornHarvestEventListener;
import com.zensaza.api.listener.ApricornYieldModifierListener;
import com.zensaza.api.listener.BattleExperienceModifierListener;
import com.zensaza.api.listener.BattleVictoryEventListener;
import com.zensaza.api.listener.BerryHarvestEventListener;
import com.zensaza.api.listener.BerryYieldModifierListener;
import com.zensaza.api.listener.EnergyRootShearYieldListener;
import com.zensaza.api.listener.EvGainModifierListener;
import com.zensaza.api.listener.ExperienceCandyUseEventListener;
import com.zensaza.api.listener.FishingBaitPowerInfluenceBootstrapFabric;
import com.zensaza.api.listener.FishingBaitPowerListener;
import com.zensaza.api.listener.FossilRevivedEventListener;
import com.zensaza.api.listener.HatchEggEventListener;
import com.zensaza.api.listener.IvCaptureModifierListener;
import com.zensaza.api.listener.IvHatchModifierListener;
import com.zensaza.api.listener.IvHyperTrainingModifierListener;
import com.zensaza.api.listener.MountStaminaModifierListener;
import com.zensaza.api.listener.ObjectiveBootstrapFabric;
import com.zensaza.api.listener.PokeBallCaptureCalculatedModifierListener;
import com.zensaza.api.listener.PokedexEntryUnlockedEventListener;
import com.zensaza.api.listener.PokemonCapturedEventListener;
import com.zensaza.api.listener.PokemonCatchRateModifierListener;
import com.zensaza.api.listener.PokemonEvolvedEventListener;
import com.zensaza.api.listener.PokemonFaintedEventListener;
import com.zensaza.api.listener.PokemonHealedEventListener;
import com.zensaza.api.listener.ServerLifecycleBootstrapFabric;
import com.zensaza.api.listener.ShinyChanceModifierListener;
import com.zensaza.api.listener.SpawnRarityInfluenceListener;
import com.zensaza.api.listener.SpawnWeightsInfluenceListener;
import com.zensaza.api.listener.StarterChosenEventListener;
import com.zensaza.api.listener.TradeCompletedEventListener;
import com.zensaza.api.loot.FabricLootHooks;
import com.zensaza.api.reward.ModifierReward;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;
import net.puffish.skillsmod.api.SkillsAPI;

/**
 * Fabric ModInitializer for the bridge mod.
 *
 * Registers the modifier reward, loot hooks, the experience sources under the
 * "zensaza_api" namespace, runtime bootstraps and the
 * Cobblemon event and modifier listeners.
 */
public final class CobblemonSkillsBridgeFabric implements ModInitializer {
    /**
     * Namespace for every experience-source id registered below, for example
     * "zensaza_api:battle_won"; changing this string changes each of those ids at once. It holds
     * the same text as CobblemonSkillsBridge.MOD_ID.
     */
    public static final String MOD_ID = "zensaza_api";

    /**
     * Fabric invokes this entry point once while loading mods, and each registration runs in the
     * order written: reward, loot hooks, experience sources, runtime bootstraps and then
     * listeners.
     */
    @Override
    public void onInitialize() {
        // Runs ahead of the numbered steps, and it is the only reward registration in this method.
        ModifierReward.register();

        // 1. Loot hooks.
        FabricLootHooks.register();

        // 2. Experience Sources.
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured"),
                PokemonCapturedExperienceSource::parse
        );
        // Type-filtered variants of pokemon_captured.
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_normal"),
                PokemonCapturedNormalExperienceSource::parse
        );
        // Every type-filtered variant follows one pattern: MOD_ID plus "pokemon_captured_fire"
        // yields the id "zensaza_api:pokemon_captured_fire", and the matching class's parse is
        // passed as a method reference, so it is not called here.
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_fire"),
                PokemonCapturedFireExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_water"),
                PokemonCapturedWaterExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_grass"),
                PokemonCapturedGrassExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_electric"),
                PokemonCapturedElectricExperienceSource::parse
        );
        // The ids are spelled out one by one rather than generated from a list, so each suffix
        // string and its parse class must be kept in step by hand.
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_ice"),
                PokemonCapturedIceExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_fighting"),
                PokemonCapturedFightingExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_poison"),
                PokemonCapturedPoisonExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_ground"),
                PokemonCapturedGroundExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_flying"),
                PokemonCapturedFlyingExperienceSource::parse
        );
        // Each variant has its own source class, so configs can assign different experience to
        // each type.
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_psychic"),
                PokemonCapturedPsychicExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_bug"),
                PokemonCapturedBugExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_rock"),
                PokemonCapturedRockExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_ghost"),
                PokemonCapturedGhostExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_dragon"),
                PokemonCapturedDragonExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_dark"),
                PokemonCapturedDarkExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_steel"),
                PokemonCapturedSteelExperienceSource::parse
        );
        // Fairy is the last of eighteen type-filtered variants, added after the plain
        // pokemon_captured source. A new type needs both a new source class and a new block in
        // this group.
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_captured_fairy"),
                PokemonCapturedFairyExperienceSource::parse
        );
        // The capture group ends here, and the event sources that follow each map one id to one
        // source class.
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_fainted"),
                PokemonFaintedExperienceSource::parse
        );
        // Battle outcomes are split into two ids, battle_won and battle_lost, so a config can
        // reward them separately or reward only one of them.
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "battle_won"),
                BattleWonExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "battle_lost"),
                BattleLostExperienceSource::parse
        );
        // The path strings are literal, so renaming one changes the id that existing configs must
        // use.
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_evolved"),
                PokemonEvolvedExperienceSource::parse
        );
        // Trades get their own source, registered next to the matching TradeCompletedEventListener
        // further down.
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_traded"),
                PokemonTradedExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokedex_entry_unlocked"),
                PokedexEntryUnlockedExperienceSource::parse
        );
        // Both apricorn_harvested and berry_harvested are registered as sources, and separate
        // yield modifier listeners are registered for the same crops near the end of this method.
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "apricorn_harvested"),
                ApricornHarvestedExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "berry_harvested"),
                BerryHarvestedExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "fossil_revived"),
                FossilRevivedExperienceSource::parse
        );
        // The egg_hatched id is named differently from HatchEggEventListener, which is registered
        // later in this method.
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "egg_hatched"),
                EggHatchedExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "starter_chosen"),
                StarterChosenExperienceSource::parse
        );
        // Candy use is its own id, separate from the battle experience modifier listener
        // registered later.
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "experience_candy_used"),
                ExperienceCandyUsedExperienceSource::parse
        );
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "pokemon_healed"),
                PokemonHealedExperienceSource::parse
        );
        // The campfire_pot_cooked source is registered here, but no listener named for it is
        // registered in this method.
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "campfire_pot_cooked"),
                CampfirePotCookedExperienceSource::parse
        );
        // brewing_stand_brewed is the last of the thirty-four sources, and like
        // campfire_pot_cooked it has no listener of its own in this method. Every source is
        // registered before any bootstrap or listener call.
        SkillsAPI.registerExperienceSource(
                class_2960.method_60655(MOD_ID, "brewing_stand_brewed"),
                BrewingStandBrewedExperienceSource::parse
        );

        // 3. Runtime integration.
        ServerLifecycleBootstrapFabric.register();
        // The objective bootstrap is registered right after the server lifecycle bootstrap, which
        // the "Runtime integration" step starts with.
        ObjectiveBootstrapFabric.register();
        // This bootstrap has a partner, FishingBaitPowerListener, which is registered among the
        // modifier listeners below.
        FishingBaitPowerInfluenceBootstrapFabric.register();

        // 4. Cobblemon event and modifier listeners.
        PokemonCapturedEventListener.register();
        // Each event listener registers itself through its own static register method and takes no
        // arguments, so this method passes it no shared state.
        PokemonFaintedEventListener.register();
        // There is one listener for battle victory but two sources, battle_won and battle_lost.
        BattleVictoryEventListener.register();
        PokemonEvolvedEventListener.register();
        TradeCompletedEventListener.register();
        PokedexEntryUnlockedEventListener.register();
        ApricornHarvestEventListener.register();
        BerryHarvestEventListener.register();
        FossilRevivedEventListener.register();
        // The hatch listener pairs with the egg_hatched source by role, though the two are named
        // differently.
        HatchEggEventListener.register();
        StarterChosenEventListener.register();
        ExperienceCandyUseEventListener.register();
        PokemonHealedEventListener.register();
        // From here on the listeners are named for changing values, such as catch rate, shiny
        // chance, IVs, EVs, spawns and yields, rather than for reporting events.
        PokemonCatchRateModifierListener.register();
        // Two separate capture listeners are registered: this one, named for the calculated
        // capture result, and the catch-rate one before it.
        PokeBallCaptureCalculatedModifierListener.register();
        ShinyChanceModifierListener.register();
        MountStaminaModifierListener.register();
        BattleExperienceModifierListener.register();
        EvGainModifierListener.register();
        // The IV adjustments are split across three listeners, one each for capture, hatching and
        // hyper training.
        IvCaptureModifierListener.register();
        IvHatchModifierListener.register();
        IvHyperTrainingModifierListener.register();
        // Rarity and weights for spawning are handled by two separate listeners.
        SpawnRarityInfluenceListener.register();
        SpawnWeightsInfluenceListener.register();
        // The bait-power listener is registered after its bootstrap counterpart from step 3.
        FishingBaitPowerListener.register();
        BerryYieldModifierListener.register();
        ApricornYieldModifierListener.register();
        // This is the last call in onInitialize. A listener added to this method only takes effect
        // at startup if its register call is placed here.
        EnergyRootShearYieldListener.register();
    }
}
