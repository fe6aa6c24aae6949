/*
 * Starts music and sounds only when the global DConfig flags allow it, at the shared volume_music
 * and volume_sound levels. Stop, pause and resume ignore those flags.
 */
package com.rennerix.libgdx.utils;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class ControlMusic {

    static public float volume_music = 1.0f;
    static public float volume_sound = 1.0f;

    public static void playMusic(Music music, boolean looping) {
        if (DConfig.musicEnable) {
            // The isPlaying check keeps a repeat call from restarting a track already playing. The
            // volume is set before play so the track starts at volume_music.
            if (music.isPlaying() == false) {
                music.setVolume(volume_music);
                music.play();
                music.setLooping(looping);
            }
        }
    }

    public static void stopMusic(Music music) {
        if (music.isPlaying()) {
            music.stop();
        }
    }

    public static void stopSound(Sound sound) {
        sound.stop();
    }

    public static void resumeSound(Sound sound) {
        sound.resume();
    }

    public static void pauseSound(Sound sound) {
        sound.pause();
    }

    /**
     * Plays only when sound is enabled; a looping sound starts one looping instance.
     */
    public static void playSound(Sound sound, boolean isLooping) {
        if (DConfig.soundEnable) {
            if (isLooping) {
                sound.loop(volume_sound);
            } else {
                sound.play(volume_sound);
            }
        }
    }
}
