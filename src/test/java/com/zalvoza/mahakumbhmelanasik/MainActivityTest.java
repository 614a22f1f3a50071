/*
 * Checks what Main_Activity builds: its tabs online and offline, read from the TabHost shadow and
 * described by label, target screen and activity extra, and the exit confirmation on back.
 */
package com.zalvoza.mahakumbhmelanasik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class MainActivityTest extends AppTestBase {

	/** Each tab as "label: screen activity-extra". */
	private static List<String> described(Main_Activity main) {
		List<String> tabs = new ArrayList<>();
		for (TabHost.TabSpec tab : AppTestBase.tabs(main)) {
			Intent intent = shadowOf(tab).getContentAsIntent();
			// For example "Tour Packages: .TourTravel_Activity main"; a tab without the extra
			// shows null.
			tabs.add(label(tab) + ": " + intent.getComponent().getShortClassName() + " " + intent.getStringExtra("activity"));
		}
		return tabs;
	}

	@Test
	public void onlineShowsSixTabsInOrder() throws Exception {
		// Only the last two tabs carry the extra, and its value is "main".
		assertEquals(Arrays.asList("Kumbh Mela: .KumbhInfo_Activity null", "Nasik Info: .NasikInfo_Activity null",
				"News: .Offers_Activity null", "Contact Us: .ContactUs_Activity null",
				"Tour Packages: .TourTravel_Activity main", "Accomodation: .Hotels_Activity main"),
				described(start(Main_Activity.class, null)));
	}

	@Test
	public void offlineShowsFourTabsAndSaysSo() throws Exception {
		offline();
		// Offline drops the last two tabs, Tour Packages and Accomodation, and keeps the rest in
		// the same order.
		assertEquals(Arrays.asList("Kumbh Mela: .KumbhInfo_Activity null", "Nasik Info: .NasikInfo_Activity null",
				"News: .Offers_Activity null", "Contact Us: .ContactUs_Activity null"),
				described(start(Main_Activity.class, null)));
		assertEquals("No Internet Connection", toast());
	}

	@Test
	public void backAsksBeforeExit() throws Exception {
		Main_Activity main = start(Main_Activity.class, null);
		main.onBackPressed();
		assertEquals("Do you want to Exit?", shadowOf(alert()).getMessage());
		// Negative closes the alert and leaves the app running.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(alert().isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
		// Positive finishes the screen and also kills the process, which ShadowProcess records
		// instead of carrying out.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
