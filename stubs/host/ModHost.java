package host;

import host.launch.ModMetadata;

import net.fabricmc.api.ModInitializer;

/**
 * Host stand-in (Fabric Loader's part once the mixins are in place): Cobblemon, which the mod
 * depends on, registers its content first; then each "main" entrypoint fabric.mod.json names runs.
 */
public final class ModHost {
    private ModHost() {
    }

    public static void loadMods() throws ReflectiveOperationException {
        Class.forName("com.cobblemon.mod.common.CobblemonItems");
        Class.forName("com.cobblemon.mod.common.CobblemonBlocks");
        for (String entrypoint : ModMetadata.entrypoints("main")) {
            ((ModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();
        }
    }
}
