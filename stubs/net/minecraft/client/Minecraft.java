// Stand-in for the host.
package net.minecraft.client;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;

public class Minecraft {
    /**
     * Built at class load, unlike the game's client instance.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();

    public static Minecraft getInstance() { return INSTANCE; }
    public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }
}
