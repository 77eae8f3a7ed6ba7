/*
 * Slide-in list menu with two levels. showItems toggles the first list in or out; a click on a
 * first-level item swaps in a list built from that item and reopens the menu; a click at the
 * second level reports to the callback. MenuItemClickListener and ShowMenuRunnable read and write
 * its package-private fields directly, and showingDays records which level is showing. A click on the
 * outside view hides the menu.
 */
package hs.hst.education.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import hs.hst.education.R;
import hs.hst.education.base.MyApplication;

import java.util.List;

public class MenuView extends LinearLayout {

	Context context;
	MyApplication app;
	int serviceStartDay;
	public ListView listView;
	private View outsideView;
	MenuAdapter adapter;
	List items;
	OnViewCallback callback;
	int selectedItem;
	public boolean showingDays = false;

	public MenuView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public MenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// The layout editor skips setup, so the preview never touches application state.
		if (!isInEditMode()) {
			app = (MyApplication) context.getApplicationContext();
			String serviceStart = app.loginInfo.ServiceStart;
			// Takes the last two characters of ServiceStart as a number, so a value ending in "07"
			// gives 7.
			serviceStartDay = Integer.parseInt(serviceStart.substring(serviceStart.length() - 2, serviceStart.length()));
			// Inflation must come first because bindViews looks its views up in the inflated
			// layout.
			inflateLayout();
			bindViews();
		}
	}

	private void bindViews() {
		listView = (ListView) findViewById(R.id.rbm_listview);
		outsideView = findViewById(R.id.rbm_outside_view);
		outsideView.setOnClickListener(new MenuOutsideClickListener(this));
		listView.setOnItemClickListener(new MenuItemClickListener(this));
	}

	private void inflateLayout() {
		try {
			LayoutInflater.from(getContext()).inflate(R.layout.rbm_menu, this, true);
		} catch (Exception ex) {
		}
	}

	public void show() {
		outsideView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);
		listView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rbm_in_from_left));
	}

	/**
	 * Resetting showingDays makes the next click count as a first-level choice. Whether the menu
	 * shows or hides depends on the outside view's current visibility.
	 */
	public void showItems(List items) {
		showingDays = false;
		setData(items);
		if (outsideView.getVisibility() == View.GONE) {
			show();
		} else {
			hide();
		}
	}

	public void hide() {
		outsideView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		listView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rbm_out_to_left));
	}

	/**
	 * A null list is ignored and the old items stay. The adapter is created on the first non-null
	 * data and is only notified after that.
	 */
	public void setData(List items) {
		if (items != null) {
			this.items = items;
			if (adapter == null) {
				adapter = new MenuAdapter(this);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	public void setOnViewCallback(OnViewCallback callback) {
		this.callback = callback;
	}
}
