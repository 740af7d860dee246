/*
 * Parses JSON config into an experience formula and applies it through trigger. trigger has the
 * skills API evaluate each source of this class for one player. Required key "experience",
 * optional key "variables"; any other key is rejected. Data passes only the player into the
 * formula.
 */
package com.zensaza.api.experience;

import java.util.ArrayList;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.puffish.skillsmod.api.SkillsAPI;
import net.puffish.skillsmod.api.calculation.Calculation;
import net.puffish.skillsmod.api.calculation.Variables;
import net.puffish.skillsmod.api.calculation.operation.OperationFactory;
import net.puffish.skillsmod.api.calculation.prototype.BuiltinPrototypes;
import net.puffish.skillsmod.api.calculation.prototype.Prototype;
import net.puffish.skillsmod.api.experience.source.ExperienceSource;
import net.puffish.skillsmod.api.experience.source.ExperienceSourceConfigContext;
import net.puffish.skillsmod.api.experience.source.ExperienceSourceDisposeContext;
import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.json.JsonObject;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

public final class PokemonTradedExperienceSource implements ExperienceSource {
	public static final class_2960 ID = class_2960.method_60655("zensaza_api", "pokemon_traded");

	private static final Prototype<Data> PROTOTYPE = Prototype.create(ID);

	static {
		// Registered once at class load, before parse can run. It gives expressions the player
		// from Data through "get_player" as the built-in player type.
		PROTOTYPE.registerOperation(
				class_2960.method_60655("zensaza_api", "get_player"),
				BuiltinPrototypes.PLAYER,
				OperationFactory.create(Data::player));
	}

	private final Calculation<PokemonTradedExperienceSource.Data> calculation;

	private PokemonTradedExperienceSource(Calculation<PokemonTradedExperienceSource.Data> calculation) {
		this.calculation = calculation;
	}

	public static Result<PokemonTradedExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
		return context.getData()
				.andThen(JsonElement::getAsObject)
				.andThen(obj -> obj.noUnused(inner -> parse(inner, context)));
	}

	/**
	 * Keeps parsing after a failure so the combined problem covers both keys.
	 */
	private static Result<PokemonTradedExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
		ArrayList<Problem> problems = new ArrayList<>();

		// An absent or unparsable "variables" entry becomes an empty set. A parse failure is
		// recorded in problems before that happens.
		var variables = obj.get("variables")
				.getSuccess()
				.flatMap(element -> Variables.parse(element, PROTOTYPE, context)
						.ifFailure(problems::add)
						.getSuccess())
				.orElseGet(() -> Variables.create(Map.of()));

		Optional<Calculation<PokemonTradedExperienceSource.Data>> calculation = obj.get("experience")
				.andThen(element -> Calculation.parse(element, variables, context))
				.ifFailure(problems::add)
				.getSuccess();

		// No problems recorded means the calculation is present, so orElseThrow is safe to call
		// here.
		if (problems.isEmpty()) {
			return Result.success(new PokemonTradedExperienceSource(calculation.orElseThrow()));
		}

		return Result.failure(Problem.combine(problems));
	}

	public static void trigger(class_3222 player) {
		SkillsAPI.updateExperienceSources(
				player,
				PokemonTradedExperienceSource.class,
				source -> source.evaluate(new PokemonTradedExperienceSource.Data(player))
		);
	}

	private int evaluate(PokemonTradedExperienceSource.Data data) {
		// Rounds to the nearest int, halves up: 4.5 gives 5, 4.2 gives 4.
		return (int) Math.round(calculation.evaluate(data));
	}

	@Override
	public void dispose(ExperienceSourceDisposeContext context) { }

	public record Data(class_3222 player) { }
}
