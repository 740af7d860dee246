/*
 * Adjusts the amount passed to Pokemon.incrementFriendship before the method uses it. It adds flat
 * bonuses and then scales by a percent, each read as the sum of a generic score and a per-type
 * score from ModifierScoreHelper for the owning player.
 */
package com.zensaza.api.mixin;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.zensaza.api.listener.ModifierScoreHelper;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Pokemon.class)
public abstract class FriendshipIncreaseModifierMixin {

    @ModifyVariable(method = "incrementFriendship(IZ)Z", at = @At(value = "HEAD"), argsOnly = true)
    private int cobblemonPuffishSkillsApi$modifyFriendshipIncrease(int amount) {
        Pokemon pokemon = (Pokemon) (Object) this;
        class_3222 player = pokemon.getOwnerPlayer();
        // Pokémon without an owning player keep the original amount.
        if (player == null) {
            return amount;
        }

        int flat = 0;

        // Generic category
        flat += ModifierScoreHelper.getScore(player, "cpsa_friendship_increase");

        // Type-specific category
        flat += ModifierScoreHelper.sumTypeScores(player, pokemon, "cpsa_friendship_increase_");

        // Percent category
        int percent = 0;

        // Generic category
        percent += ModifierScoreHelper.getScore(player, "cpsa_friendship_increase_percent");
        
        // Type-specific category
        percent += ModifierScoreHelper.sumTypeScores(player, pokemon, "cpsa_friendship_increase_percent_");

        // Flat comes first, then the percent: amount 10, flat 2 and percent 50 give round(12 ×
        // 1.5) = 18. Amount 5 with flat -10 gives -5, which is clamped to 0 below.
        int adjusted = Math.round((amount + flat) * (1.0f + percent / 100.0f));
        if (adjusted < 0) {
            adjusted = 0;
        }
        return adjusted;
    }
}
