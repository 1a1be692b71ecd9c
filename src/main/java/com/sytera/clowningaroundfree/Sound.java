/*
 * Holds all audio state in static fields: a SoundPool of short effects keyed by caller-chosen
 * indexes and one background MediaPlayer. initSounds must run first to create the pool, map and
 * player and set the sound flag; addSound then loads each effect. Volumes come from Settings
 * scaled by a fixed factor. Only playHorn and the music methods check the flag; playSound and
 * playLoopedSound assume init has run.
 */
package com.sytera.clowningaroundfree;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

import prileRel.Settings;

/** sound.java... provides methods for playing/pausing music and sounds */
public class Sound {

	private static SoundPool sounds;
	private static Context mContext;
	private static MediaPlayer music;
	private static SoundPool mSoundPool;
	private static AudioManager  mAudioManager;
	private static HashMap<Integer, Integer> mSoundPoolMap;
	private static boolean sound = false;

	private static int fail;
	private static int cannon;
	private static int clownAround;
	private static int chain;
	private static int barrel;
	private static int hat;
	private static int score;
	private static int pie;
	private static int trampoline;
	private static int horn;
	private static int splash;
	private static int slide;
	public void initSounds(Context theContext) 
	{ 
		sound = true;
		mContext = theContext;
		// Allows up to 17 streams at once on the music stream; quality 0 is the default.
		mSoundPool = new SoundPool(17, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>(); 
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		music = MediaPlayer.create(theContext, R.raw.background); 
	}

	public void addSound(int Index,int SoundID) 
	{ 
		// Stores the pool's own sound ID under the caller's index; SoundPool loads asynchronously,
		// so a play straight after may be silent.
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1)); 
	}

	public void playSound(int index) 
	{ 
		float streamVolume = Settings.soundVolume*0.006451613f;
		// Plays once (loop 0) at normal rate; an index never passed to addSound maps to null and
		// throws on unboxing.
		mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
	}

	public void playLoopedSound(int index) 
	{ 
		float streamVolume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); 
		streamVolume = Settings.soundVolume*0.006451613f;
		// Loop -1 repeats until the stream is stopped.
		mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f);
	}

	public static void playHorn(int index, int type) {
		if (sound){
			float streamVolume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); 
			streamVolume = Settings.soundVolume*0.006451613f;
			// type picks the playback rate: 0 normal, 1 double speed, anything else half speed.
			if (type == 0) {
				mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
			} else if (type == 1) {
				mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 2f);
			} else {
				mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 0.5f);
			}
		}}

	public static final void playMusic() {
		if (sound) {
			try {
				if ((music != null) && (!music.isPlaying())) {
					try {
						float volume = Settings.musicVolume*0.006451613f;
						music.setVolume(volume, volume);
						// Starts playback and then sets looping; any Error or Exception is
						// swallowed so audio trouble does not stop the game.
						music.start();
						music.setLooping(true);
					} catch (Error ex) {

					}
				}
			} catch (Exception e) {
			}
		}
	}

	public static final void pauseMusic() {
		try {
			if ((sound) && (music != null) && (music.isPlaying())) {
				music.pause();
			}
		} catch (Error ex) {
		}
	}

	public static final void resumeMusic() {
		if (sound) {
			try {
				if ((music != null) && (!music.isPlaying())) {
					try {
						// Resumes at whatever volume playMusic last set.
						music.start();
					} catch (Error ex) {
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
