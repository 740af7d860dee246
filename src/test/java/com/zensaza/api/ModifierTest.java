/*
 * Tests that drive Cobblemon events, spawner weights and loot callbacks with modifier scores
 * granted to test players, checking the adjusted numbers against worked values. The scores sit on
 * scoreboard objectives named "cpsa_" plus the modifier, set either by grant or by the modifier
 * skill reward, which adds or removes its value as skills are unlocked or locked. Each test posts
 * an event or calls a spawner method and then checks the changed value, the dropped stacks or the
 * chat messages. Most modifiers combine a global score with type-specific scores, which are summed
 * or reduced to the best one depending on the modifier.
 */
package com.zensaza.api;

import static com.zensaza.api.ExperienceSourceTest.pokemon;
import static com.zensaza.api.TestServer.grant;
import static com.zensaza.api.TestServer.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.cobblemon.mod.common.CobblemonBlocks;
import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.apricorn.Apricorn;
import com.cobblemon.mod.common.api.berry.Berry;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.berry.BerryYieldCalculationEvent;
import com.cobblemon.mod.common.api.events.farming.ApricornHarvestEvent;
import com.cobblemon.mod.common.api.events.fishing.BobberSpawnPokemonEvent;
import com.cobblemon.mod.common.api.events.pokeball.PokeBallCaptureCalculatedEvent;
import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent;
import com.cobblemon.mod.common.api.events.pokemon.EvGainedEvent;
import com.cobblemon.mod.common.api.events.pokemon.ExperienceGainedEvent;
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent;
import com.cobblemon.mod.common.api.events.pokemon.HyperTrainedIvEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.events.pokemon.RidePokemonEvent;
import com.cobblemon.mod.common.api.events.pokemon.ShinyChanceCalculationEvent;
import com.cobblemon.mod.common.api.fishing.SpawnBait;
import com.cobblemon.mod.common.api.pokeball.catching.CaptureContext;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import com.cobblemon.mod.common.api.pokemon.experience.BattleExperienceSource;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.api.riding.stats.RidingStat;
import com.cobblemon.mod.common.api.spawning.BestSpawner;
import com.cobblemon.mod.common.api.spawning.SpawnBucket;
import com.cobblemon.mod.common.api.spawning.SpawnCause;
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnDetail;
import com.cobblemon.mod.common.api.spawning.detail.SpawnAction;
import com.cobblemon.mod.common.api.spawning.detail.SpawnDetail;
import com.cobblemon.mod.common.api.spawning.fishing.FishingSpawnCause;
import com.cobblemon.mod.common.api.spawning.influence.SpawnBaitInfluence;
import com.cobblemon.mod.common.api.spawning.position.SpawnablePosition;
import com.cobblemon.mod.common.api.spawning.spawner.PlayerSpawnerFactory;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.zensaza.api.listener.FishingBaitPowerInfluence;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.puffish.skillsmod.api.SkillsAPI;

class ModifierTest {
    /**
     * Two spawn buckets weighted 90 and 10 by buckets(), used to see how rarity shifts weight
     * toward the rare bucket.
     */
    private static final SpawnBucket COMMON = new SpawnBucket("common");
    private static final SpawnBucket RARE = new SpawnBucket("rare");

    /**
     * Reads the player's score on the named objective.
     */
    private static int score(class_3222 player, String objective) {
        var scoreboard = player.method_7327();
        return scoreboard.method_1180(player, scoreboard.method_1170(objective)).method_55409();
    }

    /**
     * Builds a skill category whose two skills, "a" and "b", share one definition "d" with a
     * single modifier reward, so unlocking both applies the reward twice.
     */
    private static String reward(String data) {
        return "{\"experience_sources\": [], \"definitions\": {\"d\": {\"rewards\": [{\"type\": \"zensaza_api:modifier\", \"data\": "
                + data + "}]}}, \"skills\": {\"a\": \"d\", \"b\": \"d\"}}";
    }

    private static PokemonEntity entity(Pokemon pokemon) {
        return new PokemonEntity(TestServer.SERVER.getOverworld(), pokemon);
    }

    /**
     * Returns a fresh mutable map on each call, since the spawner calls receive it as input and
     * the expected side needs an unchanged copy.
     */
    private static Map<SpawnBucket, Float> buckets() {
        return new HashMap<>(Map.of(COMMON, 90f, RARE, 10f));
    }

    @Test
    void modifierRewardMovesTheObjectiveByEachChangeOfCount() {
        class_3222 player = player("rewarded");
        var add = TestServer.category(reward("{\"modifier\": \"catch_rate_increase\", \"value\": 25}"));
        add.unlock(player, "a");
        add.unlock(player, "b");
        // Two unlocks of a +25 reward give 50; locking one skill removes its 25.
        assertEquals(50, score(player, "cpsa_catch_rate_increase"));
        add.lock(player, "a");
        assertEquals(25, score(player, "cpsa_catch_rate_increase"));
        // dispose leaves the score in place, so a later unlock adds 25 again: 25 + 25 = 50.
        add.dispose();
        add.unlock(player, "a");
        assertEquals(50, score(player, "cpsa_catch_rate_increase"));

        var set = TestServer.category(reward("{\"modifier\": \"shiny_chance\", \"operation\": \"set\", \"value\": 5}"));
        // Under "set", the score ends as value times the number of unlocked skills: 5 × 2 = 10.
        set.unlock(player, "a");
        set.unlock(player, "b");
        // The operation name is matched without regard to case, so "Remove" works; one unlock of 3
        // gives -3.
        var remove = TestServer.category(reward("{\"modifier\": \"shiny_chance_fire\", \"operation\": \"Remove\", \"value\": 3}"));
        remove.unlock(player, "a");
        assertEquals(10, score(player, "cpsa_shiny_chance"));
        assertEquals(-3, score(player, "cpsa_shiny_chance_fire"));

        TestServer.category(reward("{\"modifier\": \"spawn_rarity\", \"value\": 1}")).unlock(player, "a");
        // Applying the spawn_rarity reward also sends the player a chat line naming the operation,
        // the value and the count.
        assertEquals(List.of("[CPSA] spawn_rarity reward applied: op=add value=1 count=1"), player.getMessages());
    }

    @Test
    void modifierRewardConfigProblems() {
        // One load reports all three problems together: the unknown modifier name, a number where
        // the operation string belongs, and the missing value property.
        String problem = SkillsAPI.loadCategory(reward("{\"modifier\": \"flying_speed\", \"operation\": 3}")).getFailure().orElseThrow().toString();
        assertTrue(problem.contains("Unknown modifier: flying_speed"), problem);
        assertTrue(problem.contains("Expected a string"), problem);
        assertTrue(problem.contains("Expected property `value`"), problem);
        // An unexpected extra property, here "amount", also makes the load fail.
        assertTrue(SkillsAPI.loadCategory(reward("{\"modifier\": \"bait_power\", \"value\": 1, \"amount\": 2}")).getFailure().isPresent());
    }

    @Test
    void catchRateAddsTheGlobalAndTheBestTypeIncrease() {
        class_3222 player = player("catcher");
        grant(player, "catch_rate_increase", 25);
        grant(player, "catch_rate_increase_fire", 10);
        grant(player, "catch_rate_increase_flying", 30);
        // For a fire/flying Pokémon the global 25 adds only the best type score, max(10, 30) = 30,
        // giving 55%; 40 × 1.55 = 62.
        var event = new PokemonCatchRateEvent(player, entity(pokemon(null, "fire", "flying")), 40f);
        CobblemonEvents.POKEMON_CATCH_RATE.post(event);
        assertEquals(62f, event.getCatchRate(), 1e-4);
        // The applied multiplier is reported to the player as a chat message.
        assertEquals(List.of("CPSA: catch rate multiplier 55% applied"), player.getMessages());
    }

    @Test
    void catchRateRules() {
        class_3222 unskilled = player("unskilled catcher");
        var untouched = new PokemonCatchRateEvent(unskilled, entity(pokemon(null, "water")), 40f);
        CobblemonEvents.POKEMON_CATCH_RATE.post(untouched);
        // With no scores the rate is left at 40 and no message is sent.
        assertEquals(40f, untouched.getCatchRate());
        assertTrue(unskilled.getMessages().isEmpty());

        class_3222 cursed = player("cursed catcher");
        // -150 plus water -20 gives -170%, which would make the rate negative, so it is clamped to
        // 0.
        grant(cursed, "catch_rate_increase", -150);
        grant(cursed, "catch_rate_increase_water", -20);
        var clamped = new PokemonCatchRateEvent(cursed, entity(pokemon(null, "water")), 40f);
        CobblemonEvents.POKEMON_CATCH_RATE.post(clamped);
        assertEquals(0f, clamped.getCatchRate());
    }

    @Test
    void captureOverrideForcesACaptureWhenTheRollIsUnderTheBestScore() {
        class_3222 player = player("critical thrower");
        grant(player, "catch_rate_minimum_water", 100);
        // A non-critical result with 1 shake that is not a success, used as the input for both
        // throws.
        CaptureContext original = new CaptureContext(1, false, false);
        var water = new PokeBallCaptureCalculatedEvent(player, entity(pokemon(null, "water")), original);
        CobblemonEvents.POKE_BALL_CAPTURE_CALCULATED.post(water);
        // A water score of 100 always beats the roll, so the capture is forced to 4 shakes and a
        // success.
        assertEquals(new CaptureContext(4, true, false), water.getCaptureResult());

        var fire = new PokeBallCaptureCalculatedEvent(player, entity(pokemon(null, "fire")), original);
        CobblemonEvents.POKE_BALL_CAPTURE_CALCULATED.post(fire);
        // The fire Pokémon has no minimum score, so the original result is kept as is.
        assertEquals(original, fire.getCaptureResult());
    }

    @Test
    void shinyChanceAddsGlobalAndEveryTypeScore() {
        class_3222 player = player("shiny hunter");
        grant(player, "shiny_chance", 1);
        grant(player, "shiny_chance_fire", 1);
        var event = new ShinyChanceCalculationEvent(8192f);
        CobblemonEvents.SHINY_CHANCE_CALCULATION.post(event);
        // Shiny chance adds the global score and every matching type score as percentage points to
        // the base probability: fire gets 1 + 1 = 2, so the odds become 1 / (1/8192 + 0.02).
        assertEquals(1f / (1f / 8192f + 0.02f), event.calculate(player, pokemon(null, "fire")), 1e-3);
        assertEquals(1f / (1f / 8192f + 0.01f), event.calculate(player, pokemon(null, "water")), 1e-3);
        // With no player and no Pokémon the base of 8192 is returned unchanged.
        assertEquals(8192f, event.calculate(null, null));

        grant(player, "shiny_chance", 200);
        // A global score of 201 pushes the probability above 1, so the result is held at 1, which
        // is certain.
        assertEquals(1f, event.calculate(player, null));
    }

    @Test
    void mountStaminaScalesOrBecomesInfinite() {
        class_3222 rider = player("rider");
        grant(rider, "mount_stamina_percent", 50);
        var event = new RidePokemonEvent.ApplyStamina(rider, 0.6f);
        CobblemonEvents.RIDE_EVENT_APPLY_STAMINA.post(event);
        // Stamina 0.6 grows by 50% to 0.9; 0.8 would reach 1.2 and is capped at 1.
        assertEquals(0.9f, event.getRideStamina(), 1e-6);
        var capped = new RidePokemonEvent.ApplyStamina(rider, 0.8f);
        CobblemonEvents.RIDE_EVENT_APPLY_STAMINA.post(capped);
        assertEquals(1f, capped.getRideStamina());

        grant(rider, "mount_stamina_infinite", 1);
        var infinite = new RidePokemonEvent.ApplyStamina(rider, 0.6f);
        CobblemonEvents.RIDE_EVENT_APPLY_STAMINA.post(infinite);
        // The infinite flag is set while the stamina value itself is left at 0.6.
        assertTrue(infinite.isInfiniteStamina());
        assertEquals(0.6f, infinite.getRideStamina());
    }

    @Test
    void rideStatsScaleByTheRidersPercent() {
        class_3222 rider = player("speed rider");
        grant(rider, "mount_speed_percent", 20);
        grant(rider, "mount_jump_percent", -300);
        Pokemon mount = pokemon(null, "normal");
        mount.level = 50;
        PokemonEntity entity = entity(mount);
        // Without a passenger there is no rider to read a percent from, so speed stays at 1.0.
        assertEquals(1.0, entity.getRideStat(RidingStat.SPEED, RidingStyle.LAND, 0, 2));
        entity.setPassenger(rider);
        assertEquals(1.2, entity.getRideStat(RidingStat.SPEED, RidingStyle.LAND, 0, 2), 1e-9);
        // -300% would give a negative jump, so it is floored at 1.0E-6 instead of 0.
        assertEquals(1.0E-6, entity.getRideStat(RidingStat.JUMP, RidingStyle.LAND, 0, 2));
        // A stat with no score for the rider is unchanged.
        assertEquals(1.0, entity.getRideStat(RidingStat.STAMINA, RidingStyle.LAND, 0, 2));
    }

    @Test
    void battleExperienceScalesOnlyBattleExperience() {
        class_3222 trainer = player("battle trainer");
        grant(trainer, "battle_experience_percent", 50);
        Pokemon pokemon = pokemon(trainer, "normal");
        var battle = new ExperienceGainedEvent.Pre(pokemon, new BattleExperienceSource(), 100);
        CobblemonEvents.EXPERIENCE_GAINED_EVENT_PRE.post(battle);
        // Only battle experience is scaled: 100 × 1.5 = 150, while the other source keeps 100.
        assertEquals(150, battle.getExperience());
        var candy = new ExperienceGainedEvent.Pre(pokemon, new com.cobblemon.mod.common.api.pokemon.experience.ExperienceSource() { }, 100);
        CobblemonEvents.EXPERIENCE_GAINED_EVENT_PRE.post(candy);
        assertEquals(100, candy.getExperience());
    }

    @Test
    void evGainAddsFlatThenPercentAndClamps() {
        class_3222 trainer = player("ev trainer");
        grant(trainer, "ev_increase", 1);
        grant(trainer, "ev_increase_attack_fire", 1);
        grant(trainer, "ev_increase_percent", 50);
        var event = new EvGainedEvent.Pre(pokemon(trainer, "fire"), Stats.ATTACK, 8);
        CobblemonEvents.EV_GAINED_EVENT_PRE.post(event);
        // The flat global 1 and the attack/fire 1 are added before the percent: (8 + 1 + 1) × 1.5
        // = 15.
        assertEquals(15, event.getAmount());
        var capped = new EvGainedEvent.Pre(pokemon(trainer, "water"), Stats.SPEED, 200);
        CobblemonEvents.EV_GAINED_EVENT_PRE.post(capped);
        // (200 + 1) × 1.5 = 301.5 exceeds the per-gain cap, so the amount becomes 252.
        assertEquals(252, capped.getAmount());
    }

    @Test
    void ivsRiseOnCaptureOnHatchAndOnHyperTraining() {
        class_3222 trainer = player("iv trainer");
        grant(trainer, "iv_increase", 4);
        grant(trainer, "iv_increase_percent", 10);
        Pokemon caught = pokemon(trainer, "grass");
        caught.setIV(Stats.ATTACK, 20);
        caught.setIV(Stats.SPEED, 30);
        CobblemonEvents.POKEMON_CAPTURED.post(new PokemonCapturedEvent(caught, trainer));
        // On capture each IV gets +4 and then +10%, rounded down: (20 + 4) × 1.1 = 26.4 → 26;
        // speed (30 + 4) would exceed 31 and is capped; HP (0 + 4) × 1.1 = 4.4 → 4.
        assertEquals(26, caught.getIvs().getOrDefault(Stats.ATTACK));
        assertEquals(31, caught.getIvs().getOrDefault(Stats.SPEED));
        assertEquals(4, caught.getIvs().getOrDefault(Stats.HP));

        Pokemon hatched = pokemon(trainer, "grass");
        CobblemonEvents.HATCH_EGG_POST.post(new HatchEggEvent.Post(trainer, hatched));
        // On hatch the general IV scores do nothing, so HP stays 0 until the hatch-specific HP
        // score of 5 is granted.
        assertEquals(0, hatched.getIvs().getOrDefault(Stats.HP));
        grant(trainer, "iv_hatch_increase_hp", 5);
        CobblemonEvents.HATCH_EGG_POST.post(new HatchEggEvent.Post(trainer, hatched));
        assertEquals(5, hatched.getIvs().getOrDefault(Stats.HP));

        var training = new HyperTrainedIvEvent.Pre(pokemon(trainer, "grass"), Stats.DEFENCE, 20);
        CobblemonEvents.HYPER_TRAINED_IV_PRE.post(training);
        // Hyper training follows the same rule as capture: (20 + 4) × 1.1 = 26.
        assertEquals(26, training.getValue());
    }

    @Test
    void friendshipGainAddsFlatAndTypeScoresThenPercent() {
        class_3222 trainer = player("friend");
        grant(trainer, "friendship_increase", 1);
        grant(trainer, "friendship_increase_fairy", 1);
        grant(trainer, "friendship_increase_percent", 50);
        Pokemon pokemon = pokemon(trainer, "fairy");
        pokemon.incrementFriendship(10, true);
        // Flat and type scores are added before the percent: (10 + 1 + 1) × 1.5 = 18; the wild
        // Pokémon has no owner, so it gains the plain 10.
        assertEquals(18, pokemon.getFriendship());
        Pokemon wild = pokemon(null, "fairy");
        wild.incrementFriendship(10, true);
        assertEquals(10, wild.getFriendship());
    }

    @Test
    void spawnRarityAndWeightsComeFromThePlayersSpawner() {
        class_3222 player = player("spawn watcher");
        var position = new SpawnablePosition(new SpawnCause());
        // With no scores the player's spawner returns the bucket weights unchanged.
        assertEquals(buckets(), PlayerSpawnerFactory.INSTANCE.create(player).bucketWeights(position, buckets()));

        grant(player, "spawn_rarity", 1);
        grant(player, "spawn_weights_fire", 50);
        grant(player, "spawn_weights_legendary", -50);
        var spawner = PlayerSpawnerFactory.INSTANCE.create(player);
        // A spawn_rarity of 1 raises the rare bucket from 10 to 26.
        assertEquals(26f, spawner.bucketWeights(position, buckets()).get(RARE), 1e-4);
        // Label scores multiply one after another: 10 × 1.5 for fire × 0.5 for legendary = 7.5; a
        // detail with no scored label keeps 10.
        assertEquals(7.5f, spawner.weight(new SpawnDetail(List.of("fire", "legendary")), position, 10f), 1e-4);
        assertEquals(10f, spawner.weight(new SpawnDetail(List.of("water")), position, 10f));

        grant(player, "spawn_weights_water", -150);
        // -150 + -50 = -200% for water would give a negative weight, so it is clamped to 0.
        assertEquals(0f, spawner.weight(new SpawnDetail(List.of("water")), position, 10f));
    }

    @Test
    void baitPowerStrengthensFishingSpawnsAndOtherBaitEffects() {
        // The bait-power influence is registered on the fishing spawner exactly once.
        assertEquals(1, BestSpawner.INSTANCE.getFishingSpawner().getInfluences().stream()
                .filter(influence -> influence instanceof FishingBaitPowerInfluence).count());
        // Registers a water-typed species in the WATER_1 egg group, so the bait's typing and
        // egg-group effects both match it.
        PokemonSpecies.register(new Species("magikarp", new FormData(List.of(ElementalTypes.get("water")), Set.of(EggGroup.WATER_1))));
        var effects = SpawnBait.Effects.INSTANCE;
        class_3222 angler = player("angler");
        var bait = new SpawnBaitInfluence(List.of(
                new SpawnBait.Effect(effects.getTYPING(), class_2960.method_60655("cobblemon", "water"), 1, 1),
                new SpawnBait.Effect(effects.getEGG_GROUP(), class_2960.method_60655("cobblemon", "water1"), 1, 1),
                new SpawnBait.Effect(effects.getRARITY_BUCKET(), null, 1, 1),
                new SpawnBait.Effect(effects.getLEVEL_RAISE(), null, 0, 2)));
        var position = new SpawnablePosition(new FishingSpawnCause(angler, bait));
        var magikarp = new PokemonSpawnDetail(List.of(), new PokemonProperties("magikarp", Set.of()));
        var fishing = BestSpawner.INSTANCE.getFishingSpawner();
        // Without bait power the weight stays at 10 even though the bait effects are present.
        assertEquals(10f, fishing.weight(magikarp, position, 10f));

        grant(angler, "bait_power", 50);
        // A bait power of 50 raises the weight to 22.5 and gives the rare bucket 26, the same as a
        // spawn_rarity of 1.
        assertEquals(22.5f, fishing.weight(magikarp, position, 10f), 1e-4);
        assertEquals(26f, fishing.bucketWeights(position, buckets()).get(RARE), 1e-4);

        // A second grant of 50 brings bait power to 100 for the level-raise effect checked below.
        grant(angler, "bait_power", 50);
        Pokemon hooked = pokemon(null, "water");
        CobblemonEvents.BOBBER_SPAWN_POKEMON_MODIFY.post(new BobberSpawnPokemonEvent.Modify(new SpawnAction(position), entity(hooked)));
        // Posting the bobber event with the boosted level-raise effect sets the hooked Pokémon to
        // level 9.
        assertEquals(9, hooked.getLevel());
    }

    @Test
    void berryYieldIsCappedAndTheOverflowDropped() {
        class_3222 farmer = player("berry farmer");
        grant(farmer, "berry_yield", 4);
        var pos = new class_2338(10, 64, 10);
        var event = new BerryYieldCalculationEvent(new Berry(CobblemonItems.ORAN_BERRY, 5), farmer, TestServer.SERVER.getOverworld(), pos, 3);
        List<class_1799> drops = TestServer.drops(() -> CobblemonEvents.BERRY_YIELD.post(event));
        // A base of 3 plus 4 gives 7, capped at the berry's limit of 5; the overflow of 2 is
        // dropped as one oran berry stack.
        assertEquals(5, event.getYield());
        assertEquals(1, drops.size());
        assertEquals(2, drops.get(0).method_7947());
        assertEquals(CobblemonItems.ORAN_BERRY, drops.get(0).method_7909());
    }

    @Test
    void apricornHarvestDropsExtraApricorns() {
        class_3222 farmer = player("apricorn farmer");
        grant(farmer, "apricorn_yield", 1);
        grant(farmer, "apricorn_yield_chance", 200);
        List<class_1799> drops = TestServer.drops(() -> CobblemonEvents.APRICORN_HARVESTED.post(
                new ApricornHarvestEvent(farmer, Apricorn.RED, TestServer.SERVER.getOverworld(), new class_2338(11, 64, 11))));
        assertEquals(1, drops.size());
        // A flat 1 plus a chance of 200 (two sure copies) gives 3 extra apricorns, dropped as one
        // stack.
        assertEquals(3, drops.get(0).method_7947());
        assertEquals(Apricorn.RED.item(), drops.get(0).method_7909());
    }

    @Test
    void shearingAnEnergyRootDropsExtraRoots() {
        class_3222 farmer = player("root farmer");
        grant(farmer, "energy_root_yield", 3);
        var world = TestServer.SERVER.getOverworld();
        var pos = new class_2338(12, 64, 12);
        world.setBlockState(pos, CobblemonBlocks.ENERGY_ROOT.getDefaultState());
        Runnable use = () -> UseBlockCallback.EVENT.invoker().interact(farmer, world, class_1268.field_5808, new class_3965(pos));
        // With an empty hand the interaction drops nothing.
        assertTrue(TestServer.drops(use).isEmpty());

        farmer.setStackInHand(class_1268.field_5808, new class_1799(class_1802.field_8868, 1));
        // With the item in the main hand the yield score of 3 drops one stack of 3 energy roots.
        List<class_1799> drops = TestServer.drops(use);
        assertEquals(1, drops.size());
        assertEquals(3, drops.get(0).method_7947());
        assertEquals(CobblemonItems.ENERGY_ROOT, drops.get(0).method_7909());
        // After method_5660(true), and again for a spectator, the same interaction drops nothing.
        farmer.method_5660(true);
        assertTrue(TestServer.drops(use).isEmpty());
        farmer.method_5660(false);
        farmer.setSpectator(true);
        assertTrue(TestServer.drops(use).isEmpty());
    }
}
