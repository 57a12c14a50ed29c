// Stand-in for the host.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private float health;
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    protected boolean jumping;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type).createInstances();
        this.health = (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.STEP_HEIGHT);
    }

    public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }
    public double getAttributeValue(Attribute attribute) { return attributes.get(attribute).getValue(); }
    public float getHealth() { return health; }

    @Override
    public boolean isAlive() { return super.isAlive() && health > 0.0F; }
    public boolean isBaby() { return false; }

    @Override
    public void tick() {
        super.tick();
        yBodyRotO = yBodyRot;
        aiStep();
    }

    public void aiStep() {}

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // No invulnerability ticks, armor or damage events here; health falls by the full amount.
        if (level().isClientSide || !isAlive()) {
            return false;
        }
        health = Math.max(health - amount, 0.0F);
        if (source.getEntity() instanceof LivingEntity attacker) {
            setLastHurtByMob(attacker);
        }
        if (health > 0.0F) {
            makeSound(getHurtSound(source));
        } else {
            makeSound(getDeathSound());
            // recentlyHit is always true here.
            dropCustomDeathLoot((ServerLevel) level(), source, true);
            // Removed at once, with no death animation, unlike Minecraft.
            discard();
        }
        return true;
    }

    public void handleDamageEvent(DamageSource source) { makeSound(getHurtSound(source)); }

    protected SoundEvent getHurtSound(DamageSource source) { return null; }

    protected SoundEvent getDeathSound() { return null; }
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    public void setLastHurtByMob(LivingEntity entity) {
        lastHurtByMob = entity;
        lastHurtByMobTimestamp = tickCount;
    }

    public boolean hasLineOfSight(Entity entity) {
        // No distance limit here; Minecraft gives false beyond 128 blocks or across levels.
        return level().clip(new ClipContext(getEyePosition(1.0F), entity.getEyePosition(1.0F),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    public ItemStack getMainHandItem() { return mainHand; }
    public ItemStack getOffhandItem() { return offHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }
}
