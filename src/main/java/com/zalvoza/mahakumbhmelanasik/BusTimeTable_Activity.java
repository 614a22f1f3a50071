/*
 * Shows the bus timetable layout. Back does not simply pop this screen: it starts Main_Activity
 * with the "activity" extra set to "kumbh" and then finishes this screen.
 */
package com.zalvoza.mahakumbhmelanasik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BusTimeTable_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_time_table);
	}
	@Override
	public void onBackPressed()
	{
		Intent i=new Intent(BusTimeTable_Activity.this,Main_Activity.class);
		i.putExtra("activity", "kumbh");
		startActivity(i);
		finish();
	}

	
}
