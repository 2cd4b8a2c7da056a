// Stand-in for Forge's net.minecraftforge.client.gui.overlay.ForgeGui: the in-game GUI, which draws the overlays in order.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForgeGui {
    public final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();

    public void render(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        // The partial tick is always 0 here.
        overlays.values().forEach(overlay -> overlay.render(this, guiGraphics, 0F, screenWidth, screenHeight));
    }
}
