package example;

import host.ModHost;

import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.puffish.skillsmod.api.SkillsAPI;

/**
 * The example: does the host's part and no more. Loads the mod as Fabric would (the java agent has
 * applied its mixins; this runs its entrypoint), starts a stand-in dedicated server, and prints
 * what the mod registered.
 */
public final class StartServer {
    private StartServer() {
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        ModHost.loadMods();
        MinecraftServer server = new MinecraftServer();
        server.start();
        System.out.println("Experience sources (" + SkillsAPI.getExperienceSourceIds().size() + "):");
        SkillsAPI.getExperienceSourceIds().forEach(id -> System.out.println("  " + id));
        System.out.println("Rewards: " + SkillsAPI.getRewardIds());
        System.out.println("Loot function types: " + class_7923.field_41134.getIds());
        System.out.println("Objectives on the server scoreboard: " + server.method_3845().getObjectives().size());
    }
}
