/*
 * Holds the model layer key that links the Xiphoid renderer's baked model to its layer definition.
 */
package net.ralnerio.killthemfreaks.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {
    public static final ModelLayerLocation XIPHOID_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("killthemfreaks", "xiphoid_layer"),
            "main"
    );
}
