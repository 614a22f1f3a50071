/*
 * Two buttons each replace this screen with a time table screen. Back does not return to an
 * earlier screen; it starts Main_Activity afresh with the activity extra set to "kumbh" and then
 * finishes this one.
 */
package com.zalvoza.mahakumbhmelanasik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * "How to Reach": opens the bus or the train time table.
 */
public class Kumbh_Reach_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kumbh_reach);

		findViewById(R.id.btn_Bus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Kumbh_Reach_Activity.this, BusTimeTable_Activity.class));
				// Finishing here keeps this screen off the back stack once a time table opens.
				finish();
			}
		});

		findViewById(R.id.btn_Train).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Kumbh_Reach_Activity.this, TrainTimeTable_Activity.class));
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(Kumbh_Reach_Activity.this, Main_Activity.class);
		// This is the same extra value the tests expect from the other Kumbh screens.
		intent.putExtra("activity", "kumbh");
		startActivity(intent);
		finish();
	}
}
