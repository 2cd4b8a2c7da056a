// Stand-in for Minecraft's net.minecraft.client.main.Main: opens the window, loads the mods and runs the game at 20 ticks a second.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.ModLoader;
import org.lwjgl.glfw.GLFW;

import java.nio.file.Path;

public final class Main {
    private static final long TICK_NANOS = 50_000_000L;

    private Main() {
    }

    /** Argument: the game directory, {@code run} by default. */
    public static void main(String[] args) throws Exception {
        Minecraft mc = new Minecraft(Path.of(args.length > 0 ? args[0] : "run"));
        ModLoader.loadMods(mc);
        long window = mc.m_91268_().m_85439_();
        while (!GLFW.glfwWindowShouldClose(window)) {
            long start = System.nanoTime();
            mc.tick();
            Thread.sleep(Math.max(0L, (TICK_NANOS - (System.nanoTime() - start)) / 1_000_000L));
        }
        GLFW.glfwTerminate();
    }
}
