/*
 * The host's part for tests under Robolectric: the stand-in server on loopback, starting the
 * activities that the app asks for, letting the main looper and background work run, and telling
 * the media shadow that sounds can be played.
 */
package hs.hst.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import hs.hst.education.base.MyApplication;
import hs.hst.education.model.LoginBeanAck;
import standin.StandInServer;

public final class Host {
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
		if (intent == null)
			return null;
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return start(type, intent);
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
