package net.beltarix.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;
import net.beltarix.config.BeltaRixConfig;
import org.lwjgl.glfw.GLFW;

/**
 * Settings GUI for BeltaRix.
 *
 * <p>Shows CPS sliders for both clickers, HUD and sound toggles and a grid for
 * the HUD position inside a framed panel, with a keybind hint and a close
 * button below it.
 */
public final class BeltaRixScreen extends Screen {

    /**
     * Must match the 1..20 range defined for the CPS values in the config.
     */
    private static final int CPS_MIN = 1;
    private static final int CPS_MAX = 20;

    private static final int WIDGET_WIDTH = 200;
    private static final int WIDGET_HEIGHT = 20;
    private static final int TOGGLE_GAP = 4;

    private static final int GRID_CELLS = 3;
    private static final int GRID_CELL = 24;
    private static final int GRID_GAP = 3;
    /**
     * 3 * 24 + 2 * 3 = 78 pixels per side.
     */
    private static final int GRID_SIZE = GRID_CELLS * GRID_CELL + (GRID_CELLS - 1) * GRID_GAP;

    /** Vertical space reserved for a section label that sits above a control. */
    private static final int LABEL_BAND = 16;

    /**
     * Vertical distance between the end of one control and the start of the
     * following section label.
     */
    private static final int SECTION_GAP = 12;

    /**
     * Space reserved between unrelated groups, large enough that their labels do
     * not read as belonging to one another.
     */
    private static final int GROUP_GAP = 26;

    /** Small gap between the HUD section label and its first toggle. */
    private static final int SMALL_GAP = 6;

    /** Horizontal padding between the panel edge and the widgets. */
    private static final int PANEL_PAD_X = 26;

    /** Vertical padding between the panel edge and the widgets. */
    private static final int PANEL_PAD_Y = 20;

    /** Panel border thickness, drawn outside the translucent fill. */
    private static final int PANEL_BORDER = 1;

    private static final int TOP_MARGIN = 16;
    private static final int PANEL_BOTTOM_MARGIN = 10;
    private static final int BOTTOM_MARGIN = 12;
    private static final int HINT_GAP = 4;

    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    private int hintTop;

    private int sectionLeftY;
    private int sectionRightY;
    private int hudHeaderY;
    private int hudGridY;

    public BeltaRixScreen() {
        super(Component.m_237115_("gui.beltarix.title"));
    }

    @Override
    protected void m_7856_() {
        this.m_169413_();

        int panelContentWidth = WIDGET_WIDTH;
        int panelWidth = panelContentWidth + PANEL_PAD_X * 2;
        int contentLeft = this.f_96543_ / 2 - panelContentWidth / 2;
        int panelLeft = this.f_96543_ / 2 - panelWidth / 2;

        // The layout runs bottom-up: close button at the bottom, hint above it, and the panel's
        // lowest allowed edge above the hint.
        int closeY = this.f_96544_ - BOTTOM_MARGIN - WIDGET_HEIGHT;
        this.hintTop = closeY - PANEL_BOTTOM_MARGIN - HINT_GAP;
        int panelBottom = hintTop - PANEL_BOTTOM_MARGIN;

        // This sum must track the y steps below: 4 label bands, 5 widgets (2 sliders, 3 toggles),
        // 2 section gaps, 1 group gap, 1 small gap and 2 toggle gaps. That gives 64 + 100 + 24 +
        // 26 + 6 + 8 = 228, so the panel is 228 + 78 + 40 = 346 tall.
        int measuredHudGridTop = 4 * LABEL_BAND + 5 * WIDGET_HEIGHT + 2 * SECTION_GAP + GROUP_GAP + SMALL_GAP
                + 2 * TOGGLE_GAP;
        int panelContentHeight = measuredHudGridTop + GRID_SIZE;
        int panelHeight = panelContentHeight + PANEL_PAD_Y * 2;
        // Centred, but raised so it stays above the hint. TOP_MARGIN wins on short screens, where
        // the panel may overlap the hint. At height 480: min(67, 424 - 346) = 67, then max(16, 67)
        // = 67.
        int panelTop = Math.max(TOP_MARGIN, Math.min((this.f_96544_ - panelHeight) / 2, panelBottom - panelHeight));

        this.panelX = panelLeft;
        this.panelY = panelTop;
        this.panelWidth = panelWidth;
        this.panelHeight = panelHeight;

        int y = panelY + PANEL_PAD_Y;
        this.sectionLeftY = y;
        y += LABEL_BAND;
        this.m_142416_(new CpsSlider(contentLeft, y, WIDGET_WIDTH, WIDGET_HEIGHT,
                Component.m_237115_("gui.beltarix.cps_left"), BeltaRixConfig.LEFT_CPS.get(),
                BeltaRixConfig.LEFT_CPS));

        y += WIDGET_HEIGHT + SECTION_GAP;
        this.sectionRightY = y;
        y += LABEL_BAND;
        this.m_142416_(new CpsSlider(contentLeft, y, WIDGET_WIDTH, WIDGET_HEIGHT,
                Component.m_237115_("gui.beltarix.cps_right"), BeltaRixConfig.RIGHT_CPS.get(),
                BeltaRixConfig.RIGHT_CPS));
        y += WIDGET_HEIGHT + GROUP_GAP;

        this.hudHeaderY = y;
        y += LABEL_BAND + SMALL_GAP;
        this.addToggleButton(y, "gui.beltarix.hud_visible", BeltaRixConfig.HUD_ENABLED);
        y += WIDGET_HEIGHT + TOGGLE_GAP;
        this.addToggleButton(y, "gui.beltarix.hud_only_active",
                BeltaRixConfig.HUD_ONLY_WHEN_ACTIVE);
        y += WIDGET_HEIGHT + TOGGLE_GAP;
        this.addToggleButton(y, "gui.beltarix.sound_on_toggle", BeltaRixConfig.SOUND_ON_TOGGLE);
        y += WIDGET_HEIGHT + SECTION_GAP;

        // The grid sits one label band lower; render draws its label at hudGridY - LABEL_BAND.
        this.hudGridY = y + LABEL_BAND;
        this.m_142416_(new PositionGrid(this.f_96543_ / 2 - GRID_SIZE / 2, this.hudGridY));

        this.m_142416_(Button.m_253074_(
                        Component.m_237115_("gui.beltarix.close"),
                        b -> this.m_7379_())
                .m_252987_(contentLeft, closeY, WIDGET_WIDTH, WIDGET_HEIGHT)
                .m_253136_());
    }

    /**
     * Adds a boolean toggle button that flips the given config value on click and
     * labels itself with the config's current state. The click handler reaches
     * the button through a one-element array, since the button does not exist
     * yet when the handler is created.
     */
    private void addToggleButton(int y, String labelKey, ForgeConfigSpec.BooleanValue configValue) {
        int x = this.f_96543_ / 2 - WIDGET_WIDTH / 2;
        Button[] toggle = new Button[1];
        toggle[0] = Button.m_253074_(Component.m_237119_(), b -> {
                    // Changes only the in-memory value; the file is written when the screen
                    // closes.
                    configValue.set(!configValue.get());
                    toggle[0].m_93666_(toggleLabel(labelKey, configValue));
                })
                .m_252987_(x, y, WIDGET_WIDTH, WIDGET_HEIGHT)
                .m_253136_();
        // Sets the initial label, since the click handler only relabels after a click.
        toggle[0].m_93666_(toggleLabel(labelKey, configValue));
        this.m_142416_(toggle[0]);
    }

    /** Builds a toggle button label from the config's current enabled/disabled state. */
    private static Component toggleLabel(String labelKey, ForgeConfigSpec.BooleanValue configValue) {
        return Component.m_237110_(labelKey, Component.m_237115_(
                configValue.get() ? "gui.beltarix.enabled" : "gui.beltarix.disabled"));
    }

    /**
     * Renders the settings GUI: the background, a centered title, the framed
     * panel with its section labels, the keybinding hint below the panel, and
     * finally all registered widgets.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        // Title.
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 8, 0xFFFFFF);

        // Panel border, then the translucent panel fill.
        guiGraphics.m_280509_(panelX - PANEL_BORDER, panelY - PANEL_BORDER,
                panelX + panelWidth + PANEL_BORDER, panelY + panelHeight + PANEL_BORDER, 0xFF4A4A4A);
        // Colours are ARGB; the 0xF2 alpha keeps the fill slightly translucent over the
        // background.
        guiGraphics.m_280509_(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xF2141616);

        // Group labels are rendered inside the panel, immediately above the
        // controls they describe.
        guiGraphics.m_280653_(this.f_96547_,
                Component.m_237115_("gui.beltarix.section_left"), this.f_96543_ / 2, sectionLeftY, 0xFFFFFF);
        guiGraphics.m_280653_(this.f_96547_,
                Component.m_237115_("gui.beltarix.section_right"), this.f_96543_ / 2, sectionRightY, 0xFFFFFF);
        guiGraphics.m_280653_(this.f_96547_,
                Component.m_237115_("gui.beltarix.section_hud"), this.f_96543_ / 2, hudHeaderY, 0xFFFFFF);
        guiGraphics.m_280653_(this.f_96547_,
                Component.m_237115_("gui.beltarix.hud_position"), this.f_96543_ / 2, hudGridY - LABEL_BAND, 0xFFFFFF);

        // Anchored between the panel and the close button.
        guiGraphics.m_280653_(this.f_96547_,
                Component.m_237115_("gui.beltarix.keybind_hint"),
                this.f_96543_ / 2, hintTop, 0xA0A0A0);

        // Widgets are drawn last, over the background and panel.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /** Saves the config file, ignoring any failure. */
    private static void saveConfig() {
        try {
            BeltaRixConfig.SPEC.save();
        } catch (Exception ignored) {
            // Never crash the client if the config file can't be written.
        }
    }

    /** Returns to gameplay and saves the config. */
    @Override
    public void m_7379_() {
        this.f_96541_.m_91152_(null);
        // Any save failure is swallowed by saveConfig, so closing always completes.
        saveConfig();
    }

    private static double clamp01(double v) {
        return v < 0 ? 0 : v > 1 ? 1 : v;
    }

    /**
     * A horizontal slider that adjusts the CPS of one clicker, updating the
     * shared config value as it is moved.
     */
    private final class CpsSlider extends AbstractSliderButton {
        private final Component label;
        private final ForgeConfigSpec.IntValue configValue;

        private CpsSlider(int x, int y, int width, int height, Component label,
                          int initialCps, ForgeConfigSpec.IntValue configValue) {
            // Maps CPS onto 0..1 as (cps - 1) / 19; 10 CPS gives 9 / 19 ≈ 0.474. The clamp guards
            // values outside 1..20.
            super(x, y, width, height, label, clamp01((double) (initialCps - CPS_MIN) / (CPS_MAX - CPS_MIN)));
            this.label = label;
            this.configValue = configValue;
            refresh();
        }

        /** Maps the normalized slider value back to an integer CPS. */
        private int cpsValue() {
            // Inverse mapping rounded to the nearest whole step: 0.474 * 19 ≈ 9.0, which gives 10
            // CPS; the clamp keeps the result in 1..20.
            int cps = CPS_MIN + (int) Math.round(this.f_93577_ * (CPS_MAX - CPS_MIN));
            return Math.max(CPS_MIN, Math.min(CPS_MAX, cps));
        }

        /** Recomputes the label from the clamped current value. */
        private void refresh() {
            this.m_5695_();
        }

        @Override
        protected void m_5695_() {
            // Falls back to an empty label when none is set.
            Component currentLabel = this.label != null ? this.label : Component.m_237119_();
            this.m_93666_(currentLabel.m_6881_().m_130946_(": ").m_7220_(Component.m_237113_(String.valueOf(cpsValue()))));
        }

        @Override
        protected void m_5697_() {
            // Updates the live config on each change so the HUD reflects it at once; the file is
            // only saved on close.
            this.configValue.set(cpsValue());
            m_5695_();
        }

    }

    /**
     * A 3x3 grid for choosing the HUD position. Each cell maps to one of the
     * nine {@code (0 / 50 / 100, 0 / 50 / 100)} anchors; a left click stores the
     * clicked cell's anchor in the config and saves it, and the current anchor
     * is outlined in white.
     */
    private static final class PositionGrid extends AbstractWidget {
        private static final int CELL = BeltaRixScreen.GRID_CELL;
        private static final int GAP = BeltaRixScreen.GRID_GAP;

        private PositionGrid(int x, int y) {
            super(x, y, GRID_SIZE, GRID_SIZE, Component.m_237119_());
        }

        @Override
        protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            // Integer division maps 0..49 to 0, 50..99 to 1 and 100 to 2, so a hand-edited 75
            // highlights the middle cell.
            int selectedCol = BeltaRixConfig.HUD_X.get() / 50;
            int selectedRow = BeltaRixConfig.HUD_Y.get() / 50;
            for (int row = 0; row < GRID_CELLS; row++) {
                for (int col = 0; col < GRID_CELLS; col++) {
                    int cx = this.m_252754_() + col * (CELL + GAP);
                    int cy = this.m_252907_() + row * (CELL + GAP);
                    boolean hovered = mouseX >= cx && mouseX < cx + CELL && mouseY >= cy && mouseY < cy + CELL;
                    boolean selected = row == selectedRow && col == selectedCol;
                    int fill = hovered ? 0xFF4C4C4C : 0xFF2E2E2E;
                    guiGraphics.m_280509_(cx, cy, cx + CELL, cy + CELL, fill);
                    int border = selected ? 0xFFFFFFFF : 0xFF888888;
                    guiGraphics.m_280509_(cx, cy, cx + CELL, cy + 1, border);
                    guiGraphics.m_280509_(cx, cy + CELL - 1, cx + CELL, cy + CELL, border);
                    guiGraphics.m_280509_(cx, cy, cx + 1, cy + CELL, border);
                    guiGraphics.m_280509_(cx + CELL - 1, cy, cx + CELL, cy + CELL, border);
                }
            }
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && this.m_5953_(mouseX, mouseY)) {
                // The cell pitch is 27 pixels, so a click in the 3-pixel gap after a cell counts
                // as that cell. The clamp keeps results in 0..2 at the far edges.
                int col = (int) Math.floor((mouseX - this.m_252754_()) / (CELL + GAP));
                int row = (int) Math.floor((mouseY - this.m_252907_()) / (CELL + GAP));
                col = Math.max(0, Math.min(GRID_CELLS - 1, col));
                row = Math.max(0, Math.min(GRID_CELLS - 1, row));
                BeltaRixConfig.HUD_X.set(col * 50);
                BeltaRixConfig.HUD_Y.set(row * 50);
                // Unlike the sliders and toggles, a position choice is written to the file
                // immediately.
                saveConfig();
                return true;
            }
            return false;
        }

        @Override
        protected void m_168797_(NarrationElementOutput output) {
            this.m_168802_(output);
        }
    }
}
