// Stand-in for the host.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;

public class ClientLevel extends Level {
    public final List<Particle> particles = new ArrayList<>();

    public ClientLevel() { super(true); }

    @Override
    @SuppressWarnings("unchecked")
    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed,
                            double zSpeed) {
        ParticleProvider<ParticleOptions> provider =
                (ParticleProvider<ParticleOptions>) ModLoader.PARTICLE_PROVIDERS.get(options.getType());
        // Always created and kept here; the game's particle engine may skip particles that are too
        // far away.
        Particle particle = provider.createParticle(options, this, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) {
            particles.add(particle);
        }
    }
}
