/*
 * Base of the lesson tests: the stand-in server on loopback, the login info it leaves, and the
 * study data in the app's files folder as the app puts it there: cht_sys.db from the assets (as
 * SplashLoader) and the product file that the "my" screens download, with the product chosen.
 */
package hs.hst.education.db;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;

import hs.hst.education.Host;
import hs.hst.education.prefs.PreferenceStore;
import hs.hst.education.util.DeviceUtil;
import standin.StandInServer;

public abstract class LessonData {
	protected StandInServer server;

	@Before
	public void install() throws Exception {
		server = Host.startServer();
		Host.signedIn(server);
		Context app = Host.app();
		DeviceUtil.copyAssetToFile(app, "cht_sys.db", new File(app.getFilesDir(), "cht_sys.db"));
		Files.copy(new File("stubs/server/files/cht-service/cht_service_cn41rj.db").toPath(),
				new File(app.getFilesDir(), "cht_service_cn41rj.db").toPath(), StandardCopyOption.REPLACE_EXISTING);
		PreferenceStore.getInstance(app).putString("setting_product", "cn41rj");
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
	}
}
