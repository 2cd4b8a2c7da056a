// Stand-in for Minecraft's net.minecraft.client.gui.Font: one AWT font, which draws the text and measures it.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class Font {
    /** Line height. */
    public final int f_92710_ = 9;
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(awtFont);

    /** Width of a text in pixels. */
    public int m_92852_(Component text) {
        return metrics.stringWidth(text.getString());
    }
}
