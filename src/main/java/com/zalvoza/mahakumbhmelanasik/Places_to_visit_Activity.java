/*
 * Shows a fixed list of ten places to visit. Each row is built from the same index of three arrays
 * (name, description and drawable id) and bound through a SimpleAdapter to the item_list layout. A
 * scrolling text line at the top hands a web address to Methods.webPage when tapped. Both Back and
 * the action bar's home arrow start Main_Activity and finish this screen, but only Back adds the
 * "activity" extra set to "nasik".
 */
package com.zalvoza.mahakumbhmelanasik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Places_to_visit_Activity extends Activity {

	/**
	 * Row order comes from this array, and txt_info and item_img are read at the same index. All
	 * three must keep the same length and order, or descriptions and pictures land on the wrong
	 * place. Trailing spaces in some names are shown as they stand.
	 */
	private String[] txt_name = { "Shirdi", "Trimbakeshwar ",
			"Dhamgiri, Igatpuri ", "Saptashrungi Devi, Vani ",
			"Someshwar Waterfalls", "Bhandardara  ",
			"Nandur Bird Sanctuary", "Gangapur Dam ", "Phalke Smarak",
			"Kalaram Temple " };

	private String[] txt_info = {
			"Shirdi Sai temple is a beautiful shrine that was built over the Samadhi of Shri Sai Baba Shirdi is located approximately 296 Kilometers from Mumbai City in India.Shirdi is famous temple of Shri Sai Baba. It was established in 1922 to carry out the services of Shri Sai Baba.",
			"Trimbakeshwar is one of the holy place in India.It is one of the 12 Jyotirlinga.Of India.It is Located 38 kms away from Railway station. Godavari river originates in this place.",
			"It is an International Vipshyna Center.It is located 1kms from Igatpuri Railway Station.Acharya Satynarayan Goyanka Founded this center.Situated on lush green hills, This Vipashyna center has become a major tourist attraction.",
			"Saptashrungi Devi Temple is located at Vani a place near the city of Nashik in the state of Maharashtra.It is Around 65 km from Nasik City on the top of mountain Saptashrung in Sahaydri Mountains.This place is one of the 51 shakti peeth in India . ",
			"Dudhsagar waterfall, situated at Someshwar is a favourite destination for youngsters where they come often to liven up their spirits. This is one of the best picturesque spots in Nashik.",
			"Bhandardara is located at a distance of 70 km from Nashik.This hill station is popular for fun loving and picnic lovers. Radha Falls, a deep valley, a clean and large Arthur Lake, a historical Ratangadh Fort ",
			"The sanctuary has 220 species of birds, 400 species of vegetation, 24 species of fish and several smaller mammals. The sanctuary spreads over the protected area of 10000 hectares, lies the core area of 1765 hectares. ",
			"It lies 10 kilometres from Nasik city of Maharashtra. The dam is situated near the village of Gangawadi. This earthen dam was constructed in 1954.",
			"Dadasaheb Phalke Smarak spread across a vast extend of 29 acres, and it holds a pretty garden in its courtyard. Placed in the pretty surroundings of a majestic Pandava caves, Dada Saheb Phalke Smarak is one among the busiest attractions in Nasik.",
			"Kala Ram Temple It is believed that Lord Ram resided in this place during his 14 years exile period.There are beautiful idols of lord Ram,Sita and Laxaman in this temple." };

	/**
	 * Drawable resource ids, one per place, in the same order as txt_name; index 0 is the picture
	 * for "Shirdi".
	 */
	private int[] item_img = { R.drawable.shirdi, R.drawable.trimbak,
			R.drawable.dhamma, R.drawable.vani, R.drawable.someshvar,
			R.drawable.bhandardara, R.drawable.nadur, R.drawable.dam,
			R.drawable.dada, R.drawable.ram };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_places_to_visit);

		// Turning on the up arrow is what makes the action bar deliver android.R.id.home to
		// onOptionsItemSelected below.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

		// The bound is txt_name.length, so a shorter txt_info or item_img throws
		// ArrayIndexOutOfBoundsException when the screen opens.
		for (int i = 0; i < txt_name.length; i++) {

			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("txt_name", txt_name[i]);
			hm.put("txt_info", txt_info[i]);
			// SimpleAdapter binds a String value to an ImageView by parsing it as an int and using
			// it as a resource id, so the drawable id is stored as its decimal text.
			hm.put("item_img", Integer.toString(item_img[i]));
			aList.add(hm);
		}

		// from and to pair up by position. "item_img" goes to R.id.item_img, "txt_name" to
		// R.id.txt_name, and the "txt_info" key goes to the view R.id.info.
		String[] from = { "item_img", "txt_name", "txt_info" };
		int[] to = { R.id.item_img, R.id.txt_name, R.id.info };

		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
				R.layout.item_list, from, to);
		ListView list_view = (ListView) findViewById(R.id.listView);
		list_view.setAdapter(adapter);
		// setSelected(true) is what lets a TextView run its marquee when its layout asks for one;
		// an unselected TextView does not scroll.
		TextView txt_Scroller = (TextView) findViewById(R.id.txt_Scroller);
		txt_Scroller.setSelected(true);
		txt_Scroller.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Methods.webPage(Places_to_visit_Activity.this,"http://tourism-info.example/");
			}
		});
	}

	@Override
	public void onBackPressed() {

		// Back goes forward to a new Main_Activity carrying "activity" = "nasik", and finish()
		// drops this screen from the back stack.
		Intent intent = new Intent(this, Main_Activity.class);
		intent.putExtra("activity", "nasik");
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Unlike onBackPressed, no "activity" extra is put on this intent.
			Intent intent = new Intent(this, Main_Activity.class);
			startActivity(intent);
			// app icon in action bar clicked; go home
			finish();
			return true;

		default:
			// Any other menu item falls through to the default Activity handling, which decides
			// the return value.
			return super.onOptionsItemSelected(item);
		}
	}
}
