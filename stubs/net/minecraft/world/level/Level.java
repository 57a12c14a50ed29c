// Stand-in for the host.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public final boolean isClientSide;
    public final List<PlayedSound> sounds = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public boolean isClientSide() { return isClientSide; }

    @Override
    public int getSeaLevel() { return 63; }
    public GameRules getGameRules() { return gameRules; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Flags are ignored and no neighbours update, whereas the game returns false when the block is
     * unchanged.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) { return blocks.remove(pos) != null; }
    public boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }
    /**
     * Does nothing here, and addParticle below does nothing either.
     */
    public void gameEvent(GameEvent event, BlockPos pos, GameEvent.Context context) {}

    /**
     * Records the sound and drops volume and pitch, whereas the game sends it to clients.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source,
                          float volume, float pitch) { sounds.add(new PlayedSound(sound, pos, source)); }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed,
                            double zSpeed) {}

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public List<Player> players() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    public Player getNearestPlayer(TargetingConditions conditions, LivingEntity entity) {
        return nearestPlayer(entity, player -> conditions.test(entity, player));
    }

    public Player getNearestPlayer(Entity entity, double distance) {
        return nearestPlayer(entity, player -> player.isAlive() && entity.distanceToSqr(player) <= distance * distance);
    }

    private Player nearestPlayer(Entity from, Predicate<Player> test) {
        return players().stream().filter(test).min(Comparator.comparingDouble(from::distanceToSqr)).orElse(null);
    }

    public Player getPlayerByUUID(UUID uuid) {
        return players().stream().filter(player -> player.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        return entities.stream().filter(e -> e != except && e.getBoundingBox().intersects(box) && predicate.test(e))
                .toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntities(null, box, type::isInstance).stream().map(type::cast).toList();
    }

    /**
     * Samples the ray about every 1/32 block and stops at the first non-air block, ignoring the
     * context's shape and fluid modes, whereas the game traces exact block shapes.
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.from();
        Vec3 delta = context.to().subtract(from);
        int steps = Mth.floor(delta.length() * 32.0D) + 1;
        for (int i = 0; i <= steps; i++) {
            Vec3 at = from.add(delta.scale((double) i / steps));
            BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
            if (!getBlockState(pos).isAir()) {
                return new BlockHitResult(HitResult.Type.BLOCK, pos);
            }
        }
        Vec3 to = context.to();
        return new BlockHitResult(HitResult.Type.MISS, BlockPos.containing(to.x, to.y, to.z));
    }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isAlive()) {
                entity.tick();
            }
        }
        entities.removeIf(entity -> !entity.isAlive());
    }

    public record PlayedSound(SoundEvent sound, BlockPos pos, SoundSource source) {}
}
