// Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult: a block and its face, or a miss.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;
    private final Direction face;

    public BlockHitResult(boolean miss, BlockPos pos, Direction face) {
        super(miss ? Type.MISS : Type.BLOCK);
        this.pos = pos;
        this.face = face;
    }

    public BlockPos m_82425_() {
        return pos;
    }

    public Direction m_82434_() {
        return face;
    }
}
