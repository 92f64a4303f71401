// Stand-in for Minecraft's Language: the game's own Inventory label and the en_us translations read from each loaded mod's assets.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>(Map.of("container.inventory", "Inventory"));

    private Language() {
    }

    /**
     * Minecraft loads languages through resource packs for the chosen language; here only en_us is
     * read from the classpath.
     */
    public static void load(String namespace) {
        var in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        if (in == null) {
            return;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                    .forEach(entry -> TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static boolean has(String key) {
        return TRANSLATIONS.containsKey(key);
    }

    public static String get(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
