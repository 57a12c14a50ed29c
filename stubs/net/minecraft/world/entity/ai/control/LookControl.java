// Stand-in for the host.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    public void setLookAt(double x, double y, double z) {
        // Sets the yaw at once, whereas the game turns gradually each tick.
        mob.setYRot((float) Mth.atan2(z - mob.getZ(), x - mob.getX()) * Mth.RAD_TO_DEG - 90.0F);
    }
}
