// Stand-in for Forge's net.minecraftforge.common.ForgeConfigSpec: a commented config spec that night-config checks, corrects and saves.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    static {
        // The file keeps the order in which the values were defined.
        Config.setInsertionOrderPreserved(true);
    }

    private final ConfigSpec spec = new ConfigSpec();
    private final Map<String, String> comments = new LinkedHashMap<>();
    private final List<IntValue> ranges = new ArrayList<>();
    private CommentedFileConfig config;

    private ForgeConfigSpec() {
    }

    /**
     * Reads the file, or creates it, corrects it against the spec, writes it back with the comments and binds
     * the values to it. An int outside its range is brought inside it; any other wrong or missing value takes
     * its default.
     */
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        CommentedFileConfig loaded = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        loaded.load();
        for (IntValue range : ranges) {
            if (loaded.get(range.path) instanceof Integer value) {
                loaded.set(range.path, Math.max(range.min, Math.min(range.max, value)));
            }
        }
        spec.correct(loaded);
        comments.forEach(loaded::setComment);
        loaded.save();
        config = loaded;
    }

    /** Writes the bound file. */
    public void save() {
        config.save();
    }

    public static class Builder {
        private final ForgeConfigSpec built = new ForgeConfigSpec();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        /** The comment of the next value. */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            ConfigValue<T> value = add(new ConfigValue<>(), name, defaultValue);
            built.spec.define(value.path, defaultValue);
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            BooleanValue value = add(new BooleanValue(), name, defaultValue);
            built.spec.define(value.path, defaultValue);
            return value;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            IntValue value = add(new IntValue(), name, defaultValue);
            value.min = min;
            value.max = max;
            built.spec.defineInRange(value.path, defaultValue, min, max);
            built.ranges.add(value);
            return value;
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue) {
            value.owner = built;
            // Outside any push the path starts with a dot, where Forge's would be just the name.
            value.path = String.join(".", section) + "." + name;
            value.defaultValue = defaultValue;
            if (comment != null) {
                built.comments.put(value.path, comment);
                comment = null;
            }
            return value;
        }

        public ForgeConfigSpec build() {
            return built;
        }
    }

    public static class ConfigValue<T> {
        ForgeConfigSpec owner;
        String path;
        T defaultValue;

        /** The value in the bound file, or the default before it is loaded. */
        public T get() {
            return owner.config == null ? defaultValue : owner.config.get(path);
        }

        public void set(T value) {
            owner.config.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class IntValue extends ConfigValue<Integer> {
        int min;
        int max;
    }
}
