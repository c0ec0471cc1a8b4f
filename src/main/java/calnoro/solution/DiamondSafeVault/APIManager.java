/*
 * Fetches branch, locker and about-us data from the web service over HTTP GET and publishes the
 * parsed results into static fields of DataManager. Each method builds its own client with short
 * timeouts, reads the whole body as text, strips characters that would break parsing, then walks a
 * JSON array and re-decodes each string. The boolean return only reports that a body arrived and
 * parsed. The data itself travels through DataManager.status, DataManager.message and a list or
 * text field, so callers read those after the call returns. The activities here call these methods
 * from AsyncTask.doInBackground, off the UI thread.
 */
package calnoro.solution.DiamondSafeVault;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIManager {
	
	/**
	 * Copied once when the class is initialised, so a later change to DataManager.url is not seen
	 * here. Endpoint paths are appended straight onto it, so the base is expected to end with a
	 * path separator.
	 */
	static String url=DataManager.url;
	
	/**
	 * Loads all branches into DataManager.branchlist. Returns true only when the server sends a
	 * body that parses, and callers also check DataManager.status.
	 */
	public static boolean getAllBranch()
	{
		boolean result=false;
		HttpParams param=new BasicHttpParams();
		// Values are in milliseconds: 3000 to open the connection and 10000 to wait between reads.
		// Running out raises an IOException, caught below, so the method returns false.
		HttpConnectionParams.setConnectionTimeout(param, 3000);
		HttpConnectionParams.setSoTimeout(param, 10000);
		HttpClient client=new DefaultHttpClient(param);
		String requestURL=url+"GetBranch.asmx/Branch";
		HttpGet request=new HttpGet(requestURL);
		
		try{
			// Blocks the calling thread until the response arrives, so this must not run on
			// Android's main thread.
			HttpResponse httpResponse = client.execute(request);
			HttpEntity resEntity=httpResponse.getEntity();
			if(resEntity!=null)
			{
				// Reads the whole body into memory. With no charset in the response header,
				// HttpClient decodes it as ISO-8859-1, which the per-field re-decoding below
				// undoes.
				String response=EntityUtils.toString(resEntity);
				// The regex matches one literal backslash, so every backslash in the body is
				// removed before parsing, including those that start JSON escape sequences.
				response=response.replaceAll("\\\\", "");
				// Set before parsing and cleared again when the body fails to parse, which leaves
				// DataManager unchanged.
				result=true;
				try
				{	
					JSONObject obj=new JSONObject(response);
					String success="1";
					
					if(success.equals("1"))
					{
						// A missing Branch key, or a missing field in any element, throws
						// JSONException. The list is built locally and assigned only after the
						// loop, so a partial list never reaches DataManager.
						JSONArray array =obj.getJSONArray("Branch");
						ArrayList<BranchPojo> branchlist=new ArrayList<BranchPojo>();
						for(int i=0;i<array.length();i++)
						{
							BranchPojo data=new BranchPojo();
							
							// Each field is turned back into its raw bytes with ISO-8859-1 and
							// then decoded as UTF-8. For example, a UTF-8 é arrives as the two
							// characters Ã and ©, whose two bytes decode back to é.
							String branchid=new String(array.getJSONObject(i).getString("branchid").getBytes("ISO-8859-1"), "UTF-8");
							// &quot; is turned back into a double quote before re-decoding. The id
							// above skips this step.
							String branchname=new String(array.getJSONObject(i).getString("branchname").replaceAll("&quot;", "\"").getBytes("ISO-8859-1"), "UTF-8");
							String branchaddress=new String(array.getJSONObject(i).getString("branchaddress").replaceAll("&quot;", "\"").getBytes("ISO-8859-1"), "UTF-8");
							String branchotherinfo=new String(array.getJSONObject(i).getString("branchotherinfo").replaceAll("&quot;", "\"").getBytes("ISO-8859-1"), "UTF-8");
							String branchemail=new String(array.getJSONObject(i).getString("branchemail").replaceAll("&quot;", "\"").getBytes("ISO-8859-1"), "UTF-8");
							String branchtime=new String(array.getJSONObject(i).getString("branchtime").replaceAll("&quot;", "\"").getBytes("ISO-8859-1"), "UTF-8");
							String branchphone=new String(array.getJSONObject(i).getString("branchphone").replaceAll("&quot;", "\"").getBytes("ISO-8859-1"), "UTF-8");
							String branchphoto=new String(array.getJSONObject(i).getString("branchphoto").replaceAll("&quot;", "\"").getBytes("ISO-8859-1"), "UTF-8");
							
							
							data.setId(branchid);
							data.setName(branchname);
							data.setAddress(branchaddress);
							data.setPhone(branchphone);
							data.setOtherinfo(branchotherinfo);
							data.setEmail(branchemail);
							data.setTime(branchtime);
							data.setPhoto(branchphoto);
							
							branchlist.add(data);
						}
						// Assigning a new list, rather than clearing the old one, leaves any list
						// an activity already holds unchanged.
						DataManager.status=success;
						DataManager.branchlist=branchlist;
					}
					else
					{
						DataManager.status=success;
						String message=obj.getString("message");
						DataManager.message=message; 
					}
					
				}
				catch (JSONException e)
				{
					Log.e("JSON Parser", "Error parsing data " + e.toString());
					result=false;
				}
			}
		
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
				e.printStackTrace();
			}
			
			
			return result;
	}

	
	
	
	
	/**
	 * Loads the lockers of one branch into DataManager.lockerlist, using the same request,
	 * clean-up, parse and publish steps as getAllBranch. It returns true once a body parses.
	 */
	public static boolean getlockersbybranchid(String branchid)
	{
		boolean result=false;
		HttpParams param=new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(param, 3000);
		HttpConnectionParams.setSoTimeout(param, 10000);
		HttpClient client=new DefaultHttpClient(param);
			// The branch id is appended to the query string as given, without URL encoding, so it
			// should hold only characters that are legal in a query.
			String requestURL= url+"getLockerDetails.asmx/LockerDetails?branchcode="+branchid;
		HttpGet request=new HttpGet(requestURL);
		System.out.println("requestURL---"+ requestURL);
			
		try{
			HttpResponse httpResponse = client.execute(request);
			HttpEntity resEntity=httpResponse.getEntity();
			if(resEntity!=null)
			{
				
				String response = EntityUtils.toString(resEntity);
				response=response.replaceAll("\\\\", "");
				result=true;
				try
				{
					JSONObject obj=new JSONObject(response);
					String success="1";
					if(success.equals("1"))
					{
						JSONArray array =obj.getJSONArray("LockerDetails");
						ArrayList<LockerPojo>lockerlist=new ArrayList<LockerPojo>();
						for(int i=0;i<array.length();i++)
						{
							LockerPojo data=new LockerPojo();
							// Unlike the branch id in getAllBranch, every locker field, the id
							// included, gets the &quot; replacement before re-decoding.
							String lockerid=new String(array.getJSONObject(i).getString("lockerid").replaceAll("&quot;", "\"").getBytes("ISO-8859-1"), "UTF-8");
							String lockername=new String(array.getJSONObject(i).getString("lockername").replaceAll("&quot;", "\"").getBytes("ISO-8859-1"), "UTF-8");
							String fixrate=new String(array.getJSONObject(i).getString("fixrate").replaceAll("&quot;", "\"").getBytes("ISO-8859-1"), "UTF-8");
							String regfees=new String(array.getJSONObject(i).getString("regfees").replaceAll("&quot;", "\"").getBytes("ISO-8859-1"), "UTF-8");
							String annualrate=new String(array.getJSONObject(i).getString("annualrate").replaceAll("&quot;", "\"").getBytes("ISO-8859-1"), "UTF-8");
							String secdeposite=new String(array.getJSONObject(i).getString("secdeposite").replaceAll("&quot;", "\"").getBytes("ISO-8859-1"), "UTF-8");
							String servicetax=new String(array.getJSONObject(i).getString("servicetax").replaceAll("&quot;", "\"").getBytes("ISO-8859-1"), "UTF-8");
							
							// The secdeposite value is stored twice, as the deposit and as the
							// security amount. BranchDetail displays the security one.
							data.setAnnualrent(annualrate);
							data.setType(lockername);
							data.setDeposite(secdeposite);
							data.setFixrate(fixrate);
							data.setRegistrationfee(regfees);
							data.setServicetax(servicetax);
							data.setSecurity(secdeposite);
							
							lockerlist.add(data);
						}
						DataManager.status=success;
						DataManager.lockerlist=lockerlist;
					}
					else
					{
						DataManager.status=success;
						String message=obj.getString("message");
						DataManager.message=message; 
					}
				}
				catch (JSONException e)
				{
					Log.e("JSON Parser", "Error parsing data " + e.toString());
					result=false;
				}
			}
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
				e.printStackTrace();
			}
		return result;	
	}




	/**
	 * Loads the about-us text into DataManager.aboutus with the same steps as the other loaders,
	 * except that a byte order mark is stripped instead of backslashes.
	 */
	public static boolean getaboutus()
	{
		boolean result=false;
		HttpParams param=new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(param, 3000);
		HttpConnectionParams.setSoTimeout(param, 10000);
		HttpClient client=new DefaultHttpClient(param);
		String requestURL=url+"getAboutUs.asmx/AboutUS";
		HttpGet request=new HttpGet(requestURL);
		System.out.println("requestURL---"+ requestURL);
		try{
			HttpResponse httpResponse = client.execute(request);
			HttpEntity resEntity=httpResponse.getEntity();
			if(resEntity!=null)
			{	
				String response=EntityUtils.toString(resEntity);
				// strip a UTF-8 byte order mark read as ISO-8859-1
				response=response.replaceAll("\u00ef\u00bb\u00bf", "");
				result=true;
				try
				{
					JSONObject obj=new JSONObject(response);
					String success="1";
					// Stays empty when the AboutUS array has no entries, so an empty string is
					// published with status 1.
					String aboutus="";
					if(success.equals("1"))
					{
						JSONArray array =obj.getJSONArray("AboutUS");
						// Each pass overwrites aboutus, so only the last entry's text is kept.
						// With three entries, the first two are discarded.
						for(int i=0;i<array.length();i++)
						{
							aboutus=new String(array.getJSONObject(i).getString("text").replaceAll("&quot;", "\"").getBytes("ISO-8859-1"), "UTF-8");
						}
						DataManager.status=success;
						DataManager.aboutus=aboutus;
					}
					else
					{

						DataManager.status=success;
						String message=obj.getString("message");
						DataManager.message=message; 
					}
				}
				catch (JSONException e)
				{
					Log.e("JSON Parser", "Error parsing data " + e.toString());
					result=false;
				}
			}
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
				e.printStackTrace();
			}
		return result;	
	}




	
	
	
}
