/*
 * Reads a JSON config into an experience formula. When trigger is called for a player, it hands
 * the skills API a function that evaluates that formula for each source of this class. Parsing
 * checks that the data is an object, rejects unused keys, takes an optional "variables" entry and
 * requires an "experience" entry. The formula only ever sees a Data record holding the player.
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

public final class PokemonCapturedSteelExperienceSource implements ExperienceSource {
	public static final class_2960 ID = class_2960.method_60655("zensaza_api", "pokemon_captured_steel");

	private static final Prototype<Data> PROTOTYPE = Prototype.create(ID);

	static {
		// Runs once when the class loads, before any parse can use PROTOTYPE. It lets config
		// expressions reach the player through "get_player", typed as the built-in player
		// prototype.
		PROTOTYPE.registerOperation(
				class_2960.method_60655("zensaza_api", "get_player"),
				BuiltinPrototypes.PLAYER,
				OperationFactory.create(Data::player));
	}

	private final Calculation<PokemonCapturedSteelExperienceSource.Data> calculation;

	private PokemonCapturedSteelExperienceSource(Calculation<PokemonCapturedSteelExperienceSource.Data> calculation) {
		this.calculation = calculation;
	}

	public static Result<PokemonCapturedSteelExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
		return context.getData()
				.andThen(JsonElement::getAsObject)
				.andThen(obj -> obj.noUnused(inner -> parse(inner, context)));
	}

	/**
	 * Problems from both keys go into one list, so a bad config reports all its faults together
	 * rather than stopping at the first.
	 */
	private static Result<PokemonCapturedSteelExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
		ArrayList<Problem> problems = new ArrayList<>();

		// A missing "variables" key gives an empty set. A malformed one records a problem but
		// still falls back to the empty set, so "experience" is checked as well.
		var variables = obj.get("variables")
				.getSuccess()
				.flatMap(element -> Variables.parse(element, PROTOTYPE, context)
						.ifFailure(problems::add)
						.getSuccess())
				.orElseGet(() -> Variables.create(Map.of()));

		Optional<Calculation<PokemonCapturedSteelExperienceSource.Data>> calculation = obj.get("experience")
				.andThen(element -> Calculation.parse(element, variables, context))
				.ifFailure(problems::add)
				.getSuccess();

		// An empty list means "experience" parsed, so orElseThrow cannot throw here.
		if (problems.isEmpty()) {
			return Result.success(new PokemonCapturedSteelExperienceSource(calculation.orElseThrow()));
		}

		return Result.failure(Problem.combine(problems));
	}

	public static void trigger(class_3222 player) {
		SkillsAPI.updateExperienceSources(
				player,
				PokemonCapturedSteelExperienceSource.class,
				source -> source.evaluate(new PokemonCapturedSteelExperienceSource.Data(player))
		);
	}

	private int evaluate(PokemonCapturedSteelExperienceSource.Data data) {
		// Math.round picks the nearest whole number, with halves going up: 2.5 gives 3 and -2.5
		// gives -2.
		return (int) Math.round(calculation.evaluate(data));
	}

	@Override
	public void dispose(ExperienceSourceDisposeContext context) { }

	public record Data(class_3222 player) { }
}
