// Stand-in for Minecraft's net.minecraft.client.sounds.SoundManager: records what it plays.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
    public final List<SimpleSoundInstance> played = new ArrayList<>();

    public void m_120367_(SimpleSoundInstance sound) {
        // Records and prints the sound; plays nothing.
        played.add(sound);
        System.out.println("[sound] " + sound.sound().name() + " at pitch " + sound.pitch());
    }
}
