/*
 * Shows the branch picked in BranchActivity together with its locker types, taking everything from
 * DataManager rather than from the intent. It reads branchlist, lockerlist and position, so it has
 * to start only after BranchActivity has set the position and, for lockers, after a locker fetch
 * has stored its list. The locker list is attached only when DataManager.status is not 0. Back
 * starts a new BranchActivity because the list screen finished itself before opening this one.
 */
package calnoro.solution.DiamondSafeVault;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.applidium.shutterbug.FetchableImageView;

import java.util.ArrayList;

public class BranchDetail extends Activity{

	TextView txtbranchaddress,txtbranchname,txtemail,txtbranchtime,txtotherdetail;
	FetchableImageView img;
	ListView list;
	LockerAdapter adapter;
	Typeface faceShruti = null;
	ArrayList<LockerPojo> lockerlist=new ArrayList<LockerPojo>();
	ArrayList<BranchPojo> branchlist=new ArrayList<BranchPojo>();
	int position;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch_detail);
	
		// These are the same list objects DataManager holds, not copies.
		branchlist=DataManager.branchlist;
		lockerlist=DataManager.lockerlist;
		
		// Indexes branchlist, so it must lie within the list's size or the get calls below throw.
		position=DataManager.position;
		txtbranchname=(TextView) findViewById(R.id.txtbranchname);
		txtbranchaddress=(TextView)findViewById(R.id.txtbranchaddress);
		txtemail=(TextView)findViewById(R.id.txtemail);
		txtbranchtime=(TextView)findViewById(R.id.txtbranchtime);
		txtotherdetail=(TextView)findViewById(R.id.txtotherdetail);
		txtbranchname.setTypeface(faceShruti);
		txtbranchaddress.setTypeface(faceShruti);
		txtemail.setTypeface(faceShruti);
		txtbranchtime.setTypeface(faceShruti);
		txtotherdetail.setTypeface(faceShruti);
		
		txtbranchname.setText(branchlist.get(position).getName());
		txtbranchaddress.setText(branchlist.get(position).getAddress());
		// Email and phone share one view, with the phone on its own line.
		txtemail.setText(branchlist.get(position).getEmail() + "\n Phone : " + branchlist.get(position).getPhone());
		txtbranchtime.setText(branchlist.get(position).getTime());
		txtotherdetail.setText(branchlist.get(position).getOtherinfo());
		
		// With status 0 no adapter is set, so the locker list stays empty on screen.
		if(!DataManager.status.equals("0"))
		{
		list=(ListView) findViewById(R.id.lvlockertype);
		adapter = new LockerAdapter(this);
		list.setAdapter(adapter);
		}
		
	}
	@Override
	public void onBackPressed() {
		// Starts a fresh list screen without finishing this one, so this screen stays underneath
		// it.
		Intent i=new Intent(BranchDetail.this,BranchActivity.class);
		startActivity(i);
	}
	/**
	 * Draws one row per entry of lockerlist, each showing labelled rate, fee, rent, deposit and
	 * tax values.
	 */
	public class LockerAdapter extends BaseAdapter {
		
		 private LayoutInflater mInflater;
			public LockerAdapter(Context c)
			{
				mInflater = LayoutInflater.from(c);
			}

			@Override
			public int getCount() {
					return lockerlist.size();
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
					view=mInflater.inflate(R.layout.lockertyperow, null);
					
					ViewHolder holder = new ViewHolder();
					
					holder.txtfixrate=(TextView) view.findViewById(R.id.txtfixrate);
					holder.txtregfees=(TextView) view.findViewById(R.id.txtregfees);
					holder.txtanualrent=(TextView) view.findViewById(R.id.txtanualrent);
					holder.txtsecdeposite=(TextView) view.findViewById(R.id.txtsecdeposite);
					holder.txtservicetax=(TextView) view.findViewById(R.id.txtservicetax);
					holder.txtlockertype=(TextView) view.findViewById(R.id.txtlockertype);
					
					
					holder.txtfixrate.setTypeface(faceShruti);
					holder.txtregfees.setTypeface(faceShruti);
					holder.txtanualrent.setTypeface(faceShruti);
					holder.txtsecdeposite.setTypeface(faceShruti);
					holder.txtservicetax.setTypeface(faceShruti);
					holder.txtlockertype.setTypeface(faceShruti);
					
					holder.txtfixrate.setText("Fixed Rate : "+lockerlist.get(position).getFixrate());
					holder.txtlockertype.setText("Locker Type : "+lockerlist.get(position).getType());
					holder.txtregfees.setText("Reg. Fees : "+lockerlist.get(position).getRegistrationfee());
					holder.txtanualrent.setText("Annual Rent : "+lockerlist.get(position).getAnnualrent());
					// Shows getSecurity, which APIManager fills with the same secdeposite value it
					// puts in the deposit field.
					holder.txtsecdeposite.setText("Security Deposite : "+lockerlist.get(position).getSecurity());
					holder.txtservicetax.setText("Service Tax : "+lockerlist.get(position).getServicetax());
					
					return view;
					
					}

			class ViewHolder
				{
				TextView txtfixrate,txtregfees,txtanualrent,txtsecdeposite,txtservicetax,txtlockertype;
				}
	}
}
