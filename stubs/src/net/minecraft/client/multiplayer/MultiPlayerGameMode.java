// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode: records each action and answers with results the host sets.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import java.util.ArrayList;
import java.util.List;

public class MultiPlayerGameMode {
    /** Every action, in order, as one line each. */
    public final List<String> actions = new ArrayList<>();
    /** The answer to using an item, and to using it on a block. */
    public InteractionResult useItemResult = InteractionResult.PASS;
    public InteractionResult useItemOnResult = InteractionResult.PASS;

    /** Attacks an entity. */
    public void m_105223_(Player player, Entity target) {
        record("attack " + target);
    }

    /** Destroys a block outright, leaving air. */
    public boolean m_105267_(BlockPos pos) {
        // This always returns true and leaves air, without the checks Minecraft makes before
        // breaking a block.
        record("destroy " + pos);
        Minecraft.m_91087_().f_91073_.setBlock(pos, BlockState.AIR);
        return true;
    }

    /** Starts destroying a block from one face. */
    public boolean m_105269_(BlockPos pos, Direction face) {
        record("start destroying " + pos + " " + face);
        return true;
    }

    /** Uses the item in a hand. */
    public InteractionResult m_233721_(Player player, InteractionHand hand) {
        // The result is the field the host set, not one worked out from the item as in Minecraft.
        record("use item " + hand);
        return useItemResult;
    }

    /** Uses the item in a hand on a block. */
    public InteractionResult m_233732_(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        record("use item on " + hit.m_82425_() + " " + hand);
        return useItemOnResult;
    }

    private void record(String action) {
        actions.add(action);
        System.out.println("[game mode] " + action);
    }
}
