// Stand-in for the host.
package net.minecraft.network.syncher;

import java.util.Optional;

import net.minecraft.world.level.block.state.BlockState;

public class EntityDataSerializers {
    /**
     * Empty markers; Minecraft's serializers encode values for syncing.
     */
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Optional<BlockState>> OPTIONAL_BLOCK_STATE = new EntityDataSerializer<>() {};
}
