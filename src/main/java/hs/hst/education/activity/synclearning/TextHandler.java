/*
 * Main-thread handler for the lesson text screen, with two message codes. Code 4096 comes from
 * WordLookupThread or TranslateThread with a word and its dictionary result. It closes the
 * progress dialog, shows the result in the info dialog and sets the confirm button to a
 * SpeakWordClickListener. Code 0 comes from TextLoader once the book is filled. It renders the
 * highlighted content, author, objective and impressions, then prepares the lesson audio
 * asynchronously and attaches the media controller.
 */
package hs.hst.education.activity.synclearning;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import hs.hst.education.util.StringUtil;

import java.io.IOException;

class TextHandler extends Handler {

	final TextLearningActivity activity;

	TextHandler(TextLearningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 4096:

			activity.dismissProgressDialog();
			if (msg != null) {
				// params[0] is the word and params[1] the dictionary text, the order both lookup
				// threads build.
				final String[] params = (String[]) msg.obj;
				activity.infoDialog.show();
				activity.infoDialog.setTitle("\u751f\u5b57\u8bcd\u5b66\u4e60");
				activity.infoDialog.setMessage(params[1]);
				activity.infoDialog.confirmButton.setOnClickListener(new SpeakWordClickListener(this, params));
			}

			break;

		case 0: {
			activity.contentView.setText(activity.highlightText(activity.book.content, activity.annotations, activity.references));
			if (StringUtil.isEmpty(activity.book.author.alisa)) {
				activity.authorView.setText("");
			} else {
				activity.authorView.setText("\u4f5c\u8005:" + activity.book.author.alisa);
			}
			// A field is hidden when it is null, the text null after trimming, or empty. For
			// example, " null " hides the objective view, while a value of only spaces stays
			// visible.
			if (activity.book.objective == null || activity.book.objective.trim().equals("null") || activity.book.objective.length() <= 0) {
				activity.objectiveView.setText("");
				activity.objectiveView.setVisibility(View.GONE);
			} else {
				activity.objectiveView.setText("\u5b66\u4e60\u76ee\u6807:\n" + activity.book.objective);
				activity.objectiveView.setVisibility(View.VISIBLE);
			}
			if (activity.book.impressions == null || activity.book.impressions.trim().equals("null") || activity.book.impressions.length() <= 0) {
				activity.impressionsView.setText("");
				activity.impressionsView.setVisibility(View.GONE);
			} else {
				activity.impressionsView.setText(activity.book.impressions);
				activity.impressionsView.setVisibility(View.VISIBLE);
			}
			// If any caught exception is thrown, the controller setup below it is skipped, but the
			// text rendered above stays on screen.
			try {
				activity.mediaPlayer.setDataSource(activity.audioUrl);
				activity.mediaPlayer.prepareAsync();
				activity.mediaController.setMediaPlayer(new PlayerControl(this));
				activity.mediaController.setAnchorView(activity.container);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}

		}
	}
}
