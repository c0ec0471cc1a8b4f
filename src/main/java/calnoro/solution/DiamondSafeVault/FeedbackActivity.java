package calnoro.solution.DiamondSafeVault;

import android.app.Activity;

/**
 * The Feedback screen: its title, from the manifest, and nothing more.
 */
public class FeedbackActivity extends Activity {
}
