/*
 * Declares the Xiphoid sound events as deferred holders under the killthemfreaks namespace. Each
 * constant goes through registerSoundEvents at class load, which only queues a supplier. The sound
 * objects are built once register has attached the queue to the mod event bus and the registry
 * event fires.
 */
package net.ralnerio.killthemfreaks.sound;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    /**
     * Every holder below is queued here, in field order.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, "killthemfreaks");

    //Xiphoid
    public static final DeferredHolder<SoundEvent, SoundEvent> XIPHOID_AMBIENT_LAUGH_LONG = registerSoundEvents("xiphoid_ambient_laugh_long");
    /**
     * The long laugh has three separately named variants, each its own event.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> XIPHOID_AMBIENT_LAUGH_LONG_2 = registerSoundEvents("xiphoid_ambient_laugh_long_2");
    public static final DeferredHolder<SoundEvent, SoundEvent> XIPHOID_AMBIENT_LAUGH_LONG_3 = registerSoundEvents("xiphoid_ambient_laugh_long_3");
    public static final DeferredHolder<SoundEvent, SoundEvent> XIPHOID_AMBIENT_LAUGH_SHORT = registerSoundEvents("xiphoid_ambient_laugh_short");
    public static final DeferredHolder<SoundEvent, SoundEvent> XIPHOID_AMBIENT_YES = registerSoundEvents("xiphoid_ambient_yes");
    public static final DeferredHolder<SoundEvent, SoundEvent> XIPHOID_STARE = registerSoundEvents("xiphoid_stare");
    public static final DeferredHolder<SoundEvent, SoundEvent> XIPHOID_HIT = registerSoundEvents("xiphoid_hit");
    public static final DeferredHolder<SoundEvent, SoundEvent> XIPHOID_DEATH = registerSoundEvents("xiphoid_death");


    /**
     * The name is both the register key and the sound location, so xiphoid_hit becomes
     * killthemfreaks:xiphoid_hit. A variable-range event scales how far it is heard with playback
     * volume. A repeated name is rejected by the register.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> registerSoundEvents(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("killthemfreaks", name)));
    }

    /**
     * Must run before the registry event fires, or none of these holders resolve.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
