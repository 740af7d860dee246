package com.zensaza.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.Collectors;

import com.zensaza.api.loot.FabricLootHooks;
import com.zensaza.api.reward.ModifierReward;

import org.junit.jupiter.api.Test;

import net.minecraft.class_7923;
import net.puffish.skillsmod.api.SkillsAPI;

class StartTest {
    @Test
    void startRegistersSourcesRewardLootFunctionAndObjectives() {
        var scoreboard = TestServer.SERVER.method_3845();
        for (String objective : ModifierReward.objectiveNames()) {
            assertNotNull(scoreboard.method_1170(objective), objective);
        }
        assertEquals(34, SkillsAPI.getExperienceSourceIds().size());
        assertTrue(SkillsAPI.getRewardIds().contains(ModifierReward.ID));
        assertNotNull(class_7923.field_41134.method_10223(FabricLootHooks.HARVEST_YIELD_ID));

        String sources = SkillsAPI.getExperienceSourceIds().stream()
                .map(id -> "{\"type\": \"" + id + "\", \"data\": {\"experience\": 1}}")
                .collect(Collectors.joining(","));
        var result = SkillsAPI.loadCategory("{\"experience_sources\": [" + sources + "]}");
        assertTrue(result.getSuccess().isPresent(), () -> result.getFailure().orElseThrow().toString());
    }
}
