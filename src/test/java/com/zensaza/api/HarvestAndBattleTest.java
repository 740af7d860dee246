/*
 * Tests that grant modifier scores to test players and check their effect on harvesting, crafting,
 * cooking, brewing and battle stats. The harvest path places a block at a fresh position, breaks
 * it as a given player and tallies the drops by item path, so expected drop maps can be compared
 * directly. The battle tests build Pokémon through the shared pokemon helper and check team
 * packing, the battle-start DTOs and the HP and displayed-max-HP rules. Players are made per test
 * with distinct names, so scores granted in one test do not leak into another.
 */
package com.zensaza.api;

import static com.zensaza.api.ExperienceSourceTest.pokemon;
import static com.zensaza.api.TestServer.grant;
import static com.zensaza.api.TestServer.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.cobblemon.mod.common.CobblemonBlocks;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.ShowdownPokemon;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.block.RevivalHerbBlock;
import com.cobblemon.mod.common.block.campfirepot.CookingPotResultSlot;
import com.cobblemon.mod.common.net.messages.client.battle.BattleInitializePacket.ActiveBattlePokemonDTO;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.google.gson.JsonParser;
import com.zensaza.api.client.BattleUiStatHelper;
import com.zensaza.api.listener.BattleStatModifierHelper;
import com.zensaza.api.loot.FabricLootHooks;

import org.junit.jupiter.api.Test;

import net.minecraft.class_117;
import net.minecraft.class_1708;
import net.minecraft.class_1734;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_47;
import net.minecraft.class_7923;

class HarvestAndBattleTest {
    /**
     * Age properties named "age" with the upper bounds 5, 6 and 8, built here so tests can set a
     * growth stage on each plant; the assertions rely on them matching the plants' own age
     * properties.
     */
    private static final class_2758 AGE_5 = class_2758.method_11867("age", 0, 5);
    private static final class_2758 AGE_6 = class_2758.method_11867("age", 0, 6);
    private static final class_2758 AGE_8 = class_2758.method_11867("age", 0, 8);
    /**
     * Counter giving each harvest its own x coordinate (100, 101, ...), so a block is never placed
     * where an earlier one was broken; it is static and only grows, shared by all tests in this
     * class.
     */
    private static int nextPos;

    /**
     * Looks up a registered item under the "cobblemon" namespace by path, for example
     * "mulch_base".
     */
    private static class_1792 item(String path) {
        return class_7923.field_41178.method_10223(class_2960.method_60655("cobblemon", path));
    }

    /**
     * Default state of a registered block under the "cobblemon" namespace; callers then set growth
     * properties on it with with.
     */
    private static class_2680 block(String path) {
        return class_7923.field_41175.method_10223(class_2960.method_60655("cobblemon", path)).getDefaultState();
    }

    /** Breaks a block in that state and sums what it dropped by item path. */
    private static Map<String, Integer> harvest(class_3222 player, class_2680 state) {
        var world = TestServer.SERVER.getOverworld();
        // A fresh position per call keeps one harvest's leftover state or drops from touching the
        // next.
        var pos = new class_2338(100 + nextPos++, 64, 0);
        world.setBlockState(pos, state);
        Map<String, Integer> drops = new TreeMap<>();
        // TestServer.drops runs the break and returns the stacks it spawned; merging by item path
        // with Integer::sum folds split stacks into one total, so two stacks of 1 seed read as 2.
        TestServer.drops(() -> world.breakBlock(pos, player)).forEach(stack -> drops.merge(
                class_7923.field_41178.method_10221(stack.method_7909()).method_12832(), stack.method_7947(), Integer::sum));
        return drops;
    }

    @Test
    void harvestingPlantsPaysTheYieldBonusToTheBreakingPlayer() {
        class_3222 farmer = player("plant farmer");
        // With no yield score a leek breaks with no drop at all, so each leek counted below comes
        // from the yield bonus alone.
        assertEquals(Map.of(), harvest(farmer, block("medicinal_leek")));
        grant(farmer, "medicinal_leek_yield", 2);
        grant(farmer, "vivichoke_yield", 1);
        // A score of 2 gives exactly 2 leeks, which shows the bonus is a flat count per break.
        assertEquals(Map.of("medicinal_leek", 2), harvest(farmer, block("medicinal_leek")));
        // At age 4, below the maximum of 5, only the seed drop appears; vivichoke_yield pays
        // nothing on an unripe plant.
        assertEquals(Map.of("vivichoke_seeds", 1), harvest(farmer, block("vivichoke_seeds").with(AGE_5, 4)));
        assertEquals(Map.of("vivichoke", 1, "vivichoke_seeds", 1), harvest(farmer, block("vivichoke_seeds").with(AGE_5, 5)));
        // A break with no player yields nothing even though the scores above exist, because there
        // is no breaker whose scores could be read.
        assertEquals(Map.of(), harvest(null, block("medicinal_leek")));
    }

    @Test
    void blockStateConditionsGateThePlantPools() {
        class_3222 farmer = player("state farmer");
        for (String modifier : new String[] {"galarica_nuts_yield", "hearty_grains_yield", "revival_herb_yield",
                "pep_up_flower_yield", "mental_herb_yield", "red_mint_yield"}) {
            grant(farmer, modifier, 1);
        }
        // A bush at age 1 gives no nuts; at age 3 the galarica_nuts_yield score of 1 pays one nut.
        assertEquals(Map.of(), harvest(farmer, block("galarica_nut_bush").with(class_2741.field_12497, 1)));
        assertEquals(Map.of("galarica_nuts", 1), harvest(farmer, block("galarica_nut_bush").with(class_2741.field_12497, 3)));

        class_2680 grains = block("hearty_grains");
        // One half value pays a grain at any age, while the other pays only at age 6, the upper
        // bound of AGE_6; age 5 yields nothing.
        assertEquals(Map.of("hearty_grains", 1), harvest(farmer, grains.with(class_2741.field_12533, class_2756.field_12607)));
        assertEquals(Map.of(), harvest(farmer, grains.with(class_2741.field_12533, class_2756.field_12609).with(AGE_6, 5)));
        assertEquals(Map.of("hearty_grains", 1), harvest(farmer, grains.with(class_2741.field_12533, class_2756.field_12609).with(AGE_6, 6)));

        class_2680 herb = CobblemonBlocks.REVIVAL_HERB.getDefaultState();
        // At age 7 the herb pays only its own yield; the pep-up flower and mental herb bonuses
        // need age 8 with the MENTAL mutation.
        assertEquals(Map.of("revival_herb", 1), harvest(farmer, herb.with(AGE_8, 7)));
        // The "mutation" property is built by name and enum class, so it matches the block's own
        // mutation property.
        var mentalHerb = herb.with(AGE_8, 8).with(net.minecraft.class_2754.method_11850("mutation", RevivalHerbBlock.Mutation.class),
                RevivalHerbBlock.Mutation.MENTAL);
        assertEquals(Map.of("revival_herb", 1, "pep_up_flower", 1, "mental_herb", 1), harvest(farmer, mentalHerb));

        // Red mint at age 6 drops only its seeds; at age 7 the red_mint_yield bonus adds one leaf.
        assertEquals(Map.of("red_mint_seeds", 1), harvest(farmer, block("red_mint").with(class_2741.field_12550, 6)));
        assertEquals(Map.of("red_mint_seeds", 1, "red_mint_leaf", 1), harvest(farmer, block("red_mint").with(class_2741.field_12550, 7)));
    }

    @Test
    void harvestYieldEntryDecodesFromLootData() {
        class_3222 farmer = player("loot data farmer");
        grant(farmer, "blue_mint_yield_chance", 300);
        // The harvest-yield loot function type is looked up in the registry by its id, and its
        // codec is used to decode it from JSON.
        var codec = class_7923.field_41134.method_10223(FabricLootHooks.HARVEST_YIELD_ID).codec();
        class_117 function = codec.decode(JsonParser.parseString("{\"objective\": \"cpsa_blue_mint_yield\", "
                + "\"chance_objective\": \"cpsa_blue_mint_yield_chance\", \"conditions\": [{\"condition\": "
                + "\"minecraft:block_state_property\", \"block\": \"cobblemon:blue_mint\", \"properties\": {\"age\": \"7\"}}]}").getAsJsonObject());
        class_1799 seeds = new class_1799(item("blue_mint_seeds"), 1);
        var mature = new class_47().with(class_181.field_1226, farmer).with(class_181.BLOCK_STATE, block("blue_mint").with(class_2741.field_12550, 7));
        // With only the chance score granted (300) and the condition met, the result count becomes
        // 3, replacing the input count of 1.
        assertEquals(3, function.apply(seeds, mature).method_7947());
        var young = new class_47().with(class_181.field_1226, farmer).with(class_181.BLOCK_STATE, block("blue_mint"));
        // A young plant fails the age condition, so the stack comes back unchanged with its count
        // of 1.
        assertEquals(1, function.apply(seeds, young).method_7947());

        // With only the flat objective and no score for it, applying the function leaves an empty
        // stack: the count is replaced by a bonus of 0.
        class_117 flatOnly = codec.decode(JsonParser.parseString("{\"objective\": \"cpsa_blue_mint_yield\"}").getAsJsonObject());
        assertTrue(flatOnly.apply(seeds, mature).method_7960());
        // Decoding an object with no objective fails with IllegalArgumentException, so the
        // objective is required.
        assertThrows(IllegalArgumentException.class, () -> codec.decode(JsonParser.parseString("{}").getAsJsonObject()));
    }

    @Test
    void craftingMulchGivesBonusMulchIntoTheInventoryOrDroppedWhenFull() {
        class_3222 crafter = player("mulch crafter");
        grant(crafter, "mulch_base_yield", 2);
        // Taking a mulch_base result grants the 2 bonus copies into the inventory; the taken stack
        // itself is not inserted by this call.
        new class_1734().method_7667(crafter, new class_1799(item("mulch_base"), 1));
        assertEquals(2, crafter.method_31548().count(item("mulch_base")));
        // An antidote result gets nothing from mulch_base_yield, because the bonus is tied to its
        // own item.
        new class_1734().method_7667(crafter, new class_1799(item("antidote"), 1));
        assertEquals(0, crafter.method_31548().count(item("antidote")));

        class_3222 full = player("full mulch crafter");
        grant(full, "mulch_base_yield", 2);
        // Fills all 36 main inventory slots, so the bonus cannot be inserted and has to be
        // dropped.
        for (int slot = 0; slot < 36; slot++) {
            full.method_31548().method_7394(new class_1799(class_1802.field_8868, 1));
        }
        List<class_1799> dropped = TestServer.drops(() -> new class_1734().method_7667(full, new class_1799(item("mulch_base"), 1)));
        // The 2 bonus copies are dropped as one stack of 2 rather than two single items.
        assertEquals(1, dropped.size());
        assertEquals(2, dropped.get(0).method_7947());
    }

    @Test
    void cookingPotAndBrewingStandOutputsComeWithBonusCopies() {
        class_3222 cook = player("processing cook");
        grant(cook, "antidote_yield", 1);
        grant(cook, "potion_yield_chance", 200);
        // antidote_yield 1 adds one copy however many antidotes the result holds: a stack of 4
        // still gives 1.
        new CookingPotResultSlot().method_7667(cook, new class_1799(item("antidote"), 4));
        // A potion_yield_chance of 200 yields 2 bonus potions, as the count below checks.
        new class_1708.class_1711().method_7667(cook, new class_1799(class_1802.POTION, 1));
        assertEquals(1, cook.method_31548().count(item("antidote")));
        assertEquals(2, cook.method_31548().count(class_1802.POTION));
    }

    @Test
    void packedTeamEndsWithTheOwnersFlatAndPercentModifiers() {
        class_3222 trainer = player("team packer");
        grant(trainer, "battle_stat_increase_attack", 5);
        grant(trainer, "battle_stat_increase_percent", 10);
        Pokemon owned = pokemon(trainer, "fire");
        Pokemon wild = pokemon(null, "water");
        // Only the owned Pokémon's entry carries its trainer's modifiers; the wild one has no
        // owner to read scores from.
        String team = BattleRegistry.packTeam(List.of(new BattlePokemon(owned), new BattlePokemon(wild)));
        // Entries are split on "]", so two Pokémon give two entries.
        String[] entries = team.split("]");
        assertEquals(2, entries.length);
        // The last two fields are the flat and percent modifiers per stat: flat attack 5 lands in
        // the second slot, and percent 10 fills all six.
        assertEquals("eevee||" + owned.getUuid() + "|20||-1||runaway|||hardy|0,0,0,0,0,0|N|0,0,0,0,0,0||5|"
                + "0,pokeball,,,0,fire|0,5,0,0,0,0|10,10,10,10,10,10", entries[0]);
        // The wild entry ends with two all-zero modifier fields.
        assertTrue(entries[1].endsWith("|0,0,0,0,0,0|0,0,0,0,0,0"), entries[1]);
    }

    @Test
    void battleStartDtosCarryTheModifiedHp() {
        class_3222 trainer = player("hp trainer");
        grant(trainer, "battle_stat_increase_hp", 20);
        grant(trainer, "battle_stat_increase_percent_hp", 50);
        Pokemon pokemon = pokemon(trainer, "normal");
        // Max HP 100 becomes (100 + 20) × 1.5 = 180; current HP 50 is scaled by the same ratio,
        // giving 90.
        pokemon.maxHealth = 100;
        pokemon.currentHealth = 50;
        var battlePokemon = new BattlePokemon(pokemon);
        ActiveBattlePokemonDTO ally = ActiveBattlePokemonDTO.Companion.fromPokemon(battlePokemon, true, null);
        assertEquals(90f, ally.getHpValue());
        assertEquals(180f, ally.getMaxHp());
        // The mock DTO sent to the opposing side carries HP as a fraction, 50 / 100 = 0.5, while
        // still reporting the modified max of 180.
        ActiveBattlePokemonDTO opponent = ActiveBattlePokemonDTO.Companion.fromMock(battlePokemon, false, null);
        assertEquals(0.5f, opponent.getHpValue());
        assertEquals(180f, opponent.getMaxHp());
    }

    @Test
    void battleHpRules() {
        class_3222 trainer = player("weak trainer");
        // A flat -500 HP would push max HP below 1, so both current and max are held at 1.
        grant(trainer, "battle_stat_increase_hp", -500);
        Pokemon pokemon = pokemon(trainer, "normal");
        assertEquals(new BattleStatModifierHelper.BattleHpValues(1, 1), BattleStatModifierHelper.resolveBattleHp(trainer, pokemon));
        pokemon.currentHealth = 0;
        // A fainted Pokémon keeps 0 current HP while max HP is still held at 1.
        assertEquals(new BattleStatModifierHelper.BattleHpValues(0, 1), BattleStatModifierHelper.resolveBattleHp(trainer, pokemon));
        // A stat with no modifier mapping resolves to zero flat and zero percent.
        assertEquals(new BattleStatModifierHelper.BattleStatModifierValues(0, 0),
                BattleStatModifierHelper.resolve(trainer, pokemon, new com.cobblemon.mod.common.api.pokemon.stats.Stat() { }));
        // resolve reports the raw flat value; the clamp to 1 is applied only in resolveBattleHp.
        assertEquals(-500, BattleStatModifierHelper.resolve(trainer, pokemon, Stats.HP).flat());
    }

    @Test
    void displayedMaxHpComesFromTheShowdownCondition() {
        Pokemon pokemon = pokemon(null, "normal");
        // The max is parsed from the "current/max" part of the condition, so "45/120 par" gives
        // 120.
        assertEquals(120, BattleUiStatHelper.resolveDisplayedMaxHp(new ShowdownPokemon("45/120 par"), pokemon));
        // A condition with no parsable max, as in "0 fnt" or "45/x", falls back to the Pokémon's
        // own max HP, here 20.
        assertEquals(20, BattleUiStatHelper.resolveDisplayedMaxHp(new ShowdownPokemon("0 fnt"), pokemon));
        assertEquals(20, BattleUiStatHelper.resolveDisplayedMaxHp(new ShowdownPokemon("45/x"), pokemon));
        // With neither a condition nor a Pokémon the result is 0.
        assertEquals(0, BattleUiStatHelper.resolveDisplayedMaxHp(null, null));
    }
}
