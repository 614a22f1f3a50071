/*
 * Downloads a list of pandit records as JSON on a background thread and shows them in a list whose
 * rows carry call, email and web buttons. DownloadJSON shows a progress dialog, parses the
 * "pandit" array into six parallel string arrays and counts the complete records in temp. Back on
 * the UI thread, onPostExecute builds rows from the first temp records, or shows a toast when
 * there are none. The arrays and temp are fields shared between those steps, and the row buttons
 * later read the arrays by position.
 */
package com.zalvoza.mahakumbhmelanasik;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KumbhPandit_Activity extends Activity {
	
	public ProgressDialog mProgressDialog;
	public JSONArray jsonarray;
	public JSONObject jsonobject;
	
    /**
     * Parallel arrays indexed by record, so entry i of each belongs to the same pandit; they stay
     * null until doInBackground sizes them.
     */
    private String[] txt_Name;
    private String[] txt_Contact;
    private String[] txt_Email;
    private String[] txt_Web;
    private String[] txt_Address;
    private String[] txt_Puja;
	
    /**
     * Count of usable records. It is written on the worker thread and read in onPostExecute, which
     * AsyncTask runs after doInBackground returns.
     */
    int temp = 0;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the activity_hospital layout and retitles it below.
		setContentView(R.layout.activity_hospital);
        // Show the Up button in the action bar.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        
		TextView txt_Title = (TextView) findViewById(R.id.txt_Title);
		txt_Title.setText("Panditji in Nasik");
		
        TextView txt_Scroller = (TextView) findViewById(R.id.txt_Scroller);
        txt_Scroller.setSelected(true);
        
        txt_Scroller.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			       Methods.webPage(KumbhPandit_Activity.this, "http://app-publisher.example/");
			}
		});
        
        // Download JSON file AsyncTask
	    new DownloadJSON().execute();
    }
    
    @Override
	public void onBackPressed(){
		Intent intent = new Intent(KumbhPandit_Activity.this, Main_Activity.class);
        // Back returns to Main_Activity with extra "activity" set to "kumbh"; the Up button
        // handled below sends no such extra.
        intent.putExtra("activity","kumbh");
    	startActivity(intent);
    	finish();
	}

    @Override
	protected void onDestroy() {
		// A screen left while loading takes its progressdialog with it.
		mProgressDialog.dismiss();
		super.onDestroy();
	}
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(KumbhPandit_Activity.this, Main_Activity.class);
	    	startActivity(intent);
	    	finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
    
    //DownloadJSON AsyncTask
  	private class DownloadJSON extends AsyncTask<Void, Void, Void> {
  	     @Override
  	    protected void onPreExecute() {
  	        super.onPreExecute();
  	        // Create a progressdialog
  	        mProgressDialog = new ProgressDialog(KumbhPandit_Activity.this);
  	        // Set progressdialog message
  	        mProgressDialog.setMessage("Loading...");
  	        mProgressDialog.setIndeterminate(false);
  	        // Show progressdialog
  	        mProgressDialog.show();
  	    }
  	    @Override
  	    protected Void doInBackground(Void... params) {
  	    	// The network fetch runs here on the worker thread, off the UI thread.
  	    	jsonobject = JSONfunctions.getJSONfromURL("http://festival-data.example/application/pandit.php");
  	         try {
  	              // Locate the array name in JSON
  	              jsonarray = jsonobject.getJSONArray("pandit");
  	              // Holds the raw array length only long enough to size the six arrays.
  	              temp = jsonarray.length();
  	            if(temp > 0){
  	            	txt_Name = new String[temp];
  	      			txt_Contact = new String[temp];
  	      			txt_Email = new String[temp];
  	      			txt_Web = new String[temp];
  	      			txt_Address = new String[temp];
  	      			txt_Puja = new String[temp];
  	    	        System.out.println(jsonarray.length());
  	    	        // A missing key stops the loop, so temp counts only the entries read in full.
  	    	        temp = 0;
  		              // Example: with five entries where the third lacks "email", indices 0 and 1
  		              // complete and set temp to 2. The exception at i = 2 leaves temp at 2, so
  		              // onPostExecute builds two rows.
  		              for (int i = 0; i < jsonarray.length(); i++) {
		                  jsonobject = jsonarray.getJSONObject(i);
		                  txt_Name[i] = jsonobject.getString("name").toString();
		                  txt_Contact[i] = jsonobject.getString("contact").toString();
		                  txt_Email[i] = jsonobject.getString("email").toString();
		                  txt_Web[i] = jsonobject.getString("web").toString();
		                  txt_Address[i] = jsonobject.getString("address").toString();
		                  txt_Puja[i] = jsonobject.getString("puja").toString();
		                  temp = i + 1;
                      }
  	            }else{
  	            	temp = 0;
  	            }
  	         } catch (JSONException e) {
  	              // Parse failures are only logged; the result shown depends on how far temp got.
  	              Log.e("Error", e.getMessage());
  	              e.printStackTrace();
  	         }
  	         return null;
  	    }
  	    @Override
  	    protected void onPostExecute(Void args) {
  	    	// Zero covers an empty array, a missing "pandit" key and a failure on the first entry.
  	    	if(temp == 0){
  	    		Toast.makeText(getApplicationContext(), "No Panditji Found", Toast.LENGTH_LONG).show();
  	    	}else{
  	        	final List <HashMap <String,String>> aList = new ArrayList <HashMap <String,String>> ();
		        // Rows come from the arrays, not the JSON, and stop at temp, so slots left
		        // unfilled after a failure are never read.
		        for(int i=0;i<temp;i++){
		        	HashMap <String, String> hm = new HashMap <String,String> ();
			        hm.put("txt_name", txt_Name[i]);
			        hm.put("txt_contact", txt_Contact[i]);
			        hm.put("txt_email", txt_Email[i]);
			        hm.put("txt_web", txt_Web[i]);
			        hm.put("txt_address", txt_Address[i]);
			        hm.put("txt_puja", txt_Puja[i]);
			        aList.add(hm);
		        }
		
		        // Only name, address and puja are bound to text views; contact, email and web
		        // reach the user through the buttons.
		        String[] from = {"txt_name","txt_address","txt_puja"};
		        
		        int[] to = {R.id.txt_Name,R.id.txt_Address,R.id.txt_vidhi};
		
		        SimpleAdapter adapter = new SimpleAdapter(KumbhPandit_Activity.this, aList, R.layout.panditlist_item, from, to)
	            {
			        @Override
	                public View getView (int position, View convertView, ViewGroup parent) {
			        	View v = super.getView(position, convertView, parent);
			        	// Copied to a final local so the listeners below can capture it.
			        	final int p = position;
			        	
			        	Button btn_Call = (Button) v.findViewById(R.id.btn_Contact);
	            		btn_Call.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								// Reads the number by position from the parallel array rather than
								// from the row map.
								Methods.makeCall(KumbhPandit_Activity.this, txt_Contact[p]);
							}
						});
	            		
	            		Button btn_Email = (Button) v.findViewById(R.id.btn_Email);
	            		btn_Email.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Methods.sendEmail(KumbhPandit_Activity.this, txt_Email[p]);
							}
						});
	            		
	            		Button btn_Web = (Button) v.findViewById(R.id.btn_Web);
	            		btn_Web.setOnClickListener(new View.OnClickListener() {
	            			
							@Override
							public void onClick(View arg0) {
								Methods.webPage(KumbhPandit_Activity.this, txt_Web[p]);
							}
						});
				        
				        return v;
			        }
	            };
		
		        ListView list_view = (ListView)findViewById(R.id.listView);
		        list_view .setAdapter(adapter);
        }
  	        // Close the progressdialog
  	        mProgressDialog.dismiss();
  	    }
  	}
}
