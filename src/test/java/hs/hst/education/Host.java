/*
 * The host's part for tests under Robolectric: the stand-in server on loopback, starting the
 * activities that the app asks for, hosting a TabActivity's tab activities, letting the main looper
 * and background work run, and telling the media shadow that sounds can be played.
 */
package hs.hst.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import hs.hst.education.base.MyApplication;
import hs.hst.education.model.LoginBeanAck;
import standin.StandInServer;

public final class Host {
	/** Each TabActivity's started tab activities, by tab tag. */
	private static final Map<TabActivity, Map<String, ActivityController<? extends Activity>>> TABS = new WeakHashMap<>();

	private Host() {
	}

	/** Starts the stand-in server on free loopback ports and points the app at it. */
	public static StandInServer startServer() throws Exception {
		StandInServer server = StandInServer.start(0, 0);
		System.setProperty("hst.server", "127.0.0.1:" + server.protocolPort());
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(100, 0));
		return server;
	}

	public static MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper, with background work in between, until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that the given one asked for, as Android would; null if none. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : start(activityClass(intent), intent);
	}

	/**
	 * Robolectric's TabHost starts no tab activity, so this does the framework's part for the
	 * current tab: it starts the tab's activity once from the tab's own intent and keeps it per tab,
	 * pauses the tab shown before, shows the activity's window in android:id/tabcontent in its place
	 * (as TabHost and LocalActivityManager do) and returns the activity.
	 */
	public static Activity showTab(TabActivity group) {
		TabHost tabHost = group.getTabHost();
		Map<String, ActivityController<? extends Activity>> started = TABS.computeIfAbsent(group, g -> new HashMap<>());
		String tag = tabHost.getCurrentTabTag();
		ActivityController<? extends Activity> tab = started.get(tag);
		Activity previous = group.getCurrentActivity();
		if (tab != null && tab.get() == previous)
			return previous;
		for (ActivityController<? extends Activity> other : started.values())
			if (other.get() == previous) {
				other.pause();
				previous.getWindow().getDecorView().setVisibility(View.GONE);
			}
		if (tab == null) {
			Intent intent = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
			tab = Robolectric.buildActivity(activityClass(intent), intent).create().start().postCreate(null);
			started.put(tag, tab);
			((ViewGroup) group.findViewById(android.R.id.tabcontent)).addView(tab.get().getWindow().getDecorView(),
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		tab.resume();
		tab.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
		shadowOf(group).setCurrentActivity(tab.get());
		shadowOf(Looper.getMainLooper()).idle();
		return tab.get();
	}

	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The login info that a login at the server leaves in the app. */
	public static LoginBeanAck signedIn(StandInServer server) {
		LoginBeanAck info = new LoginBeanAck();
		info.HttpCenter = "http://127.0.0.1:" + server.httpPort();
		info.ServiceStart = "2026-10-05";
		info.ServiceStop = "2027-10-05";
		app().loginInfo = info;
		app().userId = "pupil@mail.example";
		return info;
	}
}
