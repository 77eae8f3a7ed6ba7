/*
 * Receives the result of a first download started from a study row. On success it stores
 * SrcVersion under the product's ECode in UserDao, so later binds show the row as installed, and
 * it keeps the button disabled with the installed drawable. On failure it re-enables the button so
 * the user can retry. Either way the progress bar is hidden.
 */
package hs.hst.education.adapter;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.Toast;

import hs.hst.education.R;
import hs.hst.education.model.ProductBean;
import hs.hst.education.net.DownloadListener;
import hs.hst.education.prefs.UserDao;

class DownloadFinishListener implements DownloadListener{
	final DownloadClickListener click;
	private final StudyViewHolder holder;
	private final ProductBean bean;

	DownloadFinishListener(DownloadClickListener click,StudyViewHolder holder,ProductBean bean){
		this.click=click;
		this.holder = holder;
		this.bean = bean;
	}
	@Override
	public void onFinished(boolean success) {
		if(success){
			holder.stateButton.setEnabled(false);
			Toast.makeText(click.adapter.context, "下载完成", Toast.LENGTH_SHORT)
			.show();
	UserDao.getInstance(click.adapter.context).putValue(bean.ECode,
			bean.SrcVersion);
	holder.stateButton
			.setBackgroundResource(R.drawable.have_installed_btn);
		}else{
			holder.stateButton.setEnabled(true);
			Toast.makeText(click.adapter.context, "下载失败", Toast.LENGTH_SHORT)
			.show();
		}
		holder.progressBar.setVisibility(View.GONE);
		ViewCompat.setHasTransientState(holder.progressBar, false);
	}

}
