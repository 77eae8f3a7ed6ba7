/*
 * Plays a word's audio off the UI thread by putting a new MediaPlayer in the activity's shared
 * mediaPlayer field; if setup or playback fails, the word's name is spoken through DeviceUtil
 * instead.
 */
package hs.hst.education.activity.synclearning;

import android.media.MediaPlayer;

import hs.hst.education.model.VocaBean;
import hs.hst.education.util.DeviceUtil;

import java.io.IOException;

class AudioPlayThread extends Thread {

    final CharaterWritingActivity activity;
    private final String audioPath;
    private final VocaBean word;

    AudioPlayThread(CharaterWritingActivity activity, String audioPath, VocaBean word) {
        super();
        this.activity = activity;
        this.audioPath = audioPath;
        this.word = word;
    }

    @Override
    public void run() {
        try {
            // Releasing the old player first leaves only one player holding audio resources;
            // prepare() is synchronous and blocks this thread, not the UI thread.
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.release();
            }
            activity.mediaPlayer = new MediaPlayer();
            activity.mediaPlayer.setDataSource(audioPath);
            activity.mediaPlayer.prepare();
            activity.mediaPlayer.start();
        } catch (IllegalArgumentException e) {
            // All four handlers fall back the same way, so a file that setDataSource cannot open
            // still lets the learner hear the word.
            DeviceUtil.speak(activity.app,
                    word.getName());
            e.printStackTrace();
        } catch (SecurityException e) {
            DeviceUtil.speak(activity.app,
                    word.getName());
            e.printStackTrace();
        } catch (IllegalStateException e) {
            DeviceUtil.speak(activity.app,
                    word.getName());
            e.printStackTrace();
        } catch (IOException e) {
            DeviceUtil.speak(activity.app,
                    word.getName());
            e.printStackTrace();
        }
    }

}
