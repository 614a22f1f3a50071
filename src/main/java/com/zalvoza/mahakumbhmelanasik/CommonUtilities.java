package com.zalvoza.mahakumbhmelanasik;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class used to communicate data between activities.
 */
public final class CommonUtilities {

	/**
	 * Registration endpoint on the backend server.
	 */
	static final String SERVER_URL = "http://www.festival-portal.example/portal/application/register.php";

	/**
	 * Google API project id registered to use GCM.
	 */
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * Tag used on log messages.
	 */
	static final String TAG = "GCM";

	/**
	 * Intent action used to broadcast a message to the UI.
	 */
	static final String DISPLAY_MESSAGE_ACTION = "com.zalvoza.mahakumbhmelanasik.DISPLAY_MESSAGE";

	/**
	 * Key under which displayMessage stores the text; receivers read it with the same key.
	 */
	static final String EXTRA_MESSAGE = "message";

	/**
	 * Broadcasts the given message so that listening activities can show it.
	 */
	static void displayMessage(Context context, String message) {
		// Any receiver registered for DISPLAY_MESSAGE_ACTION gets this, so the action and extra
		// key must match on both sides.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
	
}
