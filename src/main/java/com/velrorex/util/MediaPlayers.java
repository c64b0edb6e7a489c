/*
 * Plays one audio address at a time through a single shared player. start puts a new player into
 * the field under the class lock before its blocking prepare. Both start and stop check that field
 * again, so a stop that arrives while the audio is loading wins.
 */
package com.velrorex.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 在线收听：一个静态的 MediaPlayer 播放音频地址。start 会阻塞到缓冲完成，所以要在子线程里调用。
 */
public class MediaPlayers {

	private static MediaPlayer mediaPlayer = null;

	/**
	 * 停掉正在放的，再从 url 开始播放。
	 */
	public static void start(String url) {
		stop();
		MediaPlayer player = new MediaPlayer();
		synchronized (MediaPlayers.class) {
			mediaPlayer = player;
		}
		try {
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setDataSource(url);
			player.prepare();
			synchronized (MediaPlayers.class) {
				// stop() was called while the audio was loading
				if (mediaPlayer != player)
					return;
				player.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
			synchronized (MediaPlayers.class) {
				// Only the player that is still registered is stopped, so a failed load never
				// releases a newer player that a later start put in place.
				if (mediaPlayer == player)
					stop();
			}
		}
	}

	/**
	 * 停止并释放；没有在播放时什么也不做。不等缓冲完成，可在主线程调用。
	 */
	public static void stop() {
		MediaPlayer player;
		synchronized (MediaPlayers.class) {
			player = mediaPlayer;
			mediaPlayer = null;
		}
		if (player != null) {
			try {
				player.stop();
			} catch (Exception e) {
				// not prepared yet
			}
			player.release();
		}
	}
}
