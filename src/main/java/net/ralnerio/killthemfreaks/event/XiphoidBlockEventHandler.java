/*
 * Makes Xiphoids hostile toward players who show valuables. Two server-side listeners share one
 * fixed item set: breaking a block whose item is in it, or holding such an item in either hand or
 * wearing it as armor on a player tick, starts a search for Xiphoids in a box around the player.
 * Each Xiphoid found with an unobstructed line to the player gets that player as persistent anger
 * target and attack target. Since the tick check runs on every tick, the aggro keeps being
 * reapplied while the player stays visible and keeps such an item.
 */
package net.ralnerio.killthemfreaks.event;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.ralnerio.killthemfreaks.entity.custom.Xiphoid;

@EventBusSubscriber(modid = "killthemfreaks")
public class XiphoidBlockEventHandler {

    // Valuable items that will trigger aggro
    private static final Set<Item> VALUABLE_ITEMS = new HashSet<>();
    static {
        VALUABLE_ITEMS.add(Items.DIAMOND_ORE);
        VALUABLE_ITEMS.add(Items.DIAMOND);
        VALUABLE_ITEMS.add(Items.DIAMOND_BLOCK);
        VALUABLE_ITEMS.add(Items.DIAMOND_SWORD);
        VALUABLE_ITEMS.add(Items.DIAMOND_SHOVEL);
        VALUABLE_ITEMS.add(Items.DIAMOND_PICKAXE);
        VALUABLE_ITEMS.add(Items.DIAMOND_AXE);
        VALUABLE_ITEMS.add(Items.DIAMOND_HOE);
        VALUABLE_ITEMS.add(Items.DIAMOND_HELMET);
        VALUABLE_ITEMS.add(Items.DIAMOND_CHESTPLATE);
        VALUABLE_ITEMS.add(Items.DIAMOND_LEGGINGS);
        VALUABLE_ITEMS.add(Items.DIAMOND_BOOTS);
        VALUABLE_ITEMS.add(Items.EMERALD_ORE);
        VALUABLE_ITEMS.add(Items.EMERALD);
        VALUABLE_ITEMS.add(Items.EMERALD_BLOCK);
        VALUABLE_ITEMS.add(Items.GOLD_ORE);
        VALUABLE_ITEMS.add(Items.GOLD_INGOT);
        VALUABLE_ITEMS.add(Items.GOLD_NUGGET);
        VALUABLE_ITEMS.add(Items.GOLD_BLOCK);
        VALUABLE_ITEMS.add(Items.RAW_GOLD);
        VALUABLE_ITEMS.add(Items.RAW_GOLD_BLOCK);
        VALUABLE_ITEMS.add(Items.GOLDEN_SWORD);
        VALUABLE_ITEMS.add(Items.GOLDEN_SHOVEL);
        VALUABLE_ITEMS.add(Items.GOLDEN_PICKAXE);
        VALUABLE_ITEMS.add(Items.GOLDEN_AXE);
        VALUABLE_ITEMS.add(Items.GOLDEN_HOE);
        VALUABLE_ITEMS.add(Items.GOLDEN_HELMET);
        VALUABLE_ITEMS.add(Items.GOLDEN_CHESTPLATE);
        VALUABLE_ITEMS.add(Items.GOLDEN_LEGGINGS);
        VALUABLE_ITEMS.add(Items.GOLDEN_BOOTS);
        VALUABLE_ITEMS.add(Items.GOLDEN_APPLE);
        VALUABLE_ITEMS.add(Items.ENCHANTED_GOLDEN_APPLE);
        VALUABLE_ITEMS.add(Items.GOLDEN_CARROT);
        VALUABLE_ITEMS.add(Items.GLISTERING_MELON_SLICE);
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Breaks on the client or by non-server players are ignored, and the pattern match also
        // yields the ServerLevel needed for the entity search.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }

        // Check if the broken block's item is valuable
        Block brokenBlock = event.getState().getBlock();
        Item blockItem = brokenBlock.asItem();

        // Only trigger aggro if breaking valuable blocks
        if (!VALUABLE_ITEMS.contains(blockItem)) {
            return;
        }

        // Find all Xiphoids within 32 blocks of the player
        List<Xiphoid> nearbyXiphoids = level.getEntitiesOfClass(
                Xiphoid.class,
                player.getBoundingBox().inflate(32.0D)
        );

        // Trigger aggro if the xiphoid can see the player
        for (Xiphoid xiphoid : nearbyXiphoids) {
            // The search box is the player's hitbox grown by 32 in every direction, a cuboid
            // rather than a sphere, and each Xiphoid found is then tested on its own.
            if (canSeePlayer(xiphoid, player)) {
                triggerAggro(xiphoid, player);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Only process on server side
        if (event.getEntity().level().isClientSide()) {
            return;
        }

        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }

        // Check if player is holding or wearing valuable items
        ItemStack mainHand = player.getMainHandItem();
        ItemStack offHand = player.getOffhandItem();

        // Only the two hand slots and the four armor slots are checked; valuables elsewhere in the
        // inventory never trigger aggro.
        boolean holdingValuable = (!mainHand.isEmpty() && VALUABLE_ITEMS.contains(mainHand.getItem())) ||
                (!offHand.isEmpty() && VALUABLE_ITEMS.contains(offHand.getItem()));

        boolean wearingValuable = player.getInventory().armor.stream()
                .anyMatch(item -> !item.isEmpty() && VALUABLE_ITEMS.contains(item.getItem()));

        // Only process if player has valuable items
        if (!holdingValuable && !wearingValuable) {
            return;
        }

        // Find all Xiphoids within 32 blocks of the player
        List<Xiphoid> nearbyXiphoids = level.getEntitiesOfClass(
                Xiphoid.class,
                player.getBoundingBox().inflate(32.0D)
        );

        // Trigger aggro if the xiphoid can see the player
        for (Xiphoid xiphoid : nearbyXiphoids) {
            if (canSeePlayer(xiphoid, player)) {
                triggerAggro(xiphoid, player);
            }
        }
    }

    /**
     * The ray runs from the player's eye to a point at half the Xiphoid's eye height above its
     * feet and stops only on block collision shapes, ignoring fluids, so a MISS means no solid
     * block lies between them. Sight is measured along that line alone, not from the Xiphoid's
     * facing, so a Xiphoid looking away still counts.
     */
    private static boolean canSeePlayer(Xiphoid xiphoid, Player player) {
        Vec3 playerEyePos = player.getEyePosition(1.0F);
        Vec3 xiphoidEyePos = xiphoid.position().add(0, xiphoid.getEyeHeight() * 0.5, 0);

        BlockHitResult hitResult = xiphoid.level().clip(new ClipContext(
                playerEyePos,
                xiphoidEyePos,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
        ));

        return hitResult.getType() == HitResult.Type.MISS;
    }

    /**
     * The anger UUID and timer drive the persistent anger, while setTarget gives the immediate
     * attack target; every trigger repeats all three calls, so later ticks keep reapplying the
     * same player.
     */
    private static void triggerAggro(Xiphoid xiphoid, ServerPlayer player) {
        xiphoid.setPersistentAngerTarget(player.getUUID());
        xiphoid.startPersistentAngerTimer();
        xiphoid.setTarget(player);
    }
}
