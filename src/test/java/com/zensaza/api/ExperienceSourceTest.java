/*
 * Posts events and slot-take calls against the test server from TestServer, then checks how much
 * experience each player holds in categories loaded from JSON. Most tests build their category
 * with sources, which weights each named source by a power of ten, so one total shows which
 * sources fired and how often. Every test makes its own players and categories, so totals from one
 * test never reach another. The last two tests check config parsing: problems that come back
 * together in one failure, and a calculation that reads the player through get_player.
 */
package com.zensaza.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.apricorn.Apricorn;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.api.events.berry.BerryHarvestEvent;
import com.cobblemon.mod.common.api.events.farming.ApricornHarvestEvent;
import com.cobblemon.mod.common.api.events.pokemon.FossilRevivedEvent;
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokedexDataChangedEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.api.events.pokemon.TradeEvent;
import com.cobblemon.mod.common.api.events.pokemon.evolution.EvolutionCompleteEvent;
import com.cobblemon.mod.common.api.events.pokemon.healing.PokemonHealedEvent;
import com.cobblemon.mod.common.api.events.pokemon.interaction.ExperienceCandyUseEvent;
import com.cobblemon.mod.common.api.events.starter.StarterChosenEvent;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.block.campfirepot.CookingPotResultSlot;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.trade.TradeParticipant;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1708;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.puffish.skillsmod.api.Category;
import net.puffish.skillsmod.api.SkillsAPI;

class ExperienceSourceTest {
    /**
     * The eighteen type names; the typed-capture test uses the list both for the source under test
     * and for the Pokémon it captures.
     */
    private static final String[] TYPES = {"normal", "fire", "water", "grass", "electric", "ice", "fighting", "poison",
            "ground", "flying", "psychic", "bug", "rock", "ghost", "dragon", "dark", "steel", "fairy"};

    /** A category whose sources give 1, 10, 100, ... in the order named, so the total shows which fired. */
    private static Category sources(String... paths) {
        // Weights are 10 to the power of the position: sources("battle_lost", "battle_won") gives
        // battle_lost 1 and battle_won 10. The int cast keeps only ten paths distinct, since 10^9
        // is the last power that fits in an int.
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < paths.length; i++) {
            entries.add("{\"type\": \"zensaza_api:" + paths[i] + "\", \"data\": {\"experience\": " + (int) Math.pow(10, i) + "}}");
        }
        return TestServer.category("{\"experience_sources\": [" + String.join(",", entries) + "]}");
    }

    /**
     * Owner is null for a wild Pokémon; the species name is the same for all, only the types vary.
     */
    static Pokemon pokemon(class_3222 owner, String... types) {
        List<ElementalType> elementalTypes = new ArrayList<>();
        for (String type : types) {
            elementalTypes.add(ElementalTypes.get(type));
        }
        Pokemon pokemon = new Pokemon("eevee", elementalTypes);
        pokemon.owner = owner;
        return pokemon;
    }

    @Test
    void captureFeedsTheGeneralSourceAndOneTypedSourcePerType() {
        // Weights: general capture 1, fire 10, flying 100, water 1000.
        Category category = sources("pokemon_captured", "pokemon_captured_fire", "pokemon_captured_flying", "pokemon_captured_water");
        class_3222 player = TestServer.player("capturer");
        CobblemonEvents.POKEMON_CAPTURED.post(new PokemonCapturedEvent(pokemon(null, "fire", "flying"), player));
        // A fire and flying capture gives 1 + 10 + 100 = 111; the water source stays silent.
        assertEquals(111, category.getExperience(player));

        // A type with no typed source still feeds the general source (+1, giving 112), and a
        // capture with a null player gives nothing, so the total stays 112.
        CobblemonEvents.POKEMON_CAPTURED.post(new PokemonCapturedEvent(new Pokemon("x", List.of(new ElementalType("stellar"))), player));
        CobblemonEvents.POKEMON_CAPTURED.post(new PokemonCapturedEvent(pokemon(null, "water"), null));
        assertEquals(112, category.getExperience(player));
    }

    @Test
    void eachTypedCaptureSourceTakesItsOwnType() {
        // Each type gets a new category and player, then captures one Pokémon of every type; a
        // total of exactly 1 proves that only the matching type fired. The type is passed as the
        // assertion message to name the failing case.
        for (String type : TYPES) {
            Category category = sources("pokemon_captured_" + type);
            class_3222 player = TestServer.player("typed capture " + type);
            for (String other : TYPES) {
                CobblemonEvents.POKEMON_CAPTURED.post(new PokemonCapturedEvent(pokemon(null, other), player));
            }
            assertEquals(1, category.getExperience(player), type);
        }
    }

    @Test
    void faintedEvolvedAndHealedPokemonFeedTheirOwner() {
        // Fainted 1, evolved 10, healed 100, so one event of each for the owner gives 111.
        Category category = sources("pokemon_fainted", "pokemon_evolved", "pokemon_healed");
        class_3222 owner = TestServer.player("owner");
        Pokemon pokemon = pokemon(owner, "normal");
        CobblemonEvents.POKEMON_FAINTED.post(new PokemonFaintedEvent(pokemon));
        CobblemonEvents.EVOLUTION_COMPLETE.post(new EvolutionCompleteEvent(pokemon));
        CobblemonEvents.POKEMON_HEALED.post(new PokemonHealedEvent(pokemon));
        assertEquals(111, category.getExperience(owner));

        // A wild Pokémon, and a healed event with no Pokémon, must add nothing, so the owner's
        // total is still 111.
        Pokemon wild = pokemon(null, "normal");
        CobblemonEvents.POKEMON_FAINTED.post(new PokemonFaintedEvent(wild));
        CobblemonEvents.EVOLUTION_COMPLETE.post(new EvolutionCompleteEvent(wild));
        CobblemonEvents.POKEMON_HEALED.post(new PokemonHealedEvent(null));
        assertEquals(111, category.getExperience(owner));
    }

    @Test
    void battleVictoryFeedsEachWinnerAndLoserOnce() {
        // Lost 1, won 10. The winner appears in two winning actors but must be paid once; the
        // watcher is in the battle but in no actor, so gets 0.
        Category category = sources("battle_lost", "battle_won");
        class_3222 winner = TestServer.player("winner");
        class_3222 loser = TestServer.player("loser");
        class_3222 watcher = TestServer.player("watcher");
        BattleActor winnerFirst = new BattleActor(List.of(winner.method_5667()));
        BattleActor winnerSecond = new BattleActor(List.of(winner.method_5667()));
        BattleActor loserActor = new BattleActor(List.of(loser.method_5667()));
        CobblemonEvents.BATTLE_VICTORY.post(new BattleVictoryEvent(new PokemonBattle(List.of(winner, loser, watcher)),
                List.of(winnerFirst, winnerSecond), List.of(loserActor)));
        assertEquals(10, category.getExperience(winner));
        assertEquals(1, category.getExperience(loser));
        assertEquals(0, category.getExperience(watcher));
    }

    @Test
    void tradeFeedsBothParticipantsFoundOnTheServer() {
        Category category = sources("pokemon_traded");
        class_3222 alice = TestServer.player("alice");
        class_3222 bob = TestServer.player("bob");
        // The first trade pays alice and bob 1 each; the second has alice on both sides and pays
        // her once, giving 2.
        CobblemonEvents.TRADE_EVENT_POST.post(new TradeEvent.Post(new TradeParticipant(alice.method_5667()), new TradeParticipant(bob.method_5667())));
        CobblemonEvents.TRADE_EVENT_POST.post(new TradeEvent.Post(new TradeParticipant(alice.method_5667()), new TradeParticipant(alice.method_5667())));
        // A UUID that matches no player and a null participant pay no one.
        CobblemonEvents.TRADE_EVENT_POST.post(new TradeEvent.Post(new TradeParticipant(UUID.randomUUID()), null));
        assertEquals(2, category.getExperience(alice));
        assertEquals(1, category.getExperience(bob));
    }

    @Test
    void pokedexEntryFeedsThePlayerFoundByUuid() {
        Category category = sources("pokedex_entry_unlocked");
        class_3222 player = TestServer.player("collector");
        CobblemonEvents.POKEDEX_DATA_CHANGED_POST.post(new PokedexDataChangedEvent.Post(player.method_5667()));
        // A UUID with no player on the server pays nothing, so the collector keeps 1.
        CobblemonEvents.POKEDEX_DATA_CHANGED_POST.post(new PokedexDataChangedEvent.Post(UUID.randomUUID()));
        assertEquals(1, category.getExperience(player));
    }

    @Test
    void farmingFossilEggStarterAndCandyEventsFeedTheirPlayer() {
        // Six sources weighted 1 to 100000, each fired once, give 111111.
        Category category = sources("apricorn_harvested", "berry_harvested", "fossil_revived", "egg_hatched",
                "starter_chosen", "experience_candy_used");
        class_3222 player = TestServer.player("farmer");
        CobblemonEvents.APRICORN_HARVESTED.post(new ApricornHarvestEvent(player, Apricorn.RED, TestServer.SERVER.getOverworld(), new class_2338(0, 64, 0)));
        CobblemonEvents.BERRY_HARVEST.post(new BerryHarvestEvent(player));
        CobblemonEvents.FOSSIL_REVIVED.post(new FossilRevivedEvent(player));
        CobblemonEvents.HATCH_EGG_POST.post(new HatchEggEvent.Post(player, pokemon(player, "bug")));
        CobblemonEvents.STARTER_CHOSEN.post(new StarterChosenEvent(player));
        CobblemonEvents.EXPERIENCE_CANDY_USE_POST.post(new ExperienceCandyUseEvent.Post(player));
        assertEquals(111111, category.getExperience(player));
    }

    @Test
    void takingCookedOrBrewedItemsGivesExperiencePerItemTimesTheCount() {
        // The cooking source's "2 + n" reads n as the count of the cooked stack through
        // get_cooked_item_stack and puffish_skills:count; the brewing source gives 1.5.
        Category category = TestServer.category("{\"experience_sources\": ["
                + "{\"type\": \"zensaza_api:campfire_pot_cooked\", \"data\": {\"experience\": \"2 + n\", \"variables\": {\"n\": {\"operations\": "
                + "[{\"type\": \"zensaza_api:get_cooked_item_stack\"}, {\"type\": \"puffish_skills:count\"}]}}}},"
                + "{\"type\": \"zensaza_api:brewing_stand_brewed\", \"data\": {\"experience\": 1.5}}]}");
        class_3222 cook = TestServer.player("cook");
        var antidote = class_7923.field_41178.method_10223(net.minecraft.class_2960.method_60655("cobblemon", "antidote"));
        // Taking 3 antidotes: 2 + 3 = 5 per item, times 3 items, gives 15.
        new CookingPotResultSlot().method_7667(cook, new class_1799(antidote, 3));
        assertEquals(15, category.getExperience(cook));

        class_3222 brewer = TestServer.player("brewer");
        // The two-potion take, the take of an empty stack and the take from a slot given a stack
        // first must together give 4.
        new class_1708.class_1711().method_7667(brewer, new class_1799(class_1802.POTION, 2));
        new class_1708.class_1711().method_7667(brewer, class_1799.field_8037);
        var potionSlot = new class_1708.class_1711();
        potionSlot.method_7673(new class_1799(class_1802.POTION, 1));
        potionSlot.method_7667(brewer, new class_1799(class_1802.POTION, 1));
        assertEquals(4, category.getExperience(brewer));
    }

    @Test
    void sourceConfigProblemsAreReportedTogether() {
        // One source with an unknown operation in a variable, no "experience" key and an unread
        // "extra" key; all three problems must appear in the same failure text, since parsing
        // keeps going after the first one.
        var result = SkillsAPI.loadCategory("{\"experience_sources\": [{\"type\": \"zensaza_api:pokemon_captured\", \"data\": "
                + "{\"variables\": {\"x\": {\"operations\": [{\"type\": \"zensaza_api:nope\"}]}}, \"extra\": 1}}]}");
        String problem = result.getFailure().orElseThrow().toString();
        assertTrue(problem.contains("Unknown operation `zensaza_api:nope`"), problem);
        assertTrue(problem.contains("Expected property `experience`"), problem);
        assertTrue(problem.contains("Unused properties: extra"), problem);

        // Data that is a number and not an object fails to load.
        var notAnObject = SkillsAPI.loadCategory("{\"experience_sources\": [{\"type\": \"zensaza_api:battle_won\", \"data\": 5}]}");
        assertTrue(notAnObject.getFailure().isPresent());
    }

    @Test
    void experienceReadsThePlayerThroughGetPlayer() {
        // level is read as get_player followed by puffish_skills:level, so the player's level
        // reaches the calculation.
        Category category = TestServer.category("{\"experience_sources\": [{\"type\": \"zensaza_api:starter_chosen\", \"data\": "
                + "{\"experience\": \"level * 2\", \"variables\": {\"level\": {\"operations\": "
                + "[{\"type\": \"zensaza_api:get_player\"}, {\"type\": \"puffish_skills:level\"}]}}}}]}");
        class_3222 player = TestServer.player("levelled");
        player.experienceLevel = 7;
        CobblemonEvents.STARTER_CHOSEN.post(new StarterChosenEvent(player));
        // Level 7 times 2 gives 14.
        assertEquals(14, category.getExperience(player));
    }
}
