/*
 * Opens About Us the way a user does, from the branch list, and checks two things: online, the
 * screen shows and stores the service's text; when the fetch fails or there is no network, it
 * falls back to the stored text. It also checks the screen's links.
 */
package calnoro.solution.DiamondSafeVault;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AboutUsTest extends AppTestBase {

	static final String SERVICE_TEXT = "We keep your valuables in safe deposit lockers at three branches, guarded day and night."
			+ " Visit any branch, or our café corner while you wait.";

	/** Starts the app against the stand-in service and opens About Us, with the service at this URL by then. */
	static AboutUsActivity openAboutUs(String service) {
		// The URL is reset first because a previous call in the same test may have left
		// APIManager.url broken, and the launcher's branch load must succeed.
		APIManager.url = DataManager.url;
		BranchActivity branches = openBranchList();
		APIManager.url = service;
		branches.findViewById(R.id.txtaboutus).performClick();
		AboutUsActivity about = follow(branches, AboutUsActivity.class);
		// This lets the About Us fetch and its onPostExecute finish before the caller reads the
		// text.
		settle();
		return about;
	}

	@Test
	public void onlineItShowsAndKeepsTheServiceText() {
		AboutUsActivity about = openAboutUs(DataManager.url);
		assertEquals(SERVICE_TEXT, text(about, R.id.txtaboutus));
		assertEquals(SERVICE_TEXT, new SessionManager(about).getaboutus());
	}

	@Test
	public void whenTheFetchFailsOrOfflineItShowsTheKeptText() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		new SessionManager(context).aboutus("Kept text");
		// A reply without the expected content counts as a failed fetch.
		assertEquals("Kept text", text(openAboutUs(serve("{}")), R.id.txtaboutus));
		// Nothing listens on port 1, so the request itself fails.
		assertEquals("Kept text", text(openAboutUs(DOWN), R.id.txtaboutus));

		// Robolectric then reports no active network, so ConnectionDetector says offline even
		// though the URL works.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("Kept text", text(openAboutUs(DataManager.url), R.id.txtaboutus));
	}

	@Test
	public void linkOpensTheVendorPage() {
		AboutUsActivity about = openAboutUs(DataManager.url);
		about.findViewById(R.id.txtlink).performClick();
		Intent view = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://vendor.example/", view.getDataString());
	}

	@Test
	public void feedbackAndNotificationLinksOpenTheirScreens() {
		BranchActivity branches = openBranchList();
		branches.findViewById(R.id.txtfeedback).performClick();
		assertEquals("Feedback", follow(branches, FeedbackActivity.class).getTitle().toString());
		branches.findViewById(R.id.txtnotification).performClick();
		assertEquals("Notifications", follow(branches, NotificationActivity.class).getTitle().toString());
	}
}
