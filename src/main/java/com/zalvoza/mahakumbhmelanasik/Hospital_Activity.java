/*
 * Lists ten hospitals from three parallel, index-aligned arrays of names, phone numbers and
 * addresses. Each row shows the name and address, and its call button dials the number at the same
 * index through Methods.makeCall. The scrolling banner opens a web page. Back and the action-bar
 * up button both return to Main_Activity: back passes "nasik" in the "activity" extra, and up
 * passes no extra.
 */
package com.zalvoza.mahakumbhmelanasik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Hospital_Activity extends Activity {
	private String[] txt_Name = { "Civil Hospital", "Nashik Municipal Corporation",
			"Lifeline Hospital", "ISP Hospital ", "Rajebahdur Hospitals",
			"Indian Redcross Society", "Jayram Hospital",
			"Shatabdi Super Speciality Hospital", "Suyash Hospital",
			"Vijan Cardiac & Critical Care Centre" };
	
	/**
	 * Phone numbers are only used by the call button. They are not bound to any view in the row,
	 * even though each map also carries them.
	 */
	private String[] txt_Contact = {"0253 2576106","0253 2572015","0253 2597904","0253 2463721","0253 2508708",
									"0253 2574926","0253 2463414","0253 2501888","0253 2318990","0253 2572371"};

	private String[] txt_Address = {"Trimbak Road, Nashik - 422002", "Opp. Zilla Parishad, Nashik - 422001",
			"22 Wadala Road, Agra Road, Nashik - 422001 ", "Nehru Nagar , Pune Road , Nashik Road, Nashik - 422102",
			"Near Nehru Gardan, Nashik - 422002", "Tilak Road, Nashik - 422001",
			"Nasik Road, Nashik - 422101", "Opp Highway Bus Stand, Mumbai Naka, Nashik - 422001",
			"Near Mahamarg Bus Stand, Ahilyabai Holkar Marg, Mumbai Naka, Nashik - 422001",
			"College Road, Near Big Bazzar, Nashik - 422005" };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital);
		// Shows the up arrow, whose tap arrives in onOptionsItemSelected as android.R.id.home.
		getActionBar().setDisplayHomeAsUpEnabled(true);

		TextView txt_Scroller = (TextView) findViewById(R.id.txt_Scroller);
		txt_Scroller.setSelected(true);

		txt_Scroller.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Methods.webPage(Hospital_Activity.this, "http://city-services.example/");
			}
		});
		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		// The fixed bound of 10 must not exceed the length of any of the three arrays, or the loop
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 10; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("txt_name", txt_Name[i]);
			hm.put("txt_address", txt_Address[i]);
			hm.put("txt_contact", txt_Contact[i]);
			aList.add(hm);
		}
		String[] from = { "txt_name", "txt_address" };
		int[] to = { R.id.txt_Name, R.id.txt_Address };
		SimpleAdapter adapter = new SimpleAdapter(this, aList, R.layout.hospital_list_item, from, to){
			
			@Override
			public View getView(final int position, View convertView,ViewGroup parent)
			{
			    // super.getView inflates or reuses the row and fills the TextViews mapped by from
			    // and to.
			    View v = super.getView(position, convertView, parent);
			    
			    ImageButton btn_Call = (ImageButton)v.findViewById(R.id.btn_Call2);
			    
			    // The listener is set again on every getView call. A recycled row's button
			    // therefore dials the position it now shows, not the one it was first built for.
			    btn_Call.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						Methods.makeCall(Hospital_Activity.this, txt_Contact[position]);
					}
				});
			    
			    return v;
			}
		};
		ListView list_view = (ListView) findViewById(R.id.listView);
		list_view.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(Hospital_Activity.this, Main_Activity.class);
		i.putExtra("activity", "nasik");
		startActivity(i);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent i1 = new Intent(Hospital_Activity.this, Main_Activity.class);
			startActivity(i1);
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

}
