/*
 * Each call reads handler.activity.mediaPlayer when it is made, so the player can be replaced on
 * the activity without rebuilding this control, but it must not be null while the MediaController
 * calls in.
 */
package hs.hst.education.activity.synclearning;

import android.widget.MediaController;

/**
 * 课文朗读控制器：把MediaController的操作交给课文界面的MediaPlayer
 */
class PlayerControl implements MediaController.MediaPlayerControl {

	final TextHandler handler;

	PlayerControl(TextHandler handler) {
		this.handler = handler;
	}

	@Override
	public void start() {
		handler.activity.mediaPlayer.start();
	}

	@Override
	public void pause() {
		handler.activity.mediaPlayer.pause();
	}

	@Override
	public int getDuration() {
		return handler.activity.mediaPlayer.getDuration();
	}

	@Override
	public int getCurrentPosition() {
		return handler.activity.mediaPlayer.getCurrentPosition();
	}

	@Override
	public void seekTo(int pos) {
		handler.activity.mediaPlayer.seekTo(pos);
	}

	@Override
	public boolean isPlaying() {
		return handler.activity.mediaPlayer.isPlaying();
	}

	@Override
	public int getBufferPercentage() {
		// No buffering figure is tracked, so 0 is reported.
		return 0;
	}

	@Override
	public boolean canPause() {
		// Pausing and seeking both ways are always offered, so the MediaController enables all its
		// buttons.
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getAudioSessionId() {
		return handler.activity.mediaPlayer.getAudioSessionId();
	}
}
