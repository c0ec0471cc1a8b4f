package calnoro.solution.DiamondSafeVault;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the About Us text across runs, for when it can't be fetched.
 */
public class SessionManager {

	SharedPreferences pref;

	public SessionManager(Context context)
	{
		pref=context.getSharedPreferences("session", Context.MODE_PRIVATE);
	}

	public void aboutus(String aboutus)
	{
		pref.edit().putString("aboutus", aboutus).commit();
	}

	public String getaboutus()
	{
		return pref.getString("aboutus", "");
	}
}
