package com.cobblemon.mod.common.pokemon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.status.PersistentStatus;
import com.cobblemon.mod.common.api.types.ElementalType;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Stand-in for Cobblemon's Pokemon: species, types, owner, stats and the details a battle team
 * is packed from. Fields the host sets are public.
 */
public class Pokemon {
    private final UUID uuid = UUID.randomUUID();
    private final String species;
    private final List<ElementalType> types;
    private final StatMap ivs = new StatMap();
    private final StatMap evs = new StatMap();
    public class_3222 owner;
    public int maxHealth = 20;
    public int currentHealth = 20;
    public int level = 5;
    public int friendship;
    public boolean shiny;
    public PersistentStatus status;
    public class_1799 heldItem = class_1799.field_8037;
    public List<Move> moves = List.of();
    public String ability = "run_away";
    public class_2960 nature = class_2960.method_60655("cobblemon", "hardy");
    public Gender gender = Gender.GENDERLESS;
    public class_2960 caughtBall = class_2960.method_60655("cobblemon", "poke_ball");
    public boolean gmaxFactor;
    public int dmaxLevel;

    public Pokemon(String species, List<ElementalType> types) {
        this.species = species;
        this.types = types;
    }

    public Iterable<ElementalType> getTypes() {
        return types;
    }

    public class_3222 getOwnerPlayer() {
        return owner;
    }

    public StatMap getIvs() {
        return ivs;
    }

    public StatMap getEvs() {
        return evs;
    }

    public void setIV(Stat stat, int value) {
        ivs.set(stat, value);
    }

    /** Changes friendship within 0 to 255; returns whether it changed. */
    public boolean incrementFriendship(int amount, boolean canDecrease) {
        int before = friendship;
        friendship = Math.max(canDecrease ? 0 : before, Math.min(255, friendship + amount));
        return friendship != before;
    }

    public int getMaxHealth() {
        return maxHealth;
    }

    public int getCurrentHealth() {
        return currentHealth;
    }

    public String showdownId() {
        return species;
    }

    public UUID getUuid() {
        return uuid;
    }

    public class_2561 getDisplayName() {
        return class_2561.method_43470(species);
    }

    public Set<String> getAspects() {
        // Aspects here reflect only shininess, unlike Cobblemon, where a Pokemon's aspects also
        // carry form and other appearance details.
        return shiny ? Set.of("shiny") : Set.of();
    }

    public StatusContainer getStatus() {
        return status == null ? null : new StatusContainer(status);
    }

    public Ability getAbility() {
        return new Ability(ability);
    }

    public MoveSet getMoveSet() {
        return new MoveSet(moves);
    }

    public Nature getEffectiveNature() {
        return new Nature(nature);
    }

    public Gender getGender() {
        return gender;
    }

    public boolean getShiny() {
        return shiny;
    }

    public int getLevel() {
        return level;
    }

    public int getFriendship() {
        return friendship;
    }

    public PokeBall getCaughtBall() {
        return new PokeBall(caughtBall);
    }

    public boolean getGmaxFactor() {
        return gmaxFactor;
    }

    public int getDmaxLevel() {
        return dmaxLevel;
    }

    public TeraType getTeraType() {
        return new TeraType(types.get(0).getName());
    }

    public static final class StatMap {
        private final Map<Stat, Integer> values = new HashMap<>();
        private final Map<Stat, Integer> hyperTrained = new HashMap<>();

        public int getOrDefault(Stat stat) {
            return values.getOrDefault(stat, 0);
        }

        public void set(Stat stat, int value) {
            values.put(stat, value);
        }

        public int getEffectiveBattleIV(Stat stat) {
            return hyperTrained.getOrDefault(stat, getOrDefault(stat));
        }

        public Map<Stat, Integer> getHyperTrainedIVs() {
            return hyperTrained;
        }
    }

    public record StatusContainer(PersistentStatus getStatus) {
    }

    public record Ability(String getName) {
    }

    public record Move(String getName, int getCurrentPp, int getMaxPp) {
    }

    public record MoveSet(List<Move> getMoves) {
    }

    public record PokeBall(class_2960 getName) {
    }

    public record TeraType(String getName) {
    }

    public enum Gender {
        MALE("M"), FEMALE("F"), GENDERLESS("N");

        private final String showdownName;

        Gender(String showdownName) {
            this.showdownName = showdownName;
        }

        public String getShowdownName() {
            return showdownName;
        }
    }
}
