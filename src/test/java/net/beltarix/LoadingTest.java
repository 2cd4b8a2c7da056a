/*
 * Checks what loading the mod leaves behind: a config file with defaults and comments, and five
 * key mappings with default keys. The second test first writes a hand-edited config. It then
 * checks that an out-of-range CPS is clamped and saved back, and that each hotkey is bound from a
 * readable TYPE:VALUE entry or else keeps its default.
 */
package net.beltarix;

import com.mojang.blaze3d.platform.InputConstants;
import net.beltarix.config.BeltaRixConfig;
import net.beltarix.keybinds.ModKeybinds;
import net.minecraft.client.KeyMapping;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LoadingTest extends TestClient {

    @Test
    void loadingWritesTheConfigAndRegistersTheFiveHotkeys() throws Exception {
        start("loading", false);

        String file = configFile();
        // Each line is matched as a substring, so its order in the file does not matter.
        for (String line : List.of("[clicking]", "leftCps = 10", "rightCps = 10", "[keybinds]",
                "leftClickHotkey = \"KEYSYM:295\"", "rightHoldHotkey = \"KEYSYM:298\"", "[hud]", "showHud = true",
                "hudOnlyWhenActive = false", "hudX = 0", "hudY = 0", "[sounds]", "soundOnToggle = true",
                "#Clicks per second for the left click auto-clicker (1-20).", "#Hotkeys are stored as TYPE:VALUE")) {
            assertTrue(file.contains(line), line);
        }

        // The option list also holds attack and use, so only the mod's category is kept, in
        // registration order.
        List<KeyMapping> mods = mc.f_91066_.keyMappings.stream()
                .filter(m -> m.getCategory().equals("key.categories.beltarix")).toList();
        assertEquals(List.of("key.beltarix.toggle_auto_left", "key.beltarix.toggle_auto_right",
                "key.beltarix.toggle_hold_left", "key.beltarix.toggle_hold_right", "key.beltarix.open_menu"),
                mods.stream().map(KeyMapping::getName).toList());
        // Codes 295 to 299 are GLFW's F6 to F10.
        assertEquals(List.of("KEYSYM:295", "KEYSYM:296", "KEYSYM:297", "KEYSYM:298", "KEYSYM:299"),
                mods.stream().map(m -> ModKeybinds.serialize(m.getKey())).toList());
    }

    @Test
    void handEditsAreCorrectedAndSavedHotkeysBoundUnlessUnreadable() throws Exception {
        // The path start("edited", ...) will read; its folders may not exist yet.
        Path file = config(Path.of("target", "edited"));
        Files.createDirectories(file.getParent());
        Files.writeString(file, """
                [clicking]
                leftCps = 50
                [keybinds]
                leftClickHotkey = "KEYSYM:65"
                menuHotkey = "MOUSE:4"
                rightClickHotkey = "F6"
                leftHoldHotkey = "KEYSYM:x"
                rightHoldHotkey = "PEDAL:1"
                """);
        // true keeps the file just written instead of deleting it.
        start("edited", true);

        // 50 is above the 1..20 range, so it becomes 20 and the file is rewritten.
        assertEquals(20, BeltaRixConfig.LEFT_CPS.get());
        assertTrue(configFile().contains("leftCps = 20"));
        // Compared by identity, which works because m_84895_ caches one Key per type and code.
        assertEquals(InputConstants.Type.KEYSYM.m_84895_(65), ModKeybinds.TOGGLE_LEFT.getKey());
        assertEquals(InputConstants.Type.MOUSE.m_84895_(4), ModKeybinds.OPEN_MENU.getKey());
        assertEquals("MOUSE:4", ModKeybinds.serialize(ModKeybinds.OPEN_MENU.getKey()));
        // "F6" lacks a TYPE: prefix, "KEYSYM:x" has no number and PEDAL is no type, so these three
        // keep the defaults 296, 297 and 298.
        assertEquals("KEYSYM:296", ModKeybinds.serialize(ModKeybinds.TOGGLE_RIGHT.getKey()));
        assertEquals("KEYSYM:297", ModKeybinds.serialize(ModKeybinds.HOLD_LEFT.getKey()));
        assertEquals("KEYSYM:298", ModKeybinds.serialize(ModKeybinds.HOLD_RIGHT.getKey()));
    }
}
