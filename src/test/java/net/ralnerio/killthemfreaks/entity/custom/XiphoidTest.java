package net.ralnerio.killthemfreaks.entity.custom;

import static net.ralnerio.killthemfreaks.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.ralnerio.killthemfreaks.entity.ModEntities;
import net.ralnerio.killthemfreaks.entity.client.ModModelLayers;
import net.ralnerio.killthemfreaks.item.ModItems;
import net.ralnerio.killthemfreaks.particle.CoinParticles;
import net.ralnerio.killthemfreaks.particle.ModParticles;
import net.ralnerio.killthemfreaks.sound.ModSounds;

import org.junit.jupiter.api.Test;

class XiphoidTest {
    private static final BlockPos ORE = new BlockPos(3, 0, 0);

    private static List<Item> items(ServerLevel level, Xiphoid xiphoid) {
        return level.getEntitiesOfClass(ItemEntity.class, xiphoid.getBoundingBox().inflate(1.0D)).stream()
                .map(item -> item.getItem().getItem()).toList();
    }

    private static void tickWhileCarrying(ServerLevel level, Xiphoid xiphoid, boolean carrying, int most) {
        for (int i = 0; i < most && (xiphoid.getCarriedBlock() != null) == carrying; i++) {
            level.tick();
        }
    }

    @Test
    void loadingRegistersTheXiphoidItsPartsAndResources() throws Exception {
        Xiphoid xiphoid = xiphoid(level(), 0.5D, 0.5D);
        assertEquals("killthemfreaks:xiphoid", ModEntities.XIPHOID.getId().toString());
        assertNotNull(ModItems.XIPHOID_SCRAP.get());
        for (Field field : ModSounds.class.getFields()) {
            if (field.getType() == DeferredHolder.class) {
                assertNotNull(((DeferredHolder<?, ?>) field.get(null)).get());
            }
        }
        assertEquals(6.0F, xiphoid.getHealth());
        assertArrayEquals(new double[] {0.3D, 1.0D, 16.0D, 1.0D}, Stream.of(Attributes.MOVEMENT_SPEED,
                Attributes.ATTACK_DAMAGE, Attributes.FOLLOW_RANGE, Attributes.STEP_HEIGHT)
                .mapToDouble(xiphoid::getAttributeValue).toArray());
        assertNotNull(ModLoader.ENTITY_RENDERERS.get(ModEntities.XIPHOID.get()));
        assertNotNull(ModLoader.LAYER_DEFINITIONS.get(ModModelLayers.XIPHOID_LAYER));
        assertNotNull(ModLoader.PARTICLE_PROVIDERS.get(ModParticles.COIN_PARTICLES.get()));
        for (String path : new String[] {"/META-INF/neoforge.mods.toml", "lang/en_us.json", "sounds.json",
                "sounds/xiphoid_hit.ogg", "textures/particle/coin_particles.png", "textures/item/xiphoid_scrap.png",
                "particles/coin_particles.json", "models/item/xiphoid_scrap.json",
                "/data/killthemfreaks/neoforge/biome_modifier/add_xiphoid.json"}) {
            assertNotNull(getClass().getResource(path.startsWith("/") ? path : "/assets/killthemfreaks/" + path), path);
        }
    }

    @Test
    void spawnsBelowSeaLevelAndAQuarterCarryOre() throws Exception {
        ServerLevel level = level();
        EntityType<Xiphoid> type = ModEntities.XIPHOID.get();
        RandomSource random = RandomSource.create();
        assertTrue(SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, new BlockPos(0, 62, 0), random));
        assertFalse(SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, new BlockPos(0, 63, 0), random));
        int[] counts = new int[3];
        List<Block> ores = List.of(Blocks.GOLD_ORE, Blocks.EMERALD_ORE, Blocks.DIAMOND_ORE);
        for (int i = 0; i < 4000; i++) {
            Xiphoid xiphoid = type.create(level);
            xiphoid.finalizeSpawn(level, new DifficultyInstance(), MobSpawnType.NATURAL, null);
            if (xiphoid.getCarriedBlock() != null) {
                counts[ores.indexOf(xiphoid.getCarriedBlock().getBlock())]++;
            }
        }
        assertEquals(0.25D, (counts[0] + counts[1] + counts[2]) / 4000.0D, 0.04D);
        assertEquals(0.15D, counts[0] / 4000.0D, 0.03D);
        assertEquals(0.075D, counts[1] / 4000.0D, 0.02D);
        assertEquals(0.025D, counts[2] / 4000.0D, 0.012D);
    }

    @Test
    void aStareAngersItUntilTheAngerRunsOut() throws Exception {
        ServerLevel level = level();
        Xiphoid xiphoid = xiphoid(level, 0.5D, 10.5D);
        ServerPlayer player = player(level, 0.5D, 0.5D);
        for (int i = 0; i < 10 && xiphoid.getPersistentAngerTarget() == null; i++) {
            stare(level, player, xiphoid, 1);
        }
        assertSame(player, xiphoid.getTarget());
        assertEquals(player.getUUID(), xiphoid.getPersistentAngerTarget());
        int anger = xiphoid.getRemainingPersistentAngerTime();
        assertTrue(anger >= 400 && anger <= 780, "anger " + anger);
        assertTrue(xiphoid.isCreepy() && xiphoid.hasBeenStaredAt());
        assertEquals(0.45D, xiphoid.getAttributeValue(Attributes.MOVEMENT_SPEED), 1.0E-9D);
        assertEquals(1, played(level, ModSounds.XIPHOID_STARE));

        // Looking away clears the mark; a second stare soon after plays no second sound.
        player.setXRot(-90.0F);
        tick(level, 10);
        assertFalse(xiphoid.hasBeenStaredAt());
        player.setPos(xiphoid.getX(), 0.0D, xiphoid.getZ() - 10.0D);
        stare(level, player, xiphoid, 10);
        assertTrue(xiphoid.hasBeenStaredAt());
        assertEquals(1, played(level, ModSounds.XIPHOID_STARE));

        // The remembered player is taken up again; when the anger runs out it is forgotten.
        player.setXRot(-90.0F);
        xiphoid.setTarget(null);
        level.tick();
        assertSame(player, xiphoid.getTarget());
        xiphoid.setRemainingPersistentAngerTime(1);
        tick(level, 2);
        assertNull(xiphoid.getTarget());
        assertNull(xiphoid.getPersistentAngerTarget());

        xiphoid.hurt(new DamageSource(player), 1.0F);
        assertSame(player, xiphoid.getTarget());
    }

    @Test
    void aPlayerBehindAWallSetsOffNoStare() throws Exception {
        ServerLevel level = level();
        Xiphoid xiphoid = xiphoid(level, 0.5D, 10.5D);
        ServerPlayer player = player(level, 0.5D, 0.5D);
        fill(level, -2, 0, 5, 2, 3, 5, Blocks.STONE);
        stare(level, player, xiphoid, 20);
        assertNull(xiphoid.getTarget());
        assertEquals(0, played(level, ModSounds.XIPHOID_STARE));
    }

    @Test
    void stealsOreOnlyWithMobGriefingFleesWithoutAttackingThenPutsItDown() throws Exception {
        ServerLevel level = level();
        level.setBlock(ORE, Blocks.GOLD_ORE.defaultBlockState(), 3);
        Xiphoid xiphoid = xiphoid(level, 0.5D, 0.5D);
        ServerPlayer player = player(level, -3.5D, 0.5D);
        level.getGameRules().set(GameRules.RULE_MOBGRIEFING, false);
        tick(level, 100);
        assertNull(xiphoid.getCarriedBlock());
        level.getGameRules().set(GameRules.RULE_MOBGRIEFING, true);
        tickWhileCarrying(level, xiphoid, false, 200);
        assertSame(Blocks.GOLD_ORE.defaultBlockState(), xiphoid.getCarriedBlock());
        assertTrue(level.getBlockState(ORE).isAir());
        assertEquals(List.of(), items(level, xiphoid));
        assertNull(xiphoid.getTarget());

        xiphoid.hurt(new DamageSource(player), 1.0F);
        tick(level, 200);
        assertTrue(xiphoid.distanceToSqr(player) > 16.0D * 16.0D);
        assertEquals(20.0F, player.getHealth());

        tickWhileCarrying(level, xiphoid, true, 200);
        assertNull(xiphoid.getCarriedBlock());
        assertEquals(1, count(level, xiphoid.blockPosition(), 2, 1, 2, Blocks.GOLD_ORE));
    }

    @Test
    void dropsTheOreWithNoFreeSpot() throws Exception {
        ServerLevel level = level();
        level.setBlock(ORE, Blocks.GOLD_ORE.defaultBlockState(), 3);
        Xiphoid xiphoid = xiphoid(level, 0.5D, 0.5D);
        tickWhileCarrying(level, xiphoid, false, 200);
        BlockPos at = xiphoid.blockPosition();
        fill(level, at.getX() - 2, -1, at.getZ() - 2, at.getX() + 2, 1, at.getZ() + 2, Blocks.STONE);
        tickWhileCarrying(level, xiphoid, true, 400);
        assertEquals(List.of(Blocks.GOLD_ORE.asItem()), items(level, xiphoid));
    }

    @Test
    void setsItsBlockDownNowAndThen() throws Exception {
        ServerLevel level = level();
        Xiphoid xiphoid = xiphoid(level, 0.5D, 0.5D);
        xiphoid.setCarriedBlock(Blocks.EMERALD_ORE.defaultBlockState());
        tickWhileCarrying(level, xiphoid, true, 100000);
        assertNull(xiphoid.getCarriedBlock());
        assertEquals(1, count(level, new BlockPos(0, 0, 0), 1, 0, 1, Blocks.EMERALD_ORE));
    }

    @Test
    void fightsANearbyCreeper() throws Exception {
        ServerLevel level = level();
        Xiphoid xiphoid = xiphoid(level, 0.5D, 0.5D);
        Creeper creeper = add(level, EntityType.CREEPER.create(level), 4.5D, 0.5D);
        tick(level, 60);
        assertSame(creeper, xiphoid.getTarget());
        assertTrue(creeper.getHealth() < 20.0F);
    }

    @Test
    void dropsItsBlockAndScrapOnDeath() throws Exception {
        ServerLevel level = level();
        Xiphoid xiphoid = xiphoid(level, 0.5D, 0.5D);
        xiphoid.setCarriedBlock(Blocks.EMERALD_ORE.defaultBlockState());
        xiphoid.hurt(new DamageSource(player(level, 2.5D, 0.5D)), 10.0F);
        assertFalse(xiphoid.isAlive());
        assertEquals(List.of(Blocks.EMERALD_ORE.asItem(), ModItems.XIPHOID_SCRAP.get()), items(level, xiphoid));
        assertEquals(1, played(level, ModSounds.XIPHOID_DEATH));
    }

    @Test
    void playsItsSoundsAndThrowsCoinsOnTheClient() throws Exception {
        ServerLevel level = level();
        Xiphoid xiphoid = xiphoid(level, 0.5D, 0.5D);
        tick(level, 160);
        assertEquals(2, level.sounds.size());
        assertTrue(level.sounds.stream().allMatch(sound -> sound.sound().location().getPath()
                .startsWith("xiphoid_ambient_")));
        xiphoid.hurt(new DamageSource(null), 1.0F);
        assertEquals(1, played(level, ModSounds.XIPHOID_HIT));

        ClientLevel client = new ClientLevel();
        xiphoid(client, 0.5D, 0.5D).handleDamageEvent(new DamageSource(null));
        assertEquals(1, played(client, ModSounds.XIPHOID_HIT));
        assertEquals(20, client.particles.size());
        for (Particle coin : client.particles) {
            assertInstanceOf(CoinParticles.class, coin);
            assertTrue(coin.yd <= 0.0D && Math.abs(coin.xd) <= 1.0D && Math.abs(coin.zd) <= 1.0D);
        }
    }

    @Test
    void valuablesInSightAngerIt() throws Exception {
        ServerLevel level = level();
        Xiphoid xiphoid = xiphoid(level, 8.5D, 0.5D);
        ServerPlayer player = player(level, 0.5D, 0.5D);
        breakBlock(player, Blocks.STONE);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE));
        level.tick();
        assertNull(xiphoid.getTarget());
        breakBlock(player, Blocks.DIAMOND_ORE);
        assertSame(player, xiphoid.getTarget());
        assertEquals(player.getUUID(), xiphoid.getPersistentAngerTarget());

        xiphoid = xiphoid(level, -8.5D, 0.5D);
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.GOLD_INGOT));
        level.tick();
        assertSame(player, xiphoid.getTarget());
    }

    @Test
    void wornValuablesCountAndAWallHidesThePlayer() throws Exception {
        ServerLevel level = level();
        Xiphoid hidden = xiphoid(level, 8.5D, 0.5D);
        Xiphoid seeing = xiphoid(level, -8.5D, 0.5D);
        ServerPlayer player = player(level, 0.5D, 0.5D);
        fill(level, 4, 0, -2, 4, 3, 2, Blocks.STONE);
        player.getInventory().armor.set(2, new ItemStack(Items.DIAMOND_CHESTPLATE));
        level.tick();
        breakBlock(player, Blocks.GOLD_ORE);
        assertNull(hidden.getTarget());
        assertSame(player, seeing.getTarget());
    }

    private static void breakBlock(ServerPlayer player, Block block) {
        player.level().setBlock(new BlockPos(0, 0, 3), block.defaultBlockState(), 3);
        player.gameMode.destroyBlock(new BlockPos(0, 0, 3));
    }
}
