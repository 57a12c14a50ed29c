// Stand-in for the host.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel level;
    public double x;
    public double y;
    public double z;
    public double xd;
    public double yd;
    public double zd;

    /**
     * Stores position only; Minecraft also sets previous position and bounds.
     */
    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public abstract ParticleRenderType getRenderType();
}
