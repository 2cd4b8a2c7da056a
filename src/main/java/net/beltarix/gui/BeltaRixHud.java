package net.beltarix.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.beltarix.clicking.BeltaRixController;
import net.beltarix.config.BeltaRixConfig;

/**
 * On-screen HUD overlay that shows which BeltaRix / Holdclicker
 * functions are enabled, displayed as a title line plus four status lines.
 *
 * <p>The block size is computed in {@link #blockWidth(Font)} and
 * {@link #blockHeight(Font)}; the block is then placed within the screen
 * margins according to the configured percentage anchor.
 *
 * <p>Respects the {@code showHud} and {@code hudOnlyWhenActive} config
 * settings and stays hidden while a screen is open or the GUI is hidden.
 */
public final class BeltaRixHud implements IGuiOverlay {

    private BeltaRixHud() {
    }

    /** Registers this overlay with the given registration event. */
    public static void register(RegisterGuiOverlaysEvent event) {
        // Drawn above all other overlays; the id must be unique among registered overlays.
        event.registerAboveAll("beltarix_status", new BeltaRixHud());
    }

    /** Title shown above the status lines. */
    private static final String TITLE_KEY = "hud.beltarix.title";

    /** HUD row labels. */
    private static final String LMB_AUTO_KEY = "hud.beltarix.lmb_auto";
    private static final String RMB_AUTO_KEY = "hud.beltarix.rmb_auto";
    private static final String LMB_HOLD_KEY = "hud.beltarix.lmb_hold";
    private static final String RMB_HOLD_KEY = "hud.beltarix.rmb_hold";

    /** Status value strings appended after the row label. */
    private static final String ON_KEY = "hud.beltarix.on";
    private static final String OFF_KEY = "hud.beltarix.off";
    private static final String ON_CPS_KEY = "hud.beltarix.on_cps";

    /** HUD neutral text (title and labels) color (RGB). */
    private static final int TEXT_COLOR = 0xFFFFFF;

    /** HUD ON-state color (RGB). */
    private static final int ON_COLOR = 0x55FF55;

    /** HUD OFF-state color (RGB). */
    private static final int OFF_COLOR = 0xA0A0A0;

    /** Margin between the HUD block and the screen edges, in pixels. */
    private static final int PADDING = 2;

    /** Draws the status block at the configured anchor position. */
    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();

        // Hide the HUD while any screen is open or outside of gameplay.
        if (mc.f_91080_ != null || mc.f_91074_ == null || mc.f_91073_ == null) {
            return;
        }
        if (mc.f_91066_.f_92062_) {
            // The GUI is hidden.
            return;
        }
        if (!BeltaRixConfig.HUD_ENABLED.get()) {
            return;
        }
        // When every function is off, this hides the whole block, not just the OFF rows.
        if (BeltaRixConfig.HUD_ONLY_WHEN_ACTIVE.get() && !isAnyFunctionActive()) {
            return;
        }

        Font font = mc.f_91062_;
        // The width comes from the widest possible text, not the current state, so the block does
        // not shift as functions toggle or CPS changes.
        int w = blockWidth(font);
        int h = blockHeight(font);

        // Free space left after the block and both margins, floored at 0. A block wider than the
        // screen then sits at PADDING instead of a negative x.
        int maxLeft = Math.max(0, screenWidth - w - 2 * PADDING);
        int maxTop = Math.max(0, screenHeight - h - 2 * PADDING);
        // For example, screenWidth 427 and w 100 give maxLeft 323; HUD_X 50 gives x = 2 +
        // round(161.5) = 164, and HUD_X 100 gives x = 325, leaving exactly PADDING on the right.
        int x = PADDING + (int) Math.round(maxLeft * (BeltaRixConfig.HUD_X.get() / 100.0));
        int y = PADDING + (int) Math.round(maxTop * (BeltaRixConfig.HUD_Y.get() / 100.0));
        drawBlock(guiGraphics, font, x, y);
    }

    /** Returns whether any clicker/hold function is currently active. */
    private static boolean isAnyFunctionActive() {
        return BeltaRixController.isLeftEnabled()
                || BeltaRixController.isRightEnabled()
                || BeltaRixController.isHoldLeft()
                || BeltaRixController.isHoldRight();
    }

    /**
     * Returns the total pixel height of the HUD block: the title plus four
     * status lines, separated by one pixel.
     */
    private static int blockHeight(Font font) {
        // Five lines, each followed by a 1-pixel gap except the last. A 9-pixel line gives 10 * 5
        // - 1 = 49.
        return (font.f_92710_ + 1) * 5 - 1;
    }

    /**
     * Returns the pixel width required to fit any of the HUD lines. Built from
     * the longest possible status string for each row so the block never
     * reflows as CPS changes.
     */
    private static int blockWidth(Font font) {
        // Measured with 20, the highest CPS the config allows, so the two-digit form sets the
        // width.
        int onCpsW = font.m_92852_(Component.m_237110_(ON_CPS_KEY, 20));
        int onW = font.m_92852_(Component.m_237115_(ON_KEY));
        int w = font.m_92852_(Component.m_237115_(TITLE_KEY));

        // The label width plus the suffix width matches how drawStatusLine places the suffix
        // directly after the label.
        int lmb = font.m_92852_(prefixComponent(LMB_AUTO_KEY)) + onCpsW;
        w = Math.max(w, lmb);

        int rmb = font.m_92852_(prefixComponent(RMB_AUTO_KEY)) + onCpsW;
        w = Math.max(w, rmb);

        // Hold rows never show a CPS, so only the plain ON text is measured for them.
        int lmbHold = font.m_92852_(prefixComponent(LMB_HOLD_KEY)) + onW;
        w = Math.max(w, lmbHold);

        int rmbHold = font.m_92852_(prefixComponent(RMB_HOLD_KEY)) + onW;
        w = Math.max(w, rmbHold);

        return w;
    }

    /**
     * Draws the HUD block with its title and ON/OFF status for each of the four
     * functions. Left-aligned at {@code (x, y)} and stacked downward.
     */
    private static void drawBlock(GuiGraphics guiGraphics, Font font, int x, int y) {
        int drawY = y;
        guiGraphics.m_280430_(font, Component.m_237115_(TITLE_KEY), x, drawY, TEXT_COLOR);
        // This step must equal the per-line step in blockHeight and drawStatusLine, or text spills
        // outside the measured block.
        drawY += font.f_92710_ + 1;

        drawY = drawStatusLine(guiGraphics, font, x, drawY, LMB_AUTO_KEY,
                BeltaRixController.isLeftEnabled(), BeltaRixConfig.LEFT_CPS.get());
        drawY = drawStatusLine(guiGraphics, font, x, drawY, RMB_AUTO_KEY,
                BeltaRixController.isRightEnabled(), BeltaRixConfig.RIGHT_CPS.get());
        // A null CPS makes suffixComponent choose plain ON for the hold rows.
        drawY = drawStatusLine(guiGraphics, font, x, drawY, LMB_HOLD_KEY,
                BeltaRixController.isHoldLeft(), null);
        drawStatusLine(guiGraphics, font, x, drawY, RMB_HOLD_KEY,
                BeltaRixController.isHoldRight(), null);
    }

    /** Returns {@code Label: } as a single translatable component. */
    private static Component prefixComponent(String labelKey) {
        // Used both when measuring and when drawing, so width and drawn text always come from the
        // same components.
        return Component.m_237115_(labelKey).m_6881_().m_130946_(": ");
    }

    /**
     * Returns the status suffix component: the CPS variant of ON when active
     * with a CPS value, plain ON when active without one, and OFF otherwise.
     */
    private static Component suffixComponent(boolean active, Integer cps) {
        if (active) {
            return cps != null ? Component.m_237110_(ON_CPS_KEY, cps) : Component.m_237115_(ON_KEY);
        }
        return Component.m_237115_(OFF_KEY);
    }

    /**
     * Draws one label/status line and returns the next Y coordinate to draw at.
     */
    private static int drawStatusLine(GuiGraphics guiGraphics, Font font, int x, int y,
                                      String labelKey, boolean active, Integer cps) {
        Component labelAndColon = prefixComponent(labelKey);

        guiGraphics.m_280430_(font, labelAndColon, x, y, TEXT_COLOR);
        // Only the suffix is coloured by state; its x offset equals the label width, so both
        // pieces read as one line.
        guiGraphics.m_280430_(font, suffixComponent(active, cps), x + font.m_92852_(labelAndColon), y, active ? ON_COLOR : OFF_COLOR);
        return y + font.f_92710_ + 1;
    }
}
