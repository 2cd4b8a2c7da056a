// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget: a drawn, clickable box with a message.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x;
    private final int y;
    protected final int width;
    protected final int height;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_87963_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /** Draws the widget itself. */
    protected abstract void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    /** Draws the box, lighter under the mouse. */
    protected void drawBox(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280509_(x, y, x + width, y + height, m_5953_(mouseX, mouseY) ? 0xFF707070 : 0xFF505050);
    }

    /** Draws the message centred on the box. */
    protected void drawMessage(GuiGraphics guiGraphics) {
        guiGraphics.m_280653_(Minecraft.m_91087_().f_91062_, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    /** A left click on the widget; true when it took the click. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Unlike Minecraft, this stub plays no click sound and takes the click even when the
        // widget is inactive or hidden.
        if (button == 0 && m_5953_(mouseX, mouseY)) {
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    protected void onClick(double mouseX, double mouseY) {
    }

    /** Whether the mouse is over the widget. */
    public boolean m_5953_(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** Tells the narrator about the widget. */
    protected void m_168797_(NarrationElementOutput output) {
        m_168802_(output);
    }

    /** Tells the narrator the message. */
    protected void m_168802_(NarrationElementOutput output) {
        output.add(message);
    }

    public void m_93666_(Component message) {
        this.message = message;
    }
}
