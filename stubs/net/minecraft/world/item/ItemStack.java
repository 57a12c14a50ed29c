// Stand-in for the host.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);
    private final Item item;

    public ItemStack(ItemLike item) { this.item = item.asItem(); }
    /**
     * No count is kept, whereas the game's stack is also empty at count zero.
     */
    public boolean isEmpty() { return item == Items.AIR; }
    public Item getItem() { return item; }
}
