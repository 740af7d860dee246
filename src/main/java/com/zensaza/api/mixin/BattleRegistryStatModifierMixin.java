/*
 * Replaces the team string built by BattleRegistry.packTeam with one that carries each Pokémon's
 * stat-modifier payload. The injection runs at HEAD and sets the return value, so the whole string
 * comes from this code. Each Pokémon becomes one record of '|'-separated fields, with a
 * comma-joined group for friendship, ball, hidden power, Gigantamax, Dynamax level and Tera type,
 * and records are joined by ']'. The two trailing fields are the flat and percent CSV strings from
 * BattleStatModifierHelper.resolvePayload, resolved per Pokémon against its owner and the
 * permanent stats.
 */
package com.zensaza.api.mixin;

import com.cobblemon.mod.common.api.moves.HiddenPowerUtil;
import com.cobblemon.mod.common.api.pokemon.helditem.HeldItemProvider;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.pokemon.status.Statuses;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Nature;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.zensaza.api.listener.BattleStatModifierHelper;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BattleRegistry.class)
public abstract class BattleRegistryStatModifierMixin {

    @Inject(method = "packTeam", at = @At("HEAD"), cancellable = true)
    private static void cobblemonPuffishSkillsApi$appendBattleStatPayload(List<BattlePokemon> pokemonList, CallbackInfoReturnable<String> cir) {
        StringBuilder team = new StringBuilder();
        // Set false after the first record so that ']' goes only between records; an empty list
        // gives an empty string.
        boolean first = true;
        for (BattlePokemon pokemon : pokemonList) {
            Pokemon pk = pokemon.getEffectedPokemon();
            StringBuilder packedTeamBuilder = new StringBuilder();
            packedTeamBuilder.append(pk.showdownId()).append('|');
            // The field after the showdown id is left empty.
            packedTeamBuilder.append('|');
            packedTeamBuilder.append(pk.getUuid()).append('|');
            packedTeamBuilder.append(pk.getCurrentHealth()).append('|');
            String status = pk.getStatus() != null ? pk.getStatus().getStatus().getShowdownName() : "";
            packedTeamBuilder.append(status).append('|');
            // Sleep or freeze
            if (pk.getStatus() != null && (pk.getStatus().getStatus() == Statuses.SLEEP || pk.getStatus().getStatus() == Statuses.FROZEN)) {
                // Sleep and freeze give 2 in this field; every other status, or no status, gives
                // -1.
                packedTeamBuilder.append("2|");
            }
            else {
                packedTeamBuilder.append("-1|");
            }

            // A missing held item id becomes an empty field, not the text null.
            String heldItemID = HeldItemProvider.provideShowdownId(pokemon);
            if (heldItemID == null) {
                heldItemID = "";
            }
            packedTeamBuilder.append(heldItemID).append('|');
            packedTeamBuilder.append(pk.getAbility().getName().replace("_", "")).append('|');
            packedTeamBuilder.append(pk.getMoveSet().getMoves().stream().map(move -> move.getName().replace("_", "")).reduce((a, b) -> a + "," + b).orElse("")).append('|');
            // PP per move is written as current/max, joined by commas in move order: moves at 10
            // of 15 and 5 of 5 give 10/15,5/5, and no moves give an empty field.
            packedTeamBuilder.append(pk.getMoveSet().getMoves().stream().map(move -> move.getCurrentPp() + "/" + move.getMaxPp()).reduce((a, b) -> a + "," + b).orElse("")).append('|');

            Nature battleNature = pk.getEffectiveNature();

            packedTeamBuilder.append(battleNature.getName().method_12832()).append('|');
            // EVs and, two fields later, effective battle IVs follow the order of the permanent
            // stats; the same stat list is passed to resolvePayload below.
            packedTeamBuilder.append(Stats.Companion.getPERMANENT().stream().map(stat -> pk.getEvs().getOrDefault(stat)).map(String::valueOf).reduce((a, b) -> a + "," + b).orElse("")).append('|');
            packedTeamBuilder.append(pk.getGender().getShowdownName()).append('|');
            packedTeamBuilder.append(Stats.Companion.getPERMANENT().stream().map(stat -> pk.getIvs().getEffectiveBattleIV(stat)).map(String::valueOf).reduce((a, b) -> a + "," + b).orElse("")).append('|');
            packedTeamBuilder.append(pk.getShiny() ? "S" : "").append('|');
            packedTeamBuilder.append(pk.getLevel()).append('|');
            packedTeamBuilder.append(pk.getFriendship()).append(',');
            String pokeball = pk.getCaughtBall().getName().method_12832().replace("_", "");
            packedTeamBuilder.append(pokeball).append(',');
            String hiddenPowerType = pk.getIvs().getHyperTrainedIVs().isEmpty() ? "" : HiddenPowerUtil.getHiddenPowerType(pk).getName();
            packedTeamBuilder.append(hiddenPowerType).append(',');
            packedTeamBuilder.append(pk.getGmaxFactor() ? "G" : "").append(',');
            // A Dynamax level below 10 is written as its number, for example 5; a level of 10 or
            // more leaves this slot empty.
            packedTeamBuilder.append(pk.getDmaxLevel() < 10 ? pk.getDmaxLevel() : "").append(',');
            packedTeamBuilder.append(pk.getTeraType().getName()).append('|');

            var owner = pk.getOwnerPlayer();
            BattleStatModifierHelper.BattleStatModifierPayload payload = BattleStatModifierHelper.resolvePayload(owner, pk, Stats.Companion.getPERMANENT());

            packedTeamBuilder.append(payload.flatCsv()).append('|');
            // The percent CSV ends the record without a trailing '|', since the next record is
            // preceded by ']'.
            packedTeamBuilder.append(payload.percentCsv());

            if (!first) {
                team.append(']');
            }
            team.append(packedTeamBuilder);

            first = false;
        }
        cir.setReturnValue(team.toString());
    }
}
