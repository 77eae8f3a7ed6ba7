/*
 * Pages a fixed list of pre-built views in a ViewPager. instantiateItem adds the view for the
 * position and returns that view itself as the page key, which is why isViewFromObject is an
 * identity check. destroyItem removes the same view again.
 */
package hs.hst.education.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class PageAdapter extends PagerAdapter {

	private ArrayList pages;

	public PageAdapter(ArrayList list) {
		this.pages = list;

	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) pages.get(position));
	}

	@Override
	public int getCount() {
		return pages != null ? pages.size() : 0;
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		((ViewPager) collection).addView((View) pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
