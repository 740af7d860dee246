package host.launch;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Host stand-in (Fabric Loader's part): reads the mod's fabric.mod.json from the class path. */
public final class ModMetadata {
    private ModMetadata() {
    }

    public static List<String> mixinConfigs() {
        return strings(read().getAsJsonArray("mixins"));
    }

    public static List<String> entrypoints(String name) {
        return strings(read().getAsJsonObject("entrypoints").getAsJsonArray(name));
    }

    private static List<String> strings(Iterable<com.google.gson.JsonElement> array) {
        List<String> values = new ArrayList<>();
        // Only plain string entries work: the object forms that fabric.mod.json allows for mixins
        // and entrypoints make getAsString throw.
        array.forEach(element -> values.add(element.getAsString()));
        return values;
    }

    private static JsonObject read() {
        try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
