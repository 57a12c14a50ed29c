// Stand-in for the host.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(Mob mob, double speedModifier, float probability) {}

    /**
     * Never starts; Minecraft's starts at random intervals.
     */
    @Override
    public boolean canUse() { return false; }
}
