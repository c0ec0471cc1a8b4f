/*
 * Shows the about-us text, fetching it from the server when a connection is reported and otherwise
 * reading the copy cached in SessionManager. The background task calls APIManager.getaboutus. Its
 * result handler shows and re-caches the new text on success, or falls back to the cache when the
 * request fails.
 */
package calnoro.solution.DiamondSafeVault;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class AboutUsActivity extends Activity {

	TextView txtlink,txtaboutus;
	String aboutus;
	SessionManager session;
	ConnectionDetector connection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		session=new SessionManager(this);
		connection=new ConnectionDetector(this);
		txtlink=(TextView) findViewById(R.id.txtlink);
		txtaboutus=(TextView) findViewById(R.id.txtaboutus);
		txtlink.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://vendor.example/"); // missing 'http://' will cause crashed
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				
			}
		});
			
		if(!connection.isConnectingToInternet())
		{
			aboutus=session.getaboutus();
			txtaboutus.setText(aboutus);
		}
		else
		{
			new getaboutus().execute();
		}
	}
	public class getaboutus extends AsyncTask<String, Void, String>
	{
		boolean response=false;
		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on a worker thread. The flag it sets is read afterwards in onPostExecute, which
			// runs on the UI thread.
			response=APIManager.getaboutus();
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
		
			// When a body parsed but the status is not 1, neither branch runs, so the text view
			// keeps whatever it already showed.
			if(response)
			{
				if(DataManager.status.equalsIgnoreCase("1"))
				{
					aboutus=DataManager.aboutus;
					txtaboutus.setText(aboutus);
					session.aboutus(aboutus);
				}
				
				
			}
			else
			{
				aboutus=session.getaboutus();
				txtaboutus.setText(aboutus);
				
			}
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			
		}
		
	}

}
