/*
 * JUnit tests that drive the Xiphoid through a level: each test gets a new level with a stone
 * floor at y -1, places entities at y 0 and moves time forward by calling level.tick(). Helpers
 * build boxes of positions, fill or count blocks in them, aim a player's view, tick until a
 * condition fails, and count played sounds or items dropped near the Xiphoid. The tests cover
 * registration, spawn rules, anger from stares and valuables, ore theft and placing, combat,
 * drops, sounds and coin particles, and the renderer's and model's poses.
 */
package net.ralnerio.killthemfreaks;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.ralnerio.killthemfreaks.entity.ModEntities;
import net.ralnerio.killthemfreaks.entity.client.ModModelLayers;
import net.ralnerio.killthemfreaks.entity.client.XiphoidModel;
import net.ralnerio.killthemfreaks.entity.client.XiphoidRenderer;
import net.ralnerio.killthemfreaks.entity.custom.Xiphoid;
import net.ralnerio.killthemfreaks.item.ModItems;
import net.ralnerio.killthemfreaks.particle.CoinParticles;
import net.ralnerio.killthemfreaks.particle.ModParticles;
import net.ralnerio.killthemfreaks.sound.ModSounds;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class XiphoidTest {
    /**
     * Ore spot on the floor's top layer, three blocks along x from where most tests place the
     * Xiphoid at 0.5, 0.5.
     */
    private static final BlockPos ORE = new BlockPos(3, 0, 0);
    /**
     * JUnit makes a new test instance per method by default, so blocks, entities and recorded
     * sounds never carry over between tests.
     */
    private final ServerLevel level = new ServerLevel();

    @BeforeEach
    void load() throws Exception {
        // Registrations must load before any entity is created; the fill then lays a 41 by 41
        // stone floor at y -1, from -20 to 20 on x and z.
        ModLoader.load();
        fill(-20, -1, -20, 20, -1, 20, Blocks.STONE);
    }

    /**
     * Every position of the inclusive box, x outermost, then y, then z; the list is empty when any
     * coordinate of from exceeds the matching one of to. Example: (0,0,0) to (1,0,1) gives four
     * positions.
     */
    private static List<BlockPos> box(BlockPos from, BlockPos to) {
        List<BlockPos> box = new ArrayList<>();
        for (int x = from.getX(); x <= to.getX(); x++) {
            for (int y = from.getY(); y <= to.getY(); y++) {
                for (int z = from.getZ(); z <= to.getZ(); z++) {
                    box.add(new BlockPos(x, y, z));
                }
            }
        }
        return box;
    }

    /**
     * Flag 3 is the usual pair of neighbour update and client notification.
     */
    private void fill(int x1, int y1, int z1, int x2, int y2, int z2, Block block) {
        box(new BlockPos(x1, y1, z1), new BlockPos(x2, y2, z2))
                .forEach(pos -> level.setBlock(pos, block.defaultBlockState(), 3));
    }

    /**
     * Counts matching blocks in a box of half-sizes dx, dy, dz around at; with 2, 1, 2 that is 5
     * by 3 by 5, or 75 positions.
     */
    private long count(BlockPos at, int dx, int dy, int dz, Block block) {
        return box(at.offset(-dx, -dy, -dz), at.offset(dx, dy, dz)).stream()
                .filter(pos -> level.getBlockState(pos).is(block)).count();
    }

    /**
     * Y 0 puts feet on top of the floor block at y -1; the entity is returned so callers can keep
     * it in one line.
     */
    private static <T extends Entity> T add(Level level, T entity, double x, double z) {
        entity.setPos(x, 0.0D, z);
        level.addFreshEntity(entity);
        return entity;
    }

    private static Xiphoid xiphoid(Level level, double x, double z) {
        return add(level, ModEntities.XIPHOID.get().create(level), x, z);
    }

    private ServerPlayer player(double x, double z) {
        return add(level, new ServerPlayer(level), x, z);
    }

    // Each tick the player looks the Xiphoid in the eyes first.
    private void stare(Player player, Xiphoid xiphoid, int ticks) {
        // The aim is recomputed every tick because both the Xiphoid and the player's eyes may have
        // moved.
        for (int i = 0; i < ticks; i++) {
            Vec3 d = xiphoid.getEyePosition(1.0F).subtract(player.getEyePosition(1.0F));
            // Yaw 0 faces +z and -90 faces +x in the game, hence atan2(dx, dz) negated; a Xiphoid
            // 10 blocks along +z gives 0.
            player.setYRot((float) Math.toDegrees(-Math.atan2(d.x, d.z)));
            // Pitch is negative when looking up, hence the minus; eyes 1 block higher at 1 block
            // of horizontal distance give -45.
            player.setXRot((float) Math.toDegrees(-Math.atan2(d.y, Math.hypot(d.x, d.z))));
            level.tick();
        }
    }

    /**
     * Checks go before each tick and stops as soon as it is false, so at most most ticks run and
     * none run if go starts false.
     */
    private void tick(int most, BooleanSupplier go) {
        for (int i = 0; i < most && go.getAsBoolean(); i++) {
            level.tick();
        }
    }

    /**
     * The supplier is read per recorded play, and the registered event is compared by identity,
     * not by its name.
     */
    private static long played(Level level, Supplier<SoundEvent> sound) {
        return level.sounds.stream().filter(played -> played.sound() == sound.get()).count();
    }

    /**
     * Item types of dropped item entities within the Xiphoid's box grown by one block on each
     * side, in the order the level returns them, which the death test compares as a list.
     */
    private List<Item> items(Xiphoid xiphoid) {
        return level.getEntitiesOfClass(ItemEntity.class, xiphoid.getBoundingBox().inflate(1.0D)).stream()
                .map(item -> item.getItem().getItem()).toList();
    }

    /**
     * Always uses the spot 0, 0, 3, three blocks along z from a player at 0.5, 0.5; the block is
     * set first, then broken through the player's game mode as a player would break it.
     */
    private void breakBlock(ServerPlayer player, Block block) {
        level.setBlock(new BlockPos(0, 0, 3), block.defaultBlockState(), 3);
        player.gameMode.destroyBlock(new BlockPos(0, 0, 3));
    }

    @SuppressWarnings("unchecked")
    private static XiphoidRenderer renderer() {
        return (XiphoidRenderer) ((EntityRendererProvider<Xiphoid>) ModLoader.ENTITY_RENDERERS
                .get(ModEntities.XIPHOID.get())).create(new EntityRendererProvider.Context());
    }

    @Test
    void loadingRegistersTheXiphoidItsPartsAndResources() throws Exception {
        // Spawning one first shows that the entity type resolves and can be created.
        Xiphoid xiphoid = xiphoid(level, 0.5D, 0.5D);
        assertEquals("killthemfreaks:xiphoid", ModEntities.XIPHOID.getId().toString());
        assertNotNull(ModItems.XIPHOID_SCRAP.get());
        // Every public DeferredHolder field of ModSounds must resolve, so a newly added sound is
        // checked without changing this test.
        for (Field field : ModSounds.class.getFields()) {
            if (field.getType() == DeferredHolder.class) {
                assertNotNull(((DeferredHolder<?, ?>) field.get(null)).get());
            }
        }
        // A new mob starts at full health, so this pins its max health at 6.
        assertEquals(6.0F, xiphoid.getHealth());
        // Expected values follow the stream's order: movement speed, attack damage, follow range,
        // step height.
        assertArrayEquals(new double[] {0.3D, 1.0D, 16.0D, 1.0D}, Stream.of(Attributes.MOVEMENT_SPEED,
                Attributes.ATTACK_DAMAGE, Attributes.FOLLOW_RANGE, Attributes.STEP_HEIGHT)
                .mapToDouble(xiphoid::getAttributeValue).toArray());
        assertNotNull(ModLoader.LAYER_DEFINITIONS.get(ModModelLayers.XIPHOID_LAYER));
        assertNotNull(ModLoader.PARTICLE_PROVIDERS.get(ModParticles.COIN_PARTICLES.get()));
        for (String path : new String[] {"/META-INF/neoforge.mods.toml", "lang/en_us.json", "sounds.json",
                "sounds/xiphoid_hit.ogg", "textures/particle/coin_particles.png", "textures/item/xiphoid_scrap.png",
                "particles/coin_particles.json", "models/item/xiphoid_scrap.json",
                "/data/killthemfreaks/neoforge/biome_modifier/add_xiphoid.json"}) {
            // Paths starting with a slash are taken from the resource root; all others are looked
            // up under the mod's assets folder.
            assertNotNull(getClass().getResource(path.startsWith("/") ? path : "/assets/killthemfreaks/" + path), path);
        }
    }

    @Test
    void spawnsBelowSeaLevelAndAQuarterCarryOre() throws Exception {
        EntityType<Xiphoid> type = ModEntities.XIPHOID.get();
        RandomSource random = RandomSource.create();
        // Y 62 passes and 63 fails with the same rules and random source, pinning the height
        // cut-off between them.
        assertTrue(SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, new BlockPos(0, 62, 0), random));
        assertFalse(SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, new BlockPos(0, 63, 0), random));
        int[] counts = new int[3];
        List<Block> ores = List.of(Blocks.GOLD_ORE, Blocks.EMERALD_ORE, Blocks.DIAMOND_ORE);
        // Out of 4000 spawns about 1000 should carry ore, split about 600 gold, 300 emerald and
        // 100 diamond; each tolerance is a share, so 0.04 allows 1000 plus or minus 160.
        for (int i = 0; i < 4000; i++) {
            Xiphoid xiphoid = type.create(level);
            // The null is the spawn group data argument.
            xiphoid.finalizeSpawn(level, new DifficultyInstance(), MobSpawnType.NATURAL, null);
            if (xiphoid.getCarriedBlock() != null) {
                // indexOf gives -1 for any other block and the array access then throws, so only
                // these three ores may ever be carried.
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
        // The Xiphoid stands 10 blocks along +z from the player.
        Xiphoid xiphoid = xiphoid(level, 0.5D, 10.5D);
        ServerPlayer player = player(0.5D, 0.5D);
        // Stares one tick at a time, at most 10, stopping as soon as an anger target is
        // remembered.
        for (int i = 0; i < 10 && xiphoid.getPersistentAngerTarget() == null; i++) {
            stare(player, xiphoid, 1);
        }
        assertSame(player, xiphoid.getTarget());
        assertEquals(player.getUUID(), xiphoid.getPersistentAngerTarget());
        int anger = xiphoid.getRemainingPersistentAngerTime();
        // Anger time is accepted anywhere from 400 to 780 ticks, and being stared at lifts speed
        // from 0.3 to 0.45.
        assertTrue(anger >= 400 && anger <= 780, "anger " + anger);
        assertTrue(xiphoid.isCreepy() && xiphoid.hasBeenStaredAt());
        assertEquals(0.45D, xiphoid.getAttributeValue(Attributes.MOVEMENT_SPEED), 1.0E-9D);
        assertEquals(1, played(level, ModSounds.XIPHOID_STARE));

        // Looking away clears the mark; a second stare soon after plays no second sound.
        player.setXRot(-90.0F);
        // Ten ticks spent looking straight up must be enough for the mark to clear.
        tick(10, () -> true);
        assertFalse(xiphoid.hasBeenStaredAt());
        // The player is moved 10 blocks along -z from the Xiphoid's current spot, since it may
        // have walked while chasing.
        player.setPos(xiphoid.getX(), 0.0D, xiphoid.getZ() - 10.0D);
        stare(player, xiphoid, 10);
        assertTrue(xiphoid.hasBeenStaredAt());
        assertEquals(1, played(level, ModSounds.XIPHOID_STARE));

        // The remembered player is taken up again; when the anger runs out it is forgotten.
        player.setXRot(-90.0F);
        xiphoid.setTarget(null);
        level.tick();
        assertSame(player, xiphoid.getTarget());
        // With one tick of anger left, two ticks let it run out; target and remembered UUID must
        // then both be cleared.
        xiphoid.setRemainingPersistentAngerTime(1);
        tick(2, () -> true);
        assertNull(xiphoid.getTarget());
        assertNull(xiphoid.getPersistentAngerTarget());

        // Damage from the player angers it again even though the earlier anger was forgotten.
        xiphoid.hurt(new DamageSource(player), 1.0F);
        assertSame(player, xiphoid.getTarget());
    }

    @Test
    void aPlayerBehindAWallSetsOffNoStare() throws Exception {
        Xiphoid xiphoid = xiphoid(level, 0.5D, 10.5D);
        ServerPlayer player = player(0.5D, 0.5D);
        // A 5 wide, 4 high stone wall at z 5, halfway between the player at z 0.5 and the Xiphoid
        // at z 10.5, blocks the line between their eyes.
        fill(-2, 0, 5, 2, 3, 5, Blocks.STONE);
        stare(player, xiphoid, 20);
        assertNull(xiphoid.getTarget());
        assertEquals(0, played(level, ModSounds.XIPHOID_STARE));
    }

    @Test
    void stealsOreOnlyWithMobGriefingFleesWithoutAttackingThenPutsItDown() throws Exception {
        level.setBlock(ORE, Blocks.GOLD_ORE.defaultBlockState(), 3);
        Xiphoid xiphoid = xiphoid(level, 0.5D, 0.5D);
        // Player 4 blocks along -x, on the side away from the ore at x 3.
        ServerPlayer player = player(-3.5D, 0.5D);
        level.getGameRules().set(GameRules.RULE_MOBGRIEFING, false);
        // A full 100 ticks with mobGriefing off must leave the ore in place.
        tick(100, () -> true);
        assertNull(xiphoid.getCarriedBlock());
        level.getGameRules().set(GameRules.RULE_MOBGRIEFING, true);
        // Up to 200 ticks, stopping the moment it holds a block.
        tick(200, () -> xiphoid.getCarriedBlock() == null);
        assertSame(Blocks.GOLD_ORE.defaultBlockState(), xiphoid.getCarriedBlock());
        assertTrue(level.getBlockState(ORE).isAir());
        // Taking the ore drops no item and starts no fight with the nearby player.
        assertEquals(List.of(), items(xiphoid));
        assertNull(xiphoid.getTarget());

        xiphoid.hurt(new DamageSource(player), 1.0F);
        tick(200, () -> true);
        // Squared distances are compared, so 16 blocks becomes 256; the player's untouched 20
        // health shows the flight came without a hit.
        assertTrue(xiphoid.distanceToSqr(player) > 16.0D * 16.0D);
        assertEquals(20.0F, player.getHealth());

        // Up to 200 more ticks for it to put the block down; one gold ore must then lie in the 5
        // by 3 by 5 box around its spot.
        tick(200, () -> xiphoid.getCarriedBlock() != null);
        assertNull(xiphoid.getCarriedBlock());
        assertEquals(1, count(xiphoid.blockPosition(), 2, 1, 2, Blocks.GOLD_ORE));
    }

    @Test
    void dropsTheOreWithNoFreeSpot() throws Exception {
        level.setBlock(ORE, Blocks.GOLD_ORE.defaultBlockState(), 3);
        Xiphoid xiphoid = xiphoid(level, 0.5D, 0.5D);
        tick(200, () -> xiphoid.getCarriedBlock() == null);
        BlockPos at = xiphoid.blockPosition();
        // Stone from y -1 to 1 over 5 by 5 around its spot, its own column included, leaves no
        // open place nearby, so the ore must come out as an item.
        fill(at.getX() - 2, -1, at.getZ() - 2, at.getX() + 2, 1, at.getZ() + 2, Blocks.STONE);
        tick(400, () -> xiphoid.getCarriedBlock() != null);
        assertEquals(List.of(Blocks.GOLD_ORE.asItem()), items(xiphoid));
    }

    @Test
    void setsItsBlockDownNowAndThen() throws Exception {
        Xiphoid xiphoid = xiphoid(level, 0.5D, 0.5D);
        xiphoid.setCarriedBlock(Blocks.EMERALD_ORE.defaultBlockState());
        // Ticks until the block is placed, with 100000 as a cap; the count then looks only at the
        // 3 by 1 by 3 layer at y 0 around the origin.
        tick(100000, () -> xiphoid.getCarriedBlock() != null);
        assertNull(xiphoid.getCarriedBlock());
        assertEquals(1, count(new BlockPos(0, 0, 0), 1, 0, 1, Blocks.EMERALD_ORE));
    }

    @Test
    void fightsANearbyCreeperTurningToItTenDegreesATick() throws Exception {
        Xiphoid xiphoid = xiphoid(level, 0.5D, 0.5D);
        // The creeper stands 4 blocks along +x, where facing it means a yaw of -90.
        Creeper creeper = add(level, EntityType.CREEPER.create(level), 4.5D, 0.5D);
        level.tick();
        // Body yaw goes 0, -10, -20 on the way to -90, so the turn is capped at 10 degrees per
        // tick.
        assertEquals(-10.0F, xiphoid.yBodyRot, 1.0E-4F);
        level.tick();
        assertEquals(-20.0F, xiphoid.yBodyRot, 1.0E-4F);
        tick(60, () -> true);
        assertSame(creeper, xiphoid.getTarget());
        // A creeper starts with 20 health, so any loss shows a hit landed.
        assertTrue(creeper.getHealth() < 20.0F);

        // Chasing a player who looks away, it moves every tick.
        creeper.discard();
        ServerPlayer player = player(0.5D, 10.5D);
        xiphoid.hurt(new DamageSource(player), 1.0F);
        // The player is kept 10 blocks ahead along +z before every tick, and z must grow strictly
        // on each of 200 ticks.
        for (int i = 0; i < 200; i++) {
            double z = xiphoid.getZ();
            player.setPos(0.5D, 0.0D, z + 10.0D);
            level.tick();
            assertTrue(xiphoid.getZ() > z);
        }
    }

    @Test
    void dropsItsBlockAndScrapOnDeath() throws Exception {
        Xiphoid xiphoid = xiphoid(level, 0.5D, 0.5D);
        xiphoid.setCarriedBlock(Blocks.EMERALD_ORE.defaultBlockState());
        // 10 damage exceeds its 6 health, so the single hit kills it; drops must list the carried
        // block first, then the scrap.
        xiphoid.hurt(new DamageSource(player(2.5D, 0.5D)), 10.0F);
        assertFalse(xiphoid.isAlive());
        assertEquals(List.of(Blocks.EMERALD_ORE.asItem(), ModItems.XIPHOID_SCRAP.get()), items(xiphoid));
        assertEquals(1, played(level, ModSounds.XIPHOID_DEATH));
    }

    @Test
    void playsItsSoundsAndThrowsCoinsOnTheClient() throws Exception {
        Xiphoid xiphoid = xiphoid(level, 0.5D, 0.5D);
        // With no player nearby, 160 ticks must give exactly two plays, both ambient sounds.
        tick(160, () -> true);
        assertEquals(2, level.sounds.size());
        assertTrue(level.sounds.stream().allMatch(sound -> sound.sound().location().getPath()
                .startsWith("xiphoid_ambient_")));
        // A source with no attacker still plays the hit sound on the server.
        xiphoid.hurt(new DamageSource(null), 1.0F);
        assertEquals(1, played(level, ModSounds.XIPHOID_HIT));

        ClientLevel client = new ClientLevel();
        // On a client level the damage event plays the hit sound and throws 20 coins, each falling
        // or level and moving at most 1 along x and z.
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
        // Xiphoid 8 blocks along +x from the player, who faces the break spot along +z.
        Xiphoid xiphoid = xiphoid(level, 8.5D, 0.5D);
        ServerPlayer player = player(0.5D, 0.5D);
        // Breaking stone and holding a stone item must leave it calm after a tick.
        breakBlock(player, Blocks.STONE);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE));
        level.tick();
        assertNull(xiphoid.getTarget());
        // Breaking diamond ore angers it inside that call, before any tick runs.
        breakBlock(player, Blocks.DIAMOND_ORE);
        assertSame(player, xiphoid.getTarget());
        assertEquals(player.getUUID(), xiphoid.getPersistentAngerTarget());

        // A second Xiphoid on the -x side; a gold ingot in the off hand is enough after one tick.
        xiphoid = xiphoid(level, -8.5D, 0.5D);
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.GOLD_INGOT));
        level.tick();
        assertSame(player, xiphoid.getTarget());
    }

    @Test
    void wornValuablesCountAndAWallHidesThePlayer() throws Exception {
        Xiphoid hidden = xiphoid(level, 8.5D, 0.5D);
        Xiphoid seeing = xiphoid(level, -8.5D, 0.5D);
        ServerPlayer player = player(0.5D, 0.5D);
        // A wall at x 4 stands between the player and the +x Xiphoid only.
        fill(4, 0, -2, 4, 3, 2, Blocks.STONE);
        // Armor slots run feet, legs, chest, head, so slot 2 holds the chestplate.
        player.getInventory().armor.set(2, new ItemStack(Items.DIAMOND_CHESTPLATE));
        level.tick();
        // The hidden Xiphoid must stay calm while the one with a clear view targets the player.
        breakBlock(player, Blocks.GOLD_ORE);
        assertNull(hidden.getTarget());
        assertSame(player, seeing.getTarget());
    }

    @Test
    void drawsTheCarriedBlockInFrontWithArmsRaised() throws Exception {
        XiphoidRenderer renderer = renderer();
        Xiphoid xiphoid = xiphoid(new ClientLevel(), 0.5D, 0.5D);
        xiphoid.setCarriedBlock(Blocks.GOLD_ORE.defaultBlockState());
        xiphoid.yBodyRot = 90.0F;
        // Current and previous body yaw are both 90, so any blend with the partial tick gives 90.
        xiphoid.yBodyRotO = 90.0F;
        // Rendered with no buffer and zero light; the first recorded block draw is checked below.
        renderer.render(xiphoid, 0.0F, 1.0F, new PoseStack(), null, 0);

        ModelPart root = renderer.getModel().root();
        ModelPart right = root.getChild("right_arm");
        ModelPart left = root.getChild("left_arm");
        // Arms are raised about 1.13 radians, near 65 degrees, and turned 0.16 radians in opposite
        // directions, within 0.03.
        assertArrayEquals(new float[] {-1.13F, 0.16F, -1.13F, -0.16F},
                new float[] {right.xRot, right.yRot, left.xRot, left.yRot}, 0.03F);
        BlockRenderDispatcher.Rendered drawn = Minecraft.getInstance().getBlockRenderer().rendered.get(0);
        assertSame(Blocks.GOLD_ORE.defaultBlockState(), drawn.state());
        // Scale 0.8, turn -90 degrees about y, shift, then tilt 10 degrees about x, applied in
        // that order.
        Matrix4f expected = new Matrix4f().scale(0.8F).rotateY((float) Math.toRadians(-90.0D))
                .translate(-0.5F, 0.15F, 0.0F).rotateX((float) Math.toRadians(10.0D));
        assertTrue(expected.equals(drawn.pose(), 1.0E-5F));

        // The path comes from the renderer, so the image checked is the one it uses; it must be
        // 256 wide and 128 tall.
        String texture = "/assets/killthemfreaks/" + renderer.getTextureLocation(xiphoid).getPath();
        BufferedImage image = ImageIO.read(getClass().getResource(texture));
        assertEquals(256, image.getWidth());
        assertEquals(128, image.getHeight());
    }

    @Test
    void walkingSwingsTheLegsOppositeAndTheArmsAtHalf() throws Exception {
        XiphoidModel<Xiphoid> model = renderer().getModel();
        // limbSwing 0 with amount 1 must give legs of plus and minus 1 radian and arms of half
        // that, right leg and left arm positive.
        model.setupAnim(xiphoid(new ClientLevel(), 0.5D, 0.5D), 0.0F, 1.0F, 0.0F, 0.0F, 0.0F);
        assertArrayEquals(new double[] {1.0D, -1.0D, -0.5D, 0.5D}, Stream.of("right_leg", "left_leg", "right_arm",
                "left_arm").mapToDouble(name -> model.root().getChild(name).xRot).toArray(), 1.0E-6D);
    }
}
