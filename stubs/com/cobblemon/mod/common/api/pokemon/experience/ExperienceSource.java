package com.cobblemon.mod.common.api.pokemon.experience;

/** Stand-in for Cobblemon's experience source: where experience a Pokemon gains comes from. */
public interface ExperienceSource {
}
