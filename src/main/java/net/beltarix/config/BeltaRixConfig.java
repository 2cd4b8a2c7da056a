package net.beltarix.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Configuration for BeltaRix.
 *
 * <p>A builder-pattern {@link ForgeConfigSpec} with named values, per-value
 * comments and {@code defineInRange} validation for the numeric settings.
 */
public final class BeltaRixConfig {

    /**
     * Not instantiable; all settings are static fields filled in the static block below.
     */
    private BeltaRixConfig() {
    }

    /** The config spec; built once in the static initializer. */
    public static final ForgeConfigSpec SPEC;

    // ----- Clicking / CPS -----

    /** Left click auto-clicker cadence, in clicks per second (1..20). */
    public static final ForgeConfigSpec.IntValue LEFT_CPS;

    /** Right click auto-clicker cadence, in clicks per second (1..20). */
    public static final ForgeConfigSpec.IntValue RIGHT_CPS;

    // ----- Keybinds (stored as "TYPE:VALUE" strings) -----

    /** Default binding: {@code KEYSYM:295} (F6). Stored in the "TYPE:VALUE" format. */
    public static final ForgeConfigSpec.ConfigValue<String> LEFT_KEY;

    /** Default binding: {@code KEYSYM:296} (F7). Stored in the "TYPE:VALUE" format. */
    public static final ForgeConfigSpec.ConfigValue<String> RIGHT_KEY;

    /** Default binding: {@code KEYSYM:299} (F10). Stored in the "TYPE:VALUE" format. */
    public static final ForgeConfigSpec.ConfigValue<String> MENU_KEY;

    /** Default binding: {@code KEYSYM:297} (F8). Stored in the "TYPE:VALUE" format. */
    public static final ForgeConfigSpec.ConfigValue<String> LEFT_HOLD_KEY;

    /** Default binding: {@code KEYSYM:298} (F9). Stored in the "TYPE:VALUE" format. */
    public static final ForgeConfigSpec.ConfigValue<String> RIGHT_HOLD_KEY;

    // ----- HUD -----

    /** Whether the on-screen HUD is shown during gameplay. */
    public static final ForgeConfigSpec.BooleanValue HUD_ENABLED;

    /** When {@code true}, the HUD is only drawn while a clicker/hold is on. */
    public static final ForgeConfigSpec.BooleanValue HUD_ONLY_WHEN_ACTIVE;

    /** Horizontal HUD anchor position, as a percentage (0 = left edge, 100 = right edge). */
    public static final ForgeConfigSpec.IntValue HUD_X;

    /** Vertical HUD anchor position, as a percentage (0 = top edge, 100 = bottom edge). */
    public static final ForgeConfigSpec.IntValue HUD_Y;

    // ----- Sounds -----

    /** Plays a short click sound when a clicker/hold is toggled on or off. */
    public static final ForgeConfigSpec.BooleanValue SOUND_ON_TOGGLE;

    static {
        // Every push must be matched by a pop before build(); a missing pop would nest all later
        // values under the previous section.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("clicking");
        // The 1..20 bounds must stay equal to CPS_MIN and CPS_MAX in the settings screen, whose
        // slider maps its position onto exactly that range.
        LEFT_CPS = builder
                .comment("Clicks per second for the left click auto-clicker (1-20).")
                .defineInRange("leftCps", 10, 1, 20);
        RIGHT_CPS = builder
                .comment("Clicks per second for the right click auto-clicker (1-20).")
                .defineInRange("rightCps", 10, 1, 20);
        builder.pop();

        builder.push("keybinds");
        // This comment is attached to the next defined value, leftClickHotkey, not to the whole
        // keybinds section.
        builder.comment("Hotkeys are stored as TYPE:VALUE, e.g. KEYSYM:295 (F6), KEYSYM:296 (F7), KEYSYM:297 (F8), KEYSYM:298 (F9), KEYSYM:299 (F10), MOUSE:0 (left mouse button).");
        // Defined without a validator, so any string is accepted and the TYPE:VALUE format is not
        // enforced by the spec.
        LEFT_KEY = builder.define("leftClickHotkey", "KEYSYM:295");
        RIGHT_KEY = builder.define("rightClickHotkey", "KEYSYM:296");
        MENU_KEY = builder.define("menuHotkey", "KEYSYM:299");
        LEFT_HOLD_KEY = builder.define("leftHoldHotkey", "KEYSYM:297");
        RIGHT_HOLD_KEY = builder.define("rightHoldHotkey", "KEYSYM:298");
        builder.pop();

        builder.push("hud");
        HUD_ENABLED = builder
                .comment("Show the BeltaRix HUD overlay during gameplay.")
                .define("showHud", true);
        HUD_ONLY_WHEN_ACTIVE = builder
                .comment("Only show the HUD while at least one clicker/hold function is active.")
                .define("hudOnlyWhenActive", false);
        // The position grid only writes 0, 50 or 100, but a hand-edited file may hold any value in
        // 0..100, and the HUD places the block linearly for all of them.
        HUD_X = builder
                .comment("HUD horizontal anchor position in percent (0 = far left, 100 = far right).")
                .defineInRange("hudX", 0, 0, 100);
        HUD_Y = builder
                .comment("HUD vertical anchor position in percent (0 = top, 100 = bottom).")
                .defineInRange("hudY", 0, 0, 100);
        builder.pop();

        builder.push("sounds");
        SOUND_ON_TOGGLE = builder
                .comment("Play a short click sound when a clicker/hold function is toggled on or off.")
                .define("soundOnToggle", true);
        builder.pop();

        // Built last, so every value defined above is part of SPEC.
        SPEC = builder.build();
    }
}
