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
        for (int x = -50; x <= 50; x++) {
            for (int z = -50; z <= 50; z++) {
                level.setBlock(new BlockPos(x, -1, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        level.setBlock(new BlockPos(3, 0, 0), Blocks.GOLD_ORE.defaultBlockState(), 3);
        Xiphoid xiphoid = ModEntities.XIPHOID.get().create(level);
        xiphoid.setPos(0.5D, 0.0D, 0.5D);
        level.addFreshEntity(xiphoid);
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(-4.5D, 0.0D, 0.5D);
        level.addFreshEntity(player);
        boolean carrying = false;
        for (int tick = 1; tick <= 420; tick++) {
            level.tick();
            if ((xiphoid.getCarriedBlock() != null) != carrying) {
                carrying = !carrying;
                System.out.printf("tick %d at %s: %s%n", tick, xiphoid.blockPosition(),
                        carrying ? "took the gold ore and flees" : "put the ore down");
            }
        }
        level.sounds.forEach(sound -> System.out.println("played " + sound.sound().location().getPath()));
    }
}
