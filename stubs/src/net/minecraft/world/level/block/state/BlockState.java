// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState: a block by name.
package net.minecraft.world.level.block.state;

public class BlockState {
    public static final BlockState AIR = new BlockState("air");

    private final String name;

    public BlockState(String name) {
        this.name = name;
    }

    /** Whether this is air. */
    public boolean m_60795_() {
        // Only the name air counts, while Minecraft also counts cave air and void air.
        return name.equals("air");
    }
}
