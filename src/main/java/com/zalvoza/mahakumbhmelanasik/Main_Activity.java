/*
 * Builds the app's main tabbed screen, where each tab hosts a whole activity launched by an
 * Intent. onCreate checks connectivity through ConnectionDetector and adds the four offline tabs,
 * then adds the tour and accommodation tabs only when a connection is present. Each tab label is a
 * view inflated by createTabView. Pressing Back asks for confirmation before ending the app.
 */
package com.zalvoza.mahakumbhmelanasik;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

public class Main_Activity extends TabActivity {
	
	private TabHost mTabHost;
	/**
	 * Set once in onCreate; the result is not rechecked later, so the tab set stays fixed for the
	 * life of this activity.
	 */
	private ConnectionDetector cd;private boolean isInternetPresent = false;
	
	private TabHost.TabSpec spec;
	
	/**
	 * setup() has to run before any addTab call and before the tab widget is touched, so this must
	 * come first in onCreate.
	 */
	private void setupTabHost() {
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		cd = new ConnectionDetector(getApplicationContext());
        
		setupTabHost();
		mTabHost.getTabWidget().setDividerDrawable(R.drawable.tab_divider);
		
		Intent intent;
		
		// The tab shows this activity's content inside the host; the first four tabs are added
		// whether or not there is a connection.
		intent = new Intent().setClass(this, KumbhInfo_Activity.class);
		// Each label is a fresh inflated view, so no indicator view is shared between tabs.
		View kumbhTabView = createTabView(mTabHost.getContext(), "Kumbh Mela");
		spec = mTabHost.newTabSpec("album").setIndicator(kumbhTabView).setContent(intent);
		mTabHost.addTab(spec);

		intent = new Intent().setClass(this, NasikInfo_Activity.class);
		View nasikTabView = createTabView(mTabHost.getContext(), "Nasik Info");
		spec = mTabHost.newTabSpec("album").setIndicator(nasikTabView).setContent(intent);
		mTabHost.addTab(spec);
		
		intent = new Intent().setClass(this, Offers_Activity.class);
		View newsTabView = createTabView(mTabHost.getContext(), "News");
		spec = mTabHost.newTabSpec("album").setIndicator(newsTabView).setContent(intent);
		mTabHost.addTab(spec);
		
		intent = new Intent().setClass(this, ContactUs_Activity.class);
		View contactTabView = createTabView(mTabHost.getContext(), "Contact Us");
		spec = mTabHost.newTabSpec("album").setIndicator(contactTabView).setContent(intent);
		mTabHost.addTab(spec);
		
		// Online-only tabs are added only when a connection is available
		isInternetPresent=cd.isConnectingToInternet();
		// Connectivity is tested only here, so a connection that appears after start does not add
		// the two online tabs until the activity is recreated.
		if (isInternetPresent) {
		intent = new Intent().setClass(this, TourTravel_Activity.class);
		// The "main" extra tells the hosted activity it was opened from this screen;
		// NasikInfo_Activity passes "nasik" instead.
		intent.putExtra("activity", "main");
		View toursTabView = createTabView(mTabHost.getContext(), "Tour Packages");
		spec = mTabHost.newTabSpec("album").setIndicator(toursTabView).setContent(intent);
		mTabHost.addTab(spec);
		
		intent = new Intent().setClass(this, Hotels_Activity.class);
		intent.putExtra("activity", "main");
		View hotelsTabView = createTabView(mTabHost.getContext(), "Accomodation");
		spec = mTabHost.newTabSpec("album").setIndicator(hotelsTabView).setContent(intent);
		mTabHost.addTab(spec);
		}else {
			Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
		}
		
        // Tab 0 is the Kumbh Mela tab, which is present whether or not there is a connection.
        mTabHost.setCurrentTab(0);
	}
	
	/**
	 * Inflates tabs_bg with no parent and writes the text into its tabsText view; that layout must
	 * contain a TextView with that id.
	 */
	private static View createTabView(final Context context, final String text) {
	    View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
	    	TextView tv = (TextView) view.findViewById(R.id.tabsText);
	    	tv.setText(text);
	    return view;
	}
	
	@Override
	public void onBackPressed() {
	    AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
	         // Not cancelable, so Back or an outside tap can't dismiss it; the user must choose
	         // Yes or No.
	         alertbox.setCancelable(false);
	         alertbox.setMessage("Do you want to Exit?");
	         alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	             public void onClick(DialogInterface dialog, int id) {
	            	 // Yes finishes the activity and also kills the app's own process, so no
	            	 // activity or state of this app survives.
	            	 finish();
	            	 	android.os.Process.killProcess(android.os.Process.myPid());
	            	 	finish();
	             }
	         });

	         alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
	             public void onClick(DialogInterface dialog, int id) {
	                 dialog.cancel();
	             }
	         });
	         AlertDialog alert = alertbox.create();
	         alert.show();
	}
}
