/*
 * Shows the map image in a TouchImageView with its max zoom set to 4f. Back and the home menu item
 * both return to Main_Activity and finish this screen, and only Back adds the "activity" extra set
 * to "kumbh".
 */
package com.zalvoza.mahakumbhmelanasik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

public class Kumbhmap_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kumbhmap);
        
		TouchImageView imageview = (TouchImageView) findViewById(R.id.imageView1);
	    imageview.setMaxZoom(4f);
	}

	@Override
	public void onBackPressed(){
		Intent intent = new Intent(Kumbhmap_Activity.this, Main_Activity.class);
        intent.putExtra("activity","kumbh");
    	startActivity(intent);
    	finish();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// This path starts Main_Activity without the "activity" extra.
			Intent intent = new Intent(Kumbhmap_Activity.this, Main_Activity.class);
	    	startActivity(intent);
	    	finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
