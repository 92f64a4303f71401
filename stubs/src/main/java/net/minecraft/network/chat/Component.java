// Stand-in for Minecraft's Component: literal text, or a key translated through Language.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }

    static Component translatable(String key) {
        return () -> Language.get(key);
    }
}
