/*
 * Lists Nasik information categories and opens a category's activity when its row is tapped.
 * onCreate builds one map per category from two parallel arrays, binds them to the list with a
 * SimpleAdapter and attaches a click listener keyed on row position. Hotels and tours need the
 * network, so connectivity is checked at each tap and an alert is shown when it is missing. Every
 * launch finishes this screen, and Back returns to a new Main_Activity.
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

public class NasikInfo_Activity extends Activity{
	
	
	/**
	 * isInternetPresent is refreshed on each hotels or tours tap, not once at start.
	 */
	private ConnectionDetector cd;private boolean isInternetPresent = false;
	/**
	 * txt_name and item_img are parallel: index i of each describes row i, and the click switch
	 * relies on the same order.
	 */
	private String[] txt_name = { "Hotels","Tours & Travels","Temples","Places to Visit","Hospitals" };
	private int[] item_img = { R.drawable.hotel, R.drawable.travel,R.drawable.temple, R.drawable.places_to_visit, R.drawable.hospital };
	
	
	  @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_nasikinfo);
	        cd = new ConnectionDetector(getApplicationContext());
	        TextView txt_Scroller = (TextView)findViewById(R.id.txt_Scroller);
	        // A marquee-ellipsized TextView only scrolls while selected, so this starts the ticker
	        // without needing focus.
	        txt_Scroller.setSelected(true);
	        txt_Scroller.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Methods.webPage(NasikInfo_Activity.this, "http://services-portal.example/");
				}
			});
	        
	        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

			// The bound 5 must equal both array lengths; a shorter array would throw
			// ArrayIndexOutOfBoundsException here.
			for (int i = 0; i < 5; i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("txt_name", txt_name[i]);
				// The drawable id is stored as a string; SimpleAdapter parses a numeric string
				// bound to an ImageView as a resource id.
				hm.put("item_img", Integer.toString(item_img[i]));
				aList.add(hm);
			}

			// Each map holds only txt_name and item_img, so the info view receives no value from
			// these maps.
			String[] from = { "item_img", "txt_name", "txt_info" };

			// Ids of views in nasikinfo_list
			int[] to = { R.id.item_img, R.id.txt_name, R.id.info };

			// Instantiating an adapter to store each items
			// R.layout.nasikinfo_list defines the layout of each item
			SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
					R.layout.nasikinfo_list, from, to);

			ListView list_view = (ListView) findViewById(R.id.listView);
			list_view.setAdapter(adapter);

			AdapterView.OnItemClickListener itemClicklistener = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View container,
						int position, long id) {
					// Position follows the txt_name order, e.g. tapping the third row (position 2,
					// "Temples") opens Temples_Activity.
					switch (position) {
					case 0:
						isInternetPresent = cd.isConnectingToInternet();
		                 if(isInternetPresent){
		                	 Intent hotelsIntent = new Intent(getBaseContext(), Hotels_Activity.class);
		     				// The "nasik" extra tells the hotels screen it was opened from here
		     				// rather than from the main tabs.
		     				hotelsIntent.putExtra("activity", "nasik");
		     				startActivity(hotelsIntent);
		     				// Finishing here means Back from the target does not return to this
		     				// instance.
		     				finish();
		                } else {
		                	// status false selects the fail icon for the dialog.
		                	showAlertDialog(NasikInfo_Activity.this, "No Internet Connection", "You don't have internet connection.", false);
		                	}
						
						break;

					case 1:
						isInternetPresent = cd.isConnectingToInternet();
		                 if(isInternetPresent){
		                	 Intent tourIntent = new Intent(getBaseContext(), TourTravel_Activity.class);
		     				tourIntent.putExtra("activity", "nasik");
		     				startActivity(tourIntent);
		     				finish();
		                } else {
		                	showAlertDialog(NasikInfo_Activity.this, "No Internet Connection", "You don't have internet connection.", false);
		                	}
						
						break;

					case 2:
						Intent templesIntent = new Intent(getBaseContext(), Temples_Activity.class);
	     				startActivity(templesIntent);
	     				finish();
						break;
					

					case 3:
						Intent placesIntent = new Intent(getBaseContext(), Places_to_visit_Activity.class);
	     				startActivity(placesIntent);
	     				finish();
						break;

					case 4:
						Intent hospitalIntent = new Intent(getBaseContext(), Hospital_Activity.class);
	     				startActivity(hospitalIntent);
	     				finish();
						break;
					}
				}
			};

			// Setting an item click listener for the listview
			list_view.setOnItemClickListener(itemClicklistener);
	 
	    }
	    
	    @Override
		public void onBackPressed() {
			// Starts a fresh Main_Activity instead of returning to an earlier one, then finishes
			// this screen.
			Intent intent = new Intent(NasikInfo_Activity.this, Main_Activity.class);
			intent.putExtra("activity", "main");
			startActivity(intent);
			finish();
		}
	    
	    /**
	     * status picks the icon: true shows success, false shows fail.
	     */
	    public void showAlertDialog(Context context, String title, String message, Boolean status) {
			AlertDialog alertDialog = new AlertDialog.Builder(context).create();

			// Setting Dialog Title
			alertDialog.setTitle(title);

			// Setting Dialog Message
			alertDialog.setMessage(message);

			alertDialog.setIcon((status) ? R.drawable.success :R.drawable.fail);

			// Setting OK Button
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// OK relaunches this activity and finishes the current one, so the list is
					// rebuilt and the next tap checks connectivity again.
					Intent intent = new Intent(NasikInfo_Activity.this, NasikInfo_Activity.class);		
					startActivity(intent);
					finish();
				}
			});

			// Showing Alert Message
			alertDialog.show();
		}

}
