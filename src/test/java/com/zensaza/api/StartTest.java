/*
 * Checks what starting the mod on the shared TestServer registered: an objective per
 * ModifierReward.objectiveNames() entry, the SkillsAPI source and reward ids, a HARVEST_YIELD_ID
 * entry, and a loadable category that uses every source. It then checks that a server built from
 * that scoreboard keeps a score granted beforehand.
 */
package com.zensaza.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.Collectors;

import com.zensaza.api.listener.ServerContext;
import com.zensaza.api.loot.FabricLootHooks;
import com.zensaza.api.reward.ModifierReward;

import org.junit.jupiter.api.Test;

import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.puffish.skillsmod.api.SkillsAPI;

class StartTest {
    @Test
    void startRegistersSourcesRewardLootFunctionAndObjectives() {
        var scoreboard = TestServer.SERVER.method_3845();
        for (String objective : ModifierReward.objectiveNames()) {
            assertNotNull(scoreboard.method_1170(objective), objective);
        }
        // The expected 34 must be updated whenever the number of registered experience sources
        // changes.
        assertEquals(34, SkillsAPI.getExperienceSourceIds().size());
        assertTrue(SkillsAPI.getRewardIds().contains(ModifierReward.ID));
        assertNotNull(class_7923.field_41134.method_10223(FabricLootHooks.HARVEST_YIELD_ID));

        // Each id becomes {"type": id, "data": {"experience": 1}}, and these are comma-joined, so
        // ids a and b give two such objects in the array.
        String sources = SkillsAPI.getExperienceSourceIds().stream()
                .map(id -> "{\"type\": \"" + id + "\", \"data\": {\"experience\": 1}}")
                .collect(Collectors.joining(","));
        var result = SkillsAPI.loadCategory("{\"experience_sources\": [" + sources + "]}");
        assertTrue(result.getSuccess().isPresent(), () -> result.getFailure().orElseThrow().toString());

        // A restart on the saved world loads the saved objectives and scores as they are.
        class_3222 player = TestServer.player("returning player");
        TestServer.grant(player, "catch_rate_increase", 7);
        MinecraftServer restarted = new MinecraftServer(scoreboard);
        try {
            restarted.start();
        } finally {
            // Puts TestServer.SERVER back into ServerContext even if start throws, so later tests
            // find the shared server there.
            ServerContext.setServer(TestServer.SERVER);
        }
        var saved = restarted.method_3845().method_1170("cpsa_catch_rate_increase");
        assertEquals(7, restarted.method_3845().method_1180(player, saved).method_55409());
    }
}
