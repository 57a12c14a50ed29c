/*
 * Defines and animates the Xiphoid's box model. createBodyLayer builds one root part holding seven
 * child boxes on a 256 by 128 texture, and after baking the constructor finds each child by those
 * same names. Each frame setupAnim resets every pose, turns the head, swings the legs from the
 * walk values, and then either holds both arms forward while a block is carried or swings them
 * against the legs. renderToBuffer and root both use the root part, so the children move and draw
 * through it.
 */
package net.ralnerio.killthemfreaks.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.ralnerio.killthemfreaks.entity.custom.Xiphoid;

public class XiphoidModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart xiphoid;
    final ModelPart body;
    final ModelPart head;
    private final ModelPart headwear;
    final ModelPart right_arm;
    final ModelPart left_arm;
    private final ModelPart right_leg;
    private final ModelPart left_leg;

    /**
     * Each name must match one used in createBodyLayer exactly, since the parts are looked up by
     * string.
     */
    public XiphoidModel(ModelPart root) {
        this.xiphoid = root.getChild("Xiphoid");
        this.body = xiphoid.getChild("body");
        this.head = xiphoid.getChild("head");
        this.headwear = xiphoid.getChild("headwear");
        this.right_arm = xiphoid.getChild("right_arm");
        this.left_arm = xiphoid.getChild("left_arm");
        this.right_leg = xiphoid.getChild("right_leg");
        this.left_leg = xiphoid.getChild("left_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.getRoot();

        // The empty root part is shifted 15 units along negative Y, and every child offset below
        // is relative to it.
        PartDefinition xiphoid = partDefinition.addOrReplaceChild("Xiphoid", CubeListBuilder.create(),
                PartPose.offset(0.0F, -15.0F, 0.0F));

        PartDefinition body = xiphoid.addOrReplaceChild("body", CubeListBuilder.create()
                        .texOffs(128, 64).addBox(-16.0F, -5.0F, -8.0F, 32.0F, 24.0F, 16.0F,
                                new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 0.0F, 0.0F));

        PartDefinition head = xiphoid.addOrReplaceChild("head", CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-16.0F, -37.0F, -16.0F, 32.0F, 32.0F, 32.0F,
                                new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 0.0F, 0.0F));

        // Same box as the head but with a -0.5 deformation, which shrinks it by half a unit on
        // every side.
        PartDefinition headwear = xiphoid.addOrReplaceChild("headwear", CubeListBuilder.create()
                        .texOffs(0, 64).addBox(-16.0F, -37.0F, -16.0F, 32.0F, 32.0F, 32.0F,
                                new CubeDeformation(-0.5F)),
                PartPose.offset(0.0F, 0.0F, 0.0F));

        PartDefinition right_arm = xiphoid.addOrReplaceChild("right_arm", CubeListBuilder.create()
                        .texOffs(224, 0).addBox(-19.0F, -7.0F, -4.0F, 8.0F, 44.0F, 8.0F,
                                new CubeDeformation(0.0F)),
                PartPose.offset(-5.0F, 2.0F, 0.0F));

        // The left arm and left leg reuse the right side's texture region mirrored so the texture
        // flips, and mirror(false) keeps the mirroring from applying to any later box.
        PartDefinition left_arm = xiphoid.addOrReplaceChild("left_arm", CubeListBuilder.create()
                        .texOffs(224, 0).mirror()
                        .addBox(11.0F, -7.0F, -4.0F, 8.0F, 44.0F, 8.0F,
                                new CubeDeformation(0.0F)).mirror(false),
                PartPose.offset(5.0F, 2.0F, 0.0F));

        PartDefinition right_leg = xiphoid.addOrReplaceChild("right_leg", CubeListBuilder.create()
                        .texOffs(192, 0).addBox(-10.0F, 10.0F, -4.0F, 8.0F, 20.0F, 8.0F,
                                new CubeDeformation(0.0F)),
                PartPose.offset(-2.0F, 9.0F, 0.0F));

        PartDefinition left_leg = xiphoid.addOrReplaceChild("left_leg", CubeListBuilder.create()
                        .texOffs(192, 0).mirror()
                        .addBox(2.0F, 10.0F, -4.0F, 8.0F, 20.0F, 8.0F,
                                new CubeDeformation(0.0F)).mirror(false),
                PartPose.offset(2.0F, 9.0F, 0.0F));

        return LayerDefinition.create(meshDefinition, 256, 128);
    }

    /**
     * Rotations below are assigned rather than added, but the reset still matters because arm yRot
     * is only written while carrying, so without it the carrying yaw would stay after the block is
     * dropped.
     */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {

        // Reset all parts
        root().getAllParts().forEach(ModelPart::resetPose);

        // Apply head rotation
        applyHeadRotation(netHeadYaw, headPitch);

    // Walking animation speed and swing multipliers
    float walkSpeed = 1.0f; // Adjust this to speed up or slow down the animation
    float walkDegree = 1.0f;

        // Apply animations to each part
        right_leg.xRot = Mth.cos(limbSwing * walkSpeed) * walkDegree * limbSwingAmount;
        // The PI offset puts the legs in opposite phase: with limbSwing 0 and limbSwingAmount 0.5
        // the right leg pitches to 0.5 rad and the left to -0.5 rad, and standing still (amount 0)
        // leaves both at 0.
        left_leg.xRot = Mth.cos(limbSwing * walkSpeed + Mth.PI) * walkDegree * limbSwingAmount;

        // While a block is carried both arms pitch to about -65 degrees and turn about 9 degrees
        // in opposite yaw directions, with slow wobble of at most 0.02 rad added.
        if (entity instanceof Xiphoid carrier && carrier.getCarriedBlock() != null) {
            float idleSway = Mth.cos(ageInTicks * 0.09f) * 0.02f;
            float idleBob = Mth.sin(ageInTicks * 0.067f) * 0.02f;
            right_arm.xRot = -1.134464f + idleBob;
            right_arm.yRot = 0.15708f + idleSway;
            left_arm.xRot = -1.134464f + idleBob;
            left_arm.yRot = -0.15708f - idleSway;
        } else {
            // Each arm follows the opposite leg's phase at half amplitude, so in the example above
            // the right arm gets -0.25 rad and the left 0.25 rad.
            right_arm.xRot = Mth.cos(limbSwing * walkSpeed + Mth.PI) * walkDegree * limbSwingAmount * 0.5f;
            left_arm.xRot = Mth.cos(limbSwing * walkSpeed) * walkDegree * limbSwingAmount * 0.5f;
        }

    }

    private void applyHeadRotation(float netHeadYaw, float headPitch) {
        // Head and headwear must get the same values so they stay aligned.
        head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        head.xRot = headPitch * Mth.DEG_TO_RAD;
        headwear.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        headwear.xRot = headPitch * Mth.DEG_TO_RAD;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight,
                               int packedOverlay, int color) {
        xiphoid.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }

    @Override
    public ModelPart root() {
        return xiphoid;
    }
}
