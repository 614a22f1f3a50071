/*
 * Downloads a list of tour and travel operators as JSON on a background thread and fills one
 * String array per field. It then shows a toast with the count and a list of name, address, info
 * and package, where each row has buttons to call an operator's second number or send an email.
 * The field temp carries the number of fully read operators from doInBackground to onPostExecute
 * and tourInfo. The progress dialog is created in onPreExecute and dismissed in onPostExecute, and
 * again in onDestroy. The screen reuses the activity_hospital and hotel_list_item layouts.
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

public class TourTravel_Activity extends Activity {

	private String[] txt_Name;
	private String[] txt_Contact1;
	private String[] txt_Contact2;
	private String[] txt_Email;
	private String[] txt_Address;
	private String[] txt_TravelsID;
	private String[] txt_info;
	private String[] txt_package;

	public JSONObject jsonobject;
	public JSONArray jsonarray;
	public ProgressDialog mProgressDialog;
	int temp = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital);

		// The starting intent must carry the "activity" extra; without it, equals is called on
		// null and throws. The up arrow is shown only when the extra is "nasik".
		if (getIntent().getStringExtra("activity").equals("nasik")) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		TextView title = (TextView) findViewById(R.id.txt_Title);
		title.setText("Tours and Travels in Nasik");

		// Selecting the TextView lets it run a marquee if its layout enables one.
		TextView txt_Scroller = (TextView) findViewById(R.id.txt_Scroller);
		txt_Scroller.setSelected(true);
		txt_Scroller.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Methods.webPage(TourTravel_Activity.this,"http://tourism-info.example/");
			}
		});

		// Execute DownloadJSON AsyncTask
		new DownloadJSON().execute();
	}

	@Override
	public void onBackPressed() {

		Intent intent = new Intent(this, Main_Activity.class);
		intent.putExtra("activity", "nasik");
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		// A screen left while loading takes its progressdialog with it.
		mProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
	 * Outer fields written in doInBackground are read only after it returns, in onPostExecute and
	 * tourInfo.
	 */
	private class DownloadJSON extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(TourTravel_Activity.this);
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
					.getJSONfromURL("http://www.festival-guide.example/app/application/travels.php");

			// A JSONException from any step below is caught and only logged, so onPostExecute
			// still runs with whatever temp holds.
			try {
				// Locate the array name in JSON
				jsonarray = jsonobject.getJSONArray("travels");
				temp = jsonarray.length();
				if (temp > 0) {
					// Every array gets the full length, but only slots below the final temp are
					// filled for sure; tourInfo reads no further than temp.
					txt_Name = new String[temp];
					txt_Contact1 = new String[temp];
					txt_Contact2 = new String[temp];
					txt_Email = new String[temp];
					txt_Address = new String[temp];
					txt_TravelsID = new String[temp];
					txt_info = new String[temp];
					txt_package = new String[temp];

					System.out.println(jsonarray.length());
					// Every key read here is required. A missing key throws JSONException, which
					// is only logged, and stops the loop, so temp counts the operators read in full.
					temp = 0;
					for (int i = 0; i < jsonarray.length(); i++) {
						jsonobject = jsonarray.getJSONObject(i);
						// Locate the Name, Contact
						txt_Name[i] = jsonobject.getString("name").toString();
						txt_Contact1[i] = jsonobject.getString("contact_1")
								.toString();
						txt_Contact2[i] = jsonobject.getString("contact_2")
								.toString();
						txt_Email[i] = jsonobject.getString("email").toString();
						// Address, info and package get a fixed label prefix for display. The info
						// text comes from the "desc" key.
						txt_Address[i] = "Address -"
								+ jsonobject.getString("address").toString();
						txt_TravelsID[i] = jsonobject.getString("travels_id")
								.toString();
						txt_info[i] = "Info -"
								+ jsonobject.getString("desc").toString();
						txt_package[i] = "Package -"
								+ jsonobject.getString("package").toString();
						// Example: three operators where the second lacks "email". After i = 0,
						// temp is 1; at i = 1 getString throws, so temp stays 1 and only the first
						// operator is listed.
						temp = i + 1;

					}
				} else {
					// An empty "travels" array leaves every array null; temp 0 stops tourInfo from
					// ever being called.
					temp = 0;
				}
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// With 0 no list is built and the toast says none were found. With 1 the wording is
			// singular. Any higher count is put in the text, for example 4 gives "4 Tours and
			// Travels found".
			if (temp == 0)
				Toast.makeText(getApplicationContext(),
						"No Tour/Travel Found", Toast.LENGTH_LONG).show();
			else if (temp == 1) {
				Toast.makeText(getApplicationContext(),
						"One Tour and Travel Found", Toast.LENGTH_LONG).show();
				tourInfo();
			} else {
				Toast.makeText(getApplicationContext(),
						temp + " Tours and Travels found", Toast.LENGTH_LONG)
						.show();
				tourInfo();
			}
			// Close the progressdialog
			mProgressDialog.dismiss();
		}
	}// end of AsyncTask

	/**
	 * Builds one row map for each of the first temp operators; this must run on the UI thread
	 * after the download has filled the arrays.
	 */
	public void tourInfo() {
		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

		for (int i = 0; i < temp; i++) {

			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("txt_name", txt_Name[i]);
			hm.put("txt_address", txt_Address[i]);
			hm.put("txt_info", txt_info[i]);
			hm.put("txt_package", txt_package[i]);
			aList.add(hm);
		}

		// The keys pair by position with the view ids in hotel_list_item. "txt_info" fills
		// R.id.txt_desc.
		String[] from = { "txt_name", "txt_address", "txt_info", "txt_package" };
		int[] to = { R.id.txt_Name, R.id.txt_Address, R.id.txt_desc,
				R.id.txt_package };

		SimpleAdapter adapter = new SimpleAdapter(this, aList,
				R.layout.hotel_list_item, from, to) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView binds the four texts. The buttons are then looked up in the
				// returned row and given new listeners on every call, since a recycled row still
				// holds the listeners for its old position.
				View v = super.getView(position, convertView, parent);

				// p copies position so the click handlers read the contact and email of the row
				// they belong to.
				final int p = position;

				ImageButton btn_Call2 = (ImageButton) v
						.findViewById(R.id.btn_Call2);
				ImageButton btn_Email = (ImageButton) v
						.findViewById(R.id.btn_Email);

				btn_Email.setVisibility(1);

				btn_Call2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// An empty second contact number shows a toast instead of calling. Only
						// contact_2 is used by this button.
						if (txt_Contact2[p].equals(""))
							Toast.makeText(TourTravel_Activity.this,
					                "Contact number is not available...", Toast.LENGTH_LONG).show();
						else
								Methods.makeCall(TourTravel_Activity.this,txt_Contact2[p]); 
					}
				});

				btn_Email.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// An empty email field shows a toast; otherwise the address goes to
						// Methods.sendEmail.
						if (txt_Email[p].equals(""))
							Toast.makeText(TourTravel_Activity.this,
						               "Email ID is not available...", Toast.LENGTH_LONG).show();
						else
							Methods.sendEmail(TourTravel_Activity.this, txt_Email[p]);
					}
				});

				return v;
			}

		};
		// The ListView comes from activity_hospital, the layout set in onCreate.
		ListView list_view = (ListView) findViewById(R.id.listView);
		list_view.setAdapter(adapter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// No "activity" extra is set here, unlike onBackPressed.
			Intent intent = new Intent(this, Main_Activity.class);
			startActivity(intent);
			// app icon in action bar clicked; go home
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
