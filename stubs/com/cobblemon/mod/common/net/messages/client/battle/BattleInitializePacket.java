package com.cobblemon.mod.common.net.messages.client.battle;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.status.PersistentStatus;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_2561;

/**
 * Stand-in for Cobblemon's battle start packet: what each side's active Pokemon looks like to a
 * client. Allies get absolute HP, opponents a ratio of the maximum.
 */
public final class BattleInitializePacket {
    private BattleInitializePacket() {
    }

    public static final class ActiveBattlePokemonDTO {
        public static final Companion Companion = new Companion();
        private final UUID uuid;
        private final class_2561 displayName;
        private final PokemonProperties properties;
        private final Set<String> aspects;
        private final PersistentStatus status;
        private final float hpValue;
        private final float maxHp;
        private final boolean isFlatHp;
        private final Map<Stat, Integer> statChanges;

        public ActiveBattlePokemonDTO(UUID uuid, class_2561 displayName, PokemonProperties properties, Set<String> aspects,
                PersistentStatus status, float hpValue, float maxHp, boolean isFlatHp, Map<Stat, Integer> statChanges) {
            this.uuid = uuid;
            this.displayName = displayName;
            this.properties = properties;
            this.aspects = aspects;
            this.status = status;
            this.hpValue = hpValue;
            this.maxHp = maxHp;
            this.isFlatHp = isFlatHp;
            this.statChanges = statChanges;
        }

        public UUID getUuid() {
            return uuid;
        }

        public class_2561 getDisplayName() {
            return displayName;
        }

        public PokemonProperties getProperties() {
            return properties;
        }

        public Set<String> getAspects() {
            return aspects;
        }

        public PersistentStatus getStatus() {
            return status;
        }

        public float getHpValue() {
            return hpValue;
        }

        public float getMaxHp() {
            return maxHp;
        }

        public boolean isFlatHp() {
            return isFlatHp;
        }

        public Map<Stat, Integer> getStatChanges() {
            return statChanges;
        }

        public static final class Companion {
            private Companion() {
            }

            public ActiveBattlePokemonDTO fromPokemon(BattlePokemon battlePokemon, boolean isAlly, BattlePokemon illusion) {
                // The illusion argument is ignored in this stub, so the DTO always describes the
                // real Pokemon, unlike Cobblemon, which shows the disguise.
                return build(battlePokemon.getEffectedPokemon(), isAlly);
            }

            public ActiveBattlePokemonDTO fromMock(BattlePokemon battlePokemon, boolean isAlly, PokemonProperties mock) {
                // The mock properties are ignored in this stub, so the DTO describes the real
                // Pokemon instead of the mocked one.
                return build(battlePokemon.getEffectedPokemon(), isAlly);
            }

            private static ActiveBattlePokemonDTO build(Pokemon pokemon, boolean isAlly) {
                float hp = isAlly ? pokemon.getCurrentHealth() : (float) pokemon.getCurrentHealth() / pokemon.getMaxHealth();
                // Stat changes are always an empty map in this stub, unlike Cobblemon, which
                // reports the Pokemon's current stat stage changes in battle.
                return new ActiveBattlePokemonDTO(pokemon.getUuid(), pokemon.getDisplayName(),
                        new PokemonProperties(pokemon.showdownId(), pokemon.getAspects()), pokemon.getAspects(),
                        pokemon.status, hp, pokemon.getMaxHealth(), isAlly, Map.of());
            }
        }
    }
}
