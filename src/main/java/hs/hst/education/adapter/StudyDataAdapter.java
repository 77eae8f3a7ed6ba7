/*
 * Lists downloadable data products and compares each product's SrcVersion with the version that
 * UserDao has stored under its ECode. That gives one of three row states: not downloaded, update
 * available, or installed. Each bind attaches a DownloadClickListener holding the product, the
 * local version it looked up and the row's holder. The download task and the finish listeners then
 * update that same row's button and progress bar.
 */
package hs.hst.education.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import hs.hst.education.R;
import hs.hst.education.base.MyApplication;
import hs.hst.education.model.ProductBean;
import hs.hst.education.prefs.UserDao;
import hs.hst.education.util.ImageDisplayHelper;
import hs.hst.education.util.LogUtil;
import hs.hst.education.util.StringUtil;

import java.util.List;

public class StudyDataAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private int mode;
	private List items;
	MyApplication app;

	public StudyDataAdapter(Context context, List items, int mode,
			MyApplication app) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.mode = mode;
		this.app = app;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		StudyViewHolder holder = null;
		if (convertView == null) {

			holder = new StudyViewHolder();
			convertView = inflater.inflate(R.layout.down_update_item_layout,
					null);
			holder.image = (ImageView) convertView.findViewById(R.id.type_img);

			holder.currentVersion = (TextView) convertView
					.findViewById(R.id.current_version_text);
			holder.newVersion = (TextView) convertView
					.findViewById(R.id.new_version_text);
			holder.title = (TextView) convertView.findViewById(R.id.type_text);

			holder.stateButton = (ImageView) convertView
					.findViewById(R.id.state_button);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.download_progress);
			convertView.setTag(holder);
		} else {
			holder = (StudyViewHolder) convertView.getTag();
		}

		// Mode 2 hides both version labels before the state is chosen; the branches below still
		// set their text. Other modes show the new version label, which only an update keeps.
		if (2 == mode) {
			holder.currentVersion.setVisibility(View.GONE);
			holder.newVersion.setVisibility(View.GONE);
		} else {
			holder.newVersion.setVisibility(View.VISIBLE);
		}
		ProductBean bean = (ProductBean) items.get(position);
		ImageDisplayHelper.getInstance().displayImage(
				app.loginInfo.HttpCenter + bean.SketchUrl, holder.image);
		holder.title.setText(bean.Alias);
		// An empty result means the product was never downloaded; the same string goes to the
		// click listener, so the row state and the click action agree.
		final String localVersion = UserDao.getInstance(context).getSetting(
				bean.ECode);
		LogUtil.info("StudyDataAdapter", "当前版本:" + localVersion);
		if (!StringUtil.isEmpty(localVersion)) {
			// Example: local 1.0 and SrcVersion 1.1 show both versions and the update button,
			// while equal strings show the installed button. The test is exact string equality, so
			// 1.0 and 1.00 count as different.
			if (!localVersion.equals(bean.SrcVersion)) {
				LogUtil.info("StudyDataAdapter", "有版本更新");
				holder.currentVersion.setText("当前版本" + localVersion);
				holder.newVersion.setText("最新版本" + bean.SrcVersion);
				holder.stateButton.setBackgroundResource(R.drawable.udpate_btn);
			} else {
				LogUtil.info("StudyDataAdapter", "已是最新版本");
				holder.currentVersion.setText("当前版本" + bean.SrcVersion);
				holder.newVersion.setVisibility(View.GONE);
				holder.stateButton
						.setBackgroundResource(R.drawable.have_installed_btn);
			}
		} else {
			LogUtil.info("StudyDataAdapter", "还没有下载，保存最新版本");
			holder.currentVersion.setText("最新版本" + bean.SrcVersion);
			holder.newVersion.setVisibility(View.GONE);
			holder.stateButton.setBackgroundResource(R.drawable.download_state);
		}
		// A row whose download is running is rebound only for its own product (its progress bar has
		// transient state, so the list does not recycle it) and keeps its button disabled. Any other
		// row is enabled, because a finished download disables the button and a recycled row must
		// not inherit that state.
		holder.stateButton.setEnabled(!ViewCompat.hasTransientState(holder.progressBar));
		holder.stateButton.setOnClickListener(new DownloadClickListener(this, bean,
				localVersion,holder));
		return convertView;
	}

}
