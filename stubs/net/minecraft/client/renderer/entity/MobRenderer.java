// Stand-in for the host.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;

    public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public M getModel() { return model; }

    @Override
    public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer,
                       int packedLight) {
        // Limb swing is fixed at zero, unlike Minecraft.
        model.setupAnim(entity, 0.0F, 0.0F, entity.tickCount + partialTicks, entity.yHeadRot - entity.yBodyRot,
                entity.getXRot());
        // Null vertex buffer; no shadow or scaling.
        model.renderToBuffer(poseStack, null, packedLight, OverlayTexture.NO_OVERLAY, -1);
    }
}
