// Stand-in for the host.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(), STONE = new Block(), BEDROCK = new Block(),
            DIAMOND_ORE = new Block(), DIAMOND_BLOCK = new Block(), EMERALD_ORE = new Block(),
            EMERALD_BLOCK = new Block(), GOLD_ORE = new Block(), GOLD_BLOCK = new Block(),
            RAW_GOLD_BLOCK = new Block();
}
