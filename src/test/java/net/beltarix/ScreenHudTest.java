/*
 * Tests the settings screen and the HUD in a fresh client by reading back the last frame: the
 * texts drawn with position and colour, and the pixels of its image. The screen test clicks
 * sliders, toggle buttons and the grid of HUD anchor cells. It checks that each change reaches the
 * config values and the file. The HUD test checks the status lines, their anchoring and the cases
 * that hide them.
 */
package net.beltarix;

import net.beltarix.config.BeltaRixConfig;
import net.beltarix.gui.BeltaRixScreen;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_F1;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_F10;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_F6;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_F8;
import static org.lwjgl.glfw.GLFW.GLFW_PRESS;

class ScreenHudTest extends TestClient {
    /**
     * Plain RGB, matching Text.rgb, which keeps only the low 24 bits of the drawn colour.
     */
    private static final int GREEN = 0x55FF55;
    private static final int GREY = 0xA0A0A0;

    @BeforeEach
    void startInGame() throws Exception {
        start("screen", false);
    }

    private static int pixel(int x, int y) {
        // getRGB returns ARGB, so the mask drops the alpha byte before comparing with RGB
        // constants.
        return mc.frame.image.getRGB(x, y) & 0xFFFFFF;
    }

    /** Clicks the widget that carries a text. */
    private static void clickText(String text) {
        GuiGraphics.Text drawn = text(text);
        assertNotNull(drawn, text);
        // The offsets land a few pixels inside the widget from the text's top left corner.
        click(drawn.x() + 2, drawn.y() + 4);
    }

    private static int width(String text) {
        // Uses the same font measurement the frame draws with, so it predicts where text drawn
        // after a label begins.
        return mc.f_91062_.m_92852_(Component.m_237113_(text));
    }

    @Test
    void settingsScreenShowsItsControlsAndTakesClicks() throws Exception {
        // Texts are looked up in the frame drawn by tap's last tick, when the screen was already
        // open.
        tap(GLFW_KEY_F10);
        for (String text : List.of("BeltaRix Settings", "Left auto-clicker", "Right auto-clicker", "HUD and sound",
                "HUD position", "Left CPS: 10", "Right CPS: 10", "Show HUD: Enabled", "HUD only when active: Disabled",
                "Sound on toggle: Enabled", "Close")) {
            assertNotNull(text(text), text);
        }
        assertTrue(mc.frame.texts.stream().anyMatch(t -> t.text().startsWith("F6/F7")));
        assertEquals(0x4A4A4A, pixel(300, 100), "panel frame");
        // 427 is half the 854-pixel GUI width, so the grid starts 39 px left of centre and 16 px
        // below its label. The default anchor 0, 0 outlines its first cell.
        int gridX = 427 - 39;
        int gridY = text("HUD position").y() + 16;
        assertEquals(0xFFFFFF, pixel(gridX, gridY), "the current cell is outlined");
        // Cells are 27 px apart; an unselected cell has a grey border.
        assertEquals(0x888888, pixel(gridX + 27, gridY));

        // The left slider spans x 327..527: its right end is 20 CPS.
        click(526, text("Left CPS: 10").y() + 4);
        assertEquals(20, BeltaRixConfig.LEFT_CPS.get());
        clickText("Show HUD: Enabled");
        assertFalse(BeltaRixConfig.HUD_ENABLED.get());
        // Labels change only on the next frame, so the new CPS text appears after a tick.
        ticks(1);
        assertNotNull(text("Left CPS: 20"));
        clickText("Show HUD: Disabled");
        assertTrue(BeltaRixConfig.HUD_ENABLED.get());

        // The cell two across and two down, hit 5 px inside, sets both anchors to 100.
        click(gridX + 2 * 27 + 5, gridY + 2 * 27 + 5);
        assertEquals(100, BeltaRixConfig.HUD_X.get());
        assertEquals(100, BeltaRixConfig.HUD_Y.get());
        assertTrue(configFile().contains("hudX = 100") && configFile().contains("hudY = 100"), "written at once");
        ticks(1);
        // After a redraw the white outline has moved from the first cell to the clicked one.
        assertEquals(0xFFFFFF, pixel(gridX + 2 * 27, gridY + 2 * 27));
        assertEquals(0x888888, pixel(gridX, gridY));

        clickText("Close");
        assertNull(mc.f_91080_);
        assertTrue(configFile().contains("leftCps = 20"));

        tap(GLFW_KEY_F10);
        // Near the right slider's left end, giving 1 CPS. Escape reaches the screen's close
        // handler, after which the file holds the value, and the newline keeps 10 from matching.
        click(328, text("Right CPS: 10").y() + 4);
        mc.keyPress(GLFW_KEY_ESCAPE, GLFW_PRESS);
        assertNull(mc.f_91080_);
        assertTrue(configFile().contains("rightCps = 1\n"));
    }

    @Test
    void hudShowsTheStatusAtItsAnchorAndHidesWhenItShould() throws Exception {
        tap(GLFW_KEY_F6);
        // With the default anchor 0, 0 the white title sits 2 px from the top left corner.
        assertEquals(new GuiGraphics.Text("BeltaRix", 2, 2, 0xFFFFFF), text("BeltaRix"));
        GuiGraphics.Text on = text("ON (10 CPS)");
        assertEquals(GREEN, on.rgb());
        assertEquals(12, on.y());
        // The status starts where its label ends, and the three modes still off each show a grey
        // OFF.
        assertEquals(text("Left auto: ").x() + width("Left auto: "), on.x());
        assertEquals(3, mc.frame.texts.stream().filter(t -> t.text().equals("OFF") && t.rgb() == GREY).count());

        // Anchor 100, 100 moves the block to the bottom right. The title's y of 429 is 480 minus a
        // 2 px margin minus 49, and no text passes x 852, 2 px inside the right edge.
        BeltaRixConfig.HUD_X.set(100);
        BeltaRixConfig.HUD_Y.set(100);
        ticks(1);
        GuiGraphics.Text title = text("BeltaRix");
        assertEquals(480 - 2 - 49, title.y());
        assertTrue(title.x() > 700);
        assertTrue(mc.frame.texts.stream().allMatch(t -> t.x() + width(t.text()) <= 852), "inside the right margin");

        // An open screen hides the HUD. F1 flips the hidden-GUI option on each press, so the
        // second press shows it again.
        mc.m_91152_(new BeltaRixScreen());
        ticks(1);
        assertNull(text("BeltaRix"), "hidden behind a screen");
        mc.m_91152_(null);
        mc.keyPress(GLFW_KEY_F1, GLFW_PRESS);
        ticks(1);
        assertNull(text("BeltaRix"), "hidden with the GUI");
        mc.keyPress(GLFW_KEY_F1, GLFW_PRESS);
        BeltaRixConfig.HUD_ENABLED.set(false);
        ticks(1);
        assertNull(text("BeltaRix"), "showHud = false");
        BeltaRixConfig.HUD_ENABLED.set(true);

        // In this mode the HUD shows while the left clicker or the left hold is on. The final F8
        // tap leaves every mode off.
        BeltaRixConfig.HUD_ONLY_WHEN_ACTIVE.set(true);
        ticks(1);
        assertNotNull(text("BeltaRix"), "the left clicker is on");
        tap(GLFW_KEY_F6);
        assertNull(text("BeltaRix"), "nothing is on");
        tap(GLFW_KEY_F8);
        assertNotNull(text("BeltaRix"), "the left hold is on");
        tap(GLFW_KEY_F8);
    }
}
