// Stand-in for Minecraft's net.minecraft.client.KeyMapping: a named, rebindable key with its down state and counted presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final String category;
    private InputConstants.Key key;
    private boolean down;
    private int clickCount;

    /**
     * Unlike Minecraft, this constructor adds the mapping to no shared set of mappings.
     */
    public KeyMapping(String name, InputConstants.Type type, int code, String category) {
        this.name = name;
        this.key = type.m_84895_(code);
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    /** Binds this mapping to another key. */
    public void m_90848_(InputConstants.Key key) {
        this.key = key;
    }

    /** Whether the key is down. */
    public boolean m_90857_() {
        return down;
    }

    /** Takes one counted press, if there is one. */
    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public void m_7249_(boolean down) {
        this.down = down;
    }

    /** Counts one press of the bound key. */
    public void click() {
        clickCount++;
    }

    /** Lets the key go and forgets its presses, as when a screen opens. */
    public void release() {
        clickCount = 0;
        down = false;
    }
}
