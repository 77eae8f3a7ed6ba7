/*
 * Tabbed home screen that holds five child activities, switched by a RadioGroup, and adds a
 * double-back-to-exit gesture. The first back press shows a toast and schedules an ExitResetTask
 * on the shared Timer, which clears backPressed and exitPending after two seconds. A second press
 * before then sends a logout request and finishes the activity. onDestroy cancels the Timer so no
 * reset task outlives the screen.
 */
package hs.hst.education.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import hs.hst.education.R;
import hs.hst.education.activity.everyday.EverydayLearningActivity;
import hs.hst.education.activity.my.MyActivity;
import hs.hst.education.activity.synclearning.SyncLearningActivity;
import hs.hst.education.activity.synclearning.VocabularyStudy;
import hs.hst.education.activity.tools.ToolsActivity;
import hs.hst.education.base.MyApplication;
import hs.hst.education.model.LoginBeanAck;
import hs.hst.education.model.LoginOutBean;
import hs.hst.education.net.ApiClient;
import hs.hst.education.util.DeviceUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener{
	private TabHost tabHost;
	private RadioGroup tabRadioGroup;
	
	MyApplication app;
	
	public static void start(Context context) {
		context.startActivity(new Intent(context, MainActivity.class));
	}
	/**
	 * The order of tabs added here fixes the indexes used by onCheckedChanged: 0 everyday, 1 sync,
	 * 2 tool, 3 strange, 4 my.
	 */
	private void initTabs(){
		tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("everyday").setIndicator("everyday").setContent(new Intent(this,EverydayLearningActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("sync").setIndicator("sync").setContent(new Intent(this,SyncLearningActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("tool").setIndicator("tool").setContent(new Intent(this,ToolsActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("strange").setIndicator("strange").setContent(new Intent(this,VocabularyStudy.class).putExtra("word_type_tag_string",3)));
		tabHost.addTab(tabHost.newTabSpec("my").setIndicator("my").setContent(new Intent(this,MyActivity.class)));
		tabRadioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
		tabRadioGroup.setOnCheckedChangeListener(this);
	}
	Timer timer = new Timer();
	TimerTask exitTimerTask;
	boolean backPressed = false;
	boolean exitPending = false;
	/**
	 * Cancelling any earlier task first keeps at most one reset pending, so the window always runs
	 * two seconds from the latest scheduling.
	 */
	private void scheduleExitReset(){
		if(exitTimerTask != null) exitTimerTask.cancel();
		exitTimerTask = new ExitResetTask(this);
		timer.schedule(exitTimerTask, 2000);
	}
	public void logout(LoginOutBean loginOut) {
		// When offline, no logout request is sent, and dispatchKeyEvent still finishes the
		// activity afterward.
		if(DeviceUtil.isAnyNetworkConnected(this)){
			ApiClient.execute(new LoginBeanAck(), new LoginOutCallback(this,loginOut));
		}
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			// Example: a press at 0 ms sets backPressed and schedules a reset at 2000 ms. A press
			// at 1500 ms takes the else branch and exits. A press at 2500 ms finds the flag
			// cleared and shows the toast again.
			if(!backPressed){
				backPressed = true;
				Toast.makeText(this, "再点一次退出程序!", Toast.LENGTH_SHORT).show();
				if(!exitPending){
					exitPending = true;
					scheduleExitReset();
				}
			}else{
				backPressed = false;
				
				LoginOutBean loginOut = new LoginOutBean();
				loginOut.DeviceId = DeviceUtil.getDeviceId(MainActivity.this);
				logout(loginOut);
				
				finish();
			}
			// Returning true consumes the back key in both branches, so the default back handling
			// never runs for ACTION_DOWN.
			return true;
		}
		return super.dispatchKeyEvent(event);
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int radioButtonId) {
		switch (radioButtonId) {
			case R.id.radio0: tabHost.setCurrentTab(0);
				break;
			case R.id.radio1: tabHost.setCurrentTab(1);
				break;
			case R.id.radio2: tabHost.setCurrentTab(2);
				break;
			case R.id.radio3: tabHost.setCurrentTab(3);
				break;
			case R.id.radio4: tabHost.setCurrentTab(4);
				break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		app = (MyApplication)this.getApplication();
		initTabs();
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

}
