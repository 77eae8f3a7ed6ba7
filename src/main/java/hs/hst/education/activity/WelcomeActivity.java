/*
 * First-run guide that shows five images as pages in a ViewPager, with a row of dot ImageViews in
 * which the disabled dot marks the current page. initViews must run initPager before initPages,
 * because initPages fills the page list, sets the adapter and builds the dots from objects that
 * initPager created. A left swipe of more than 30 pixels on the last page records that the first
 * login is over and opens the login screen.
 */
package hs.hst.education.activity;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import hs.hst.education.R;
import hs.hst.education.adapter.PageAdapter;
import hs.hst.education.base.BaseActivity;
import hs.hst.education.util.LogUtil;
import hs.hst.education.prefs.UserDao;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity implements View.OnTouchListener {
	private static final int[] guideImages = {R.drawable.guide1,R.drawable.guide2,R.drawable.guide3,R.drawable.guide4,R.drawable.guide5};
	
	private ViewPager viewPager;
	
	private ArrayList pageViews;
	
	private PageAdapter pagerAdapter;
	
	private ImageView[] points;
	
	private int currentPage;
	
	final void goToPage(int num){
		if(num>=0 && num < guideImages.length){
			viewPager.setCurrentItem(num);
		}
	}
	
	/**
	 * Ignores indexes that are out of range or unchanged. Example: on page 0, updateDots(2)
	 * disables dot 2, re-enables dot 0 and sets currentPage to 2.
	 */
	void updateDots(int num){
		if(num < 0 || num > guideImages.length -1 || currentPage==num) return;
		points[num].setEnabled(false);
		points[currentPage].setEnabled(true);
		currentPage = num;
	}

    private void bindTouch(){
		viewPager.setOnTouchListener(this);
	}
	
	private void initPager() {
		pageViews = new ArrayList();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new PageAdapter(pageViews);
	}
	private void initPages() {
		ImageView imageView;
		LayoutInflater inflater = getLayoutInflater();
		View itemLayout;
		for(int i =0;i<guideImages.length;i++){
			itemLayout = inflater.inflate(R.layout.welcome_item_layout, null);
			
			imageView = (ImageView) itemLayout.findViewById(R.id.image);
			imageView.setImageResource(guideImages[i]);
			
			pageViews.add(itemLayout);
		}
		
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
		initDots();
	}
	private void initDots(){
		// The ll container must hold at least five ImageView children in order, one per guide
		// image; each is tagged with its index.
		LinearLayout ll = (LinearLayout) this.findViewById(R.id.ll);
		points = new ImageView[guideImages.length];
		LogUtil.info("WelcomeActivity", "points length: "+points.length);
		for(int i=0;i<guideImages.length;i++){
			points[i] = (ImageView) ll.getChildAt(i);
			LogUtil.info("WelcomeActivity", "points[i]= "+points[i]);
			points[i].setEnabled(true);
			points[i].setOnClickListener(new WelcomeClickListener(this));
			points[i].setTag(i);
		}
		currentPage =0;
		points[currentPage].setEnabled(false);
	}
	@Override
	protected void initViews() {
		// requestFeature has to come before setContentView, or Android rejects it.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome_layout);
		initPager();
		initPages();
		
		bindTouch();
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initData() {
		
	}
	
	float downX = 0;
	float lastX = 0;
    @Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			this.downX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			this.lastX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// a left swipe on the last guide page leaves the guide
			if(currentPage == (guideImages.length -1) && this.downX - this.lastX > 30){
				UserDao.getInstance(this).saveFirstLogin(false);
				UserLoginActivity.start(this);
				this.finish();
			}
			break;
		}
		// Returning false leaves the events to the ViewPager, so swiping between pages still
		// works.
		return false;
	}
}
