/*
 * Starts the app under Robolectric as Android would: SplashActivity first, then every activity
 * that the app starts, while the clock and the main looper run. A TabActivity shows its current tab
 * through Host.showTab. Each screen that comes up is written as a PNG to target/screens (README:
 * "Start").
 */
package hs.hst.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import hs.hst.education.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(100, 0));
		File dir = new File("target/screens");
		dir.mkdirs();
		Activity current = Host.start(SplashActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		int count = 0;
		snapshot(current, new File(dir, count++ + "-" + current.getClass().getSimpleName() + ".png"));
		long end = System.currentTimeMillis() + Long.getLong("launch.seconds", 6) * 1000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
			Activity next = Host.next(current);
			if (next != null) {
				current = next;
				if (current instanceof TabActivity)
					Host.showTab((TabActivity) current);
				snapshot(current, new File(dir, count++ + "-" + current.getClass().getSimpleName() + ".png"));
			}
		}
	}

	private static void snapshot(Activity activity, File file) throws Exception {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file);
	}
}
