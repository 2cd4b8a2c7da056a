/*
 * Declares five client key mappings in one category with default keys F6 to F10, registers them
 * through Forge's key-mapping event, and stores keys as "TYPE:code" strings. applySavedKeys reads
 * five config entries, parses each with deserialize and passes the result to the matching
 * mapping's m_90848_, so it needs the config loaded. deserialize splits the same colon layout that
 * serialize joins.
 */
package net.beltarix.keybinds;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.beltarix.config.BeltaRixConfig;
import org.lwjgl.glfw.GLFW;

/**
 * Owns every keybind registration in the mod.
 */
public final class ModKeybinds {

    /**
     * Every mapping below passes this same category string as its last constructor argument.
     */
    public static final String CATEGORY = "key.categories.beltarix";

    public static final KeyMapping TOGGLE_LEFT = new KeyMapping(
            "key.beltarix.toggle_auto_left", InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F6, CATEGORY);

    public static final KeyMapping TOGGLE_RIGHT = new KeyMapping(
            "key.beltarix.toggle_auto_right", InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F7, CATEGORY);

    public static final KeyMapping HOLD_LEFT = new KeyMapping(
            "key.beltarix.toggle_hold_left", InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F8, CATEGORY);

    public static final KeyMapping HOLD_RIGHT = new KeyMapping(
            "key.beltarix.toggle_hold_right", InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F9, CATEGORY);

    public static final KeyMapping OPEN_MENU = new KeyMapping(
            "key.beltarix.open_menu", InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F10, CATEGORY);

    private ModKeybinds() {
    }

    /** Registers the mod's key mappings with the given event. */
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_LEFT);
        event.register(TOGGLE_RIGHT);
        event.register(HOLD_LEFT);
        event.register(HOLD_RIGHT);
        event.register(OPEN_MENU);
    }

    /**
     * Applies the persisted {@link InputConstants.Key}s from the config to the live
     * mappings.
     */
    public static void applySavedKeys() {
        // The mapping's current key is the fallback, so an unreadable or missing entry hands back
        // the key it already holds.
        TOGGLE_LEFT.m_90848_(deserialize(BeltaRixConfig.LEFT_KEY.get(), TOGGLE_LEFT.getKey()));
        TOGGLE_RIGHT.m_90848_(deserialize(BeltaRixConfig.RIGHT_KEY.get(), TOGGLE_RIGHT.getKey()));
        OPEN_MENU.m_90848_(deserialize(BeltaRixConfig.MENU_KEY.get(), OPEN_MENU.getKey()));
        HOLD_LEFT.m_90848_(deserialize(BeltaRixConfig.LEFT_HOLD_KEY.get(), HOLD_LEFT.getKey()));
        HOLD_RIGHT.m_90848_(deserialize(BeltaRixConfig.RIGHT_HOLD_KEY.get(), HOLD_RIGHT.getKey()));
    }

    /** @return the stored key in {@code "TYPE:code"} form */
    public static String serialize(InputConstants.Key key) {
        // Joins the name of m_84868_()'s result and m_84873_() with one colon, the layout
        // deserialize splits.
        return key.m_84868_().name() + ":" + key.m_84873_();
    }

    /** Parses {@code "TYPE:code"} back into a key, or {@code fallback} if unreadable. */
    public static InputConstants.Key deserialize(String value, InputConstants.Key fallback) {
        try {
            // With no colon indexOf gives -1, so substring(0, -1) throws and the fallback is
            // returned; a null value also throws here.
            int separator = value.indexOf(':');
            String type = value.substring(0, separator);
            // Example: "KEYSYM:42" gives type "KEYSYM" and id 42; a non-numeric id throws
            // NumberFormatException.
            int id = Integer.parseInt(value.substring(separator + 1));
            // valueOf throws for an unknown type name, which also ends in the fallback.
            return InputConstants.Type.valueOf(type).m_84895_(id);
        } catch (Exception e) {
            return fallback;
        }
    }
}
