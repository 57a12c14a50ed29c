// Stand-in for the host.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class BlockRenderDispatcher {
    public final List<Rendered> rendered = new ArrayList<>();

    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                                  int packedOverlay) {
        // Records the state and a pose copy instead of drawing, unlike Minecraft.
        rendered.add(new Rendered(state, new Matrix4f(poseStack.last().pose())));
    }

    public record Rendered(BlockState state, Matrix4f pose) {}
}
