/*
 * A particle whose motion comes entirely from the speeds its spawner passes in, shown as one
 * sprite picked from the given set and drawn on the opaque particle sheet.
 */
package net.ralnerio.killthemfreaks.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;

// Keeps the velocity that the hurt Xiphoid gives it.
public class CoinParticles extends TextureSheetParticle {
    public CoinParticles(ClientLevel level, double x, double y, double z, SpriteSet spriteSet,
                         double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z);
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
        // The sprite is picked at random, so coins in one burst may show different frames of the
        // set.
        this.pickSprite(spriteSet);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }
}
