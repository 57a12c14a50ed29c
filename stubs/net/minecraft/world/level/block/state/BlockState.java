// Stand-in for the host.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }
    public Block getBlock() { return block; }
    public boolean is(Block block) { return this.block == block; }
    public boolean isAir() { return block == Blocks.AIR; }
    /**
     * Any non-air block counts as full, every block survives anywhere and all sound like stone,
     * whereas the game asks each block.
     */
    public boolean isCollisionShapeFullBlock(LevelAccessor level, BlockPos pos) { return !isAir(); }
    public boolean canSurvive(LevelAccessor level, BlockPos pos) { return true; }
    public SoundType getSoundType() { return SoundType.STONE; }
}
