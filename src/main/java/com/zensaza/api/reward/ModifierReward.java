/*
 * Turns skill-tree reward entries into scoreboard changes: the config names a modifier key, the
 * key is looked up in a table that pairs it with a scoreboard objective name, and the player's
 * score on that objective follows the reward's count. register() hands parse to SkillsAPI under
 * ID, and parse checks the JSON and builds one instance holding the modifier, objective, operation
 * and value. Each update compares the count the context reports with the last count stored for
 * that player's UUID in counts. It then adds, sets or subtracts value times the count or the
 * change in it. dispose takes back what ADD and REMOVE applied and empties counts, so a later
 * update starts again from zero.
 */
package com.zensaza.api.reward;

import com.zensaza.api.listener.PlayerLookup;
import com.zensaza.api.listener.ScoreboardLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.puffish.skillsmod.api.SkillsAPI;
import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.json.JsonObject;
import net.puffish.skillsmod.api.reward.Reward;
import net.puffish.skillsmod.api.reward.RewardConfigContext;
import net.puffish.skillsmod.api.reward.RewardDisposeContext;
import net.puffish.skillsmod.api.reward.RewardUpdateContext;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

/**
 * One instance exists per parsed reward entry; its four config fields are fixed at construction,
 * while counts changes on every update and dispose, so one instance tracks all players for that
 * entry.
 */
public final class ModifierReward implements Reward {
	/**
	 * Key under which register() gives SkillsAPI the parse factory, built from the "zensaza_api"
	 * and "modifier" parts; config entries that pick this reward type are routed to parse by it.
	 */
	public static final class_2960 ID = class_2960.method_60655("zensaza_api", "modifier");

	/**
	 * Fixed part of the modifier table, from config key to scoreboard objective name; entries pair
	 * a key with that same text prefixed by cpsa_, for example "bait_power" to "cpsa_bait_power".
	 * Map.ofEntries makes an unmodifiable map and throws at class initialisation if two entries
	 * share a key, so a copied line with an unchanged key stops the class from loading. Keys that
	 * follow a stat or type pattern are not listed here but generated by the add methods below.
	 */
	private static final Map<String, String> BASE_MODIFIER_OBJECTIVES = Map.ofEntries(
		Map.entry("catch_rate_increase", "cpsa_catch_rate_increase"),
		Map.entry("catch_rate_critical", "cpsa_catch_rate_critical"),
		Map.entry("catch_rate_minimum", "cpsa_catch_rate_minimum"),
		Map.entry("catch_rate_normal", "cpsa_catch_rate_normal"),
		Map.entry("catch_rate_fire", "cpsa_catch_rate_fire"),
		Map.entry("catch_rate_water", "cpsa_catch_rate_water"),
		Map.entry("catch_rate_grass", "cpsa_catch_rate_grass"),
		Map.entry("catch_rate_electric", "cpsa_catch_rate_electric"),
		Map.entry("catch_rate_ice", "cpsa_catch_rate_ice"),
		Map.entry("catch_rate_fighting", "cpsa_catch_rate_fighting"),
		Map.entry("catch_rate_poison", "cpsa_catch_rate_poison"),
		Map.entry("catch_rate_ground", "cpsa_catch_rate_ground"),
		Map.entry("catch_rate_flying", "cpsa_catch_rate_flying"),
		Map.entry("catch_rate_psychic", "cpsa_catch_rate_psychic"),
		Map.entry("catch_rate_bug", "cpsa_catch_rate_bug"),
		Map.entry("catch_rate_rock", "cpsa_catch_rate_rock"),
		Map.entry("catch_rate_ghost", "cpsa_catch_rate_ghost"),
		Map.entry("catch_rate_dragon", "cpsa_catch_rate_dragon"),
		Map.entry("catch_rate_dark", "cpsa_catch_rate_dark"),
		Map.entry("catch_rate_steel", "cpsa_catch_rate_steel"),
		Map.entry("catch_rate_fairy", "cpsa_catch_rate_fairy"),
		Map.entry("catch_rate_increase_normal", "cpsa_catch_rate_increase_normal"),
		Map.entry("catch_rate_increase_fire", "cpsa_catch_rate_increase_fire"),
		Map.entry("catch_rate_increase_water", "cpsa_catch_rate_increase_water"),
		Map.entry("catch_rate_increase_grass", "cpsa_catch_rate_increase_grass"),
		Map.entry("catch_rate_increase_electric", "cpsa_catch_rate_increase_electric"),
		Map.entry("catch_rate_increase_ice", "cpsa_catch_rate_increase_ice"),
		Map.entry("catch_rate_increase_fighting", "cpsa_catch_rate_increase_fighting"),
		Map.entry("catch_rate_increase_poison", "cpsa_catch_rate_increase_poison"),
		Map.entry("catch_rate_increase_ground", "cpsa_catch_rate_increase_ground"),
		Map.entry("catch_rate_increase_flying", "cpsa_catch_rate_increase_flying"),
		Map.entry("catch_rate_increase_psychic", "cpsa_catch_rate_increase_psychic"),
		Map.entry("catch_rate_increase_bug", "cpsa_catch_rate_increase_bug"),
		Map.entry("catch_rate_increase_rock", "cpsa_catch_rate_increase_rock"),
		Map.entry("catch_rate_increase_ghost", "cpsa_catch_rate_increase_ghost"),
		Map.entry("catch_rate_increase_dragon", "cpsa_catch_rate_increase_dragon"),
		Map.entry("catch_rate_increase_dark", "cpsa_catch_rate_increase_dark"),
		Map.entry("catch_rate_increase_steel", "cpsa_catch_rate_increase_steel"),
		Map.entry("catch_rate_increase_fairy", "cpsa_catch_rate_increase_fairy"),
		Map.entry("catch_rate_critical_normal", "cpsa_catch_rate_critical_normal"),
		Map.entry("catch_rate_critical_fire", "cpsa_catch_rate_critical_fire"),
		Map.entry("catch_rate_critical_water", "cpsa_catch_rate_critical_water"),
		Map.entry("catch_rate_critical_grass", "cpsa_catch_rate_critical_grass"),
		Map.entry("catch_rate_critical_electric", "cpsa_catch_rate_critical_electric"),
		Map.entry("catch_rate_critical_ice", "cpsa_catch_rate_critical_ice"),
		Map.entry("catch_rate_critical_fighting", "cpsa_catch_rate_critical_fighting"),
		Map.entry("catch_rate_critical_poison", "cpsa_catch_rate_critical_poison"),
		Map.entry("catch_rate_critical_ground", "cpsa_catch_rate_critical_ground"),
		Map.entry("catch_rate_critical_flying", "cpsa_catch_rate_critical_flying"),
		Map.entry("catch_rate_critical_psychic", "cpsa_catch_rate_critical_psychic"),
		Map.entry("catch_rate_critical_bug", "cpsa_catch_rate_critical_bug"),
		Map.entry("catch_rate_critical_rock", "cpsa_catch_rate_critical_rock"),
		Map.entry("catch_rate_critical_ghost", "cpsa_catch_rate_critical_ghost"),
		Map.entry("catch_rate_critical_dragon", "cpsa_catch_rate_critical_dragon"),
		Map.entry("catch_rate_critical_dark", "cpsa_catch_rate_critical_dark"),
		Map.entry("catch_rate_critical_steel", "cpsa_catch_rate_critical_steel"),
		Map.entry("catch_rate_critical_fairy", "cpsa_catch_rate_critical_fairy"),
		Map.entry("catch_rate_minimum_normal", "cpsa_catch_rate_minimum_normal"),
		Map.entry("catch_rate_minimum_fire", "cpsa_catch_rate_minimum_fire"),
		Map.entry("catch_rate_minimum_water", "cpsa_catch_rate_minimum_water"),
		Map.entry("catch_rate_minimum_grass", "cpsa_catch_rate_minimum_grass"),
		Map.entry("catch_rate_minimum_electric", "cpsa_catch_rate_minimum_electric"),
		Map.entry("catch_rate_minimum_ice", "cpsa_catch_rate_minimum_ice"),
		Map.entry("catch_rate_minimum_fighting", "cpsa_catch_rate_minimum_fighting"),
		Map.entry("catch_rate_minimum_poison", "cpsa_catch_rate_minimum_poison"),
		Map.entry("catch_rate_minimum_ground", "cpsa_catch_rate_minimum_ground"),
		Map.entry("catch_rate_minimum_flying", "cpsa_catch_rate_minimum_flying"),
		Map.entry("catch_rate_minimum_psychic", "cpsa_catch_rate_minimum_psychic"),
		Map.entry("catch_rate_minimum_bug", "cpsa_catch_rate_minimum_bug"),
		Map.entry("catch_rate_minimum_rock", "cpsa_catch_rate_minimum_rock"),
		Map.entry("catch_rate_minimum_ghost", "cpsa_catch_rate_minimum_ghost"),
		Map.entry("catch_rate_minimum_dragon", "cpsa_catch_rate_minimum_dragon"),
		Map.entry("catch_rate_minimum_dark", "cpsa_catch_rate_minimum_dark"),
		Map.entry("catch_rate_minimum_steel", "cpsa_catch_rate_minimum_steel"),
		Map.entry("catch_rate_minimum_fairy", "cpsa_catch_rate_minimum_fairy"),
		Map.entry("battle_experience_percent", "cpsa_battle_experience_percent"),
		Map.entry("shiny_chance", "cpsa_shiny_chance"),
		Map.entry("spawn_rarity", "cpsa_spawn_rarity"),
		Map.entry("spawn_weights_normal", "cpsa_spawn_weights_normal"),
		Map.entry("spawn_weights_fire", "cpsa_spawn_weights_fire"),
		Map.entry("spawn_weights_water", "cpsa_spawn_weights_water"),
		Map.entry("spawn_weights_grass", "cpsa_spawn_weights_grass"),
		Map.entry("spawn_weights_electric", "cpsa_spawn_weights_electric"),
		Map.entry("spawn_weights_ice", "cpsa_spawn_weights_ice"),
		Map.entry("spawn_weights_fighting", "cpsa_spawn_weights_fighting"),
		Map.entry("spawn_weights_poison", "cpsa_spawn_weights_poison"),
		Map.entry("spawn_weights_ground", "cpsa_spawn_weights_ground"),
		Map.entry("spawn_weights_flying", "cpsa_spawn_weights_flying"),
		Map.entry("spawn_weights_psychic", "cpsa_spawn_weights_psychic"),
		Map.entry("spawn_weights_bug", "cpsa_spawn_weights_bug"),
		Map.entry("spawn_weights_rock", "cpsa_spawn_weights_rock"),
		Map.entry("spawn_weights_ghost", "cpsa_spawn_weights_ghost"),
		Map.entry("spawn_weights_dragon", "cpsa_spawn_weights_dragon"),
		Map.entry("spawn_weights_dark", "cpsa_spawn_weights_dark"),
		Map.entry("spawn_weights_steel", "cpsa_spawn_weights_steel"),
		Map.entry("spawn_weights_fairy", "cpsa_spawn_weights_fairy"),
		Map.entry("spawn_weights_legendary", "cpsa_spawn_weights_legendary"),
		Map.entry("spawn_weights_mythical", "cpsa_spawn_weights_mythical"),
		Map.entry("spawn_weights_ultra_beast", "cpsa_spawn_weights_ultra_beast"),
		Map.entry("spawn_weights_paradox", "cpsa_spawn_weights_paradox"),
		Map.entry("bait_power", "cpsa_bait_power"),
		Map.entry("mount_stamina_percent", "cpsa_mount_stamina_percent"),
		Map.entry("mount_stamina_infinite", "cpsa_mount_stamina_infinite"),
		Map.entry("mount_speed_percent", "cpsa_mount_speed_percent"),
		Map.entry("mount_acceleration_percent", "cpsa_mount_acceleration_percent"),
		Map.entry("mount_jump_percent", "cpsa_mount_jump_percent"),
		Map.entry("mount_skill_percent", "cpsa_mount_skill_percent"),
		Map.entry("berry_yield", "cpsa_berry_yield"),
		Map.entry("berry_yield_chance", "cpsa_berry_yield_chance"),
		Map.entry("apricorn_yield", "cpsa_apricorn_yield"),
		Map.entry("apricorn_yield_chance", "cpsa_apricorn_yield_chance"),
		Map.entry("medicinal_leek_yield", "cpsa_medicinal_leek_yield"),
		Map.entry("medicinal_leek_yield_chance", "cpsa_medicinal_leek_yield_chance"),
		Map.entry("vivichoke_yield", "cpsa_vivichoke_yield"),
		Map.entry("vivichoke_yield_chance", "cpsa_vivichoke_yield_chance"),
		Map.entry("big_root_yield", "cpsa_big_root_yield"),
		Map.entry("big_root_yield_chance", "cpsa_big_root_yield_chance"),
		Map.entry("energy_root_yield", "cpsa_energy_root_yield"),
		Map.entry("energy_root_yield_chance", "cpsa_energy_root_yield_chance"),
		Map.entry("galarica_nuts_yield", "cpsa_galarica_nuts_yield"),
		Map.entry("galarica_nuts_yield_chance", "cpsa_galarica_nuts_yield_chance"),
		Map.entry("hearty_grains_yield", "cpsa_hearty_grains_yield"),
		Map.entry("hearty_grains_yield_chance", "cpsa_hearty_grains_yield_chance"),
		Map.entry("revival_herb_yield", "cpsa_revival_herb_yield"),
		Map.entry("revival_herb_yield_chance", "cpsa_revival_herb_yield_chance"),
		Map.entry("pep_up_flower_yield", "cpsa_pep_up_flower_yield"),
		Map.entry("pep_up_flower_yield_chance", "cpsa_pep_up_flower_yield_chance"),
		Map.entry("mental_herb_yield", "cpsa_mental_herb_yield"),
		Map.entry("mental_herb_yield_chance", "cpsa_mental_herb_yield_chance"),
		Map.entry("power_herb_yield", "cpsa_power_herb_yield"),
		Map.entry("power_herb_yield_chance", "cpsa_power_herb_yield_chance"),
		Map.entry("white_herb_yield", "cpsa_white_herb_yield"),
		Map.entry("white_herb_yield_chance", "cpsa_white_herb_yield_chance"),
		Map.entry("mirror_herb_yield", "cpsa_mirror_herb_yield"),
		Map.entry("mirror_herb_yield_chance", "cpsa_mirror_herb_yield_chance"),
		Map.entry("red_mint_yield", "cpsa_red_mint_yield"),
		Map.entry("red_mint_yield_chance", "cpsa_red_mint_yield_chance"),
		Map.entry("blue_mint_yield", "cpsa_blue_mint_yield"),
		Map.entry("blue_mint_yield_chance", "cpsa_blue_mint_yield_chance"),
		Map.entry("cyan_mint_yield", "cpsa_cyan_mint_yield"),
		Map.entry("cyan_mint_yield_chance", "cpsa_cyan_mint_yield_chance"),
		Map.entry("pink_mint_yield", "cpsa_pink_mint_yield"),
		Map.entry("pink_mint_yield_chance", "cpsa_pink_mint_yield_chance"),
		Map.entry("green_mint_yield", "cpsa_green_mint_yield"),
		Map.entry("green_mint_yield_chance", "cpsa_green_mint_yield_chance"),
		Map.entry("white_mint_yield", "cpsa_white_mint_yield"),
		Map.entry("white_mint_yield_chance", "cpsa_white_mint_yield_chance"),
		Map.entry("mulch_base_yield", "cpsa_mulch_base_yield"),
		Map.entry("mulch_base_yield_chance", "cpsa_mulch_base_yield_chance"),
		Map.entry("coarse_mulch_yield", "cpsa_coarse_mulch_yield"),
		Map.entry("coarse_mulch_yield_chance", "cpsa_coarse_mulch_yield_chance"),
		Map.entry("loamy_mulch_yield", "cpsa_loamy_mulch_yield"),
		Map.entry("loamy_mulch_yield_chance", "cpsa_loamy_mulch_yield_chance"),
		Map.entry("rich_mulch_yield", "cpsa_rich_mulch_yield"),
		Map.entry("rich_mulch_yield_chance", "cpsa_rich_mulch_yield_chance"),
		Map.entry("sandy_mulch_yield", "cpsa_sandy_mulch_yield"),
		Map.entry("sandy_mulch_yield_chance", "cpsa_sandy_mulch_yield_chance"),
		Map.entry("humid_mulch_yield", "cpsa_humid_mulch_yield"),
		Map.entry("humid_mulch_yield_chance", "cpsa_humid_mulch_yield_chance"),
		Map.entry("peat_mulch_yield", "cpsa_peat_mulch_yield"),
		Map.entry("peat_mulch_yield_chance", "cpsa_peat_mulch_yield_chance"),
		Map.entry("growth_mulch_yield", "cpsa_growth_mulch_yield"),
		Map.entry("growth_mulch_yield_chance", "cpsa_growth_mulch_yield_chance"),
		Map.entry("surprise_mulch_yield", "cpsa_surprise_mulch_yield"),
		Map.entry("surprise_mulch_yield_chance", "cpsa_surprise_mulch_yield_chance"),
		Map.entry("antidote_yield", "cpsa_antidote_yield"),
		Map.entry("antidote_yield_chance", "cpsa_antidote_yield_chance"),
		Map.entry("aprijuice_black_yield", "cpsa_aprijuice_black_yield"),
		Map.entry("aprijuice_black_yield_chance", "cpsa_aprijuice_black_yield_chance"),
		Map.entry("aprijuice_blue_yield", "cpsa_aprijuice_blue_yield"),
		Map.entry("aprijuice_blue_yield_chance", "cpsa_aprijuice_blue_yield_chance"),
		Map.entry("aprijuice_green_yield", "cpsa_aprijuice_green_yield"),
		Map.entry("aprijuice_green_yield_chance", "cpsa_aprijuice_green_yield_chance"),
		Map.entry("aprijuice_pink_yield", "cpsa_aprijuice_pink_yield"),
		Map.entry("aprijuice_pink_yield_chance", "cpsa_aprijuice_pink_yield_chance"),
		Map.entry("aprijuice_red_yield", "cpsa_aprijuice_red_yield"),
		Map.entry("aprijuice_red_yield_chance", "cpsa_aprijuice_red_yield_chance"),
		Map.entry("aprijuice_white_yield", "cpsa_aprijuice_white_yield"),
		Map.entry("aprijuice_white_yield_chance", "cpsa_aprijuice_white_yield_chance"),
		Map.entry("aprijuice_yellow_yield", "cpsa_aprijuice_yellow_yield"),
		Map.entry("aprijuice_yellow_yield_chance", "cpsa_aprijuice_yellow_yield_chance"),
		Map.entry("awakening_yield", "cpsa_awakening_yield"),
		Map.entry("awakening_yield_chance", "cpsa_awakening_yield_chance"),
		Map.entry("beetroot_soup_yield", "cpsa_beetroot_soup_yield"),
		Map.entry("beetroot_soup_yield_chance", "cpsa_beetroot_soup_yield_chance"),
		Map.entry("berry_sweet_yield", "cpsa_berry_sweet_yield"),
		Map.entry("berry_sweet_yield_chance", "cpsa_berry_sweet_yield_chance"),
		Map.entry("big_malasada_yield", "cpsa_big_malasada_yield"),
		Map.entry("big_malasada_yield_chance", "cpsa_big_malasada_yield_chance"),
		Map.entry("brittle_candy_yield", "cpsa_brittle_candy_yield"),
		Map.entry("brittle_candy_yield_chance", "cpsa_brittle_candy_yield_chance"),
		Map.entry("burn_heal_yield", "cpsa_burn_heal_yield"),
		Map.entry("burn_heal_yield_chance", "cpsa_burn_heal_yield_chance"),
		Map.entry("cake_yield", "cpsa_cake_yield"),
		Map.entry("cake_yield_chance", "cpsa_cake_yield_chance"),
		Map.entry("calcium_yield", "cpsa_calcium_yield"),
		Map.entry("calcium_yield_chance", "cpsa_calcium_yield_chance"),
		Map.entry("candied_apple_yield", "cpsa_candied_apple_yield"),
		Map.entry("candied_apple_yield_chance", "cpsa_candied_apple_yield_chance"),
		Map.entry("candied_berry_yield", "cpsa_candied_berry_yield"),
		Map.entry("candied_berry_yield_chance", "cpsa_candied_berry_yield_chance"),
		Map.entry("carbos_yield", "cpsa_carbos_yield"),
		Map.entry("carbos_yield_chance", "cpsa_carbos_yield_chance"),
		Map.entry("casteliacone_yield", "cpsa_casteliacone_yield"),
		Map.entry("casteliacone_yield_chance", "cpsa_casteliacone_yield_chance"),
		Map.entry("clever_mochi_yield", "cpsa_clever_mochi_yield"),
		Map.entry("clever_mochi_yield_chance", "cpsa_clever_mochi_yield_chance"),
		Map.entry("clover_sweet_yield", "cpsa_clover_sweet_yield"),
		Map.entry("clover_sweet_yield_chance", "cpsa_clover_sweet_yield_chance"),
		Map.entry("courage_candy_yield", "cpsa_courage_candy_yield"),
		Map.entry("courage_candy_yield_chance", "cpsa_courage_candy_yield_chance"),
		Map.entry("coward_candy_yield", "cpsa_coward_candy_yield"),
		Map.entry("coward_candy_yield_chance", "cpsa_coward_candy_yield_chance"),
		Map.entry("dire_hit_yield", "cpsa_dire_hit_yield"),
		Map.entry("dire_hit_yield_chance", "cpsa_dire_hit_yield_chance"),
		Map.entry("elixir_yield", "cpsa_elixir_yield"),
		Map.entry("elixir_yield_chance", "cpsa_elixir_yield_chance"),
		Map.entry("ether_yield", "cpsa_ether_yield"),
		Map.entry("ether_yield_chance", "cpsa_ether_yield_chance"),
		Map.entry("exp_candy_l_yield", "cpsa_exp_candy_l_yield"),
		Map.entry("exp_candy_l_yield_chance", "cpsa_exp_candy_l_yield_chance"),
		Map.entry("exp_candy_m_yield", "cpsa_exp_candy_m_yield"),
		Map.entry("exp_candy_m_yield_chance", "cpsa_exp_candy_m_yield_chance"),
		Map.entry("exp_candy_s_yield", "cpsa_exp_candy_s_yield"),
		Map.entry("exp_candy_s_yield_chance", "cpsa_exp_candy_s_yield_chance"),
		Map.entry("exp_candy_xl_yield", "cpsa_exp_candy_xl_yield"),
		Map.entry("exp_candy_xl_yield_chance", "cpsa_exp_candy_xl_yield_chance"),
		Map.entry("exp_candy_xs_yield", "cpsa_exp_candy_xs_yield"),
		Map.entry("exp_candy_xs_yield_chance", "cpsa_exp_candy_xs_yield_chance"),
		Map.entry("flower_sweet_yield", "cpsa_flower_sweet_yield"),
		Map.entry("flower_sweet_yield_chance", "cpsa_flower_sweet_yield_chance"),
		Map.entry("fresh_start_mochi_yield", "cpsa_fresh_start_mochi_yield"),
		Map.entry("fresh_start_mochi_yield_chance", "cpsa_fresh_start_mochi_yield_chance"),
		Map.entry("full_heal_yield", "cpsa_full_heal_yield"),
		Map.entry("full_heal_yield_chance", "cpsa_full_heal_yield_chance"),
		Map.entry("full_restore_yield", "cpsa_full_restore_yield"),
		Map.entry("full_restore_yield_chance", "cpsa_full_restore_yield_chance"),
		Map.entry("genius_mochi_yield", "cpsa_genius_mochi_yield"),
		Map.entry("genius_mochi_yield_chance", "cpsa_genius_mochi_yield_chance"),
		Map.entry("guard_spec_yield", "cpsa_guard_spec_yield"),
		Map.entry("guard_spec_yield_chance", "cpsa_guard_spec_yield_chance"),
		Map.entry("health_candy_yield", "cpsa_health_candy_yield"),
		Map.entry("health_candy_yield_chance", "cpsa_health_candy_yield_chance"),
		Map.entry("health_mochi_yield", "cpsa_health_mochi_yield"),
		Map.entry("health_mochi_yield_chance", "cpsa_health_mochi_yield_chance"),
		Map.entry("hp_up_yield", "cpsa_hp_up_yield"),
		Map.entry("hp_up_yield_chance", "cpsa_hp_up_yield_chance"),
		Map.entry("hyper_potion_yield", "cpsa_hyper_potion_yield"),
		Map.entry("hyper_potion_yield_chance", "cpsa_hyper_potion_yield_chance"),
		Map.entry("ice_heal_yield", "cpsa_ice_heal_yield"),
		Map.entry("ice_heal_yield_chance", "cpsa_ice_heal_yield_chance"),
		Map.entry("iron_yield", "cpsa_iron_yield"),
		Map.entry("iron_yield_chance", "cpsa_iron_yield_chance"),
		Map.entry("jubilife_muffin_yield", "cpsa_jubilife_muffin_yield"),
		Map.entry("jubilife_muffin_yield_chance", "cpsa_jubilife_muffin_yield_chance"),
		Map.entry("lava_cookie_yield", "cpsa_lava_cookie_yield"),
		Map.entry("lava_cookie_yield_chance", "cpsa_lava_cookie_yield_chance"),
		Map.entry("leek_and_potato_stew_yield", "cpsa_leek_and_potato_stew_yield"),
		Map.entry("leek_and_potato_stew_yield_chance", "cpsa_leek_and_potato_stew_yield_chance"),
		Map.entry("love_sweet_yield", "cpsa_love_sweet_yield"),
		Map.entry("love_sweet_yield_chance", "cpsa_love_sweet_yield_chance"),
		Map.entry("lumiose_galette_yield", "cpsa_lumiose_galette_yield"),
		Map.entry("lumiose_galette_yield_chance", "cpsa_lumiose_galette_yield_chance"),
		Map.entry("max_elixir_yield", "cpsa_max_elixir_yield"),
		Map.entry("max_elixir_yield_chance", "cpsa_max_elixir_yield_chance"),
		Map.entry("max_ether_yield", "cpsa_max_ether_yield"),
		Map.entry("max_ether_yield_chance", "cpsa_max_ether_yield_chance"),
		Map.entry("max_potion_yield", "cpsa_max_potion_yield"),
		Map.entry("max_potion_yield_chance", "cpsa_max_potion_yield_chance"),
		Map.entry("max_revive_yield", "cpsa_max_revive_yield"),
		Map.entry("max_revive_yield_chance", "cpsa_max_revive_yield_chance"),
		Map.entry("medicinal_brew_yield", "cpsa_medicinal_brew_yield"),
		Map.entry("medicinal_brew_yield_chance", "cpsa_medicinal_brew_yield_chance"),
		Map.entry("mighty_candy_yield", "cpsa_mighty_candy_yield"),
		Map.entry("mighty_candy_yield_chance", "cpsa_mighty_candy_yield_chance"),
		Map.entry("muscle_mochi_yield", "cpsa_muscle_mochi_yield"),
		Map.entry("muscle_mochi_yield_chance", "cpsa_muscle_mochi_yield_chance"),
		Map.entry("mushroom_stew_yield", "cpsa_mushroom_stew_yield"),
		Map.entry("mushroom_stew_yield_chance", "cpsa_mushroom_stew_yield_chance"),
		Map.entry("numb_candy_yield", "cpsa_numb_candy_yield"),
		Map.entry("numb_candy_yield_chance", "cpsa_numb_candy_yield_chance"),
		Map.entry("old_gateau_yield", "cpsa_old_gateau_yield"),
		Map.entry("old_gateau_yield_chance", "cpsa_old_gateau_yield_chance"),
		Map.entry("open_faced_sandwich_yield", "cpsa_open_faced_sandwich_yield"),
		Map.entry("open_faced_sandwich_yield_chance", "cpsa_open_faced_sandwich_yield_chance"),
		Map.entry("paralyze_heal_yield", "cpsa_paralyze_heal_yield"),
		Map.entry("paralyze_heal_yield_chance", "cpsa_paralyze_heal_yield_chance"),
		Map.entry("pewter_crunchies_yield", "cpsa_pewter_crunchies_yield"),
		Map.entry("pewter_crunchies_yield_chance", "cpsa_pewter_crunchies_yield_chance"),
		Map.entry("poke_bait_yield", "cpsa_poke_bait_yield"),
		Map.entry("poke_bait_yield_chance", "cpsa_poke_bait_yield_chance"),
		Map.entry("poke_cake_yield", "cpsa_poke_cake_yield"),
		Map.entry("poke_cake_yield_chance", "cpsa_poke_cake_yield_chance"),
		Map.entry("poke_snack_yield", "cpsa_poke_snack_yield"),
		Map.entry("poke_snack_yield_chance", "cpsa_poke_snack_yield_chance"),
		Map.entry("ponigiri_yield", "cpsa_ponigiri_yield"),
		Map.entry("ponigiri_yield_chance", "cpsa_ponigiri_yield_chance"),
		Map.entry("potato_mochi_yield", "cpsa_potato_mochi_yield"),
		Map.entry("potato_mochi_yield_chance", "cpsa_potato_mochi_yield_chance"),
		Map.entry("potion_yield", "cpsa_potion_yield"),
		Map.entry("potion_yield_chance", "cpsa_potion_yield_chance"),
		Map.entry("pp_max_yield", "cpsa_pp_max_yield"),
		Map.entry("pp_max_yield_chance", "cpsa_pp_max_yield_chance"),
		Map.entry("pp_up_yield", "cpsa_pp_up_yield"),
		Map.entry("pp_up_yield_chance", "cpsa_pp_up_yield_chance"),
		Map.entry("protein_yield", "cpsa_protein_yield"),
		Map.entry("protein_yield_chance", "cpsa_protein_yield_chance"),
		Map.entry("pumpkin_pie_yield", "cpsa_pumpkin_pie_yield"),
		Map.entry("pumpkin_pie_yield_chance", "cpsa_pumpkin_pie_yield_chance"),
		Map.entry("quick_candy_yield", "cpsa_quick_candy_yield"),
		Map.entry("quick_candy_yield_chance", "cpsa_quick_candy_yield_chance"),
		Map.entry("rabbit_stew_yield", "cpsa_rabbit_stew_yield"),
		Map.entry("rabbit_stew_yield_chance", "cpsa_rabbit_stew_yield_chance"),
		Map.entry("rage_candy_bar_yield", "cpsa_rage_candy_bar_yield"),
		Map.entry("rage_candy_bar_yield_chance", "cpsa_rage_candy_bar_yield_chance"),
		Map.entry("resist_mochi_yield", "cpsa_resist_mochi_yield"),
		Map.entry("resist_mochi_yield_chance", "cpsa_resist_mochi_yield_chance"),
		Map.entry("revive_yield", "cpsa_revive_yield"),
		Map.entry("revive_yield_chance", "cpsa_revive_yield_chance"),
		Map.entry("ribbon_sweet_yield", "cpsa_ribbon_sweet_yield"),
		Map.entry("ribbon_sweet_yield_chance", "cpsa_ribbon_sweet_yield_chance"),
		Map.entry("sickly_candy_yield", "cpsa_sickly_candy_yield"),
		Map.entry("sickly_candy_yield_chance", "cpsa_sickly_candy_yield_chance"),
		Map.entry("sinister_tea_yield", "cpsa_sinister_tea_yield"),
		Map.entry("sinister_tea_yield_chance", "cpsa_sinister_tea_yield_chance"),
		Map.entry("slow_candy_yield", "cpsa_slow_candy_yield"),
		Map.entry("slow_candy_yield_chance", "cpsa_slow_candy_yield_chance"),
		Map.entry("smart_candy_yield", "cpsa_smart_candy_yield"),
		Map.entry("smart_candy_yield_chance", "cpsa_smart_candy_yield_chance"),
		Map.entry("smoked_tail_curry_yield", "cpsa_smoked_tail_curry_yield"),
		Map.entry("smoked_tail_curry_yield_chance", "cpsa_smoked_tail_curry_yield_chance"),
		Map.entry("star_sweet_yield", "cpsa_star_sweet_yield"),
		Map.entry("star_sweet_yield_chance", "cpsa_star_sweet_yield_chance"),
		Map.entry("strawberry_sweet_yield", "cpsa_strawberry_sweet_yield"),
		Map.entry("strawberry_sweet_yield_chance", "cpsa_strawberry_sweet_yield_chance"),
		Map.entry("super_potion_yield", "cpsa_super_potion_yield"),
		Map.entry("super_potion_yield_chance", "cpsa_super_potion_yield_chance"),
		Map.entry("suspicious_stew_yield", "cpsa_suspicious_stew_yield"),
		Map.entry("suspicious_stew_yield_chance", "cpsa_suspicious_stew_yield_chance"),
		Map.entry("swift_mochi_yield", "cpsa_swift_mochi_yield"),
		Map.entry("swift_mochi_yield_chance", "cpsa_swift_mochi_yield_chance"),
		Map.entry("throat_spray_yield", "cpsa_throat_spray_yield"),
		Map.entry("throat_spray_yield_chance", "cpsa_throat_spray_yield_chance"),
		Map.entry("tough_candy_yield", "cpsa_tough_candy_yield"),
		Map.entry("tough_candy_yield_chance", "cpsa_tough_candy_yield_chance"),
		Map.entry("vivichoke_dip_yield", "cpsa_vivichoke_dip_yield"),
		Map.entry("vivichoke_dip_yield_chance", "cpsa_vivichoke_dip_yield_chance"),
		Map.entry("weak_candy_yield", "cpsa_weak_candy_yield"),
		Map.entry("weak_candy_yield_chance", "cpsa_weak_candy_yield_chance"),
		Map.entry("whipped_dream_yield", "cpsa_whipped_dream_yield"),
		Map.entry("whipped_dream_yield_chance", "cpsa_whipped_dream_yield_chance"),
		Map.entry("x_accuracy_yield", "cpsa_x_accuracy_yield"),
		Map.entry("x_accuracy_yield_chance", "cpsa_x_accuracy_yield_chance"),
		Map.entry("x_attack_yield", "cpsa_x_attack_yield"),
		Map.entry("x_attack_yield_chance", "cpsa_x_attack_yield_chance"),
		Map.entry("x_defence_yield", "cpsa_x_defence_yield"),
		Map.entry("x_defence_yield_chance", "cpsa_x_defence_yield_chance"),
		Map.entry("x_special_attack_yield", "cpsa_x_special_attack_yield"),
		Map.entry("x_special_attack_yield_chance", "cpsa_x_special_attack_yield_chance"),
		Map.entry("x_special_defence_yield", "cpsa_x_special_defence_yield"),
		Map.entry("x_special_defence_yield_chance", "cpsa_x_special_defence_yield_chance"),
		Map.entry("x_speed_yield", "cpsa_x_speed_yield"),
		Map.entry("x_speed_yield_chance", "cpsa_x_speed_yield_chance"),
		Map.entry("zinc_yield", "cpsa_zinc_yield"),
		Map.entry("zinc_yield_chance", "cpsa_zinc_yield_chance")
	);

	/**
	 * Stat suffixes used by the EV, IV, hatch IV and battle stat generators; each adds two keys
	 * per stat plus two per stat and type pair, so adding a stat here adds 38 keys to each of
	 * those four families.
	 */
	private static final String[] STAT_KEYS = {
		"hp",
		"attack",
		"defense",
		"special_attack",
		"special_defense",
		"speed"
	};

	/**
	 * The 18 type suffixes combined with stats, friendship and shiny chance; the catch rate and
	 * spawn weight keys in the base table spell the same types out by hand and do not read this
	 * array.
	 */
	private static final String[] TYPE_KEYS = {
		"normal",
		"fire",
		"water",
		"grass",
		"electric",
		"ice",
		"fighting",
		"poison",
		"ground",
		"flying",
		"psychic",
		"bug",
		"rock",
		"ghost",
		"dragon",
		"dark",
		"steel",
		"fairy"
	};

	/**
	 * Complete lookup table used by parse and objectiveNames. It is built once when the class
	 * initialises, and that is after STAT_KEYS and TYPE_KEYS because static fields initialise in
	 * text order. If this line were moved above those arrays, the generators would read null and
	 * fail.
	 */
	private static final Map<String, String> MODIFIER_OBJECTIVES = buildModifierObjectives();

	/**
	 * Copies the base table into a HashMap, because the Map.ofEntries result cannot take the
	 * generated keys, and then lets each generator add its family. With 6 stats and 18 types, EV,
	 * IV, hatch IV and battle stat each add 2 + 6 × (2 + 18 × 2) = 230 keys, friendship adds 2 +
	 * 18 × 2 = 38 and shiny type adds 18.
	 */
	private static Map<String, String> buildModifierObjectives() {
		Map<String, String> map = new HashMap<>(BASE_MODIFIER_OBJECTIVES);
		// HashMap.put replaces silently, so a generated key equal to one already present would
		// change that key's objective without any error, unlike a duplicate in the base table.
		addEvObjectives(map);
		addIvObjectives(map);
		addHatchIvObjectives(map);
		addFriendshipObjectives(map);
		addBattleStatObjectives(map);
		addShinyTypeObjectives(map);
		return map;
	}

	/**
	 * Adds the EV family at three levels: the plain and percent keys, then one of each per stat,
	 * then one of each per stat and type. For example, "ev_increase_percent_speed_fire" maps to
	 * "cpsa_ev_increase_percent_speed_fire".
	 */
	private static void addEvObjectives(Map<String, String> map) {
		map.put("ev_increase", "cpsa_ev_increase");
		map.put("ev_increase_percent", "cpsa_ev_increase_percent");
		for (String stat : STAT_KEYS) {
			map.put("ev_increase_" + stat, "cpsa_ev_increase_" + stat);
			map.put("ev_increase_percent_" + stat, "cpsa_ev_increase_percent_" + stat);
			// The inner loop puts the stat before the type, so "ev_increase_fire_speed" is never
			// produced and parse reports it as an unknown modifier.
			for (String type : TYPE_KEYS) {
				map.put("ev_increase_" + stat + "_" + type, "cpsa_ev_increase_" + stat + "_" + type);
				map.put("ev_increase_percent_" + stat + "_" + type, "cpsa_ev_increase_percent_" + stat + "_" + type);
			}
		}
	}

	/**
	 * Same three-level pattern as the EV family, with the iv_increase prefix; "iv_increase_hp"
	 * maps to "cpsa_iv_increase_hp".
	 */
	private static void addIvObjectives(Map<String, String> map) {
		map.put("iv_increase", "cpsa_iv_increase");
		map.put("iv_increase_percent", "cpsa_iv_increase_percent");
		for (String stat : STAT_KEYS) {
			map.put("iv_increase_" + stat, "cpsa_iv_increase_" + stat);
			map.put("iv_increase_percent_" + stat, "cpsa_iv_increase_percent_" + stat);
			for (String type : TYPE_KEYS) {
				map.put("iv_increase_" + stat + "_" + type, "cpsa_iv_increase_" + stat + "_" + type);
				map.put("iv_increase_percent_" + stat + "_" + type, "cpsa_iv_increase_percent_" + stat + "_" + type);
			}
		}
	}

	/**
	 * Same pattern with the iv_hatch_increase prefix. Its keys begin with "iv_", but none of them
	 * is equal to an iv_increase key, so the two families do not replace each other.
	 */
	private static void addHatchIvObjectives(Map<String, String> map) {
		map.put("iv_hatch_increase", "cpsa_iv_hatch_increase");
		map.put("iv_hatch_increase_percent", "cpsa_iv_hatch_increase_percent");
		for (String stat : STAT_KEYS) {
			map.put("iv_hatch_increase_" + stat, "cpsa_iv_hatch_increase_" + stat);
			map.put("iv_hatch_increase_percent_" + stat, "cpsa_iv_hatch_increase_percent_" + stat);
			for (String type : TYPE_KEYS) {
				map.put("iv_hatch_increase_" + stat + "_" + type, "cpsa_iv_hatch_increase_" + stat + "_" + type);
				map.put("iv_hatch_increase_percent_" + stat + "_" + type, "cpsa_iv_hatch_increase_percent_" + stat + "_" + type);
			}
		}
	}

	/**
	 * Friendship has no stat level: only the plain and percent keys and one of each per type, for
	 * example "friendship_increase_percent_water".
	 */
	private static void addFriendshipObjectives(Map<String, String> map) {
		map.put("friendship_increase", "cpsa_friendship_increase");
		map.put("friendship_increase_percent", "cpsa_friendship_increase_percent");
		for (String type : TYPE_KEYS) {
			map.put("friendship_increase_" + type, "cpsa_friendship_increase_" + type);
			map.put("friendship_increase_percent_" + type, "cpsa_friendship_increase_percent_" + type);
		}
	}

	/**
	 * Same stat and type pattern as EV and IV, with the battle_stat_increase prefix.
	 */
	private static void addBattleStatObjectives(Map<String, String> map) {
		map.put("battle_stat_increase", "cpsa_battle_stat_increase");
		map.put("battle_stat_increase_percent", "cpsa_battle_stat_increase_percent");
		for (String stat : STAT_KEYS) {
			map.put("battle_stat_increase_" + stat, "cpsa_battle_stat_increase_" + stat);
			map.put("battle_stat_increase_percent_" + stat, "cpsa_battle_stat_increase_percent_" + stat);
			for (String type : TYPE_KEYS) {
				map.put("battle_stat_increase_" + stat + "_" + type, "cpsa_battle_stat_increase_" + stat + "_" + type);
				map.put("battle_stat_increase_percent_" + stat + "_" + type, "cpsa_battle_stat_increase_percent_" + stat + "_" + type);
			}
		}
	}

	/**
	 * Adds only per-type shiny keys such as "shiny_chance_ghost"; the untyped "shiny_chance" key
	 * comes from the base table.
	 */
	private static void addShinyTypeObjectives(Map<String, String> map) {
		for (String type : TYPE_KEYS) {
			map.put("shiny_chance_" + type, "cpsa_shiny_chance_" + type);
		}
	}

	/**
	 * Config key as written, kept so update can tell the spawn_rarity modifier apart from the
	 * others.
	 */
	private final String modifier;
	/**
	 * Scoreboard objective name that parse looked up for modifier; it is not null, because parse
	 * fails on unknown keys.
	 */
	private final String objective;
	private final Operation operation;
	/**
	 * Amount per unit of count. ADD and REMOVE multiply it by the change in count, and SET
	 * multiplies it by the whole count.
	 */
	private final int value;

	/**
	 * Last count applied per player UUID, so that update moves scores only by the difference. A
	 * player not yet present reads as 0. The map belongs to this instance and is emptied by
	 * dispose.
	 */
	private final Map<UUID, Integer> counts = new HashMap<>();

	/**
	 * Private so that instances come only from parse, which guarantees that objective matches a
	 * known modifier.
	 */
	private ModifierReward(String modifier, String objective, Operation operation, int value) {
		this.modifier = modifier;
		this.objective = objective;
		this.operation = operation;
		this.value = value;
	}

	/**
	 * Must run before SkillsAPI reads reward configs that use ID; the reference resolves to the
	 * public parse overload, because only it takes a RewardConfigContext.
	 */
	public static void register() {
		SkillsAPI.registerReward(ID, ModifierReward::parse);
	}

	/**
	 * A fresh HashSet of the table's values, so each objective name appears once even if several
	 * keys shared one. Iteration order is not fixed, and changes to the returned set do not reach
	 * MODIFIER_OBJECTIVES.
	 */
	public static Iterable<String> objectiveNames() {
		return new HashSet<>(MODIFIER_OBJECTIVES.values());
	}

	/**
	 * Entry point for SkillsAPI: takes the reward's data, requires it to be a JSON object, and
	 * passes that object to noUnused together with the private parse. A failure at any andThen
	 * step is returned as is, and the later steps do not run.
	 */
	public static Result<ModifierReward, Problem> parse(RewardConfigContext context) {
		return context.getData()
				.andThen(JsonElement::getAsObject)
				.andThen(obj -> obj.noUnused(ModifierReward::parse));
	}

	/**
	 * Collects every problem before deciding, so one bad config reports all of its errors together
	 * rather than just the first. For example, {"modifier": "foo", "operation": "set"} yields two
	 * problems, the unknown modifier and the missing value, joined by Problem.combine.
	 */
	private static Result<ModifierReward, Problem> parse(JsonObject obj) {
		var problems = new ArrayList<Problem>();

		// Required: a missing key or a non-string value adds a problem and leaves modifier empty.
		Optional<String> modifier = obj.get("modifier")
				.andThen(JsonElement::getAsString)
				.ifFailure(problems::add)
				.getSuccess();

		// Optional, and handled differently from modifier and value: a missing key is dropped by
		// getSuccess without a problem and falls back to ADD. A present value that is not a string
		// adds a problem, so the ADD chosen here is never used for a reward.
		var operation = obj.get("operation")
				.getSuccess()
				.flatMap(element -> element.getAsString().ifFailure(problems::add).getSuccess())
				.map(Operation::fromString)
				.orElse(Operation.ADD);

		// Required: a missing key or a non-integer value adds a problem, so an entry with no value
		// is rejected rather than given a default.
		Optional<Integer> value = obj.get("value")
				.andThen(JsonElement::getAsInt)
				.ifFailure(problems::add)
				.getSuccess();

		// Only a modifier that parsed as a string is checked against the table; when it is
		// missing, its problem is already in the list and a second one would repeat it.
		if (modifier.isPresent()) {
			String objective = MODIFIER_OBJECTIVES.get(modifier.get());
			if (objective == null) {
				problems.add(Problem.message("Unknown modifier: " + modifier.get()));
			}
		}

		// An empty list means modifier and value both succeeded and the key is in the table,
		// because each of those failures adds a problem above. The orElseThrow calls therefore
		// cannot throw, and objective cannot be null.
		if (problems.isEmpty()) {
			String modifierName = modifier.orElseThrow();
			String objective = MODIFIER_OBJECTIVES.get(modifierName);
			// For {"modifier": "shiny_chance", "value": 5}, this builds an ADD reward on
			// "cpsa_shiny_chance" with value 5.
			return Result.success(new ModifierReward(modifierName, objective, operation, value.orElseThrow()));
		} else {
			return Result.failure(Problem.combine(problems));
		}
	}

	/**
	 * Called with the reward's current count for one player. It moves that player's score only
	 * when the count differs from the one stored in counts, so repeated calls with the same count
	 * change nothing.
	 */
	@Override
	public void update(RewardUpdateContext context) {
		class_3222 player = context.getPlayer();
		int newCount = context.getCount();

		UUID playerId = player.method_5667();
		// A player this instance has not seen, or has not seen since dispose, starts from 0, so
		// the first update applies the full count.
		int oldCount = counts.getOrDefault(playerId, 0);

		if (newCount == oldCount) {
			return;
		}

		// Stored before the score change, so the next call measures its difference from this count
		// whichever operation runs.
		counts.put(playerId, newCount);

		// Negative when the count falls, which makes ADD subtract and REMOVE add back. The
		// products below are int arithmetic and wrap if they go past the int range.
		int delta = newCount - oldCount;
		switch (operation) {
			// For value 5, a count rising from 1 to 3 gives delta 2 and adds 10, and a count
			// falling from 3 to 1 adds -10.
			case ADD -> ScoreboardLookup.addScore(player, objective, value * delta);
			// Ignores delta and writes value times the full count, for example 5 × 3 = 15,
			// replacing whatever else had put on this objective.
			case SET -> ScoreboardLookup.setScore(player, objective, value * newCount);
			// Mirror of ADD: with value 5 and a count rising from 0 to 2, the score drops by 10.
			case REMOVE -> ScoreboardLookup.addScore(player, objective, -value * delta);
		}

		// Only this one modifier sends the player a text with the operation, value and new count,
		// through method_43496; other modifiers change the score without a message.
		if ("spawn_rarity".equals(modifier)) {
			player.method_43496(class_2561.method_43470("[CPSA] spawn_rarity reward applied: op=" + operation.name().toLowerCase() + " value=" + value + " count=" + newCount));
		}
	}

	/**
	 * Called through the Reward interface. It visits only players recorded in counts, so a player
	 * this instance never updated has no score change to undo.
	 */
	@Override
	public void dispose(RewardDisposeContext context) {
		// The remembered counts are dropped, so the next update for any player treats their old
		// count as 0. What ADD and REMOVE moved is taken back first for each player still on the
		// server, so that update does not stack on the kept score; SET rewrites its total anyway.
		counts.forEach((playerId, count) -> {
			// The lookup goes by the stored UUID, since counts keeps no player objects; each
			// reversal uses the count last applied to that player.
			class_3222 player = PlayerLookup.find(playerId);
			switch (operation) {
				// For value 5 and a stored count of 3, this adds -15, which cancels the +15 that
				// ADD updates built up from 0.
				case ADD -> ScoreboardLookup.addScore(player, objective, -value * count);
				case REMOVE -> ScoreboardLookup.addScore(player, objective, value * count);
				default -> { }
			}
		});
		// Clearing happens after forEach rather than inside it, because HashMap rejects changes
		// made to it during forEach with ConcurrentModificationException.
		counts.clear();
	}

	/**
	 * The three ways update applies value. ADD and REMOVE work on the change in count and can be
	 * undone by dispose, while SET writes a total.
	 */
	private enum Operation {
		ADD, SET, REMOVE;

		/**
		 * Trims and lowercases the text before matching, so " Set " gives SET. Null, an empty
		 * string and any unknown word all give ADD.
		 */
		static Operation fromString(String raw) {
			if (raw == null) {
				return ADD;
			}
			// "add" has no case of its own and reaches ADD through default, together with every
			// unknown word.
			return switch (raw.trim().toLowerCase()) {
				case "set" -> SET;
				case "remove" -> REMOVE;
				default -> ADD;
			};
		}
	}
}
