/*
 * Parses a JSON config into an experience source whose per-player amount is a configured
 * calculation, and applies it when trigger is called with a player. Parsing runs in two stages:
 * the public parse takes the context's data as an object, and the private parse builds variables
 * from the prototype and then the experience calculation from those variables. Problems from both
 * steps are combined, so one pass reports every error in the config. On trigger,
 * SkillsAPI.updateExperienceSources receives a function that runs each source of this class on a
 * fresh Data for that player.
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

public final class ExperienceCandyUsedExperienceSource implements ExperienceSource {
	public static final class_2960 ID = class_2960.method_60655("zensaza_api", "experience_candy_used");

	/**
	 * The prototype is keyed by this source's ID, and its one operation lets variables reach the
	 * player in a Data.
	 */
	private static final Prototype<Data> PROTOTYPE = Prototype.create(ID);

	static {
		PROTOTYPE.registerOperation(
				class_2960.method_60655("zensaza_api", "get_player"),
				BuiltinPrototypes.PLAYER,
				OperationFactory.create(Data::player));
	}

	private final Calculation<ExperienceCandyUsedExperienceSource.Data> calculation;

	private ExperienceCandyUsedExperienceSource(Calculation<ExperienceCandyUsedExperienceSource.Data> calculation) {
		this.calculation = calculation;
	}

	public static Result<ExperienceCandyUsedExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
		return context.getData()
				.andThen(JsonElement::getAsObject)
				.andThen(obj -> obj.noUnused(inner -> parse(inner, context)));
	}

	private static Result<ExperienceCandyUsedExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
		ArrayList<Problem> problems = new ArrayList<>();

		// The variables key is optional; without it, and after an invalid value, variables default
		// to an empty set, so the experience calculation is still parsed and checked.
		var variables = obj.get("variables")
				.getSuccess()
				.flatMap(element -> Variables.parse(element, PROTOTYPE, context)
						.ifFailure(problems::add)
						.getSuccess())
				.orElseGet(() -> Variables.create(Map.of()));

		Optional<Calculation<ExperienceCandyUsedExperienceSource.Data>> calculation = obj.get("experience")
				.andThen(element -> Calculation.parse(element, variables, context))
				.ifFailure(problems::add)
				.getSuccess();

		// Any failure was recorded by ifFailure above, so no problems means the Optional holds a
		// calculation.
		if (problems.isEmpty()) {
			return Result.success(new ExperienceCandyUsedExperienceSource(calculation.orElseThrow()));
		}

		return Result.failure(Problem.combine(problems));
	}

	public static void trigger(class_3222 player) {
		SkillsAPI.updateExperienceSources(
				player,
				ExperienceCandyUsedExperienceSource.class,
				source -> source.evaluate(new ExperienceCandyUsedExperienceSource.Data(player))
		);
	}

	/**
	 * Rounds the calculation's result half up before narrowing to int: 7.5 gives 8, 7.49 gives 7.
	 */
	private int evaluate(ExperienceCandyUsedExperienceSource.Data data) {
		return (int) Math.round(calculation.evaluate(data));
	}

	@Override
	public void dispose(ExperienceSourceDisposeContext context) { }

	public record Data(class_3222 player) { }
}
