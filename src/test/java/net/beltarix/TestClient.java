package net.beltarix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.fml.ModLoader;
import org.lwjgl.glfw.GLFW;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the stand-in client with the mod loaded, as the launcher does, and plays it through its keyboard and
 * mouse handlers at the game's 20 ticks a second.
 */
abstract class TestClient {
    /**
     * Static so that the static helpers and every test share the client started last.
     */
    static Minecraft mc;

    /** Starts a client in target/{name}, with the config file as the test left it there, or with none. */
    static Minecraft start(String name, boolean keepConfig) throws Exception {
        Path dir = Path.of("target", name);
        if (!keepConfig) {
            Files.deleteIfExists(config(dir));
        }
        mc = new Minecraft(dir);
        ModLoader.loadMods(mc);
        return mc;
    }

    static Path config(Path gameDir) {
        return gameDir.resolve("config").resolve("beltarix-client.toml");
    }

    static String configFile() throws Exception {
        return Files.readString(config(mc.gameDir));
    }

    static void ticks(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            // Real 50 ms sleeps, because the clickers time their clicks by the clock, not by
            // counting ticks.
            Thread.sleep(50);
            mc.tick();
        }
    }

    /** Presses and lets go of a key for a tick each, once the last toggle's 0.25 s have passed. */
    static void tap(int key) throws InterruptedException {
        // 260 ms clears the 0.25 s the mod ignores after a toggle.
        Thread.sleep(260);
        mc.keyPress(key, GLFW.GLFW_PRESS);
        // The press and the release fall on separate ticks, so the key is seen down for one whole
        // tick.
        ticks(1);
        mc.keyPress(key, GLFW.GLFW_RELEASE);
        ticks(1);
    }

    static void click(double x, double y) {
        // Calls the mouse handler directly, so the real cursor position plays no part.
        mc.mouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, x, y);
        mc.mouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE, x, y);
    }

    /** The text drawn on the last frame, or null. */
    static GuiGraphics.Text text(String text) {
        // Returns only the first match if the same text is drawn twice.
        return mc.frame.texts.stream().filter(t -> t.text().equals(text)).findFirst().orElse(null);
    }
}
