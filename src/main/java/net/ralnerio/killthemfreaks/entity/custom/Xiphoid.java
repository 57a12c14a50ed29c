/*
 * A hostile mob becomes aggressive when a player looks straight at it or hits it. It also takes
 * gold, diamond or emerald ore blocks from around it and runs away while holding one. The held
 * block and two flags are kept in synced entity data. The int fleeTimer decides whether the attack
 * and targeting goals may run. On every tick, aiStep smooths the body turn and counts the flee
 * timer down. On the server it also checks about every ten ticks whether the nearest player is
 * staring, and it keeps chasing the remembered anger target. TakeBlockGoal sets the held block and
 * the flee timer, FleeAfterStealGoal runs while both last, and LeaveBlockGoal,
 * tryPlaceCarriedBlock or death puts the block back into the world.
 */
package net.ralnerio.killthemfreaks.entity.custom;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.ralnerio.killthemfreaks.item.ModItems;
import net.ralnerio.killthemfreaks.particle.ModParticles;
import net.ralnerio.killthemfreaks.sound.ModSounds;

import org.jetbrains.annotations.NotNull;

/**
 * Implements NeutralMob through the anger time and anger target fields and their accessors. The
 * NeutralMob update called from aiStep reads and writes these fields.
 */
public class Xiphoid extends Monster implements NeutralMob {

    /**
     * Adds a flat 0.15 to movement speed while a target is set, so the base speed of 0.3 becomes
     * 0.45. setTarget adds and removes it by its id.
     */
    private static final AttributeModifier SPEED_MODIFIER_ATTACKING = new AttributeModifier(ResourceLocation.fromNamespaceAndPath("killthemfreaks",
            "attacking_speed_boost"), 0.15D, AttributeModifier.Operation.ADD_VALUE);
    /**
     * Measured in ticks: 100 ticks is five seconds at twenty ticks per second.
     */
    private static final int DELAY_BETWEEN_CREEPY_STARE_SOUND = 100;
    /**
     * An empty Optional means nothing is held. Because the value is synced entity data, clients
     * see the held block too.
     */
    private static final EntityDataAccessor<Optional<BlockState>> DATA_CARRY_STATE = SynchedEntityData.defineId(Xiphoid.class, EntityDataSerializers.OPTIONAL_BLOCK_STATE);
    /**
     * True exactly while the last setTarget call received a non-null target.
     */
    private static final EntityDataAccessor<Boolean> DATA_CREEPY = SynchedEntityData.defineId(Xiphoid.class, EntityDataSerializers.BOOLEAN);
    /**
     * Set when a stare check finds the nearest player looking at the mob, and cleared on the next
     * check that finds no stare.
     */
    private static final EntityDataAccessor<Boolean> DATA_STARED_AT = SynchedEntityData.defineId(Xiphoid.class, EntityDataSerializers.BOOLEAN);
    /**
     * Starting at Integer.MIN_VALUE makes MIN_VALUE + 100 a large negative number, so the first
     * stare sound passes the delay test at any tickCount.
     */
    private int lastStareSound = Integer.MIN_VALUE;
    /**
     * Built from seconds and stored in ticks, so samples fall between 400 and 780.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.rangeOfSeconds(20, 39);
    private int remainingPersistentAngerTime;
    @Nullable private UUID persistentAngerTarget;
    private static final List<Supplier<SoundEvent>> AMBIENT_SOUNDS = List.of(ModSounds.XIPHOID_AMBIENT_LAUGH_LONG,ModSounds.XIPHOID_AMBIENT_LAUGH_LONG_2,ModSounds.XIPHOID_AMBIENT_LAUGH_LONG_3,ModSounds.XIPHOID_AMBIENT_LAUGH_SHORT,ModSounds.XIPHOID_AMBIENT_YES);
    /**
     * Combat rules within 64 blocks, used to find the player for the stare check.
     */
    private static final TargetingConditions STARE_TARGETING = TargetingConditions.forCombat().range(64.0);
    private static final int STARE_CHECK_INTERVAL = 10;
    /**
     * Counts up to STARE_CHECK_INTERVAL. The constructor seeds it randomly so that many of these
     * mobs do not all check on the same tick.
     */
    private int stareCheckTimer;
    /**
     * The previous and current smoothed body yaw. updateBodyRotation advances these and copies the
     * result into yBodyRot.
     */
    private float prevBodyYaw;
    private float bodyYaw;

    // Flee after-steal timer (ticks). When > 0 the mob will flee instead of attacking.
    private int fleeTimer = 0;

    /**
     * requireNonNull throws if the entity type has no step height attribute. A step height of 1.0
     * lets the mob walk up full blocks. A water malus of -1 makes the pathfinder treat water as
     * impassable.
     */
    public Xiphoid(EntityType<? extends Xiphoid> entityType, Level level) {
        super(entityType, level);

        this.stareCheckTimer = this.random.nextInt(STARE_CHECK_INTERVAL);
        Objects.requireNonNull(this.getAttribute(Attributes.STEP_HEIGHT)).setBaseValue(1.0D);
        this.setPathfindingMalus(PathType.WATER, -1.0F);

        // Initialize smoothed body yaw so first frame doesn't jump
        this.prevBodyYaw = this.yBodyRot;
        this.bodyYaw = this.yBodyRot;
    }

    /**
     * Each synced key must be defined here before it is read or set; otherwise the entity data
     * lookups fail.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_CARRY_STATE, Optional.empty());
        builder.define(DATA_CREEPY, false);
        builder.define(DATA_STARED_AT, false);

    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 6.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.ATTACK_DAMAGE, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 16.0D);
    }

    /**
     * The only test is that the spawn position lies below the level's sea level. Light level and
     * block type are not checked here.
     */
    public static boolean checkXiphoidSpawnRules(EntityType<Xiphoid> xiphoid, LevelAccessor levelAccessor, MobSpawnType spawnType, BlockPos blockPos, RandomSource randomSource) {
        return blockPos.getY() < levelAccessor.getSeaLevel();
    }

    /**
     * Besides setting the target, this toggles the creepy flag and the speed bonus. The
     * hasModifier check is needed because adding a transient modifier whose id is already present
     * throws.
     */
    public void setTarget(@Nullable LivingEntity livingEntity) {
        AttributeInstance attributeinstance = this.getAttribute(Attributes.MOVEMENT_SPEED);
        if (livingEntity == null) {
            this.entityData.set(DATA_CREEPY, false);
            if (attributeinstance != null) {
                attributeinstance.removeModifier(SPEED_MODIFIER_ATTACKING.id());
            }
        } else {
            this.entityData.set(DATA_CREEPY, true);
            if (attributeinstance != null && !attributeinstance.hasModifier(SPEED_MODIFIER_ATTACKING.id())) {
                attributeinstance.addTransientModifier(SPEED_MODIFIER_ATTACKING);
            }
        }
        super.setTarget(livingEntity);
    }

    /**
     * Picks a fresh random anger time of 400 to 780 ticks.
     */
    public void startPersistentAngerTimer() {
        this.setRemainingPersistentAngerTime(PERSISTENT_ANGER_TIME.sample(this.random));
    }

    public void setRemainingPersistentAngerTime(int angerTime) {
        this.remainingPersistentAngerTime = angerTime;
    }

    public int getRemainingPersistentAngerTime() {
        return this.remainingPersistentAngerTime;
    }

    public void setPersistentAngerTarget(@Nullable UUID target) {
        this.persistentAngerTarget = target;
    }

    public @Nullable UUID getPersistentAngerTarget() {
        return this.persistentAngerTarget;
    }

    /**
     * A lower number means a higher priority. Goals that share the MOVE flag cannot run together,
     * so a higher goal holding MOVE blocks the lower ones.
     */
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new FreezeWhenLookedAtGoal());

        // Melee attack, disabled while fleeing and with a cached canUse check
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, true) {
            // Starts at 0, so the first call decrements it to -1 and runs the vanilla check at
            // once. After that the vanilla check runs on every twentieth call, and the 19 calls
            // between return the cached answer.
            private int canUseCooldown = 0;
            private boolean lastCanUseResult = false;

            @Override
            public boolean canUse() {
                // This is checked before the cache, so stealing a block stops attacks on the very
                // next check.
                if (Xiphoid.this.fleeTimer > 0) return false;

                LivingEntity target = Xiphoid.this.getTarget();
                // A missing or dead target forces false, but the cooldown is left alone, so a new
                // target may wait for the cooldown before the vanilla check runs again.
                if (target == null || !target.isAlive()) {
                    lastCanUseResult = false;
                    return lastCanUseResult;
                }

                // Every 20 ticks, do the vanilla canUse and cache result, otherwise return cached result
                if (--canUseCooldown > 0) {
                    return lastCanUseResult;
                } else {
                    canUseCooldown = 20;
                    lastCanUseResult = super.canUse();
                    return lastCanUseResult;
                }
            }

            @Override
            public boolean canContinueToUse() {
                return Xiphoid.this.fleeTimer <= 0 && super.canContinueToUse();
            }
        });

        // While fleeTimer is positive the melee goal refuses to start, so this goal can take the
        // MOVE flag.
        this.goalSelector.addGoal(5, new FleeAfterStealGoal());
        this.goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 1.0D, 0.0F));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        // Both block goals sit below the stroll and look goals. LeaveBlockGoal sets no flags, so
        // it can run alongside whatever is moving the mob.
        this.goalSelector.addGoal(10, new LeaveBlockGoal());
        this.goalSelector.addGoal(11, new TakeBlockGoal());

        // Target selection
        this.targetSelector.addGoal(1, new LookForPlayerGoal(this, this::isAngryAt) {
            @Override
            public boolean canUse() {
                return Xiphoid.this.fleeTimer <= 0 && super.canUse();
            }
        });

        this.targetSelector.addGoal(2, new HurtByTargetGoal(this));

        // NearestAttackableTargetGoal for creepers - disabled while fleeing
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<Creeper>(this, Creeper.class, true) {
            @Override
            public boolean canUse() {
                return Xiphoid.this.fleeTimer <= 0 && super.canUse();
            }
        });

        // Runs the vanilla universal anger reset from NeutralMob, with its boolean argument set to
        // false.
        this.targetSelector.addGoal(4, new ResetUniversalAngerTargetGoal<>(this, false));
    }

    public void aiStep() {
        super.aiStep();
        updateBodyRotation();

        this.jumping = false;

        // count down the flee timer; once it runs out, put down whatever is still carried
        if (this.fleeTimer > 0) {
            this.fleeTimer--;
            if (this.fleeTimer == 0 && this.getCarriedBlock() != null) {
                tryPlaceCarriedBlock();
            }
        }

        if (!this.level().isClientSide) {
            ServerLevel serverlevel = (ServerLevel)this.level();
            // The NeutralMob update counts down the remaining anger time and clears the anger once
            // it runs out.
            this.updatePersistentAnger(serverlevel, true);

            // The timer is pre-incremented and seeded with 0 to 9, so the first check comes within
            // ten ticks of spawning.
            if (++this.stareCheckTimer >= STARE_CHECK_INTERVAL) {
                this.stareCheckTimer = 0;

                Player nearestPlayer = serverlevel.getNearestPlayer(STARE_TARGETING, this);

                if (nearestPlayer != null && this.isLookingAtMe(nearestPlayer)) {
                    // The sound and the flag fire only on the first check of a stare. The flag
                    // then stays true for as long as later checks still find the player staring.
                    if (!this.hasBeenStaredAt()) {
                        this.playStareSound();
                        this.setBeingStaredAt();
                    }
                    // While fleeing, a stare still sets the flag and plays the sound, but it does
                    // not pick a new target.
                    if (this.fleeTimer <= 0) {
                        this.setTarget(nearestPlayer);
                        this.startPersistentAngerTimer();
                        this.setPersistentAngerTarget(nearestPlayer.getUUID());
                    }
                } else {
                    this.entityData.set(DATA_STARED_AT, false);
                }
            }

            // Only update persistent target when not fleeing
            if (this.getPersistentAngerTarget() != null && fleeTimer <= 0) {
                // When the remembered player is found in this level, they become the target again
                // whenever the current target is missing or is someone else. A player who cannot
                // be found leaves the target unchanged.
                LivingEntity currentTarget = this.getTarget();
                if (currentTarget == null || !this.getPersistentAngerTarget().equals(currentTarget.getUUID())) {
                    Player playerEntity = serverlevel.getPlayerByUUID(this.getPersistentAngerTarget());
                    if (playerEntity != null) {
                        this.setTarget(playerEntity);
                    }
                }
            }
        }
    }

    // Smoothly update bodyYaw (reduces jitter by turning at most 10 degrees per tick toward the target)
    private void updateBodyRotation() {
        this.prevBodyYaw = this.bodyYaw;

        float targetYaw = this.yBodyRot;
        LivingEntity target = this.getTarget();
        if (target != null) {
            double dz = target.getZ() - this.getZ();
            double dx = target.getX() - this.getX();
            // atan2(dz, dx) measures the angle from the +X axis, and subtracting 90 turns it into
            // entity yaw, where 0 faces +Z. For a target straight along +Z, atan2(1, 0) gives 90,
            // and 90 - 90 gives 0.
            targetYaw = (float) Mth.atan2(dz, dx) * Mth.RAD_TO_DEG - 90.0F;
        }

        // Wrapping picks the shorter way around. From 170 to -170 the difference wraps to 20 and
        // is clamped to 10. That gives 180, which wrapDegrees turns into -180.
        float yawDiff = Mth.wrapDegrees(targetYaw - this.bodyYaw);
        this.bodyYaw = this.bodyYaw + Mth.clamp(yawDiff, -10.0F, 10.0F);
        this.bodyYaw = Mth.wrapDegrees(this.bodyYaw);
        // Writing the result back means that with no target the next tick aims at the value
        // already reached, so the yaw holds still.
        this.yBodyRot = this.bodyYaw;
    }

    /**
     * Tries ten random cells in a 5 by 3 by 5 box around the mob. The first cell that is empty and
     * where the block can survive gets the block, using flag 3 so that neighbours update and
     * clients are told. If none of the ten works, the block is dropped as an item.
     */
    private void tryPlaceCarriedBlock() {
        BlockState carried = this.getCarriedBlock();
        if (carried == null) return;

        Level level = this.level();
        // attempt multiple spots to avoid always failing due to position
        final int attempts = 10;
        for (int i = 0; i < attempts; ++i) {
            BlockPos pos = this.blockPosition().offset(this.getRandom().nextIntBetweenInclusive(-2, 2),
                                                       this.getRandom().nextIntBetweenInclusive(-1, 1),
                                                       this.getRandom().nextIntBetweenInclusive(-2, 2));
            if (level.isEmptyBlock(pos) && carried.canSurvive(level, pos)) {
                level.setBlock(pos, carried, 3);
                level.playSound(null, pos, carried.getSoundType().getPlaceSound(), SoundSource.BLOCKS, 1.0F, 1.0F);
                this.setCarriedBlock(null);
                return;
            }
        }
        // if no spot found, just drop the block
        this.spawnAtLocation(carried.getBlock());
        this.setCarriedBlock(null);
    }

    /**
     * Null is stored as an empty Optional, so getCarriedBlock returns null again.
     */
    public void setCarriedBlock(@Nullable BlockState blockState) {
        this.entityData.set(DATA_CARRY_STATE, Optional.ofNullable(blockState));
    }

    @Nullable public BlockState getCarriedBlock() {
        return this.entityData.get(DATA_CARRY_STATE).orElse(null);
    }

    public boolean isCreepy() {
        return this.entityData.get(DATA_CREEPY);
    }

    public boolean hasBeenStaredAt() {
        return this.entityData.get(DATA_STARED_AT);
    }

    public void setBeingStaredAt() {
        this.entityData.set(DATA_STARED_AT, true);
    }

    /**
     * lastStareSound is updated even when the mob is silent, so the five second gap still applies.
     */
    public void playStareSound() {
        if (this.tickCount >= this.lastStareSound + DELAY_BETWEEN_CREEPY_STARE_SOUND) {
            this.lastStareSound = this.tickCount;
            if (!this.isSilent()) {
                this.level().playSound(null, this.blockPosition(), ModSounds.XIPHOID_STARE.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
            }
        }
    }

    // a player hitting the mob becomes its persistent anger target
    public boolean hurt(DamageSource source, float amount) {
        boolean hurt = super.hurt(source, amount);
        // Only damage that was actually applied counts. The player is taken from source.getEntity,
        // which for a projectile is the entity that fired it.
        if (hurt && source.getEntity() instanceof Player player) {
            this.setPersistentAngerTarget(player.getUUID());
            this.startPersistentAngerTimer();
            this.setTarget(player);
        }
        return hurt;
    }

    /**
     * The view vector must point within a cone at the mob's eyes, and the cone narrows with
     * distance. At 5 blocks the dot must beat 0.995, about 5.7 degrees; at 25 blocks it must beat
     * 0.999, about 2.6 degrees. A clear line of sight is also required.
     */
    private boolean isLookingAtMe(Player player) {
        Vec3 view = player.getViewVector(1.0F).normalize();
        Vec3 toEyes = new Vec3(this.getX() - player.getX(), this.getEyeY() - player.getEyeY(), this.getZ() - player.getZ());
        double distance = toEyes.length();
        toEyes = toEyes.normalize();
        double dot = view.dot(toEyes);
        return dot > 1.0D - 0.025D / distance && this.canPlayerSee(player);
    }

    /**
     * Casts a ray from the player's eyes to the mob's mid-height, half its eye height, against
     * block collision shapes while ignoring fluids. A miss means no block stands in between.
     */
    private boolean canPlayerSee(Player player) {
        Vec3 eyePosition = player.getEyePosition(1.0f);
        Vec3 entityVector = new Vec3(this.position().x, this.position().y + this.getEyeHeight() * 0.5D, this.position().z);
        BlockHitResult result = this.level().clip(new ClipContext(eyePosition, entityVector, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        return result.getType() == HitResult.Type.MISS;
    }

    /**
     * Holds only MOVE. The default continue check reruns canUse, so the goal ends as soon as the
     * timer runs out or the block is put down.
     */
    private class FleeAfterStealGoal extends Goal {
        private final double speed = 1.4D; // a bit faster than normal steal move
        private final double safeDistance = 16.0D;

        public FleeAfterStealGoal() {
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            return Xiphoid.this.fleeTimer > 0 && Xiphoid.this.getCarriedBlock() != null;
        }

        @Override
        public void tick() {
            // flee away from nearest player
            Player nearest = Xiphoid.this.level().getNearestPlayer(Xiphoid.this, 32.0D);
            if (nearest != null) {
                Vec3 awayFrom = Xiphoid.this.position().subtract(nearest.position()).normalize().scale(safeDistance);
                Vec3 fleeTarget = Xiphoid.this.position().add(awayFrom);
                Xiphoid.this.getNavigation().moveTo(fleeTarget.x, fleeTarget.y, fleeTarget.z, this.speed);
                Xiphoid.this.getLookControl().setLookAt(fleeTarget.x, fleeTarget.y, fleeTarget.z);
            }
        }
    }

    private class FreezeWhenLookedAtGoal extends Goal {
        public FreezeWhenLookedAtGoal() {
            this.setFlags(EnumSet.of(Flag.JUMP, Flag.MOVE));
        }

        public boolean canUse() {
            if (Xiphoid.this.getCarriedBlock() != null || !Xiphoid.this.hasBeenStaredAt()) return false;
            // Starts by chance while stared at, and because the default continue check reruns canUse,
            // each tick it may end; with MOVE it blocks the melee goal at priority 2 while it runs.
            return Xiphoid.this.random.nextInt(reducedTickDelay(20)) == 0;
        }

        /**
         * Stopping the path, together with the MOVE and JUMP flags, keeps the mob standing still
         * while the goal runs. tick only turns its head.
         */
        public void start() {
            Xiphoid.this.getNavigation().stop();
        }

        @Override
        public void tick() {
            LivingEntity target = Xiphoid.this.getTarget();
            if (target != null) {
                Xiphoid.this.getLookControl().setLookAt(target.getX(), target.getEyeY(), target.getZ());
            }
        }
    }

    /**
     * The default continue check reruns canUse each tick, which scans again and may switch
     * targetBlock. lastPathedTo and pathCooldown keep that repeated call from re-pathing on every
     * tick.
     */
    private class TakeBlockGoal extends Goal {
        private BlockPos targetBlock;
        private BlockPos lastPathedTo = null;
        private int pathCooldown = 0;
        private static final int PATH_INTERVAL = 20;

        public TakeBlockGoal() {
            this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            // A mob already holding a block, or a world with mobGriefing turned off, never starts
            // a theft.
            if (Xiphoid.this.getCarriedBlock() != null) return false;
            if (!Xiphoid.this.level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) return false;
            targetBlock = findClosestValuableBlock();
            return targetBlock != null;
        }

        public void start() {
            lastPathedTo = null;
            pathCooldown = 0;
        }

        @Override
        public void stop() {
            lastPathedTo = null;
            Xiphoid.this.getNavigation().stop();
        }

        /**
         * Scans a 9 by 5 by 9 box of 405 positions around the mob. Dividing by 0.5 doubles every
         * distance alike, so the nearest ore still wins. Because the comparison is strict, ties
         * keep the first one found in dx, dy, dz order.
         */
        private BlockPos findClosestValuableBlock() {
            Level level = Xiphoid.this.level();
            BlockPos center = Xiphoid.this.blockPosition();
            BlockPos closest = null;
            double closestDistSqr = Double.MAX_VALUE;

            for (int dx = -4; dx <= 4; dx++) {
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dz = -4; dz <= 4; dz++) {
                        BlockPos p = center.offset(dx, dy, dz);
                        BlockState state = level.getBlockState(p);
                        if (state.is(Blocks.GOLD_ORE) || state.is(Blocks.DIAMOND_ORE) || state.is(Blocks.EMERALD_ORE)) {
                            double ds = Xiphoid.this.distanceToSqr(p.getX() + 0.5D, p.getY() + 0.5D, p.getZ() + 0.5D);
                            ds = ds / 0.5D;
                            if (ds < closestDistSqr) {
                                closestDistSqr = ds;
                                closest = p;
                            }
                        }
                    }
                }
            }
            return closest;
        }

        public void tick() {
            if (targetBlock == null) return;

            Level level = Xiphoid.this.level();
            BlockState state = level.getBlockState(targetBlock);
            // Once the ore is gone this tick does nothing more, and the next canUse call scans
            // again.
            if (state.isAir()) { targetBlock = null; return; }

            Vec3 targetCenter = Vec3.atCenterOf(targetBlock);
            double distance = Xiphoid.this.distanceToSqr(targetCenter);

            // A squared distance of 1.5 means about 1.22 blocks from the block's centre. Beyond
            // that the mob walks, paths again every 20 ticks for the same block, and paths at once
            // for a new one.
            if (distance > 1.5D) {
                if (this.pathCooldown > 0 && targetBlock.equals(this.lastPathedTo)) {
                    this.pathCooldown--;
                } else {
                    Xiphoid.this.getNavigation().moveTo(targetCenter.x, targetCenter.y, targetCenter.z, 1.0D);
                    this.lastPathedTo = targetBlock;
                    this.pathCooldown = PATH_INTERVAL;
                }
            } else {
                // Casts from half a block above the feet to the block centre, using outline
                // shapes. The block is taken only when the ray's block position is the target
                // itself; otherwise the mob just waits.
                Vec3 eyeVec = Xiphoid.this.position().add(0.0D, 0.5D, 0.0D);
                ClipContext ctx = new ClipContext(eyeVec, targetCenter, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, Xiphoid.this);
                BlockHitResult hit = level.clip(ctx);

                if (hit.getBlockPos().equals(targetBlock)) {
                    // The ore is removed without dropping items, and a destroy game event is sent
                    // naming this mob and the old state.
                    level.removeBlock(targetBlock, false);
                    level.gameEvent(GameEvent.BLOCK_DESTROY, targetBlock, GameEvent.Context.of(Xiphoid.this, state));
                    Xiphoid.this.setCarriedBlock(state);

                    // after stealing, switch to fleeing instead of maintaining target
                    Xiphoid.this.setTarget(null);                // stop attacking immediately
                    Xiphoid.this.fleeTimer = 20 * 20;                // flee for 20 seconds
                    // FleeAfterStealGoal takes over from here
                    targetBlock = null;
                    lastPathedTo = null;
                }
            }
        }
    }

    /**
     * Starts with a chance of 1 in reducedTickDelay(2000) per check. Each tick tries one cell up
     * to one block away sideways and zero to two blocks up.
     */
    private class LeaveBlockGoal extends Goal {
        public boolean canUse() {
            BlockState state = Xiphoid.this.getCarriedBlock();
            if (state == null) return false;
            if (!Xiphoid.this.level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) return false;
            return Xiphoid.this.random.nextInt(reducedTickDelay(2000)) == 0;
        }

        public void tick() {
            BlockPos pos = new BlockPos(Mth.floor(Xiphoid.this.getX() + (Xiphoid.this.random.nextDouble() - 0.5D) * 2.0D),
                    Mth.floor(Xiphoid.this.getY() + Xiphoid.this.random.nextDouble() * 2.0D),
                    Mth.floor(Xiphoid.this.getZ() + (Xiphoid.this.random.nextDouble() - 0.5D) * 2.0D));

            Level level = Xiphoid.this.level();
            BlockState carried = Xiphoid.this.getCarriedBlock();
            if (carried == null) return;

            BlockPos belowPos = pos.below();
            BlockState belowState = level.getBlockState(belowPos);
            boolean entitiesNearby = !level.getEntities((Entity) null, new AABB(pos), e -> e != Xiphoid.this).isEmpty();

            // The cell must be air and must sit on a full, solid, non-bedrock block. The carried
            // state must be able to survive there, and no other entity may overlap the cell.
            if (level.getBlockState(pos).isAir() && !belowState.isAir() && !belowState.is(Blocks.BEDROCK)
                    && belowState.isCollisionShapeFullBlock(level, belowPos) && carried.canSurvive(level, pos) && !entitiesNearby) {
                level.setBlock(pos, carried, 3);
                level.gameEvent(GameEvent.BLOCK_PLACE, pos, GameEvent.Context.of(Xiphoid.this, carried));
                Xiphoid.this.setCarriedBlock(null);
            }
        }
    }

    /**
     * Replaces the parent's search with getNearestPlayer within follow range. A player qualifies
     * when staring at the mob or when the mob is angry at them, and not while they are riding on
     * it.
     */
    private class LookForPlayerGoal extends NearestAttackableTargetGoal<Player> {
        private final Predicate<LivingEntity> angerPredicate;
        private Player pendingTarget;

        public LookForPlayerGoal(Xiphoid xiphoid, @Nullable Predicate<LivingEntity> predicate) {
            super(xiphoid, Player.class, 10, false, false, predicate);
            this.angerPredicate = (target) -> {
                // The cast holds because getNearestPlayer only passes players to the selector.
                return (xiphoid.isLookingAtMe((Player) target) || xiphoid.isAngryAt(target)) && !xiphoid.hasIndirectPassenger(target);
            };
        }

        public boolean canUse() {
            this.pendingTarget = this.mob.level().getNearestPlayer(
                    TargetingConditions.forCombat().range(this.getFollowDistance()).selector(this.angerPredicate), this.mob);
            return this.pendingTarget != null;
        }

        /**
         * super.start sets the parent's own target field, which this class never fills. The
         * pending player is therefore set afterwards so that it ends up as the target.
         */
        public void start() {
            super.start();
            if (this.pendingTarget != null) {
                this.mob.setTarget(this.pendingTarget);
            }
        }
    }

    /**
     * A carried block drops as its item, followed by one scrap item when the supplier returns one.
     */
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, damageSource, recentlyHit);
        BlockState carried = this.getCarriedBlock();
        if (carried != null) {
            this.spawnAtLocation(carried.getBlock());
            this.setCarriedBlock(null);
        }
        Item scrap = ModItems.XIPHOID_SCRAP.get();
        if (scrap != null) this.spawnAtLocation(scrap);
    }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData) {
        SpawnGroupData groupData = super.finalizeSpawn(levelAccessor, difficultyInstance, spawnType, spawnData);

        // A quarter of spawns carry an ore. Of those, 60% get gold, 30% emerald and 10% diamond,
        // which makes 15%, 7.5% and 2.5% of all spawns.
        if (this.random.nextFloat() < 0.25F) {
            float chance = this.random.nextFloat();
            if (chance < 0.6F) {
                this.setCarriedBlock(Blocks.GOLD_ORE.defaultBlockState());
            } else if (chance < 0.9F) {
                this.setCarriedBlock(Blocks.EMERALD_ORE.defaultBlockState());
            } else {
                this.setCarriedBlock(Blocks.DIAMOND_ORE.defaultBlockState());
            }
        }

        return groupData;
    }

    protected @NotNull SoundEvent getAmbientSound() {
        // Picks one of the five ambient sounds at random each time it is called.
        return AMBIENT_SOUNDS.get(this.random.nextInt(AMBIENT_SOUNDS.size())).get();
    }

    protected @NotNull SoundEvent getHurtSound(@NotNull DamageSource damageSource) {
        // The twenty coin particles are only added when this runs on the client. They fly outward
        // and downward from around the mob's body.
        if (this.level().isClientSide) {
            for(int i = 0; i < 20; ++i) {
                this.level().addParticle(ModParticles.COIN_PARTICLES.get(),
                        this.getRandomX(0.5D), this.getRandomY() - 0.25D, this.getRandomZ(0.5D),
                        (this.random.nextDouble() - 0.5D) * 2.0D, -this.random.nextDouble(), (this.random.nextDouble() - 0.5D) * 2.0D);
            }
        }
        return ModSounds.XIPHOID_HIT.get();
    }

    protected @NotNull SoundEvent getDeathSound() {
        return ModSounds.XIPHOID_DEATH.get();
    }
}
