/*
 * Shows the fixed train time table layout, and on Back starts Main_Activity and finishes.
 */
package com.zalvoza.mahakumbhmelanasik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TrainTimeTable_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_time_table);
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, Main_Activity.class);
		// This screen marks its return with "kumbh", where the other screens use "nasik".
		intent.putExtra("activity", "kumbh");
		startActivity(intent);
		finish();
	}

}
