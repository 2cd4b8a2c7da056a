// Stand-in for Minecraft's net.minecraft.client.gui.narration.NarrationElementOutput: what the narrator reads of a widget.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    /**
     * Minecraft's add also takes the type of the narrated element.
     */
    void add(Component text);
}
