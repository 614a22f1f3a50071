/*
 * Shared static helpers that let a screen call, email, text or open a web page for a given number,
 * address or URL. Each dialog-based helper builds its dialog on the caller's Context, validates
 * input in the button listener and only then hands off to the platform through an Intent or
 * SmsManager. The context passed in must be an Activity able to show dialogs and start activities.
 */
package com.zalvoza.mahakumbhmelanasik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Methods {
	// Method to make a call 
	public static void makeCall(final Context ctx, final String phoneNo)
	{
		// Nothing is dialled until the user presses Call; Cancel just dismisses the dialog.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
	                 
	    // Setting Dialog Title
	    alertDialog.setTitle("Make call");
	             
	    // Setting Dialog Message
	    alertDialog.setMessage("Confirm to make call");
	             
	    // Setting Icon to Dialog
	    alertDialog.setIcon(R.drawable.call);
	             
	    alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            dialog.dismiss();
	            }
	            });
	    alertDialog.setPositiveButton("Call", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog,int which) {
	                
	    	        	// ACTION_CALL dials straight away without the dialer's confirmation, which
	    	        	// is why the dialog asks first; it needs the CALL_PHONE permission.
	    	        	Intent callIntent = new Intent(Intent.ACTION_CALL);
	                    // The number is appended unchanged to "tel:", so any formatting the caller
	                    // passes goes into the URI as given.
	                    callIntent.setData(Uri.parse("tel:" + phoneNo));
	                    ctx.startActivity(callIntent);
	                
	            }
	            });
	     
	    // Showing Alert Message
	    alertDialog.show();
	}
	
	// Method for sending email
	
	public static void sendEmail(final Context ctx, final String email_addr){
		final Dialog dialogSendEmail = new Dialog(ctx);
		// Window features must be requested before setContentView, so this order can't be swapped.
		dialogSendEmail.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialogSendEmail.setContentView(R.layout.dialog_send_email);
		dialogSendEmail.setTitle("Send message");
		dialogSendEmail.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.email);

		final EditText textSubject 					= (EditText) dialogSendEmail.findViewById(R.id.edtxt_subject);
		final EditText textMessage 					= (EditText) dialogSendEmail.findViewById(R.id.edtxt_message);
		Button send	 						= (Button) dialogSendEmail.findViewById(R.id.btn_send);
		TextView cancel						= (TextView) dialogSendEmail.findViewById(R.id.btn_cancel);
		
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String subject 	= textSubject.getText().toString().trim();
				String message 	= textMessage.getText().toString().trim();
				
				// Input is trimmed first, so whitespace-only fields count as empty; the subject is
				// checked before the message, so only one toast shows per press.
				if(subject.equals("")) Toast.makeText(ctx, "Subject cannot be empty", Toast.LENGTH_SHORT).show();
				else if(message.equals("")) Toast.makeText(ctx, "Message cannot be empty", Toast.LENGTH_SHORT).show();
				else {
					Intent email = new Intent(Intent.ACTION_SEND);
			        // EXTRA_EMAIL takes an array of recipients; here it is a single address.
			        email.putExtra(Intent.EXTRA_EMAIL, new String[]{ email_addr});  
			        email.putExtra(Intent.EXTRA_SUBJECT, subject);  
			        email.putExtra(Intent.EXTRA_TEXT, message);   

			        //need this to prompts email client only
			        email.setType("message/rfc822");
			        ctx.startActivity(Intent.createChooser(email, "Select an email client:"));
					// The dialog is dismissed only after a valid send; invalid input leaves it
					// open for correction.
					dialogSendEmail.dismiss();
				}
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogSendEmail.dismiss();
			}
		});
		
		//Popup the dialog
		dialogSendEmail.show();
		// The soft keyboard mode is set after show() so the keyboard opens with the dialog.
		dialogSendEmail.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
	
	//Method for sending message 
	
	public static void sendSms(final Context ctx, final String phoneNo)
	{
		final Dialog dialogSendSms = new Dialog(ctx);
		dialogSendSms.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialogSendSms.setContentView(R.layout.dialog_send_message);
		dialogSendSms.setTitle("Send message");
		dialogSendSms.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.message);
		
		final EditText textMessage 					= (EditText) dialogSendSms.findViewById(R.id.edtxt_message);
		Button send	 						= (Button) dialogSendSms.findViewById(R.id.btn_send);
		TextView cancel						= (TextView) dialogSendSms.findViewById(R.id.btn_cancel);
		
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String message 	= textMessage.getText().toString().trim();
				
				// An empty or whitespace-only message shows a toast and keeps the dialog open.
				if(message.equals("")) Toast.makeText(ctx, "Message cannot be empty", Toast.LENGTH_SHORT).show();
				else {
					try {
						SmsManager smsManager = SmsManager.getDefault();
						// No sent or delivery PendingIntents are passed, so "SMS Sent!" only means
						// this call did not throw, not that the message arrived.
						smsManager.sendTextMessage(phoneNo, null, message, null, null);
						Toast.makeText(ctx,"SMS Sent!", Toast.LENGTH_LONG).show();
					} catch (Exception e) {
						Toast.makeText(ctx, "SMS faild, please try again later!",
						Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
					
					// Dismissed after both success and failure, so a failed send still closes the
					// dialog.
					dialogSendSms.dismiss();
				}
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogSendSms.dismiss();
			}
		});

		//Popup the dialog
		dialogSendSms.show();
		dialogSendSms.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
	
	public static void webPage(Context ctx, String url)
	{
		// An invalid URL returns silently with no message to the user.
		if (!URLUtil.isValidUrl(url))
			return;
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		ctx.startActivity(browserIntent);
	}
}
