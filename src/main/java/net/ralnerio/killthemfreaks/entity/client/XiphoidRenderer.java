/*
 * Draws the Xiphoid with its model and texture shrunk to 35 percent, smaller still for babies,
 * then draws any block the entity carries in front of it. render wraps both steps in one
 * pushPose/popPose pair so these scales do not reach other rendering. renderCarriedBlock runs
 * after the model inside that scaled pose, so it has to cancel the 35 percent factor itself.
 */
package net.ralnerio.killthemfreaks.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.ralnerio.killthemfreaks.entity.custom.Xiphoid;

import org.jetbrains.annotations.NotNull;

public class XiphoidRenderer extends MobRenderer<Xiphoid, XiphoidModel<Xiphoid>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "killthemfreaks", "textures/entity/xiphoid.png");

    public XiphoidRenderer(EntityRendererProvider.Context context) {
        super(context, new XiphoidModel<>(context.bakeLayer(ModModelLayers.XIPHOID_LAYER)), 0.5f);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(Xiphoid entity) {
        return TEXTURE;
    }

    @Override
    public void render(Xiphoid entity, float entityYaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        poseStack.scale(0.35F, 0.35F, 0.35F);

        // The baby scale multiplies with the outer one: 0.35 times 0.05 gives 0.0175 of full size.
        if (entity.isBaby()) {
            poseStack.scale(0.05f, 0.05f, 0.05f);
        }

        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        renderCarriedBlock(entity, partialTicks, poseStack, buffer, packedLight);

        poseStack.popPose();
    }

    private void renderCarriedBlock(Xiphoid entity, float partialTicks, PoseStack poseStack,
                                    MultiBufferSource buffer, int packedLight) {
        BlockState blockState = entity.getCarriedBlock();
        if (blockState == null) {
            return;
        }

        poseStack.pushPose();

        float globalScale = 0.35F;
        float blockScale = 0.8F;
        // Multiplying by 1 / 0.35 × 0.8, about 2.29, cancels the outer 0.35 scale, so an adult's
        // carried block draws at a net 0.8 of a full block (0.35 × 2.29 ≈ 0.8).
        poseStack.scale(1.0F / globalScale * blockScale, 1.0F / globalScale * blockScale,
                1.0F / globalScale * blockScale);

        // Apply body rotation
        float bodyRot = Mth.lerp(partialTicks, entity.yBodyRotO, entity.yBodyRot);
        // Body yaw is interpolated between the previous and current tick by partialTicks and
        // applied negated about the Y axis, so the block turns smoothly with the body rather than
        // with the head.
        poseStack.mulPose(Axis.YP.rotationDegrees(-bodyRot));

        // Position block in front of body
        poseStack.translate(-0.5, 0.15, 0.0);
        poseStack.mulPose(Axis.XP.rotationDegrees(10f));

        BlockRenderDispatcher blockRenderer = Minecraft.getInstance().getBlockRenderer();
        blockRenderer.renderSingleBlock(blockState, poseStack, buffer, packedLight,
                OverlayTexture.NO_OVERLAY);

        poseStack.popPose();
    }
}
