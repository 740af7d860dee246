package com.cobblemon.mod.common.api.pokemon.experience;

/** Stand-in for Cobblemon's battle experience source. */
public final class BattleExperienceSource implements ExperienceSource {
}
