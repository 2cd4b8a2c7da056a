// Stand-in for Minecraft's net.minecraft.client.Options: the attack and use keys, the hidden GUI and the list of key mappings.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

public final class Options {
    /** Attack, on the left mouse button. */
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
    /** Use, on the right mouse button. */
    public final KeyMapping f_92095_ = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
    /** Whether the GUI is hidden (F1). */
    public boolean f_92062_;

    /** Every key mapping of the game; the mods' own join it when they register. */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_92096_, f_92095_));
}
