// Stand-in for Minecraft's net.minecraft.client.Minecraft: the client with its world, window, keyboard and mouse handlers, tick and frame.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import org.lwjgl.glfw.GLFW;

import javax.imageio.ImageIO;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class Minecraft {
    /** The GUI's size, at GUI scale 1. */
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;

    private static Minecraft instance;

    public Screen f_91080_;
    public LocalPlayer f_91074_ = new LocalPlayer();
    public ClientLevel f_91073_ = new ClientLevel();
    public final Options f_91066_ = new Options();
    public MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    public HitResult f_91077_;
    public final Font f_91062_ = new Font();

    /** The game's event bus, which Forge calls MinecraftForge.EVENT_BUS. */
    public final EventBus gameBus = new EventBus();
    public final ForgeGui gui = new ForgeGui();
    public final Path gameDir;
    public boolean paused;
    /** The last frame drawn, with what was drawn on it. */
    public GuiGraphics frame;

    private final SoundManager soundManager = new SoundManager();
    private final Window window = new Window(WIDTH, HEIGHT, "Minecraft 1.20.1 (stand-in)");

    /** A survival player in a world with one stone block, looking at it. */
    public Minecraft(Path gameDir) {
        this.gameDir = gameDir;
        instance = this;
        BlockPos stone = new BlockPos(0, 64, 2);
        f_91073_.setBlock(stone, new BlockState("stone"));
        f_91077_ = new BlockHitResult(false, stone, Direction.NORTH);
        long handle = window.m_85439_();
        GLFW.glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> keyPress(key, action));
        GLFW.glfwSetMouseButtonCallback(handle, (w, button, action, mods) -> {
            double[] cursor = cursor();
            mouseButton(button, action, cursor[0], cursor[1]);
        });
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /** Whether the game is paused. */
    public boolean m_91104_() {
        return paused;
    }

    /** Opens a screen at the GUI's size, letting go of every key; null returns to the game. */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            f_91066_.keyMappings.forEach(KeyMapping::release);
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public Window m_91268_() {
        return window;
    }

    /** One tick: input, the tick event's two phases, then a frame. */
    public void tick() {
        GLFW.glfwPollEvents();
        gameBus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        gameBus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        frame = new GuiGraphics(WIDTH, HEIGHT);
        gui.render(frame, WIDTH, HEIGHT);
        if (f_91080_ != null) {
            double[] cursor = cursor();
            f_91080_.m_88315_(frame, (int) cursor[0], (int) cursor[1], 0F);
        }
    }

    /** The mouse's x and y in the window, which at GUI scale 1 are the GUI's. */
    private double[] cursor() {
        double[] x = new double[1];
        double[] y = new double[1];
        GLFW.glfwGetCursorPos(window.m_85439_(), x, y);
        return new double[] {x[0], y[0]};
    }

    /** The keyboard handler: a GLFW key press or release. */
    public void keyPress(int key, int action) {
        boolean down = action == GLFW.GLFW_PRESS;
        if (action == GLFW.GLFW_REPEAT) {
            return;
        }
        if (down && key == GLFW.GLFW_KEY_F1) {
            f_91066_.f_92062_ = !f_91066_.f_92062_;
        } else if (down && key == GLFW.GLFW_KEY_F2) {
            screenshot();
        }
        // With a screen open, only Escape reaches it, and it closes the screen. Minecraft passes
        // every key to the screen's keyPressed.
        if (f_91080_ == null) {
            press(InputConstants.Type.KEYSYM.m_84895_(key), down);
        } else if (down && key == GLFW.GLFW_KEY_ESCAPE) {
            f_91080_.m_7379_();
        }
    }

    /** The mouse handler: a GLFW button press or release at a point of the GUI. */
    public void mouseButton(int button, int action, double x, double y) {
        boolean down = action == GLFW.GLFW_PRESS;
        if (f_91080_ == null) {
            press(InputConstants.Type.MOUSE.m_84895_(button), down);
        } else if (down) {
            f_91080_.mouseClicked(x, y, button);
        }
    }

    private void press(InputConstants.Key key, boolean down) {
        for (KeyMapping mapping : f_91066_.keyMappings) {
            if (mapping.getKey() == key) {
                if (down) {
                    mapping.click();
                }
                mapping.m_7249_(down);
            }
        }
    }

    private void screenshot() {
        if (frame == null) {
            return;
        }
        try {
            Path file = gameDir.resolve("screenshots")
                    .resolve(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss")) + ".png");
            Files.createDirectories(file.getParent());
            ImageIO.write(frame.image, "png", file.toFile());
            System.out.println("Saved screenshot as " + file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
