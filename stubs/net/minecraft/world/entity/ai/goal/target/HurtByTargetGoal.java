// Stand-in for the host.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp;

    /**
     * The classes to ignore are dropped, whereas the game skips attackers of those types.
     */
    public HurtByTargetGoal(Mob mob, Class<?>... toIgnoreDamage) { super(mob, true); }

    @Override
    public boolean canUse() { return mob.getLastHurtByMob() != null && mob.getLastHurtByMobTimestamp() != timestamp; }

    @Override
    public void start() { mob.setTarget(mob.getLastHurtByMob()); timestamp = mob.getLastHurtByMobTimestamp(); }
}
