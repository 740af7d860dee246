package com.zensaza.api.loot;

import com.zensaza.api.listener.YieldBonus;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_120;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_192;
import net.minecraft.class_3222;
import net.minecraft.class_47;
import net.minecraft.class_5339;
import net.minecraft.class_5341;

/**
 * Cobblemon Puffish Skills - loot function that turns a drop entry into a
 * bonus stack sized from scoreboard objective readbacks. Appended to
 * Cobblemon plant loot tables by FabricLootHooks.
 *
 * The bonus count comes from YieldBonus: the flat objective (if positive)
 * plus the chance objective in percent (value/100 guaranteed drops + one
 * bonus drop with probability (value % 100)%). With no player or no bonus,
 * the entry yields an empty stack.
 */
public final class HarvestYieldLootFunction extends class_120 {
	/**
	 * "objective" is required. "chance_objective" may be omitted and then decodes to "", which
	 * YieldBonus skips as no chance objective.
	 */
	public static final MapCodec<HarvestYieldLootFunction> CODEC = RecordCodecBuilder.mapCodec(
			instance -> method_53344(instance)
					.and(Codec.STRING.fieldOf("objective").forGetter(fn -> fn.objective))
					.and(Codec.STRING.optionalFieldOf("chance_objective", "")
							.forGetter(fn -> fn.chanceObjective))
					.apply(instance, HarvestYieldLootFunction::new)
	);

	private final String objective;
	private final String chanceObjective;

	public HarvestYieldLootFunction(List<class_5341> conditions, String objective, String chanceObjective) {
		super(conditions);
		this.objective = objective;
		this.chanceObjective = chanceObjective;
	}

	@Override
	protected class_1799 method_522(class_1799 stack, class_47 context) {
		// Only a server player can carry scores. Any other entity, or none, leaves the entry
		// empty.
		if (!(context.method_296(class_181.field_1226) instanceof class_3222 player)) {
			return class_1799.field_8037;
		}

		int extra = YieldBonus
				.computeExtra(player, this.objective, this.chanceObjective);
		// A bonus of zero yields an empty stack instead of the entry's default item, so the pool
		// adds nothing.
		if (extra <= 0) {
			return class_1799.field_8037;
		}

		// The stack is copied so the incoming one is not changed. Its count is set to the bonus
		// whatever the base count was: a bonus of 3 always yields 3.
		class_1799 result = stack.method_7972();
		result.method_7939(extra);
		return result;
	}

	@Override
	public class_5339 method_29321() {
		// Returns null if FabricLootHooks.register() has not run yet.
		return FabricLootHooks.HARVEST_YIELD;
	}

	public static Builder builder(String objective, String chanceObjective) {
		return new Builder(objective, chanceObjective);
	}

	public static final class Builder extends class_120.class_121<Builder> {
		private final String objective;
		private final String chanceObjective;

		private Builder(String objective, String chanceObjective) {
			this.objective = objective;
			this.chanceObjective = chanceObjective;
		}

		@Override
		protected Builder method_523() {
			return this;
		}

		@Override
		public HarvestYieldLootFunction method_515() {
			// method_526 supplies the conditions collected on this builder. They gate the function
			// itself, separate from the pool conditions.
			return new HarvestYieldLootFunction(this.method_526(), this.objective, this.chanceObjective);
		}

		public class_192 method_512() { return super.method_525(); }
		public class_192 method_840(class_5341.class_210 condition) { return super.method_524(condition); }
	}
}
