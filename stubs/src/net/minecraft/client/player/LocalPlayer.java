// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer: the client's player, whose swings are recorded.
package net.minecraft.client.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

import java.util.ArrayList;
import java.util.List;

public class LocalPlayer extends Player {
    public final List<InteractionHand> swings = new ArrayList<>();

    public LocalPlayer() {
        super("player");
    }

    /** Swings a hand. */
    public void m_6674_(InteractionHand hand) {
        swings.add(hand);
        System.out.println("[player] swing " + hand);
    }
}
