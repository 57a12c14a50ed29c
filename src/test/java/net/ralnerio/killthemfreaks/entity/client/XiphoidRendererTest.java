package net.ralnerio.killthemfreaks.entity.client;

import static net.ralnerio.killthemfreaks.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import net.ralnerio.killthemfreaks.entity.ModEntities;
import net.ralnerio.killthemfreaks.entity.custom.Xiphoid;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class XiphoidRendererTest {
    @SuppressWarnings("unchecked")
    private static XiphoidRenderer renderer() throws Exception {
        ModLoader.load();
        return (XiphoidRenderer) ((EntityRendererProvider<Xiphoid>) ModLoader.ENTITY_RENDERERS
                .get(ModEntities.XIPHOID.get())).create(new EntityRendererProvider.Context());
    }

    @Test
    void drawsTheCarriedBlockInFrontWithArmsRaised() throws Exception {
        XiphoidRenderer renderer = renderer();
        Xiphoid xiphoid = xiphoid(new ClientLevel(), 0.5D, 0.5D);
        xiphoid.setCarriedBlock(Blocks.GOLD_ORE.defaultBlockState());
        xiphoid.yBodyRot = 90.0F;
        xiphoid.yBodyRotO = 90.0F;
        renderer.render(xiphoid, 0.0F, 1.0F, new PoseStack(), null, 0);

        XiphoidModel<Xiphoid> model = renderer.getModel();
        assertArrayEquals(new float[] {-1.13F, 0.16F, -1.13F, -0.16F},
                new float[] {model.right_arm.xRot, model.right_arm.yRot, model.left_arm.xRot, model.left_arm.yRot},
                0.03F);
        BlockRenderDispatcher.Rendered drawn = Minecraft.getInstance().getBlockRenderer().rendered.get(0);
        assertSame(Blocks.GOLD_ORE.defaultBlockState(), drawn.state());
        Matrix4f expected = new Matrix4f().scale(0.8F).rotateY((float) Math.toRadians(-90.0D))
                .translate(-0.5F, 0.15F, 0.0F).rotateX((float) Math.toRadians(10.0D));
        assertTrue(expected.equals(drawn.pose(), 1.0E-5F));

        String texture = "/assets/killthemfreaks/" + renderer.getTextureLocation(xiphoid).getPath();
        BufferedImage image = ImageIO.read(getClass().getResource(texture));
        assertEquals(256, image.getWidth());
        assertEquals(128, image.getHeight());
    }

    @Test
    void walkingSwingsTheLegsOppositeAndTheArmsAtHalf() throws Exception {
        XiphoidModel<Xiphoid> model = renderer().getModel();
        model.setupAnim(xiphoid(new ClientLevel(), 0.5D, 0.5D), 0.0F, 1.0F, 0.0F, 0.0F, 0.0F);
        ModelPart root = model.root();
        assertArrayEquals(new float[] {1.0F, -1.0F, -0.5F, 0.5F}, new float[] {root.getChild("right_leg").xRot,
                root.getChild("left_leg").xRot, model.right_arm.xRot, model.left_arm.xRot}, 1.0E-6F);
    }

    @Test
    void theBodyTurnsAtMostTenDegreesATickTowardItsTarget() throws Exception {
        ServerLevel level = level();
        Xiphoid xiphoid = xiphoid(level, 0.5D, 0.5D);
        xiphoid.setTarget(add(level, EntityType.CREEPER.create(level), 8.5D, 0.5D));
        level.tick();
        assertEquals(-10.0F, xiphoid.yBodyRot, 1.0E-4F);
        level.tick();
        assertEquals(-20.0F, xiphoid.yBodyRot, 1.0E-4F);
    }
}
