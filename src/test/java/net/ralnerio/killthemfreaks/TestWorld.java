package net.ralnerio.killthemfreaks;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.ralnerio.killthemfreaks.entity.ModEntities;
import net.ralnerio.killthemfreaks.entity.custom.Xiphoid;

public class TestWorld {
    public static ServerLevel level() throws Exception {
        ModLoader.load();
        ServerLevel level = new ServerLevel();
        fill(level, -20, -1, -20, 20, -1, 20, Blocks.STONE);
        return level;
    }

    public static void fill(Level level, int x1, int y1, int z1, int x2, int y2, int z2, Block block) {
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
                }
            }
        }
    }

    public static int count(Level level, BlockPos at, int dx, int dy, int dz, Block block) {
        int count = 0;
        for (int x = -dx; x <= dx; x++) {
            for (int y = -dy; y <= dy; y++) {
                for (int z = -dz; z <= dz; z++) {
                    count += level.getBlockState(at.offset(x, y, z)).is(block) ? 1 : 0;
                }
            }
        }
        return count;
    }

    public static <T extends Entity> T add(Level level, T entity, double x, double z) {
        entity.setPos(x, 0.0D, z);
        level.addFreshEntity(entity);
        return entity;
    }

    public static Xiphoid xiphoid(Level level, double x, double z) {
        return add(level, ModEntities.XIPHOID.get().create(level), x, z);
    }

    public static ServerPlayer player(ServerLevel level, double x, double z) {
        return add(level, new ServerPlayer(level), x, z);
    }

    // Each tick the player first turns its view onto the Xiphoid's eyes.
    public static void stare(Level level, Player player, Xiphoid xiphoid, int ticks) {
        for (int i = 0; i < ticks; i++) {
            Vec3 d = xiphoid.getEyePosition(1.0F).subtract(player.getEyePosition(1.0F));
            player.setYRot((float) Math.toDegrees(-Math.atan2(d.x, d.z)));
            player.setXRot((float) Math.toDegrees(-Math.atan2(d.y, Math.hypot(d.x, d.z))));
            level.tick();
        }
    }

    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    public static long played(Level level, Supplier<SoundEvent> sound) {
        return level.sounds.stream().filter(played -> played.sound() == sound.get()).count();
    }
}
