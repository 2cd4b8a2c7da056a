// Stand-in for Forge's net.minecraftforge.fml.ModLoader: finds the mods beside each META-INF/mods.toml and loads them into the client.
package net.minecraftforge.fml;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

public final class ModLoader {

    private ModLoader() {
    }

    public static void loadMods(Minecraft mc) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        Enumeration<URL> modFiles = loader.getResources("META-INF/mods.toml");
        while (modFiles.hasMoreElements()) {
            Path root = Path.of(modFiles.nextElement().toURI()).getParent().getParent();
            List<Class<?>> classes;
            try (Stream<Path> files = Files.walk(root)) {
                classes = files.filter(f -> f.toString().endsWith(".class")).<Class<?>>map(f -> {
                    String name = root.relativize(f).toString().replace('/', '.');
                    try {
                        return Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }).toList();
            }
            for (Class<?> modClass : classes) {
                if (modClass.isAnnotationPresent(Mod.class)) {
                    // Each class marked @Mod under this root is loaded without reading the
                    // mods.toml, unlike Forge, which loads only mods whose id the file lists.
                    load(mc, modClass, classes);
                }
            }
        }
    }

    /** Constructs the mod, registers its client listeners, loads its configs and posts the loading events. */
    private static void load(Minecraft mc, Class<?> modClass, List<Class<?>> classes) throws Exception {
        ModLoadingContext context = new ModLoadingContext();
        ModLoadingContext.current = context;
        modClass.getDeclaredConstructor().newInstance();
        for (Class<?> subscriber : classes) {
            Mod.EventBusSubscriber on = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            // Each mod registers every client subscriber under its root and ignores modid, unlike
            // Forge, which gives a subscriber only to the mod it names.
            if (on != null && Arrays.asList(on.value()).contains(Dist.CLIENT)) {
                (on.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.modBus : mc.gameBus).register(subscriber);
            }
        }
        for (ModConfig config : context.configs) {
            config.spec().load(mc.gameDir.resolve("config").resolve(config.fileName()));
        }
        context.modBus.post(new RegisterKeyMappingsEvent(mc.f_91066_.keyMappings));
        context.modBus.post(new RegisterGuiOverlaysEvent(mc.gui.overlays));
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        context.modBus.post(setup);
        setup.work.forEach(Runnable::run);
    }
}
