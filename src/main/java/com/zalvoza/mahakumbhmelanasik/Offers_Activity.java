package com.zalvoza.mahakumbhmelanasik;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * News pager that loads the offers list once and shows one item at a time with Previous and Next.
 */
public class Offers_Activity extends Activity {

	public JSONArray jsonarray;
	public JSONObject jsonobject;
	public ProgressDialog mProgressDialog;
	/**
	 * temp is the number of loaded items and count the index shown. count stays within 0 to
	 * temp-1.
	 */
	int temp=0;
	int count=0;
	private String[] str_Offer;
	private String[] str_Image;
	private TextView txt_Offer;
	ImageLoader imgLoader=null;
	int loader = R.drawable.loader;
	Context context=null;
	private Button btn_Previous,btn_Next; 
	private TouchImageView img_Offer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offers);
		
		imgLoader = new ImageLoader(getApplicationContext());
		context = this;
	    btn_Previous = (Button)findViewById(R.id.btn_Previous);
	    btn_Next= (Button)findViewById(R.id.btn_Next);
	    img_Offer = (TouchImageView)findViewById(R.id.imageView1);
	    img_Offer.setMaxZoom(4f);
	    txt_Offer = (TextView)findViewById(R.id.textView1);
		
		new DownloadJSON().execute();
	}

	@Override
	protected void onDestroy() {
		// A screen left while loading takes its progressdialog with it.
		mProgressDialog.dismiss();
		super.onDestroy();
	}
	
	public void offerInfo(){	
		
		// The buttons get listeners only when at least one item loaded. With none, they do
		// nothing.
		if(temp>count){
			display(count);
			btn_Previous.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(count>0){
					count--;
					display(count);}
					else Toast.makeText(context,"This is the First News.", Toast.LENGTH_LONG).show();
				}
			});
			
			btn_Next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(count<(temp-1)){
						count++;
						display(count);}
						else Toast.makeText(context,"This is the Last News.", Toast.LENGTH_LONG).show();
				}
			});
		}
	}
	
	public void display(int count){
		// Chooses what to show by which fields are non-empty: image only, text only, both, or
		// neither, which shows a toast. What the item lacks is hidden, so no earlier item's
		// text or image stays with it.
		if(str_Offer[count].equals("")&&!str_Image[count].equals(""))
		{
			txt_Offer.setVisibility(View.GONE);
			img_Offer.setVisibility(View.VISIBLE);
		    // The image URL is the uploads folder followed by the offer_img file name.
		    imgLoader.DisplayImage("http://www.festival-guide.example/maha_kumbhamela_nasik/admin/uploads/"+ str_Image[count], loader, img_Offer);
		}
		else if(str_Image[count].equals("")&&!str_Offer[count].equals(""))
		{
			img_Offer.setVisibility(View.GONE);
			txt_Offer.setVisibility(View.VISIBLE);
			txt_Offer.setText(str_Offer[count]);
		}
		else if(!str_Image[count].equals("")&&!str_Offer[count].equals(""))
		{
			txt_Offer.setVisibility(View.VISIBLE);
			txt_Offer.setText(str_Offer[count]);
			img_Offer.setVisibility(View.VISIBLE);
			imgLoader.DisplayImage("http://www.festival-guide.example/maha_kumbhamela_nasik/admin/uploads/"+ str_Image[count], loader, img_Offer);
		}
		else {
			txt_Offer.setVisibility(View.GONE);
			img_Offer.setVisibility(View.GONE);
			Toast.makeText(context, "News not available...", Toast.LENGTH_LONG).show();
		}
	}
	
	
	/**
	 * doInBackground runs off the UI thread and fills the fields. onPostExecute reads them back on
	 * the UI thread.
	 */
	private class DownloadJSON extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(context);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			// JSON file URL address
			jsonobject = JSONfunctions.getJSONfromURL("http://www.festival-guide.example/maha_kumbhamela_nasik/application/offers.php");
			
			try {
				// Locate the offers array
				jsonarray = jsonobject.getJSONArray("offers");
				
				// temp is set from the array length to size the arrays, then counts the items read
				// in full, as a missing field stops the loop.
				temp=jsonarray.length();
				if(temp>0){
				str_Offer= new String[temp];
				str_Image= new String[temp];
				System.out.println(jsonarray.length());
				temp=0;
					for (int i = 0; i < jsonarray.length(); i++) {
						jsonobject = jsonarray.getJSONObject(i);
						// Tags invisible to user to get from offers.php
						
						str_Offer[i]=jsonobject.getString("offer_txt").toString();
						str_Image[i]=jsonobject.getString("offer_img").toString();
						temp=i+1;
					}
				}
				else temp=0;
			} 
			catch (JSONException e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return null;
		}
				
		@Override
		protected void onPostExecute(Void args) {
		
			// The toast wording depends on the count. Paging is set up for one or more items only.
			if (temp == 0) {
				Toast.makeText(context, "No News Found", Toast.LENGTH_LONG).show();
			}else if (temp == 1) {
				Toast.makeText(context, "One News Found", Toast.LENGTH_LONG).show();
				offerInfo();
			}
						
			else {
				Toast.makeText(context, String.valueOf(temp)+" News found", Toast.LENGTH_LONG).show();
				offerInfo();
			}
			// Close the progressdialog
			mProgressDialog.dismiss();
		}
	}
}
