/*
 * Reads an experience formula from JSON config. trigger lets the skills API evaluate each source
 * of this class for the given player. Only "experience" is required; "variables" is optional, and
 * any other key is an error. Formulas get a Data record that carries just the player.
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

public final class PokemonHealedExperienceSource implements ExperienceSource {
	public static final class_2960 ID = class_2960.method_60655("zensaza_api", "pokemon_healed");

	private static final Prototype<Data> PROTOTYPE = Prototype.create(ID);

	static {
		// Done at class load, so the prototype already knows "get_player" when parse runs. The
		// operation returns the player from Data as the built-in player type.
		PROTOTYPE.registerOperation(
				class_2960.method_60655("zensaza_api", "get_player"),
				BuiltinPrototypes.PLAYER,
				OperationFactory.create(Data::player));
	}

	private final Calculation<PokemonHealedExperienceSource.Data> calculation;

	private PokemonHealedExperienceSource(Calculation<PokemonHealedExperienceSource.Data> calculation) {
		this.calculation = calculation;
	}

	public static Result<PokemonHealedExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
		return context.getData()
				.andThen(JsonElement::getAsObject)
				.andThen(obj -> obj.noUnused(inner -> parse(inner, context)));
	}

	/**
	 * Problems are pooled so that a single failed parse lists everything wrong with the config.
	 */
	private static Result<PokemonHealedExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
		ArrayList<Problem> problems = new ArrayList<>();

		// Falls back to an empty variable set both when the key is absent and when it fails to
		// parse. In both cases "experience" is still parsed, against that empty set.
		var variables = obj.get("variables")
				.getSuccess()
				.flatMap(element -> Variables.parse(element, PROTOTYPE, context)
						.ifFailure(problems::add)
						.getSuccess())
				.orElseGet(() -> Variables.create(Map.of()));

		Optional<Calculation<PokemonHealedExperienceSource.Data>> calculation = obj.get("experience")
				.andThen(element -> Calculation.parse(element, variables, context))
				.ifFailure(problems::add)
				.getSuccess();

		// Reaching success means the "experience" result had no failure, so the Optional holds a
		// value.
		if (problems.isEmpty()) {
			return Result.success(new PokemonHealedExperienceSource(calculation.orElseThrow()));
		}

		return Result.failure(Problem.combine(problems));
	}

	public static void trigger(class_3222 player) {
		SkillsAPI.updateExperienceSources(
				player,
				PokemonHealedExperienceSource.class,
				source -> source.evaluate(new PokemonHealedExperienceSource.Data(player))
		);
	}

	private int evaluate(PokemonHealedExperienceSource.Data data) {
		// Rounds half up before narrowing to int: 1.5 gives 2 and -1.5 gives -1.
		return (int) Math.round(calculation.evaluate(data));
	}

	@Override
	public void dispose(ExperienceSourceDisposeContext context) { }

	public record Data(class_3222 player) { }
}
