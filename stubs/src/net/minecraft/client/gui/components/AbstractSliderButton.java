// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractSliderButton: a widget whose value in 0..1 follows the mouse x.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    /** Value in 0..1. */
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    /** Updates the message from the value. */
    protected abstract void m_5695_();

    /** Applies a changed value. */
    protected abstract void m_5697_();

    @Override
    protected void onClick(double mouseX, double mouseY) {
        double old = f_93577_;
        f_93577_ = Math.max(0.0, Math.min(1.0, (mouseX - (m_252754_() + 4)) / (width - 8)));
        if (old != f_93577_) {
            m_5697_();
        }
        m_5695_();
    }

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        drawBox(guiGraphics, mouseX, mouseY);
        int handleX = m_252754_() + (int) (f_93577_ * (width - 8));
        // The handle is a flat grey rectangle, unlike Minecraft, which draws the slider and its
        // handle from textures.
        guiGraphics.m_280509_(handleX, m_252907_(), handleX + 8, m_252907_() + height, 0xFFC0C0C0);
        drawMessage(guiGraphics);
    }
}
