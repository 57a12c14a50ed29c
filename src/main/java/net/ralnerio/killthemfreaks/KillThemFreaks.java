/*
 * Sets up the mod when the loader constructs it: each deferred register is attached to the mod
 * event bus, and two listeners are added that supply the Xiphoid's attribute set and its natural
 * spawn placement.
 */
package net.ralnerio.killthemfreaks;

import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.ralnerio.killthemfreaks.entity.ModEntities;
import net.ralnerio.killthemfreaks.entity.custom.Xiphoid;
import net.ralnerio.killthemfreaks.item.ModItems;
import net.ralnerio.killthemfreaks.particle.ModParticles;
import net.ralnerio.killthemfreaks.sound.ModSounds;

@Mod("killthemfreaks")
public class KillThemFreaks {
    public KillThemFreaks(IEventBus modEventBus) {
        ModEntities.register(modEventBus);
        ModItems.register(modEventBus);
        ModSounds.register(modEventBus);
        ModParticles.register(modEventBus);

        // The lambda runs only when the event fires, so XIPHOID.get() is resolved then and not
        // here during construction.
        modEventBus.addListener(EntityAttributeCreationEvent.class,
                event -> event.put(ModEntities.XIPHOID.get(), Xiphoid.createAttributes().build()));
        // Spawns need solid ground and use the heightmap that ignores leaves; REPLACE swaps out
        // any placement already registered for this type.
        modEventBus.addListener(RegisterSpawnPlacementsEvent.class,
                event -> event.register(ModEntities.XIPHOID.get(), SpawnPlacementTypes.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Xiphoid::checkXiphoidSpawnRules,
                        RegisterSpawnPlacementsEvent.Operation.REPLACE));
    }
}
