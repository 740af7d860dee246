package com.zensaza.api.loot;

import com.cobblemon.mod.common.block.RevivalHerbBlock;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_1792;
import net.minecraft.class_212;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_4559;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5339;
import net.minecraft.class_5341;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Cobblemon Puffish Skills - Fabric loot-system hooks.
 *
 * Registers the HarvestYieldLootFunction type and, through the
 * `LootTableEvents.MODIFY` callback, APPENDS a new pool to each affected
 * Cobblemon plant block loot table. Each pool carries the drop item wrapped
 * in HarvestYieldLootFunction, which reads the player's scoreboard
 * objectives and yields that many extra items. The base drops still flow
 * through their own pools.
 */
public final class FabricLootHooks {
	/**
	 * Registry id of the loot function type. Serialized loot data names this id.
	 */
	public static final class_2960 HARVEST_YIELD_ID =
			class_2960.method_60655("zensaza_api", "harvest_yield");

	/** Registered loot-function type for HarvestYieldLootFunction. */
	public static class_5339 HARVEST_YIELD;

	private FabricLootHooks() {
	}

	/** Register the loot function type and the table modifiers. */
	public static void register() {
		// The type must be registered before any loot table carrying HarvestYieldLootFunction is
		// built or encoded. Otherwise its type lookup finds nothing.
		HARVEST_YIELD = class_2378.method_10230(class_7923.field_41134,
				HARVEST_YIELD_ID, new class_5339(HarvestYieldLootFunction.CODEC));

		// Each table key is compared against every plant below, and tables that match none are
		// left as they are. Pools are only appended, so base drops keep rolling in their own
		// pools.
		LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
			// Medicinal leek.
			if (key.equals(class_5321.method_29179(class_7924.field_50079,
					class_2960.method_60655("cobblemon", "blocks/medicinal_leek")))) {
				addExtraDrop(tableBuilder, "cobblemon:medicinal_leek",
						"cpsa_medicinal_leek_yield", "cpsa_medicinal_leek_yield_chance");
			}

			// Vivichoke and its seeds share one objective pair.
			if (key.equals(class_5321.method_29179(class_7924.field_50079,
					class_2960.method_60655("cobblemon", "blocks/vivichoke_seeds")))) {
				// Both pools read the same objective pair but roll the chance part separately. One
				// harvest of a ripe crop (AGE 5) can give bonus vivichoke and bonus seeds; the seeds
				// pool fires at any age.
				class_5341.class_210 ripe = blockStateCondition(
						class_2960.method_60655("cobblemon", "vivichoke_seeds"),
						class_4559.class_4560.method_22523()
								.method_22524(VIVICHOKE_AGE, 5));
				addExtraDrop(tableBuilder, "cobblemon:vivichoke",
						"cpsa_vivichoke_yield", "cpsa_vivichoke_yield_chance", ripe);
				addExtraDrop(tableBuilder, "cobblemon:vivichoke_seeds",
						"cpsa_vivichoke_yield", "cpsa_vivichoke_yield_chance");
			}

			// Big root.
			if (key.equals(class_5321.method_29179(class_7924.field_50079,
					class_2960.method_60655("cobblemon", "blocks/big_root")))) {
				addExtraDrop(tableBuilder, "cobblemon:big_root",
						"cpsa_big_root_yield", "cpsa_big_root_yield_chance");
			}

			// Energy root.
			if (key.equals(class_5321.method_29179(class_7924.field_50079,
					class_2960.method_60655("cobblemon", "blocks/energy_root")))) {
				addExtraDrop(tableBuilder, "cobblemon:energy_root",
						"cpsa_energy_root_yield", "cpsa_energy_root_yield_chance");
			}

			// Galarica nuts: one pool each for AGE 2 and AGE 3.
			if (key.equals(class_5321.method_29179(class_7924.field_50079,
					class_2960.method_60655("cobblemon", "blocks/galarica_nut_bush")))) {
				// AGE 2 and AGE 3 exclude each other, so at most one galarica pool pays out per
				// break.
				class_5341.class_210 age2 = blockStateCondition(
						class_2960.method_60655("cobblemon", "galarica_nut_bush"),
						class_4559.class_4560.method_22523()
								.method_22524(GALARICA_NUT_AGE, 2));
				class_5341.class_210 age3 = blockStateCondition(
						class_2960.method_60655("cobblemon", "galarica_nut_bush"),
						class_4559.class_4560.method_22523()
								.method_22524(GALARICA_NUT_AGE, 3));
				addExtraDrop(tableBuilder, "cobblemon:galarica_nuts",
						"cpsa_galarica_nuts_yield", "cpsa_galarica_nuts_yield_chance", age2);
				addExtraDrop(tableBuilder, "cobblemon:galarica_nuts",
						"cpsa_galarica_nuts_yield", "cpsa_galarica_nuts_yield_chance", age3);
			}

			// Hearty grains: one pool for the LOWER half, one for the
			// UPPER half at AGE 6.
			if (key.equals(class_5321.method_29179(class_7924.field_50079,
					class_2960.method_60655("cobblemon", "blocks/hearty_grains")))) {
				// The lower-half pool has no age check, while the upper-half pool needs AGE 6. A
				// block has one half value, so at most one of them applies.
				class_5341.class_210 lower = blockStateCondition(
						class_2960.method_60655("cobblemon", "hearty_grains"),
						class_4559.class_4560.method_22523()
								.method_22525(DOUBLE_BLOCK_HALF, class_2756.field_12607));
				class_5341.class_210 upperMature = blockStateCondition(
						class_2960.method_60655("cobblemon", "hearty_grains"),
						class_4559.class_4560.method_22523()
								.method_22525(DOUBLE_BLOCK_HALF, class_2756.field_12609)
								.method_22524(HEARTY_GRAINS_AGE, 6));
				addExtraDrop(tableBuilder, "cobblemon:hearty_grains",
						"cpsa_hearty_grains_yield", "cpsa_hearty_grains_yield_chance", lower);
				addExtraDrop(tableBuilder, "cobblemon:hearty_grains",
						"cpsa_hearty_grains_yield", "cpsa_hearty_grains_yield_chance", upperMature);
			}

			// Revival herb: unconditioned herb pool, pep-up flower at AGE 8,
			// and one pool per mutation variant gated on the mutation state.
			if (key.equals(class_5321.method_29179(class_7924.field_50079,
					class_2960.method_60655("cobblemon", "blocks/revival_herb")))) {
				// The herb pool always applies, and pep-up needs AGE 8. A block holds one mutation
				// value, so at most one mutation pool fires, on top of the other two.
				class_5341.class_210 age8 = blockStateCondition(
						class_2960.method_60655("cobblemon", "revival_herb"),
						class_4559.class_4560.method_22523()
								.method_22524(REVIVAL_HERB_AGE, 8));
				class_5341.class_210 mutationMental = blockStateCondition(
						class_2960.method_60655("cobblemon", "revival_herb"),
						class_4559.class_4560.method_22523()
								.method_22525(REVIVAL_HERB_MUTATION,
										RevivalHerbBlock.Mutation.MENTAL));
				class_5341.class_210 mutationMirror = blockStateCondition(
						class_2960.method_60655("cobblemon", "revival_herb"),
						class_4559.class_4560.method_22523()
								.method_22525(REVIVAL_HERB_MUTATION, RevivalHerbBlock.Mutation.MIRROR));
				class_5341.class_210 mutationPower = blockStateCondition(
						class_2960.method_60655("cobblemon", "revival_herb"),
						class_4559.class_4560.method_22523()
								.method_22525(REVIVAL_HERB_MUTATION,
										RevivalHerbBlock.Mutation.POWER));
				class_5341.class_210 mutationWhite = blockStateCondition(
						class_2960.method_60655("cobblemon", "revival_herb"),
						class_4559.class_4560.method_22523()
								.method_22525(REVIVAL_HERB_MUTATION, RevivalHerbBlock.Mutation.WHITE));
				addExtraDrop(tableBuilder, "cobblemon:revival_herb",
						"cpsa_revival_herb_yield", "cpsa_revival_herb_yield_chance");
				addExtraDrop(tableBuilder, "cobblemon:pep_up_flower",
						"cpsa_pep_up_flower_yield", "cpsa_pep_up_flower_yield_chance", age8);
				addExtraDrop(tableBuilder, "cobblemon:mental_herb",
						"cpsa_mental_herb_yield", "cpsa_mental_herb_yield_chance", mutationMental);
				addExtraDrop(tableBuilder, "cobblemon:mirror_herb",
						"cpsa_mirror_herb_yield", "cpsa_mirror_herb_yield_chance", mutationMirror);
				addExtraDrop(tableBuilder, "cobblemon:power_herb",
						"cpsa_power_herb_yield", "cpsa_power_herb_yield_chance", mutationPower);
				addExtraDrop(tableBuilder, "cobblemon:white_herb",
						"cpsa_white_herb_yield", "cpsa_white_herb_yield_chance", mutationWhite);
			}

			// Pep-up flower standalone block loot table.
			if (key.equals(class_5321.method_29179(class_7924.field_50079,
					class_2960.method_60655("cobblemon", "blocks/pep_up_flower")))) {
				// Uses the same objective pair as the pep-up pool in the revival herb table, so
				// one skill covers both sources.
				addExtraDrop(tableBuilder, "cobblemon:pep_up_flower",
						"cpsa_pep_up_flower_yield", "cpsa_pep_up_flower_yield_chance");
			}

			// Red mint: seeds and leaf share one objective pair.
			if (key.equals(class_5321.method_29179(class_7924.field_50079,
					class_2960.method_60655("cobblemon", "blocks/red_mint")))) {
				// The seeds pool fires at any age, and the leaf pool only at AGE 7. Both read the
				// same objective pair.
				class_5341.class_210 mature = blockStateCondition(
						class_2960.method_60655("cobblemon", "red_mint"),
						class_4559.class_4560.method_22523()
								.method_22524(MINT_AGE, 7));
				// Seeds pool is unconditioned.
				addExtraDrop(tableBuilder, "cobblemon:red_mint_seeds",
						"cpsa_red_mint_yield", "cpsa_red_mint_yield_chance");
				// Leaf pool fires only for mature mints (AGE 7).
				addExtraDrop(tableBuilder, "cobblemon:red_mint_leaf",
						"cpsa_red_mint_yield", "cpsa_red_mint_yield_chance", mature);
			}

			// Remaining mint colours — same two-pool rule as red mint.
			if (key.equals(class_5321.method_29179(class_7924.field_50079,
					class_2960.method_60655("cobblemon", "blocks/blue_mint")))) {
				class_5341.class_210 mature = blockStateCondition(
						class_2960.method_60655("cobblemon", "blue_mint"),
						class_4559.class_4560.method_22523()
								.method_22524(MINT_AGE, 7));
				// No condition is given here, so bonus seeds come at any growth stage.
				addExtraDrop(tableBuilder, "cobblemon:blue_mint_seeds",
						"cpsa_blue_mint_yield", "cpsa_blue_mint_yield_chance");  // unfiltered
				addExtraDrop(tableBuilder, "cobblemon:blue_mint_leaf",
						"cpsa_blue_mint_yield", "cpsa_blue_mint_yield_chance", mature);
			}
			if (key.equals(class_5321.method_29179(class_7924.field_50079,
					class_2960.method_60655("cobblemon", "blocks/cyan_mint")))) {
				class_5341.class_210 mature = blockStateCondition(
						class_2960.method_60655("cobblemon", "cyan_mint"),
						class_4559.class_4560.method_22523()
								.method_22524(MINT_AGE, 7));
				addExtraDrop(tableBuilder, "cobblemon:cyan_mint_seeds",
						"cpsa_cyan_mint_yield", "cpsa_cyan_mint_yield_chance");  // unfiltered
				addExtraDrop(tableBuilder, "cobblemon:cyan_mint_leaf",
						"cpsa_cyan_mint_yield", "cpsa_cyan_mint_yield_chance", mature);
			}
			if (key.equals(class_5321.method_29179(class_7924.field_50079,
					class_2960.method_60655("cobblemon", "blocks/pink_mint")))) {
				class_5341.class_210 mature = blockStateCondition(
						class_2960.method_60655("cobblemon", "pink_mint"),
						class_4559.class_4560.method_22523()
								.method_22524(MINT_AGE, 7));
				addExtraDrop(tableBuilder, "cobblemon:pink_mint_seeds",
						"cpsa_pink_mint_yield", "cpsa_pink_mint_yield_chance");  // unfiltered
				addExtraDrop(tableBuilder, "cobblemon:pink_mint_leaf",
						"cpsa_pink_mint_yield", "cpsa_pink_mint_yield_chance", mature);
			}
			if (key.equals(class_5321.method_29179(class_7924.field_50079,
					class_2960.method_60655("cobblemon", "blocks/green_mint")))) {
				class_5341.class_210 mature = blockStateCondition(
						class_2960.method_60655("cobblemon", "green_mint"),
						class_4559.class_4560.method_22523()
								.method_22524(MINT_AGE, 7));
				addExtraDrop(tableBuilder, "cobblemon:green_mint_seeds",
						"cpsa_green_mint_yield", "cpsa_green_mint_yield_chance");  // unfiltered
				addExtraDrop(tableBuilder, "cobblemon:green_mint_leaf",
						"cpsa_green_mint_yield", "cpsa_green_mint_yield_chance", mature);
			}
			if (key.equals(class_5321.method_29179(class_7924.field_50079,
					class_2960.method_60655("cobblemon", "blocks/white_mint")))) {
				class_5341.class_210 mature = blockStateCondition(
						class_2960.method_60655("cobblemon", "white_mint"),
						class_4559.class_4560.method_22523()
								.method_22524(MINT_AGE, 7));
				addExtraDrop(tableBuilder, "cobblemon:white_mint_seeds",
						"cpsa_white_mint_yield", "cpsa_white_mint_yield_chance");  // unfiltered
				addExtraDrop(tableBuilder, "cobblemon:white_mint_leaf",
						"cpsa_white_mint_yield", "cpsa_white_mint_yield_chance", mature);
			}
		});
	}

	private static class_5341.class_210 blockStateCondition(class_2960 blockId, class_4559.class_4560 properties) {
		// The block is looked up when the table is modified, so it must already be in the registry
		// by then.
		class_2248 block = class_7923.field_41175.method_10223(blockId);
		return class_212.method_900(block)
				.method_22584(properties);
	}

	/**
	 * Single-pool append: adds a new pool containing the drop item (wrapped
	 * in HarvestYieldLootFunction so the scores are read on harvest) and any
	 * caller-provided conditions (e.g. block-state checks for state-dependent
	 * drops like galarica nut AGE 2/3). Skips items that can't be resolved.
	 */
	private static void addExtraDrop(class_52.class_53 tableBuilder, String itemId,
			String objective, String chanceObjective, class_5341.class_210... conditions) {
		// The id is a full "namespace:path" string. If the item cannot be resolved, no pool is
		// added.
		class_1792 item = class_7923.field_41178.method_10223(
				class_2960.method_60654(itemId));
		if (item == null) {
			return;
		}
		// This is a one-entry pool. HarvestYieldLootFunction replaces the entry's stack, so the
		// pool yields the bonus count or nothing.
		class_55.class_56 pool = class_55.method_347()
				.method_351(class_77.method_411(item)
						.method_438(HarvestYieldLootFunction
								.builder(objective, chanceObjective)));
		// The conditions gate the whole pool, so the objectives are only read when every condition
		// holds.
		for (class_5341.class_210 condition : conditions) {
			pool.method_356(condition);
		}
		tableBuilder.method_336(pool);
	}

	// Block-state property refs for the property-conditioned extra drops
	// (vivichoke AGE, galarica AGE, hearty_grains AGE + HALF, revival_herb AGE + MUTATION, mint AGE).
	/**
	 * Named "age", with range 0..5, which covers the ripe vivichoke check.
	 */
	private static final class_2758 VIVICHOKE_AGE =
			class_2758.method_11867("age", 0, 5);
	private static final class_2758 GALARICA_NUT_AGE = class_2741.field_12497;
	private static final class_2758 MINT_AGE = class_2741.field_12550;
	/**
	 * Built locally with the name "age" and range 0..6. The range covers the AGE 6 check for
	 * hearty grains.
	 */
	private static final class_2758 HEARTY_GRAINS_AGE =
			class_2758.method_11867("age", 0, 6);
	/**
	 * Also named "age", with range 0..8, which covers the AGE 8 pep-up check.
	 */
	private static final class_2758 REVIVAL_HERB_AGE =
			class_2758.method_11867("age", 0, 8);
	private static final class_2754<class_2756> DOUBLE_BLOCK_HALF =
			class_2741.field_12533;
	/**
	 * Enum property "mutation" over RevivalHerbBlock.Mutation. The mutation pools compare against
	 * this property.
	 */
	private static final class_2754<RevivalHerbBlock.Mutation> REVIVAL_HERB_MUTATION =
			class_2754.method_11850("mutation", RevivalHerbBlock.Mutation.class);
}
