package calnoro.solution.DiamondSafeVault;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in service, started once on a free port
 * unless the system property service.url names a running one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** A URL where nothing listens: the service is down. */
	static final String DOWN = "http://localhost:1/";

	static final PausedExecutorService background = new PausedExecutorService();

	@BeforeClass
	public static void startService() throws Exception {
		if (System.getProperty("service.url") == null) {
			int port = StubServer.start(0, "stubs/data.tsv").getAddress().getPort();
			System.setProperty("service.url", "http://localhost:" + port + "/");
		}
	}

	@Before
	public void holdBackgroundWork() {
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void serviceUp() {
		APIManager.url = DataManager.url;
	}

	/** Lets pending clicks, AsyncTasks and their onPostExecute run. */
	static void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the screen that "from" started last, after checking that it is of the given type. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Starts the app at its launcher and follows it to the branch list. */
	static BranchActivity openBranchList() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		settle();
		return follow(splash, BranchActivity.class);
	}

	/** Starts a server that answers every call with this body, and returns its URL. */
	static String serve(String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	static View row(Activity screen, int list, int position) {
		ListView view = screen.findViewById(list);
		return view.getAdapter().getView(position, null, view);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}
}
