/*
 * Shows five contact rows, each pairing an icon with a line of text, above a scrolling banner that
 * opens a web page when tapped. A tapped row's action is chosen by its position. Row 1 dials a
 * number. Rows 2 to 4 first ask ConnectionDetector whether a network is up, then either open mail
 * or a browser page through Methods, or show an alert. Back opens Main_Activity with "activity"
 * set to "main".
 */
package com.zalvoza.mahakumbhmelanasik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactUs_Activity extends Activity {
	private ConnectionDetector cd;
	private boolean isInternetPresent = false;
	/**
	 * Row texts, index-aligned with item_img. Both arrays must keep at least five entries because
	 * onCreate loops a fixed five times.
	 */
	private String[] txt_name = { "1, Example Building, Example Road, Example City-000000.\t\t    ( Example State) ", "+ 91-9000000000",
			"contact@festival-portal.example", "www.festival-portal.example", "Follow us on Facebook" };

	/**
	 * Drawable ids for each row's icon, in the same order as txt_name.
	 */
	private int[] item_img = { R.drawable.address, R.drawable.call_black,
			R.drawable.email_black, R.drawable.web, R.drawable.facebook };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactus);
		cd = new ConnectionDetector(getApplicationContext());
		
	  		TextView txt_Scroller = (TextView) findViewById(R.id.txt_Scroller);
		// Marks the banner selected, because a TextView with marquee ellipsizing only scrolls
		// while it is selected.
		txt_Scroller.setSelected(true);
		
		txt_Scroller.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Methods.webPage(ContactUs_Activity.this,  "http://city-services.example/");
			}
		});
				// ----- Creating item list-------
		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

		for (int i = 0; i < 5; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("txt_name", txt_name[i]);
			// SimpleAdapter binds a String to an ImageView by parsing it as a resource id, so the
			// drawable id is stored as its decimal text.
			hm.put("item_img", Integer.toString(item_img[i]));
			aList.add(hm);
		}

		// -------Creating data array list-------

		String[] from = { "item_img", "txt_name" };

		int[] to = { R.id.item_img, R.id.txt_name };

		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
				R.layout.contact_list, from, to);

		ListView list_view = (ListView) findViewById(R.id.listView);
		list_view.setAdapter(adapter);
		AdapterView.OnItemClickListener itemClicklistener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View container,
					int position, long id) {
				// Positions follow the order of txt_name. Position 0, the address row, falls to
				// default and does nothing.
				switch (position) {
				case 1:
					Methods.makeCall(ContactUs_Activity.this, "+91-9000000000");
					break;
				case 2:
					// Connectivity is checked again on every tap rather than once in onCreate, so
					// the result reflects the connection at that moment.
					isInternetPresent = cd.isConnectingToInternet();
					if (isInternetPresent) {
						Methods.sendEmail(ContactUs_Activity.this, "contact@festival-portal.example");
						} else {
						showAlertDialog(ContactUs_Activity.this, "No Internet Connection",
								"You don't have internet connection.", false);
					}
					break;
				case 3:
					isInternetPresent = cd.isConnectingToInternet();
					if (isInternetPresent) {
						Methods.webPage(ContactUs_Activity.this,  "http://festival-portal.example/"); 
						} else {
						showAlertDialog(ContactUs_Activity.this, "No Internet Connection",
								"You don't have internet connection.", false);
					}
					break;
				case 4:
					isInternetPresent = cd.isConnectingToInternet();
					if (isInternetPresent) {
						Methods.webPage(ContactUs_Activity.this,  "https://www.facebook.com/examplepage"); 
						} else {
						showAlertDialog(ContactUs_Activity.this, "No Internet Connection",
								"You don't have internet connection.", false);
					}
					break;
				default:
					break;
				}

			}
		};
		list_view.setOnItemClickListener(itemClicklistener);
	}

	@Override
	public void onBackPressed() {
		// Back does not pop the stack. It starts Main_Activity with "activity" = "main" and
		// finishes this screen.
		Intent i = new Intent(ContactUs_Activity.this, Main_Activity.class);
		i.putExtra("activity", "main");
		startActivity(i);
		finish();
	}

	/**
	 * Builds and shows a one-button alert, and status picks the success or failure icon. Pressing
	 * OK does more than close the dialog: it starts a fresh ContactUs_Activity and finishes this
	 * one, so the screen is rebuilt.
	 */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);

		alertDialog.setMessage(message);

		alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent in = new Intent(ContactUs_Activity.this,
						ContactUs_Activity.class);
				startActivity(in);
				finish();
			}
		});

		alertDialog.show();
	}

	
}
