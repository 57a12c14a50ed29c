/*
 * Declares a deferred item register for the killthemfreaks namespace that holds one plain item,
 * xiphoid_scrap, with default properties; register must hand it the mod event bus so the item is
 * created during registration.
 */
package net.ralnerio.killthemfreaks.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "killthemfreaks");

    public static final DeferredHolder<Item, Item> XIPHOID_SCRAP =
            ITEMS.register("xiphoid_scrap", () -> new Item(new Item.Properties()));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
