// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent: a sound by name.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
