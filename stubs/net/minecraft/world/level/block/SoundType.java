// Stand-in for the host.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType STONE = new SoundType(SoundEvent.createVariableRangeEvent(
            ResourceLocation.fromNamespaceAndPath("minecraft", "block.stone.place")));
    private final SoundEvent placeSound;

    /**
     * Holds only a place sound, whereas the game's type also has volume, pitch and other sounds.
     */
    public SoundType(SoundEvent placeSound) { this.placeSound = placeSound; }
    public SoundEvent getPlaceSound() { return placeSound; }
}
