// Stand-in for the host.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = item(), STONE = block(Blocks.STONE), DIAMOND_ORE = block(Blocks.DIAMOND_ORE),
            DIAMOND_BLOCK = block(Blocks.DIAMOND_BLOCK), EMERALD_ORE = block(Blocks.EMERALD_ORE),
            EMERALD_BLOCK = block(Blocks.EMERALD_BLOCK), GOLD_ORE = block(Blocks.GOLD_ORE),
            GOLD_BLOCK = block(Blocks.GOLD_BLOCK), RAW_GOLD_BLOCK = block(Blocks.RAW_GOLD_BLOCK);
    public static final Item DIAMOND = item(), DIAMOND_SWORD = item(), DIAMOND_SHOVEL = item(),
            DIAMOND_PICKAXE = item(), DIAMOND_AXE = item(), DIAMOND_HOE = item(), DIAMOND_HELMET = item(),
            DIAMOND_CHESTPLATE = item(), DIAMOND_LEGGINGS = item(), DIAMOND_BOOTS = item(), EMERALD = item(),
            GOLD_INGOT = item(), GOLD_NUGGET = item(), RAW_GOLD = item(), GOLDEN_SWORD = item(),
            GOLDEN_SHOVEL = item(), GOLDEN_PICKAXE = item(), GOLDEN_AXE = item(), GOLDEN_HOE = item(),
            GOLDEN_HELMET = item(), GOLDEN_CHESTPLATE = item(), GOLDEN_LEGGINGS = item(), GOLDEN_BOOTS = item(),
            GOLDEN_APPLE = item(), ENCHANTED_GOLDEN_APPLE = item(), GOLDEN_CARROT = item(),
            GLISTERING_MELON_SLICE = item();

    private static Item item() { return new Item(new Item.Properties()); }
    /**
     * Makes a plain Item rather than a block item that places its block, and nothing is
     * registered, whereas the game registers every item.
     */
    private static Item block(Block block) {
        Item item = item();
        Item.BY_BLOCK.put(block, item);
        return item;
    }
}
