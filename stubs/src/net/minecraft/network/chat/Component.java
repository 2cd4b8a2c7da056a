// Stand-in for Minecraft's net.minecraft.network.chat.Component: a text, literal or translated.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {

    /** The whole text, with the texts appended to it. */
    String getString();

    /** A copy that can be appended to. */
    MutableComponent m_6881_();

    /** Translatable. */
    static MutableComponent m_237115_(String key) {
        return m_237110_(key);
    }

    /** Translatable, with arguments. */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(() -> Language.translate(key, args));
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }

    /** Literal. */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(() -> text);
    }
}
