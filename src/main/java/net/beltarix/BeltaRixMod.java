package net.beltarix;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.beltarix.config.BeltaRixConfig;
import net.beltarix.gui.BeltaRixHud;
import net.beltarix.keybinds.ModKeybinds;

/**
 * Mod entry point for Revenge Clicker.
 * Registers the client config and the client setup work.
 */
@Mod(BeltaRixMod.MODID)
public final class BeltaRixMod {

    public static final String MODID = "beltarix";

    public BeltaRixMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Client-side config file.
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.CLIENT,
                BeltaRixConfig.SPEC,
                MODID + "-client.toml");

        // FMLClientSetupEvent is a mod lifecycle event, so it must be registered on the mod event
        // bus. The Forge bus would never deliver it.
        modEventBus.addListener(this::clientSetup);
    }

    private void clientSetup(FMLClientSetupEvent event) {
        // Apply previously saved keybindings from the config file. Runs on the main thread.
        event.enqueueWork(ModKeybinds::applySavedKeys);
    }

    /**
     * Client-only mod-bus events: key mapping and HUD overlay registration.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ClientModBusEvents {
        /**
         * Holds only static subscribers and is never instantiated.
         */
        private ClientModBusEvents() {
        }

        @SubscribeEvent
        public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            // Key mappings have to exist before clientSetup loads the saved keys into them.
            ModKeybinds.register(event);
        }

        @SubscribeEvent
        public static void onRegisterGuiOverlays(RegisterGuiOverlaysEvent event) {
            // Registered only on the client dist, like the key mappings.
            BeltaRixHud.register(event);
        }
    }
}
