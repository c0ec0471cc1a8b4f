package calnoro.solution.DiamondSafeVault;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start, with Robolectric as its host: runs the launcher against the stand-in service,
 * lets its load finish, and prints what the screen that it opens shows. Not one of the tests: the
 * README's start command runs it.
 */
public class StartApp extends AppTestBase {

	@Test
	public void start() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		settle();
		if (shadowOf(splash).peekNextStartedActivity() == null) {
			System.out.println(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			return;
		}
		show(follow(splash, BranchActivity.class).getWindow().getDecorView());
	}

	static void show(View view) {
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				System.out.println("--");
				show(list.getAdapter().getView(i, null, list));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) show(((ViewGroup) view).getChildAt(i));
		} else if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		}
	}
}
