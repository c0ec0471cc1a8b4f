/*
 * Fetches all branches in the background while a progress dialog shows, then opens the branch list
 * or offers a retry dialog, where each retry runs a new load the same way.
 */
package calnoro.solution.DiamondSafeVault;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

/**
 * The launcher: loads all branches into DataManager.branchlist, then opens BranchActivity.
 */
public class SplashActivity extends Activity {

	private ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new getbranches().execute();
	}

	public void connectionerror()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashActivity.this);
		alertDialog.setTitle("Error!");
		alertDialog.setMessage("Connection Lost ! Try Again");
		alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener()
		{public void onClick(DialogInterface dialog,int which)
			{
				// A fresh task is needed because an AsyncTask instance can be executed only once.
				new getbranches().execute();
			}
		});
		alertDialog.show();
	}

	public class getbranches extends AsyncTask<String, Void, String>
	{
		/**
		 * This flag is written in doInBackground and read in onPostExecute, which Android runs
		 * afterwards on the main thread.
		 */
		boolean response=false;
		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(SplashActivity.this, "Getting Data...", "Please wait....");
		}

		@Override
		protected String doInBackground(String... params) {
			response=APIManager.getAllBranch();
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			progress.cancel();
			// The call's result and the status it leaves in DataManager must both pass, so a call
			// that returns true with a status other than "1" still ends in the retry dialog.
			if(response && DataManager.status.equalsIgnoreCase("1"))
			{
				Intent i = new Intent(SplashActivity.this, BranchActivity.class);
				// Finishing the launcher keeps it out of the back stack.
				finish();
				startActivity(i);
			}
			else
			{
				connectionerror();
			}
		}
	}
}
