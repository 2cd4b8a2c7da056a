// Stand-in for Forge's net.minecraftforge.fml.ModLoadingContext: the mod being loaded, with its bus and configs.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

public class ModLoadingContext {
    /**
     * One static set by ModLoader.load, unlike Forge, which keeps one per thread.
     */
    static ModLoadingContext current;

    public final EventBus modBus = new EventBus();
    final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() {
        return current;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        configs.add(new ModConfig(type, spec, fileName));
    }
}
