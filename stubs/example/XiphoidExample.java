// Stand-in for the host: loads the mod and ticks a Xiphoid near a gold ore and a player on a stone floor.
package example;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import net.ralnerio.killthemfreaks.entity.ModEntities;
import net.ralnerio.killthemfreaks.entity.custom.Xiphoid;

public class XiphoidExample {
    public static void main(String[] args) throws Exception {
        ModLoader.load();
        ServerLevel level = new ServerLevel();
        for (int i = 0; i < 10000; i++) {
            level.setBlock(new BlockPos(i % 100 - 50, -1, i / 100 - 50), Blocks.STONE.defaultBlockState(), 3);
        }
        level.setBlock(new BlockPos(3, 0, 0), Blocks.GOLD_ORE.defaultBlockState(), 3);
        Xiphoid xiphoid = ModEntities.XIPHOID.get().create(level);
        level.addFreshEntity(xiphoid);
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(-4.0D, 0.0D, 0.0D);
        level.addFreshEntity(player);
        for (int tick = 1; tick <= 420; tick++) {
            boolean carrying = xiphoid.getCarriedBlock() != null;
            level.tick();
            if ((xiphoid.getCarriedBlock() != null) != carrying) {
                System.out.println("tick " + tick + " at " + xiphoid.blockPosition() + ": "
                        + (carrying ? "put the ore down" : "took the gold ore and flees"));
            }
        }
        level.sounds.forEach(sound -> System.out.println("played " + sound.sound().location().getPath()));
    }
}
