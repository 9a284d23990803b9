/*
 * Wraps a SoundPool: init must run before load or play, load maps a caller-chosen index to the
 * pool's sample id, and play looks that id up.
 */
package com.cylelia.yizhandaodi.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {
	private SoundPool soundPool;
	private HashMap soundIds;
	int volume;
	public SoundPlayer() {
		
	}
	public void play(int index, int loop){
		// Volume is the raw music stream level read once in init.
		soundPool.play((Integer) soundIds.get(index), volume, volume, 1, loop, 1.0f);
	}
	public void init(Context context) {
		// Up to 25 sounds can play at once on the music stream.
		soundPool = new SoundPool(25, AudioManager.STREAM_MUSIC, 100);// 创建第一个参数为播放数量
		soundIds = new HashMap();
		AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	public void load(Context context, int soundId, int index) {
		// SoundPool loads asynchronously, so an early play may be silent.
		soundIds.put(index, soundPool.load(context, soundId, 1));
	}
}
