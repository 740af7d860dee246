/*
 * Builds an experience formula from JSON config. trigger asks the skills API to score each source
 * of this class for a given player. The config must be an object with no unused keys, a required
 * "experience" formula and optional "variables". Every evaluation gets a fresh Data record
 * wrapping only the player.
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

public final class PokemonCapturedWaterExperienceSource implements ExperienceSource {
	public static final class_2960 ID = class_2960.method_60655("zensaza_api", "pokemon_captured_water");

	private static final Prototype<Data> PROTOTYPE = Prototype.create(ID);

	static {
		// Registers the "get_player" operation at class load. Config expressions can then read the
		// player out of Data as the built-in player type.
		PROTOTYPE.registerOperation(
				class_2960.method_60655("zensaza_api", "get_player"),
				BuiltinPrototypes.PLAYER,
				OperationFactory.create(Data::player));
	}

	private final Calculation<PokemonCapturedWaterExperienceSource.Data> calculation;

	private PokemonCapturedWaterExperienceSource(Calculation<PokemonCapturedWaterExperienceSource.Data> calculation) {
		this.calculation = calculation;
	}

	public static Result<PokemonCapturedWaterExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
		return context.getData()
				.andThen(JsonElement::getAsObject)
				.andThen(obj -> obj.noUnused(inner -> parse(inner, context)));
	}

	/**
	 * Gathers problems instead of returning early, so one failed parse can report both a bad
	 * "variables" entry and a bad "experience" entry.
	 */
	private static Result<PokemonCapturedWaterExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
		ArrayList<Problem> problems = new ArrayList<>();

		// The fallback also applies after a failed "variables" parse. That way the "experience"
		// formula is still parsed, and its own errors are added too.
		var variables = obj.get("variables")
				.getSuccess()
				.flatMap(element -> Variables.parse(element, PROTOTYPE, context)
						.ifFailure(problems::add)
						.getSuccess())
				.orElseGet(() -> Variables.create(Map.of()));

		Optional<Calculation<PokemonCapturedWaterExperienceSource.Data>> calculation = obj.get("experience")
				.andThen(element -> Calculation.parse(element, variables, context))
				.ifFailure(problems::add)
				.getSuccess();

		// The problem list is empty only if the "experience" result succeeded, which makes
		// orElseThrow safe to call.
		if (problems.isEmpty()) {
			return Result.success(new PokemonCapturedWaterExperienceSource(calculation.orElseThrow()));
		}

		return Result.failure(Problem.combine(problems));
	}

	public static void trigger(class_3222 player) {
		SkillsAPI.updateExperienceSources(
				player,
				PokemonCapturedWaterExperienceSource.class,
				source -> source.evaluate(new PokemonCapturedWaterExperienceSource.Data(player))
		);
	}

	private int evaluate(PokemonCapturedWaterExperienceSource.Data data) {
		// The formula yields a double; Math.round returns a long, which is narrowed to int. For
		// example, 7.4 gives 7 and 7.5 gives 8.
		return (int) Math.round(calculation.evaluate(data));
	}

	@Override
	public void dispose(ExperienceSourceDisposeContext context) { }

	public record Data(class_3222 player) { }
}
