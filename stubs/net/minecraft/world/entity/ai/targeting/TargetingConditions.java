// Stand-in for the host.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
    private double range = -1.0D;
    private Predicate<LivingEntity> selector;

    public static TargetingConditions forCombat() { return new TargetingConditions(); }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions selector(Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    /**
     * Checks only being alive, the selector and the range, whereas the game also checks allies,
     * sight and whether the target can be attacked.
     */
    public boolean test(LivingEntity looker, LivingEntity target) {
        return target.isAlive() && (selector == null || selector.test(target))
                && (range < 0.0D || looker == null || looker.distanceToSqr(target) <= range * range);
    }
}
