/*
 * Shows a fixed seven-entry menu of festival topics as an icon list and opens the matching screen
 * when an entry is tapped, finishing itself after each launch. The two arrays feed a SimpleAdapter
 * row by row, and the click switch depends on the same order. The Panditji entry first checks
 * connectivity, and a failed check shows a dialog whose OK button reloads this screen. Back asks
 * for confirmation before ending the whole process.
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
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KumbhInfo_Activity extends Activity {
	
	/**
	 * Row labels; index i pairs with item_img[i] and with case i of the click switch, so
	 * reordering one needs the same change in both.
	 */
	private String[] txt_name = new String[] {"Panditji","Kumbhmela Map","Story Behind Kumbh Mela","Timing of Shahi Snan","Kumbhmela Importance","Emergency Phone Numbers","How to Reach"};
	/**
	 * Drawable ids for each row, in the same order as txt_name.
	 */
	private int[] item_img = new int[] {R.drawable.pandit,R.drawable.map,R.drawable.story_icon,R.drawable.timing_icon,R.drawable.importance_icon,R.drawable.phone_icon,R.drawable.travel_icon};
	
	// Connection detector class
	private ConnectionDetector cd;
	
	// Internet connection status
	private boolean isInternetPresent = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kumbhinfo);
		
		cd = new ConnectionDetector(getApplicationContext());
		
		TextView txt_Scroller = (TextView) findViewById(R.id.txt_Scroller);
		// TextView runs marquee scrolling only on a selected or focused view, so the banner is
		// marked selected.
		txt_Scroller.setSelected(true);
		
		txt_Scroller.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		        // Tapping the scrolling banner hands a fixed address to Methods.webPage.
		        Methods.webPage(KumbhInfo_Activity.this, "http://app-publisher.example/");
			}
		});
		
        List <HashMap <String,String>> aList = new ArrayList <HashMap <String,String>> ();  
        
        // The bound of 7 must not exceed either array's length; each entry becomes a map keyed by
        // the names listed in from.
        for(int i=0;i<7;i++){
			HashMap <String, String> hm = new HashMap <String,String> ();
	        hm.put("txt_name", txt_name[i]);
	        // Stored as a string because SimpleAdapter binds string values; for an ImageView it
	        // reads a numeric string as a resource id.
	        hm.put("item_img", Integer.toString(item_img[i]));
	        aList.add(hm);
        }

        // from[k] is bound to view to[k], so key "item_img" fills R.id.item_img and "txt_name"
        // fills R.id.txt_name.
        String[] from = {"item_img","txt_name"};  
        
        int[] to = {R.id.item_img,R.id.txt_name};  

        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.kumbhinfo_list, from, to);
        
        ListView list_view = (ListView)findViewById(R.id.listView);
        list_view .setAdapter(adapter);
        
        // attaching OnItemClickListener to Items
		AdapterView.OnItemClickListener itemClicklistener = new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView< ? > parent,View container, int position, long id ) {
		        // position is the row index; for example, tapping the fourth row gives 3 and opens
		        // KumbhTiming_Activity.
		        switch (position) {
		            case 0:
		            	// get Internet status
		        		isInternetPresent = cd.isConnectingToInternet();
		            	// check for Internet status
		        		if (isInternetPresent) {
			    	    	Intent intent = new Intent(getBaseContext(), KumbhPandit_Activity.class);
			    	    	startActivity(intent);
			    	    	finish();
		                } else {
		    			// Internet connection is not present
		        			// Ask user to connect to Internet
		    				showAlertDialog(KumbhInfo_Activity.this, "No Internet Connection",
		    						"You don't have internet connection.", false);
		        		}
		                break;
		            case 1:
		            	Intent intent1 = new Intent(getBaseContext(), Kumbhmap_Activity.class);
		    	    	startActivity(intent1);
		    	    	finish();
		                break;
		            case 2:
		            	Intent intent2 = new Intent(getBaseContext(), KumbhStory_Activity.class);
		    	    	startActivity(intent2);
		    	    	finish();
		                break;
		            case 3:
		            	Intent intent3 = new Intent(getBaseContext(), KumbhTiming_Activity.class);
		    	    	startActivity(intent3);
		    	    	finish();
		                break;
		            case 4:
		            	Intent intent4 = new Intent(getBaseContext(), Kumbh_Importance_Activity.class);
		    	    	startActivity(intent4);
		    	    	finish();
		                break;
		            case 5:
		            	// This row launches nothing, and the menu stays open.
		            	Toast.makeText(getBaseContext(), "COMING SOON", Toast.LENGTH_LONG).show();
		                break;
		            case 6:
		            	Intent intent6 = new Intent(getBaseContext(), Kumbh_Reach_Activity.class);
		    	    	startActivity(intent6);
		    	    	finish();
		                break;
		            default: break;
		        }
		    }
		};
		list_view.setOnItemClickListener(itemClicklistener);
	}
	
	/**
	 * status picks the icon: true gives R.drawable.success and false gives R.drawable.fail. The
	 * only caller passes false.
	 */
	public void showAlertDialog(Context context, String title, String message,
            Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		// Setting Dialog Title
		alertDialog.setTitle(title);
		// Setting Dialog Message
		alertDialog.setMessage(message);
		// Setting Dialog Icon
		alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);
		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// OK starts a fresh copy of this screen and finishes the current one, so the user
				// lands back on the menu and can retry the check.
				Intent intent = new Intent(KumbhInfo_Activity.this, KumbhInfo_Activity.class);
        		startActivity(intent);
        		finish();
			}
		});
		// Showing Alert Message
		alertDialog.show();
	}

	@Override
	public void onBackPressed(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the dialog closes only through Yes or No.
		builder.setCancelable(false);
		builder.setMessage("Do you want to Exit?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id) { 
				// Ends the app's whole process, not just this screen.
				android.os.Process.killProcess(android.os.Process.myPid() );
				finish();
			}
			});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id) {
			// No just closes the dialog and leaves the menu showing.
			dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
