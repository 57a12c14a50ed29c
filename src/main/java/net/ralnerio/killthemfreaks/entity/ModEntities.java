/*
 * Registers the mod's entity types under the "killthemfreaks" namespace through a deferred
 * register, which only creates them once register has attached it to the mod event bus.
 */
package net.ralnerio.killthemfreaks.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.ralnerio.killthemfreaks.entity.custom.Xiphoid;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(
            Registries.ENTITY_TYPE, "killthemfreaks");

    /**
     * The Xiphoid is a monster-category mob with a 0.75 by 1.65 block hitbox, built by this
     * supplier when registration runs.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Xiphoid>> XIPHOID =
            ENTITY_TYPES.register("xiphoid",
                    () -> EntityType.Builder.of(Xiphoid::new, MobCategory.MONSTER)
                            .sized(0.75f, 1.65f)
                            .build("xiphoid"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
