/*
 * Downloads a hotel list as JSON on a background task, copies each hotel's fields into parallel
 * arrays, and shows them in a list with call and email buttons. DownloadJSON shows a progress
 * dialog in onPreExecute and fills the arrays and the shared count temp in doInBackground. In
 * onPostExecute it either shows a toast when temp is 0 or calls hotelInfo to build the adapter, so
 * hotelInfo depends on the arrays being filled first. The hospital layout is reused, with its
 * title text replaced.
 */
package com.zalvoza.mahakumbhmelanasik;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotels_Activity extends Activity{
	
	public JSONArray jsonarray;
	public JSONObject jsonobject;
	public ProgressDialog mProgressDialog;
	/**
	 * Number of hotels hotelInfo shows. doInBackground writes it, and the UI thread reads it only
	 * after that task ends.
	 */
	int temp = 0;
	private String[] txt_Contact1;
	private String[] txt_Contact2;
	private String[] txt_Name;
	private String[] txt_Address;
	private String[] txt_Email;
	private String[] txt_info;
	private String[] txt_package;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital);

		// The up arrow is shown only when the caller passed "nasik" as the "activity" extra.
		if (getIntent().getStringExtra("activity").equals("nasik"))
		{
		getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		TextView txt_Title=(TextView)findViewById(R.id.txt_Title);
		txt_Title.setText("Hotels in Nasik");
		
		TextView txt_Scroller = (TextView) findViewById(R.id.txt_Scroller);
		txt_Scroller.setSelected(true);

		txt_Scroller.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Methods.webPage(Hotels_Activity.this,  "http://city-services.example/");
			}
		});
				new DownloadJSON().execute();
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(Hotels_Activity.this, Main_Activity.class);
		// Back starts Main_Activity with "activity" = "nasik" and finishes this screen.
		i.putExtra("activity", "nasik");
		startActivity(i);
		finish();
	}

	@Override
	protected void onDestroy() {
		// A screen left while loading takes its progressdialog with it.
		mProgressDialog.dismiss();
		super.onDestroy();
	}

	
	public void hotelInfo()
	{
		
		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		// The loop is bounded by temp rather than by the array length, so a partly read response
		// shows only its complete entries and never the null slots after them.
		for (int i = 0; i < temp; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("txt_name", txt_Name[i]);
			hm.put("txt_address", txt_Address[i]);
			hm.put("txt_info", txt_info[i]);
			hm.put("txt_package", txt_package[i]);
			aList.add(hm);
		}
		String[] from = { "txt_name", "txt_address", "txt_info", "txt_package" };
		int[] to = { R.id.txt_Name, R.id.txt_Address, R.id.txt_desc, R.id.txt_package };
		SimpleAdapter adapter = new SimpleAdapter(this, aList, R.layout.hotel_list_item, from, to){
			
			@Override
			public View getView(final int position, View convertView,ViewGroup parent)
			{
			    // super.getView inflates or reuses the row and fills the four mapped TextViews.
			    View v = super.getView(position, convertView, parent);
			    
			    ImageButton btn_Call2 = (ImageButton)v.findViewById(R.id.btn_Call2);
			    ImageButton btn_Email = (ImageButton)v.findViewById(R.id.btn_Email);
			    btn_Email.setVisibility(1);
			    
			    // Listeners are set again in every getView, so each button of a recycled row acts
			    // on the position that row now shows.
			    btn_Call2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// An empty string means no number, and it gets a toast instead of a call.
						// For example, a hotel whose contact_2 is "" never reaches makeCall.
						if(txt_Contact2[position].equals(""))
						{
							Toast.makeText(Hotels_Activity.this,"Contact number is not available...",Toast.LENGTH_LONG).show();
						}
						else
						{
							Methods.makeCall(Hotels_Activity.this, txt_Contact2[position]);
						}
					}
				});
			    
			    btn_Email.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// An empty email string is handled the same way, with a toast and no mail
						// intent.
						if(txt_Email[position].equals(""))
						{
							Toast.makeText(Hotels_Activity.this,"Email ID is not available...",Toast.LENGTH_LONG).show();
						}
						else
						{
							Methods.sendEmail(Hotels_Activity.this, txt_Email[position]);
						}
					}
				});
					    
			    
			    return v;
			}
		};
		ListView list_view = (ListView) findViewById(R.id.listView);
		list_view.setAdapter(adapter);
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up button starts Main_Activity without the "activity" extra, unlike back.
			Intent i1 = new Intent(Hotels_Activity.this, Main_Activity.class);
			startActivity(i1);
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	private class DownloadJSON extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(Hotels_Activity.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Retrieve JSON Objects from the given URL address
			jsonobject = JSONfunctions
					.getJSONfromURL("http://www.festival-portal.example/portal/application/hotel.php");

			// A response without the "hotel" key throws JSONException here, before temp is set.
			// temp then keeps its earlier value, 0 on a first load, and onPostExecute shows "No
			// Hotel Found".
			try {
				// Locate the array name in JSON
				jsonarray = jsonobject.getJSONArray("hotel");
				

				// Any length, 0 included, is copied to temp; onPostExecute shows "No Hotel Found"
				// for 0 and skips building the list. The loop then counts in temp only the hotels
				// read in full, as a missing key stops it.
				temp = jsonarray.length();
				if(temp > 0)
				{
				
				// All seven arrays are sized to the full length up front. Entries after a failed
				// read therefore stay null, and temp keeps hotelInfo from reaching them.
				txt_Name = new String[temp];
				txt_Contact1 = new String[temp];
				txt_Contact2 = new String[temp];
				txt_Email = new String[temp];
				txt_Address = new String[temp];
				txt_info = new String[temp];
				txt_package = new String[temp];
				System.out.println(jsonarray.length());
				temp = 0;
				for (int i = 0; i < jsonarray.length(); i++) {
					jsonobject = jsonarray.getJSONObject(i);
					// Retrive JSON Objects
					
					 txt_Name [i]= jsonobject.getString("name").toString();
					 txt_Contact1 [i]= jsonobject.getString("contact_1").toString();
					 txt_Contact2 [i]= jsonobject.getString("contact_2").toString();
					 txt_Email [i]= jsonobject.getString("email").toString();
					 txt_Address [i]= jsonobject.getString("address").toString();
					 txt_info[i]= jsonobject.getString("desc").toString();
					 txt_package[i]= jsonobject.getString("package").toString();
					 // Set only after all seven reads for this entry succeed. For example, if the
					 // third object lacks "email", the exception leaves temp at 2.
					 temp = i + 1;
				}
				
			}
			else
			{
				temp = 0;
			}
			} catch (JSONException e) {
				// The exception is only logged, and whatever temp holds at that point decides what
				// onPostExecute shows.
				Log.e("Error", e.getMessage());
				e.printStackTrace();
	
			}
			return null; 
		}

		/**
		 * Runs on the UI thread after doInBackground returns, which is why it can build the list
		 * through hotelInfo.
		 */
		@Override
		protected void onPostExecute(Void args) {
			// Close the progressdialog
			if (temp==0)
			{
				Toast.makeText(getApplicationContext(),"No Hotel Found",Toast.LENGTH_LONG).show();
			}
			else
			{
				hotelInfo();
			}
			// The dialog is closed only after the list or the toast has been shown.
			mProgressDialog.dismiss();
		}
	}

}
