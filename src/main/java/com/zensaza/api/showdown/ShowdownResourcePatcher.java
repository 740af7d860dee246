/*
 * Copies three bundled simulator scripts from the classpath into showdown/sim under the working
 * directory, replacing any existing files and turning failures into IllegalStateException.
 */
package com.zensaza.api.showdown;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public final class ShowdownResourcePatcher {
    private ShowdownResourcePatcher() {
    }

    /**
     * Copies run in order, so a failure leaves earlier files already replaced.
     */
    public static void apply() {
        copy("/cpsa_showdown/sim/teams.js", Path.of("showdown", "sim", "teams.js"));
        copy("/cpsa_showdown/sim/pokemon.js", Path.of("showdown", "sim", "pokemon.js"));
        copy("/cpsa_showdown/sim/side.js", Path.of("showdown", "sim", "side.js"));
    }

    private static void copy(String resourcePath, Path targetPath) {
        try (InputStream inputStream = ShowdownResourcePatcher.class.getResourceAsStream(resourcePath)) {
            // getResourceAsStream returns null instead of throwing when the resource is absent.
            if (inputStream == null) {
                throw new IllegalStateException("Missing showdown patch resource: " + resourcePath);
            }

            // Without the parent directories, Files.copy would fail.
            Files.createDirectories(targetPath.getParent());
            Files.copy(inputStream, targetPath, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException exception) {
            throw new IllegalStateException("Failed to patch showdown resource: " + targetPath, exception);
        }
    }
}
