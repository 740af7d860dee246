/*
 * Rewrites the active-Pokémon DTO that Cobblemon builds for the battle initialize packet so that
 * its HP values come from BattleStatModifierHelper instead of the stock figures. Both factory
 * methods, fromPokemon and fromMock, are intercepted at RETURN. Each passes its result, the battle
 * Pokémon's effected Pokémon and the ally flag to adjustDto, which copies every other field into a
 * new DTO.
 */
package com.zensaza.api.mixin;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.net.messages.client.battle.BattleInitializePacket;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.zensaza.api.listener.BattleStatModifierHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com/cobblemon/mod/common/net/messages/client/battle/BattleInitializePacket$ActiveBattlePokemonDTO$Companion")
public abstract class BattleActivePokemonDtoMixin {

	@Inject(method = "fromPokemon(Lcom/cobblemon/mod/common/battles/pokemon/BattlePokemon;ZLcom/cobblemon/mod/common/battles/pokemon/BattlePokemon;)Lcom/cobblemon/mod/common/net/messages/client/battle/BattleInitializePacket$ActiveBattlePokemonDTO;", at = @At("RETURN"), cancellable = true)
	private void cobblemonPuffishSkillsApi$adjustBattleHpFromPokemon(
		BattlePokemon battlePokemon,
		boolean isAlly,
		BattlePokemon illusion,
		CallbackInfoReturnable<BattleInitializePacket.ActiveBattlePokemonDTO> cir
	) {
		cir.setReturnValue(adjustDto(
			cir.getReturnValue(),
			battlePokemon == null ? null : battlePokemon.getEffectedPokemon(),
			isAlly
		));
	}

	@Inject(method = "fromMock(Lcom/cobblemon/mod/common/battles/pokemon/BattlePokemon;ZLcom/cobblemon/mod/common/api/pokemon/PokemonProperties;)Lcom/cobblemon/mod/common/net/messages/client/battle/BattleInitializePacket$ActiveBattlePokemonDTO;", at = @At("RETURN"), cancellable = true)
	private void cobblemonPuffishSkillsApi$adjustBattleHpFromMock(
		BattlePokemon battlePokemon,
		boolean isAlly,
		PokemonProperties mock,
		CallbackInfoReturnable<BattleInitializePacket.ActiveBattlePokemonDTO> cir
	) {
		// The mock properties play no part here; HP still comes from the battle Pokémon, the same
		// as for fromPokemon.
		cir.setReturnValue(adjustDto(
			cir.getReturnValue(),
			battlePokemon == null ? null : battlePokemon.getEffectedPokemon(),
			isAlly
		));
	}

	private static BattleInitializePacket.ActiveBattlePokemonDTO adjustDto(
		BattleInitializePacket.ActiveBattlePokemonDTO dto,
		Pokemon pokemon,
		boolean isAlly
	) {
		// A null DTO or a missing battle Pokémon leaves the factory's result as it was.
		if (dto == null || pokemon == null) {
			return dto;
		}

		BattleStatModifierHelper.BattleHpValues hp = BattleStatModifierHelper.resolveBattleHp(pokemon.getOwnerPlayer(), pokemon);

		// Allies see absolute HP, opponents see a ratio
		float hpValue = isAlly
			? hp.currentHp()
			: (hp.maxHp() <= 0 ? 0.0F : (float) hp.currentHp() / hp.maxHp());

		// For opponents the value is a fraction: 30 current HP of 120 max gives 0.25, and a max of
		// zero or below gives 0 rather than dividing by it. Allies get the 30 itself. Max HP is
		// replaced too, while the flat-HP flag and the other fields are copied unchanged.
		return new BattleInitializePacket.ActiveBattlePokemonDTO(
			dto.getUuid(),
			dto.getDisplayName(),
			dto.getProperties(),
			dto.getAspects(),
			dto.getStatus(),
			hpValue,
			hp.maxHp(),
			dto.isFlatHp(),
			dto.getStatChanges()
		);
	}
}
