// Stand-in for the host.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 destination;
    private double speedModifier;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.destination = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        // Always true, whereas the game returns false when it finds no path.
        return true;
    }

    public boolean moveTo(Entity entity, double speedModifier) {
        return moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
    }

    public void stop() { destination = null; }

    // Straight on level ground, keeping the height: there is no path finding.
    public void tick() {
        if (destination == null) {
            return;
        }
        Vec3 delta = new Vec3(destination.x - mob.getX(), 0.0D, destination.z - mob.getZ());
        double step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier;
        if (delta.length() <= step) {
            destination = null;
        } else {
            delta = delta.normalize().scale(step);
        }
        mob.setPos(mob.getX() + delta.x, mob.getY(), mob.getZ() + delta.z);
    }
}
