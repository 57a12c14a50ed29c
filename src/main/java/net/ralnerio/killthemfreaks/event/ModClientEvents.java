/*
 * Client-only listeners on the mod bus, found through the annotation, that give the Xiphoid its
 * model layer and renderer and give the coin particle type a factory built on its sprite set.
 */
package net.ralnerio.killthemfreaks.event;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.ralnerio.killthemfreaks.entity.ModEntities;
import net.ralnerio.killthemfreaks.entity.client.ModModelLayers;
import net.ralnerio.killthemfreaks.entity.client.XiphoidModel;
import net.ralnerio.killthemfreaks.entity.client.XiphoidRenderer;
import net.ralnerio.killthemfreaks.particle.CoinParticles;
import net.ralnerio.killthemfreaks.particle.ModParticles;

@EventBusSubscriber(modid = "killthemfreaks", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvents {
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The method reference is a supplier, so the mesh is built only when the layer is asked
        // for, not when it is registered.
        event.registerLayerDefinition(ModModelLayers.XIPHOID_LAYER, XiphoidModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.XIPHOID.get(), XiphoidRenderer::new);
    }

    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        // The outer lambda receives the type's sprite set; the provider it returns hands a spawn
        // call's position and speeds to CoinParticles and ignores the particle options argument.
        event.registerSpriteSet(ModParticles.COIN_PARTICLES.get(),
                sprites -> (type, level, x, y, z, xSpeed, ySpeed, zSpeed)
                        -> new CoinParticles(level, x, y, z, sprites, xSpeed, ySpeed, zSpeed));
    }
}
