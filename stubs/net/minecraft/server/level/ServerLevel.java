// Stand-in for the host.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() { super(false); }

    @Override
    public void tick() {
        super.tick();
        for (Player player : List.copyOf(players())) {
            // Only the Post event is posted here; Pre is never sent.
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
    }
}
