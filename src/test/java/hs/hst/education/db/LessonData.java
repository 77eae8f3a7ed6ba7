/*
 * Puts the study data in the app's files folder as the app does: cht_sys.db from the assets (as
 * SplashLoader) and the product file that the "my" screens download, and chooses the product.
 */
package hs.hst.education.db;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import hs.hst.education.Host;
import hs.hst.education.prefs.PreferenceStore;
import hs.hst.education.util.DeviceUtil;

public final class LessonData {
	private LessonData() {
	}

	public static void install() throws Exception {
		Context app = Host.app();
		DeviceUtil.copyAssetToFile(app, "cht_sys.db", new File(app.getFilesDir(), "cht_sys.db"));
		Files.copy(new File("stubs/server/files/cht-service/cht_service_cn41rj.db").toPath(),
				new File(app.getFilesDir(), "cht_service_cn41rj.db").toPath(), StandardCopyOption.REPLACE_EXISTING);
		PreferenceStore.getInstance(app).putString("setting_product", "cn41rj");
	}
}
