// Stand-in for the host.
package com.mojang.math;

import net.minecraft.util.Mth;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /**
     * Unlike the library, has no ZP or negative axes.
     */
    Axis XP = radians -> new Quaternionf().rotationX(radians);
    Axis YP = radians -> new Quaternionf().rotationY(radians);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) { return rotation(degrees * Mth.DEG_TO_RAD); }
}
