// Stand-in for Minecraft's net.minecraft.locale.Language: the texts of every assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import net.minecraft.network.chat.Component;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> TEXTS = load();

    private Language() {
    }

    /** The key's text with its arguments filled in, or the key itself when it has no text. */
    public static String translate(String key, Object[] args) {
        String text = TEXTS.get(key);
        if (text == null) {
            return key;
        }
        // String.format takes every format specifier and throws on a bad or unmatched one;
        // Minecraft's translations read only %s and %n$s.
        return String.format(text, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }

    private static Map<String, String> load() {
        Map<String, String> texts = new HashMap<>();
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(roots.nextElement().toURI()))) {
                    for (Path namespace : namespaces) {
                        // Only en_us is read, whatever language the game is set to.
                        Path file = namespace.resolve("lang/en_us.json");
                        if (Files.exists(file)) {
                            try (Reader reader = Files.newBufferedReader(file)) {
                                JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                        .forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the lang files", e);
        }
        return texts;
    }
}
