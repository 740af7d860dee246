/*
 * Turns a JSON config into an experience formula. When trigger runs for a player, each source of
 * this class is evaluated for that player through the skills API. The config is an object with a
 * required "experience" formula, optional "variables", and no other keys. The formula's only input
 * is a Data record carrying the player.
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

public final class PokemonFaintedExperienceSource implements ExperienceSource {
	public static final class_2960 ID = class_2960.method_60655("zensaza_api", "pokemon_fainted");

	private static final Prototype<Data> PROTOTYPE = Prototype.create(ID);

	static {
		// Runs at class initialisation, so "get_player" is available to expressions before any
		// config is parsed. It yields the player from Data as the built-in player type.
		PROTOTYPE.registerOperation(
				class_2960.method_60655("zensaza_api", "get_player"),
				BuiltinPrototypes.PLAYER,
				OperationFactory.create(Data::player));
	}

	private final Calculation<PokemonFaintedExperienceSource.Data> calculation;

	private PokemonFaintedExperienceSource(Calculation<PokemonFaintedExperienceSource.Data> calculation) {
		this.calculation = calculation;
	}

	public static Result<PokemonFaintedExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
		return context.getData()
				.andThen(JsonElement::getAsObject)
				.andThen(obj -> obj.noUnused(inner -> parse(inner, context)));
	}

	/**
	 * Collects problems from both keys into one list rather than failing fast, so that all faults
	 * are reported together.
	 */
	private static Result<PokemonFaintedExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
		ArrayList<Problem> problems = new ArrayList<>();

		// A bad "variables" entry is recorded but replaced by an empty set. The "experience"
		// formula is then still parsed, and its errors are reported too.
		var variables = obj.get("variables")
				.getSuccess()
				.flatMap(element -> Variables.parse(element, PROTOTYPE, context)
						.ifFailure(problems::add)
						.getSuccess())
				.orElseGet(() -> Variables.create(Map.of()));

		Optional<Calculation<PokemonFaintedExperienceSource.Data>> calculation = obj.get("experience")
				.andThen(element -> Calculation.parse(element, variables, context))
				.ifFailure(problems::add)
				.getSuccess();

		// An empty problem list guarantees the calculation parsed, so orElseThrow will not throw.
		if (problems.isEmpty()) {
			return Result.success(new PokemonFaintedExperienceSource(calculation.orElseThrow()));
		}

		return Result.failure(Problem.combine(problems));
	}

	public static void trigger(class_3222 player) {
		SkillsAPI.updateExperienceSources(
				player,
				PokemonFaintedExperienceSource.class,
				source -> source.evaluate(new PokemonFaintedExperienceSource.Data(player))
		);
	}

	private int evaluate(PokemonFaintedExperienceSource.Data data) {
		// Math.round gives a long, with halves rounded up, which is cast to int: 3.5 gives 4, 3.49
		// gives 3.
		return (int) Math.round(calculation.evaluate(data));
	}

	@Override
	public void dispose(ExperienceSourceDisposeContext context) { }

	public record Data(class_3222 player) { }
}
