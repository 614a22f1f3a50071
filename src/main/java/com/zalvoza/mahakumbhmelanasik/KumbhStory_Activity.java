/*
 * Shows the fixed content of activity_kumbhstory under a marquee banner that opens a web page when
 * tapped. Back and the action-bar Up button both go to Main_Activity and finish this screen, and
 * only Back adds the "activity" extra set to "kumbh".
 */
package com.zalvoza.mahakumbhmelanasik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class KumbhStory_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kumbhstory);

		// Show the Up button in the action bar.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
        TextView txt_Scroller = (TextView) findViewById(R.id.txt_Scroller);
        // TextView runs marquee scrolling only on a selected or focused view.
        txt_Scroller.setSelected(true);
        
        txt_Scroller.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Methods.webPage(KumbhStory_Activity.this, "http://app-publisher.example/");
			}
		});
	}

	@Override
	public void onBackPressed(){
		Intent intent = new Intent(KumbhStory_Activity.this, Main_Activity.class);
        intent.putExtra("activity","kumbh");
    	startActivity(intent);
    	finish();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up returns without the extra that onBackPressed adds.
			Intent intent = new Intent(KumbhStory_Activity.this, Main_Activity.class);
	    	startActivity(intent);
	    	finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
