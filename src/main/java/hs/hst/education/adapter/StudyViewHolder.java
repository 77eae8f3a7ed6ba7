/*
 * Caches a study row's child views, including the progress bar the download listeners update.
 */
package hs.hst.education.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class StudyViewHolder {
	ImageView image;
	TextView title;
	TextView currentVersion;
	TextView newVersion;
	ImageView stateButton;
	ProgressBar progressBar;
}
