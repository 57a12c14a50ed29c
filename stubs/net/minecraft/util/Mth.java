// Stand-in for the host.
package net.minecraft.util;

public class Mth {
    public static final float PI = (float) Math.PI, DEG_TO_RAD = PI / 180.0F, RAD_TO_DEG = 180.0F / PI;
    public static int floor(double value) { return (int) Math.floor(value); }
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    /**
     * At 180 this gives 180, where Minecraft gives -180.
     */
    public static float wrapDegrees(float degrees) { return (float) Math.IEEEremainder(degrees, 360.0D); }
    public static float clamp(float value, float min, float max) { return Math.min(Math.max(value, min), max); }
    public static float sin(float value) { return (float) Math.sin(value); }
    public static float cos(float value) { return (float) Math.cos(value); }
    public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
}
