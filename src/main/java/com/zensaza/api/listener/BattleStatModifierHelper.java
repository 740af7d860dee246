/*
 * Sums scoreboard scores into flat and percent battle modifiers per stat for a player's Pokémon.
 * resolve adds a global objective, a per-stat objective and the scores ModifierScoreHelper derives
 * from the Pokémon. resolvePayload runs resolve over a sequence of stats and joins the results, in
 * order, into two comma-separated strings. resolveBattleHp applies the HP modifiers to max health
 * and rescales current health to keep the same fraction. Null arguments fall back to zeros.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_3222;

public final class BattleStatModifierHelper {
    /**
     * resolveBattleHp adds flat to the base value first, then scales the sum by percent.
     */
    public record BattleStatModifierValues(int flat, int percent) {
    }

    public record BattleHpValues(int currentHp, int maxHp) {
    }

    /**
     * Each string holds one value per stat, in the order the stats were iterated.
     */
    public record BattleStatModifierPayload(String flatCsv, String percentCsv) {
    }

    private BattleStatModifierHelper() {
    }

    public static BattleStatModifierPayload resolvePayload(
            class_3222 player,
            Pokemon pokemon,
            Iterable<Stat> stats
    ) {
        if (player == null || pokemon == null || stats == null) {
            // This fallback always has six zero entries, however many stats were passed.
            return new BattleStatModifierPayload(zeroCsv(), zeroCsv());
        }

        StringBuilder flat = new StringBuilder();
        StringBuilder percent = new StringBuilder();
        boolean first = true;
        for (Stat stat : stats) {
            BattleStatModifierValues values = resolve(player, pokemon, stat);
            // A comma goes before every entry but the first. An empty stats sequence therefore
            // gives two empty strings, not the zero fallback.
            if (!first) {
                flat.append(',');
                percent.append(',');
            }
            flat.append(values.flat());
            percent.append(values.percent());
            first = false;
        }

        return new BattleStatModifierPayload(flat.toString(), percent.toString());
    }

    public static BattleStatModifierValues resolve(
            class_3222 player,
            Pokemon pokemon,
            Stat stat
    ) {
        if (player == null || pokemon == null || stat == null) {
            return new BattleStatModifierValues(0, 0);
        }

        String statKey = StatKeyHelper.statKey(stat);
        // A stat that StatKeyHelper gives no key for gets no modifier at all.
        if (statKey == null) {
            return new BattleStatModifierValues(0, 0);
        }

        int flat = 0;
        flat += ModifierScoreHelper.getScore(player, "cpsa_battle_stat_increase");
        flat += ModifierScoreHelper.getScore(player, "cpsa_battle_stat_increase_" + statKey);
        // The third term uses the same prefix and stat key, with scores ModifierScoreHelper
        // derives from the Pokémon.
        flat += ModifierScoreHelper.sumTypeScores(player, pokemon, "cpsa_battle_stat_increase_", statKey);

        int percent = 0;
        percent += ModifierScoreHelper.getScore(player, "cpsa_battle_stat_increase_percent");
        percent += ModifierScoreHelper.getScore(player, "cpsa_battle_stat_increase_percent_" + statKey);
        percent += ModifierScoreHelper.sumTypeScores(player, pokemon, "cpsa_battle_stat_increase_percent_", statKey);

        return new BattleStatModifierValues(flat, percent);
    }

    public static BattleHpValues resolveBattleHp(class_3222 player, Pokemon pokemon) {
        if (pokemon == null) {
            return new BattleHpValues(0, 0);
        }

        int baseMaxHp = pokemon.getMaxHealth();
        BattleStatModifierValues values = resolve(player, pokemon, Stats.HP);
        // Flat is applied before percent. Base 100, flat 20 and percent 10 give (100 + 20) * 1.10
        // = 132, which is rounded and never set below 1.
        int adjustedMaxHp = clampBattleStat((baseMaxHp + values.flat()) * (1.0 + values.percent() / 100.0));

        int previousCurrentHp = pokemon.getCurrentHealth();
        int adjustedCurrentHp;
        if (previousCurrentHp <= 0) {
            adjustedCurrentHp = 0;
        } else {
            // Current HP keeps its share of max HP. 50 of 100 with a new max of 132 gives
            // round(0.5 * 132) = 66. A base max of 0 counts as full health.
            double ratio = baseMaxHp > 0 ? (double) previousCurrentHp / baseMaxHp : 1.0;
            // A living Pokémon keeps at least 1 HP after rescaling, while a fainted one (0 or
            // less) stays at 0.
            adjustedCurrentHp = Math.max(1, (int) Math.round(ratio * adjustedMaxHp));
            if (adjustedCurrentHp > adjustedMaxHp) {
                adjustedCurrentHp = adjustedMaxHp;
            }
        }

        return new BattleHpValues(adjustedCurrentHp, adjustedMaxHp);
    }

    private static int clampBattleStat(double value) {
        return Math.max(1, (int) Math.round(value));
    }

    private static String zeroCsv() {
        return "0,0,0,0,0,0";
    }
}
