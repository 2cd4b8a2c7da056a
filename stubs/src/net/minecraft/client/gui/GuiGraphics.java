// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: draws into an image and lists the texts drawn.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    /** A text drawn with its top left corner at x, y in an RGB colour. */
    public record Text(String text, int x, int y, int rgb) {
    }

    public final BufferedImage image;
    public final List<Text> texts = new ArrayList<>();
    private final Graphics2D graphics;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        graphics = image.createGraphics();
    }

    /** Draws a text; a colour with no alpha is opaque, as in the game. Returns the x after it. */
    public int m_280430_(Font font, Component text, int x, int y, int color) {
        String string = text.getString();
        texts.add(new Text(string, x, y, color & 0xFFFFFF));
        graphics.setFont(font.awtFont);
        graphics.setColor(new Color(color, (color & 0xFC000000) != 0));
        graphics.drawString(string, x, y + font.metrics.getAscent());
        return x + font.m_92852_(text);
    }

    /** Draws a text centred on x. */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280430_(font, text, x - font.m_92852_(text) / 2, y, color);
    }

    /** Fills a rectangle with an ARGB colour. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }
}
