/*
 * Lists the branches already loaded into DataManager.branchlist and, when one is tapped, fetches
 * its lockers before opening BranchDetail. The tap records the branch id and DataManager.position,
 * which the background task and BranchDetail read later, so both are set before the task starts.
 * The task shows a progress dialog and calls APIManager.getlockersbybranchid off the UI thread. It
 * then opens the detail screen, shows a no-locker dialog, or offers a retry. Header links open the
 * feedback, notification and about-us screens, and Back asks for confirmation before going to the
 * home screen.
 */
package calnoro.solution.DiamondSafeVault;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class BranchActivity extends Activity {
	
	/**
	 * Replaced in onCreate by the very list object DataManager holds, so the adapter draws
	 * DataManager's data directly.
	 */
	ArrayList<BranchPojo> branchlist=new ArrayList<BranchPojo>();
	BranchAdapter adapter;
	private ProgressDialog progress;
	Typeface faceShruti;
	TextView txtfeedback,txtnotification,txtaboutus;
	/**
	 * Id of the branch last tapped. It is read by getlockers, and by the retry button, which
	 * requests the same branch again.
	 */
	String branchid="";
	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch);
		
		list=(ListView) findViewById(R.id.listView1);
		txtfeedback=(TextView) findViewById(R.id.txtfeedback);
		txtnotification=(TextView)findViewById(R.id.txtnotification);
		txtaboutus=(TextView) findViewById(R.id.txtaboutus);
		
		// DataManager.branchlist must not be null here. An empty list just shows no rows.
		branchlist=DataManager.branchlist;
		if(!branchlist.isEmpty())
		{
			System.out.println(branchlist.get(0).getName());
		}
		adapter = new BranchAdapter(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id)
			{
				Intent i=new Intent(BranchActivity.this,BranchDetail.class);
				startActivity(i);
			}
		});
		
		txtfeedback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent i=new Intent(BranchActivity.this,FeedbackActivity.class);
			startActivity(i);
				
			}
		});
		
		txtnotification.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent i=new Intent(BranchActivity.this,NotificationActivity.class);
			startActivity(i);
				
			}
		});
		
		txtaboutus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent i=new Intent(BranchActivity.this,AboutUsActivity.class);
			startActivity(i);
				
			}
		});
		
		// replaces the listener above: load the lockers of the chosen branch first
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The position indexes the same list the adapter draws from, so the row tapped and
				// the branch requested match.
				branchid=branchlist.get(position).getId();
				// BranchDetail reads this to choose which branch it shows.
				DataManager.position=position;
				new getlockers().execute();
			}
		});
	}
	
	public void connectionerror()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(BranchActivity.this);
		alertDialog.setTitle("Error!");
		alertDialog.setMessage("Connection Lost ! Try Again");
		alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener()
		{public void onClick(DialogInterface dialog,int which)
			{
				// Reuses the stored branchid, so the retry asks for the same branch as the failed
				// attempt.
				new getlockers().execute();  
			}
		});
		alertDialog.show();  
	}
	public void nolocker()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(BranchActivity.this);
		alertDialog.setTitle("No Locker!");
		alertDialog.setMessage("No Locker Available");
		alertDialog.setPositiveButton("Branch Details", new DialogInterface.OnClickListener()
		{public void onClick(DialogInterface dialog,int which)
			{
				 
				// Opens BranchDetail with no fresh locker data. It relies on DataManager.position
				// from the tap, and finish() removes this screen from the back stack.
				Intent i = new Intent(BranchActivity.this, BranchDetail.class);
				finish();
				startActivity(i);
			}
		});
		alertDialog.show();     
	}
	
	/**
	 * Yes finishes this activity and launches the home screen. No has no listener, so it only
	 * closes the dialog.
	 */
	public void onBackPressed()
	{
		new AlertDialog.Builder(this)
        .setTitle("Really Exit?")
        .setMessage("Are you sure you want to exit?")
        .setNegativeButton(android.R.string.no, null)
        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() 
        {
			public void onClick(DialogInterface dialog, int which) {
		      
		        Intent intent = new Intent(Intent.ACTION_MAIN);
		        intent.addCategory(Intent.CATEGORY_HOME);
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        finish();
		        startActivity(intent);
				
		    }
		}).create().show();
	}
	 /**
	  * Draws one row per entry of branchlist. getItem and getItemId are not relied on, because the
	  * click handler indexes branchlist by position itself.
	  */
	 public class BranchAdapter extends BaseAdapter {
			
		 private LayoutInflater mInflater;
			public BranchAdapter(Context c)
			{
				mInflater = LayoutInflater.from(c);
			}

			@Override
			public int getCount() {
					return branchlist.size();
				}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view;
					view=mInflater.inflate(R.layout.branchlistrow, null);
					
					ViewHolder holder = new ViewHolder();
					
					holder.txtbranchname=(TextView) view.findViewById(R.id.txtbranchname);
					holder.txtbranchaddress=(TextView) view.findViewById(R.id.txtbranchaddress);
					holder.txtbranchtime=(TextView) view.findViewById(R.id.txtbranchtime);
					
					holder.txtbranchname.setTypeface(faceShruti);
					holder.txtbranchaddress.setTypeface(faceShruti);
					holder.txtbranchtime.setTypeface(faceShruti);
					
					holder.txtbranchname.setText(""+branchlist.get(position).getName());
					// Address and phone share one text view, with the phone on the next line.
					holder.txtbranchaddress.setText(branchlist.get(position).getAddress()+"\n"+branchlist.get(position).getPhone());
					holder.txtbranchtime.setText(""+branchlist.get(position).getTime());
					return view;
					
					}

			class ViewHolder
				{
					TextView txtbranchtime,txtbranchaddress,txtbranchname;
				}
		}
	 
	 public class getlockers extends AsyncTask<String, Void, String>
		{
			boolean response=false;
			@Override
			protected void onPreExecute() {
				// Kept in an activity field so that onPostExecute can close it.
				progress = ProgressDialog.show(BranchActivity.this, "Getting Data...", "Please wait....");
				
			}

			@Override
			protected String doInBackground(String... params) {
				response=APIManager.getlockersbybranchid(branchid);
				return "";
			}

			@Override
			protected void onPostExecute(String result) {
				// Closed before routing, so the dialogs or the next screen appear without it.
				progress.cancel();

				if(response)
				{
					// Status 1 means the locker list was stored. finish() before startActivity
					// removes this screen, and BranchDetail's Back creates a new one.
					if(DataManager.status.equalsIgnoreCase("1"))
					{
						Intent i = new Intent(BranchActivity.this, BranchDetail.class);
						finish();
						startActivity(i);
						
					}
					else if(DataManager.message.equalsIgnoreCase("No lockers found"))
					{
						nolocker();
					}
					else
					{
						connectionerror();
					}

				}
				else
				{
					connectionerror();
				}
			}
			
			@Override
			protected void onProgressUpdate(Void... values) {
				
			}
			
		}
	 
}
