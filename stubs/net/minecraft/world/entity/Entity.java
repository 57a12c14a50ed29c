// Stand-in for the host.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        this.defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    /**
     * Only counts ticks; no movement, fire or base tick here.
     */
    public void tick() { tickCount++; }
    public boolean hurt(DamageSource source, float amount) { return false; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public float getEyeHeight() { return getBbHeight() * 0.85F; }
    public double getEyeY() { return y + getEyeHeight(); }
    /**
     * Ignores partialTicks and uses the current position, unlike Minecraft, which interpolates.
     */
    public Vec3 getEyePosition(float partialTicks) { return new Vec3(x, getEyeY(), z); }

    /**
     * partialTicks is ignored here too.
     */
    public Vec3 getViewVector(float partialTicks) {
        float pitch = xRot * Mth.DEG_TO_RAD;
        float yaw = -yRot * Mth.DEG_TO_RAD;
        return new Vec3(Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch));
    }

    public double distanceToSqr(double x, double y, double z) { return distanceToSqr(new Vec3(x, y, z)); }
    public double distanceToSqr(Vec3 vec) {
        Vec3 d = position().subtract(vec);
        return d.dot(d);
    }
    public double distanceToSqr(Entity entity) { return distanceToSqr(entity.position()); }
    public double getRandomX(double scale) { return x + getBbWidth() * (2.0D * random.nextDouble() - 1.0D) * scale; }
    public double getRandomY() { return y + getBbHeight() * random.nextDouble(); }
    public double getRandomZ(double scale) { return z + getBbWidth() * (2.0D * random.nextDouble() - 1.0D) * scale; }
    /**
     * Fixed false here; Minecraft reads a synced flag.
     */
    public boolean isSilent() { return false; }
    public boolean isAlive() { return !removed; }
    public void discard() { removed = true; }
    /**
     * Fixed false: passengers are not modelled.
     */
    public boolean hasIndirectPassenger(Entity entity) { return false; }

    public ItemEntity spawnAtLocation(ItemLike item) {
        ItemStack stack = new ItemStack(item);
        if (stack.isEmpty()) {
            return null;
        }
        // Spawns at the feet with no pickup delay set, unlike Minecraft.
        ItemEntity itemEntity = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(itemEntity);
        return itemEntity;
    }

    public void makeSound(SoundEvent sound) {
        if (sound != null) {
            // Always the NEUTRAL source at the block position, with no silence check.
            level.playSound(null, blockPosition(), sound, SoundSource.NEUTRAL, 1.0F, 1.0F);
        }
    }
}
