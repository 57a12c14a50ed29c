// Stand-in for the host.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;

public interface NeutralMob {
    int getRemainingPersistentAngerTime();

    void setRemainingPersistentAngerTime(int time);

    UUID getPersistentAngerTarget();

    void setPersistentAngerTarget(UUID target);

    void startPersistentAngerTimer();

    LivingEntity getTarget();

    void setTarget(LivingEntity target);

    void setLastHurtByMob(LivingEntity entity);

    default void updatePersistentAnger(ServerLevel level, boolean updateAnger) {
        // Only counts down; unlike Minecraft, it never looks up the target by UUID.
        int time = getRemainingPersistentAngerTime();
        if (time > 0) {
            setRemainingPersistentAngerTime(time - 1);
            if (time == 1) {
                stopBeingAngry();
            }
        }
    }

    default boolean isAngryAt(LivingEntity entity) { return entity.getUUID().equals(getPersistentAngerTarget()); }

    default void stopBeingAngry() {
        setLastHurtByMob(null);
        setPersistentAngerTarget(null);
        setTarget(null);
        setRemainingPersistentAngerTime(0);
    }
}
