package calnoro.solution.DiamondSafeVault;

import android.app.Activity;

/**
 * The Notifications screen: its title, from the manifest, and nothing more.
 */
public class NotificationActivity extends Activity {
}
