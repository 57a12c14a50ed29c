// Stand-in for the host.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public record UniformInt(int minInclusive, int maxInclusive) {
    public static UniformInt of(int minInclusive, int maxInclusive) { return new UniformInt(minInclusive, maxInclusive); }
    public int sample(RandomSource random) { return random.nextIntBetweenInclusive(minInclusive, maxInclusive); }
}
