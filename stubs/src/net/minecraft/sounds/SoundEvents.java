// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

public final class SoundEvents {
    /** The button click. */
    public static final SoundEvent f_12490_ = new SoundEvent("ui.button.click");

    private SoundEvents() {
    }
}
