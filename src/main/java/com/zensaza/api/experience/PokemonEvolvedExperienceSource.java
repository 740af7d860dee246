/*
 * Parses a JSON config into a formula. trigger hands the skills API a function that turns each
 * source of this class into whole experience points for one player. The object must carry an
 * "experience" formula, may carry "variables", and may not carry any other key. Data holds nothing
 * but the player, so formulas can only draw on the player.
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

public final class PokemonEvolvedExperienceSource implements ExperienceSource {
	public static final class_2960 ID = class_2960.method_60655("zensaza_api", "pokemon_evolved");

	private static final Prototype<Data> PROTOTYPE = Prototype.create(ID);

	static {
		// Exposes the player to config formulas under "get_player". It is registered in a static
		// block so the prototype is ready before the first parse.
		PROTOTYPE.registerOperation(
				class_2960.method_60655("zensaza_api", "get_player"),
				BuiltinPrototypes.PLAYER,
				OperationFactory.create(Data::player));
	}

	private final Calculation<PokemonEvolvedExperienceSource.Data> calculation;

	private PokemonEvolvedExperienceSource(Calculation<PokemonEvolvedExperienceSource.Data> calculation) {
		this.calculation = calculation;
	}

	public static Result<PokemonEvolvedExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
		return context.getData()
				.andThen(JsonElement::getAsObject)
				.andThen(obj -> obj.noUnused(inner -> parse(inner, context)));
	}

	/**
	 * Every failure is added to one list and merged at the end, so the config author sees all
	 * faults at once.
	 */
	private static Result<PokemonEvolvedExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
		ArrayList<Problem> problems = new ArrayList<>();

		// Without a "variables" key, or with one that fails to parse, an empty set is used so the
		// "experience" formula can still be checked.
		var variables = obj.get("variables")
				.getSuccess()
				.flatMap(element -> Variables.parse(element, PROTOTYPE, context)
						.ifFailure(problems::add)
						.getSuccess())
				.orElseGet(() -> Variables.create(Map.of()));

		Optional<Calculation<PokemonEvolvedExperienceSource.Data>> calculation = obj.get("experience")
				.andThen(element -> Calculation.parse(element, variables, context))
				.ifFailure(problems::add)
				.getSuccess();

		// If no problems were recorded, the calculation is present and orElseThrow returns it.
		if (problems.isEmpty()) {
			return Result.success(new PokemonEvolvedExperienceSource(calculation.orElseThrow()));
		}

		return Result.failure(Problem.combine(problems));
	}

	public static void trigger(class_3222 player) {
		SkillsAPI.updateExperienceSources(
				player,
				PokemonEvolvedExperienceSource.class,
				source -> source.evaluate(new PokemonEvolvedExperienceSource.Data(player))
		);
	}

	private int evaluate(PokemonEvolvedExperienceSource.Data data) {
		// Rounds to the nearest integer with halves up: 0.5 gives 1 and -0.5 gives 0.
		return (int) Math.round(calculation.evaluate(data));
	}

	@Override
	public void dispose(ExperienceSourceDisposeContext context) { }

	public record Data(class_3222 player) { }
}
