/*
 * Starts a FileDownloadTask for a product's data file when its row button is tapped. This happens
 * only if nothing is stored locally or the stored version differs from SrcVersion; for an
 * installed, current product the tap does nothing. The button is disabled and the progress bar
 * shown before the task runs, and the bar has transient state until the end, so the list keeps the
 * row for this product instead of recycling it for another. The finish listener picked for a first
 * download or an update restores them.
 */
package hs.hst.education.adapter;

import android.support.v4.view.ViewCompat;
import android.view.View;

import hs.hst.education.model.ProductBean;
import hs.hst.education.net.FileDownloadTask;
import hs.hst.education.util.LogUtil;
import hs.hst.education.util.StringUtil;

class DownloadClickListener implements View.OnClickListener{
	final StudyDataAdapter adapter;
	private final ProductBean bean;
	private final String localVersion;
	private final StudyViewHolder holder;

	DownloadClickListener(StudyDataAdapter adapter,ProductBean bean,String localVersion,StudyViewHolder holder){
		this.adapter = adapter;
		this.bean = bean;
		this.localVersion = localVersion;
		this.holder = holder;
	}
	@Override
	public void onClick(View v) {
		// Example: ECode math gives cht_service_math.db; sys_db is the one case with a fixed name.
		String fileName = "cht_service_" + bean.ECode + ".db";
		if (bean.ECode.equals("sys_db")) {
			fileName = "cht_sys.db";
		}

		String url = adapter.app.loginInfo.HttpCenter + "/cht-service/"
				+ fileName;
		LogUtil.info("StudyDataAdapter", "当前版本22222:" +  localVersion);
		if (StringUtil.isEmpty(localVersion)) {
			holder.stateButton.setEnabled(false);
			holder.progressBar.setVisibility(View.VISIBLE);
			ViewCompat.setHasTransientState(holder.progressBar, true);

			FileDownloadTask fileAsyncTask = new FileDownloadTask(
					adapter.context, holder.progressBar);
			fileAsyncTask.execute(url, fileName);
			fileAsyncTask.setListener( new DownloadFinishListener(this,holder,bean));
		} else {
			if (!localVersion.equals(bean.SrcVersion)) {
				holder.stateButton.setEnabled(false);
				holder.progressBar.setVisibility(View.VISIBLE);
				ViewCompat.setHasTransientState(holder.progressBar, true);

				FileDownloadTask fileAsyncTask = new FileDownloadTask(
						adapter.context, holder.progressBar);
				fileAsyncTask.execute(url, fileName);
				fileAsyncTask.setListener( new UpdateFinishListener(this,holder,bean));
			}
		}
	
		
	}
}
