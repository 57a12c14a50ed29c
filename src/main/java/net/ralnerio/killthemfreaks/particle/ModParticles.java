/*
 * Queues the mod's particle types in a deferred register under the killthemfreaks namespace, and
 * attaches it to the mod event bus when register is called.
 */
package net.ralnerio.killthemfreaks.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, "killthemfreaks");

    /**
     * The holder only resolves after registration has run. The true argument is
     * SimpleParticleType's overrideLimiter flag.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> COIN_PARTICLES =
            PARTICLE_TYPES.register("coin_particles", () -> new SimpleParticleType(true));

    /**
     * Call once during mod setup so the register listens for the registry event.
     */
    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
