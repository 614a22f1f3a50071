/*
 * Shows a fixed list of eleven temples with a name, a description and a picture per row, bound
 * through a SimpleAdapter to the temple_list layout. Row i takes entry i of txt_name, txt_info and
 * item_img. A scrolling text line at the top hands a web address to Methods.webPage when tapped.
 * Back starts Main_Activity with "activity" = "nasik" and finishes, and the action bar's home
 * arrow starts Main_Activity with no extra and finishes.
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

public class Temples_Activity extends Activity {

	/**
	 * The order here is the order on screen. txt_info and item_img must list the same temples at
	 * the same index, so an entry added or moved in one array has to be added or moved in the
	 * other two.
	 */
	private String[] txt_name = { "Kalaram Temple", "Sundar Narayan Temple",
			"Muktidham Temple ", "Kapaleshwar Temple", "Someshwar Temple",
			"Khandobachi Tekadi  ", "Ramkund", "Swami Samarth Ashram",
			"Navshya Ganapati Temple", "Shree Venkatesh Balaji Temple ",
			"Dharmachakra Jain Tirth" };

	private String[] txt_info = {
			"The Kalaram temple is an old Hindu shrine dedicated to lord Rama in the Panchavati area of Nasik city in Maharashtra, India. It is probably the most important Hindu shrine in the city. The temple derives its name from the statue of Lord Rama that is black. The literal translation of kalaram means black Rama. The sanctum  also houses the statues of goddess Sita and Lakshmana. Thousands of devotees visit it every day.",
			"The Sundar Narayan Temple one of the oldest temple located just 2km from Nashik on the west of river Godavari. The Sundar Narayan Temple is built in 1756.The temple has the idols of Lord Vishnu, Lakshmi and Saraswati. There are small carvings of Hanuman, Narayana and Indira on the walls.One remarkable thing about this temple is that it is built at such an angle that on 21st March,rays of the rising Sun first fall exactly upon the idols.",
			"Muktidham temple is situated in Nashik Road.It is magnificient peice of architucture, created with marble form Makran in Rajastan, and by Rajastani scluptors. Unique to this temple are eighteen chapters of Geeta written on the walls. You can also see the replicas of all the twelve Jiothi Lingas over here and also icons of all major Hindu Gods and Godesses. After visiting this temple every Hindu feels that he has visited all the four Dhams in India.",
			"Kapaleshwar Temple very oldest temple in Nashik City built in the 14th century. It is located to the east of Ramkund.The Story behind it is that once lord Shiva by mistake killed a cow. In order to free from this sin Nandi told him to go to nashik and take bath in Ramkund. Lord Shiva went to Nashik and took a bath in Ramkund. Thereafter he had chanted some mantras where the temple is currently located.The temple is very peculiar because there is not Nandi Bull here in front of the Shivalinga, which is very rare. ",
			"This temple is on the way to Gangapur dam,8km from Central Bus Stand. Someshwar temple is one of oldest & famous  temples of Lord Mahadeva  which lies on the banks of Godavari. The temple is surronded by greeneries, clam climate and loving nature.",
			"A temple was built in honor of lord Khandoba which has now turned the hill into a major tourist attraction. The temple is known to be about 500 years old and it is said that Shivaji Maharaj rested here before he went for conquests in Northern India.As this hill is situated in an army cantonment area, the entire area with the temple is very well maintained. From the top of the hill, the view is breathtakingly scenic, as you can see all of Nasik Road, the Eklahra Thermal Power Plant and also the windmills of Sinnar. ",
			"The most important place in Panchavati is Ramkund, which is at a distance of 1km from Central Bus Stand. It is so called because Lord Rama is believed to have taken bath there. In Hindu culture the body after dealth if dedicated to Fire and the ashes are then flown in to Godavari, Ramkund is the place where ashes are set free in the water. ",
			"Swami Samarth Ashram is located in the close vicinity of Trimbakeshwar temple. The ashram is devoted to Swami Samarth, a popular saint and spiritual leader lived during 19th century in Maharashtra. This ancient Ashram still preserves its traditional customs and rituals.",
			"The Navshya Ganapati Temple at Anandvalli,on Gangapur road going towards Someshwar, Nasik has history of around 300-400 years. The temple was built at the time of Peshvas. The Ganapati Idol is famous amongst its followers as 'Navashya' because it is said that he grants all wishes of anyone who comes to him, Ganapati answers to the offerings in prayers ('navas') and thousands of followers have experinced this act of god.The temple is situated on the banks of river Godavari.",
			"Recently established the Temple of Shree Venkatesh Balaji is situated on the bank of river Godavari at Gangapur road, by Shree Shankaracharya Nyas, Nashik. The statchu of Shree Balaji is of 7.3 feet in height and given by Tirupati Balaji Trust, Tirupati.",
			"A huge newly built temple complex dedicated to Jain saints, Jain Mandir is located at Vilhouli, Nasik.Shree Dharmachakra Prabhav Tirth, which is popularly called as Jain Mandir is constructed with white marble and pink sand. The ground floor of these eloquent building houses a Pravachan Hall, where sermons and meditations take place 'Choumukhji' is placed in the first floor and the third floor is reserved for 'Ashtapadji'. One among the deities of this Mandir is the 24th thirthankara of the Jains." };

	/**
	 * Eleven drawable ids, matching the eleven names; index 6 is the Ramkund picture.
	 */
	private int[] item_img = { R.drawable.kalaram_temple,
			R.drawable.sundar_temple, R.drawable.mukti_dham,
			R.drawable.kapaleshvar, R.drawable.someshvar_temple,
			R.drawable.khandobachi, R.drawable.ramkund,
			R.drawable.swami_samarth, R.drawable.navshya,
			R.drawable.balaji_temple, R.drawable.jain_mandir };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.temples);
		// This makes the action bar send android.R.id.home, handled in onOptionsItemSelected
		// below.
		getActionBar().setDisplayHomeAsUpEnabled(true);

		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

		// The count of 11 is written out and not taken from the arrays. A twelfth temple added to
		// all three arrays is not shown unless this bound is raised, and an array cut below 11
		// entries throws ArrayIndexOutOfBoundsException here.
		for (int i = 0; i < 11; i++) {

			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("txt_name", txt_name[i]);
			hm.put("txt_info", txt_info[i]);
			// SimpleAdapter treats a String bound to an ImageView as a resource id when it parses
			// as an int, so the id is stored as its text.
			hm.put("item_img", Integer.toString(item_img[i]));
			aList.add(hm);
		}

		// The keys pair by position with the view ids below. "txt_info" fills R.id.info, not a
		// view named txt_info, so a renamed layout id must be changed here too.
		String[] from = { "item_img", "txt_name", "txt_info" };
		int[] to = { R.id.item_img, R.id.txt_name, R.id.info };

		// temple_list is the row layout; it must contain item_img, txt_name and info, or those
		// values are not shown.
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
				R.layout.temple_list, from, to);
		ListView list_view = (ListView) findViewById(R.id.listView);
		list_view.setAdapter(adapter);
		// txt_Scroller is looked up in the temples layout. setSelected(true) lets it run a marquee
		// if the layout enables one.
		TextView txt_Scroller = (TextView) findViewById(R.id.txt_Scroller);
		txt_Scroller.setSelected(true);
		txt_Scroller.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Methods.webPage(Temples_Activity.this,"http://tourism-info.example/");
			}
		});
	}

	@Override
	public void onBackPressed() {

		// The "nasik" extra goes only on the Back path; the home arrow below starts Main_Activity
		// without it.
		Intent intent = new Intent(this, Main_Activity.class);
		intent.putExtra("activity", "nasik");
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The home arrow starts a fresh Main_Activity with no extras, then finish() closes
			// this screen.
			Intent intent = new Intent(this, Main_Activity.class);
			startActivity(intent);
			// app icon in action bar clicked; go home
			finish();
			return true;

		default:
			// Items other than home get the default Activity handling and its return value.
			return super.onOptionsItemSelected(item);
		}
	}
}
