// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: game mode, item use and sneaking, set by the host.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

public abstract class Player extends Entity {
    public boolean spectator;
    public boolean usingItem;
    public boolean sneaking;
    private final Abilities abilities = new Abilities();

    protected Player(String name) {
        super(name);
    }

    /** Whether the player is a spectator. */
    public boolean m_5833_() {
        return spectator;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    /** Whether an item is in use. */
    public boolean m_6117_() {
        return usingItem;
    }

    /** Whether secondary use (sneaking) is active. */
    public boolean m_36341_() {
        return sneaking;
    }
}
