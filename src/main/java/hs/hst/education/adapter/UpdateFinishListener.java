/*
 * Receives the result of an update started from a row whose stored version differs from
 * SrcVersion. On success it stores the new version under ECode in UserDao, keeps the button
 * disabled with the installed drawable and writes the new version into the current-version label.
 * On failure it re-enables the button for a retry. Both paths hide the progress bar.
 */
package hs.hst.education.adapter;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.Toast;

import hs.hst.education.R;
import hs.hst.education.model.ProductBean;
import hs.hst.education.net.DownloadListener;
import hs.hst.education.prefs.UserDao;

class UpdateFinishListener implements DownloadListener {
	final DownloadClickListener click;
	private final StudyViewHolder holder;
	private final ProductBean bean;

	UpdateFinishListener(DownloadClickListener click, StudyViewHolder holder,
			ProductBean bean) {
		this.click = click;
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onFinished(boolean success) {
		if (success) {
			holder.stateButton.setEnabled(false);
			Toast.makeText(click.adapter.context, "更新完成", Toast.LENGTH_SHORT)
					.show();
			UserDao.getInstance(click.adapter.context).putValue(bean.ECode,
					bean.SrcVersion);
			holder.stateButton
					.setBackgroundResource(R.drawable.have_installed_btn);
			holder.currentVersion.setText(bean.SrcVersion);
		} else {
			holder.stateButton.setEnabled(true);
			Toast.makeText(click.adapter.context, "更新失败", Toast.LENGTH_SHORT)
					.show();
		}
		holder.progressBar.setVisibility(View.GONE);
		ViewCompat.setHasTransientState(holder.progressBar, false);
	}
}
