/*
 * Covers the Nasik Info section: where each list row leads, hotels and tour operators loaded as
 * tab-separated files from the backend server, the lists built into the app, and progress dialogs
 * closing when a screen is destroyed mid-load. Tests that need data call serve before starting a
 * screen, because the loading dialog is already up when setup returns.
 */
package com.zalvoza.mahakumbhmelanasik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.net.ServerSocket;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class NasikScreensTest extends AppTestBase {

	/**
	 * There are three rows of different completeness: a full one, one with an empty second contact
	 * and email, and one cut off after the second contact, which the list leaves out.
	 */
	private static final String HOTELS = "name\tcontact_1\tcontact_2\temail\taddress\tdesc\tpackage\n"
			+ "Godavari View\t0253 2500101\t9000000101\tstay@godavari.example\tPanchavati\tRiver rooms\tRs. 2500\n"
			+ "Sadhugram Lodge\t0253 2500102\t\t\tTapovan\tSimple rooms\tRs. 900\n"
			+ "Kumbh Stay\t0253 2500103\t9000000103\n";

	@Test
	public void nasikListOpensEachScreen() throws Exception {
		NasikInfo_Activity nasik = start(NasikInfo_Activity.class, null);
		Class<?>[] screens = { Hotels_Activity.class, TourTravel_Activity.class, Temples_Activity.class,
				Places_to_visit_Activity.class, Hospital_Activity.class };
		for (int position = 0; position < screens.length; position++) {
			clickRow(nasik, position);
			String extra = started(nasik, screens[position]).getStringExtra("activity");
			// Only Hotels and Tours, rows 0 and 1, get the extra "nasik"; the other screens get
			// none.
			assertEquals(position < 2 ? "nasik" : null, extra);
		}
		assertTrue(nasik.isFinishing());
	}

	@Test
	public void hotelsAndToursOfflineShowAlert() throws Exception {
		offline();
		for (int position = 0; position < 2; position++) {
			NasikInfo_Activity nasik = start(NasikInfo_Activity.class, null);
			clickRow(nasik, position);
			assertEquals("No Internet Connection", shadowOf(alert()).getTitle());
			assertNull(next(nasik));
		}
	}

	@Test
	public void hotelsCallAndEmailOnlyWhatTheyHave() throws Exception {
		serve("hotel.tsv", HOTELS);
		Hotels_Activity hotels = start(Hotels_Activity.class, "nasik");
		assertTrue((hotels.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		// Two rows, because the short third row is not listed.
		assertEquals(2, list(hotels).getAdapter().getCount());
		View full = row(hotels, 0);
		assertEquals("Godavari View|Panchavati|River rooms|Rs. 2500", text(full, R.id.txt_Name) + "|"
				+ text(full, R.id.txt_Address) + "|" + text(full, R.id.txt_desc) + "|" + text(full, R.id.txt_package));
		// btn_Call2 dials contact_2, not contact_1.
		click(full, R.id.btn_Call2);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("tel:9000000101", next(hotels).getData().toString());
		click(full, R.id.btn_Email);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edtxt_subject) != null);

		// The second row has a blank contact_2 and a blank email, so both of its buttons only show
		// a toast.
		View lacking = row(hotels, 1);
		click(lacking, R.id.btn_Call2);
		assertEquals("Contact number is not available...", toast());
		click(lacking, R.id.btn_Email);
		assertEquals("Email ID is not available...", toast());
		assertNull(next(hotels));
	}

	@Test
	public void hotelsWithNoRowsSayNoneFound() throws Exception {
		serve("hotel.tsv", "name\tcontact_1\tcontact_2\temail\taddress\tdesc\tpackage\n");
		// The extra is "main" here, yet back still starts Main_Activity with "nasik".
		Hotels_Activity hotels = start(Hotels_Activity.class, "main");
		assertEquals("No Hotel Found", toast());
		assertNull(list(hotels).getAdapter());
		hotels.onBackPressed();
		assertEquals("nasik", started(hotels, Main_Activity.class).getStringExtra("activity"));
	}

	@Test
	public void toursCountAndLabelTheirRows() throws Exception {
		// A header, two full rows and a short one; the toast counts only the two that are listed.
		serve("travels.tsv", "name\tcontact_1\tcontact_2\temail\taddress\ttravels_id\tdesc\tpackage\n"
				+ "Panchavati Tours\t1\t9000000201\ta@tours.example\tCBS Road\t1\tDaily coach\tRs. 450\n"
				+ "Godavari Travels\t2\t9000000202\tb@tours.example\tNasik Road\t2\tCars\tRs. 2200\n"
				+ "Kumbh Cabs\t3\t9000000203\n");
		TourTravel_Activity tours = start(TourTravel_Activity.class, "main");
		assertEquals("2 Tours and Travels found", toast());
		View row = row(tours, 1);
		// Tour rows put the labels "Address -", "Info -" and "Package -" in front of their fields,
		// which hotel rows do not.
		assertEquals("Godavari Travels|Address -Nasik Road|Info -Cars|Package -Rs. 2200", text(row, R.id.txt_Name)
				+ "|" + text(row, R.id.txt_Address) + "|" + text(row, R.id.txt_desc) + "|" + text(row, R.id.txt_package));
	}

	@Test
	public void screensLeftWhileLoadingCloseTheirProgressDialog() throws Exception {
		// This socket listens but never accepts or replies, so each load through it hangs and its
		// progress dialog stays up.
		try (ServerSocket silent = new ServerSocket(0)) {
			// Plain http is routed through the silent socket as its proxy.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
			for (Class<? extends Activity> screen : Arrays.asList(Hotels_Activity.class, TourTravel_Activity.class,
					KumbhPandit_Activity.class, Offers_Activity.class)) {
				Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("activity", "nasik");
				// Only setup() is used, not launch(), so nothing waits for the dialog to close.
				ActivityController<? extends Activity> loading = Robolectric.buildActivity(screen, intent).setup();
				Dialog progress = ShadowDialog.getLatestDialog();
				assertTrue(progress.isShowing());
				// Destroying the screen mid-load must dismiss its dialog; the failure message
				// names the screen.
				loading.destroy();
				assertFalse(screen.getSimpleName(), progress.isShowing());
			}
		}
	}

	@Test
	public void templesPlacesAndHospitalsListTheirRows() throws Exception {
		Activity temples = start(Temples_Activity.class, null);
		// There is no serve call here, so these counts come without the backend.
		assertEquals(11, list(temples).getAdapter().getCount());
		assertEquals("Dharmachakra Jain Tirth", text(row(temples, 10), R.id.txt_name));
		Activity places = start(Places_to_visit_Activity.class, null);
		assertEquals(10, list(places).getAdapter().getCount());
		assertEquals("Shirdi", text(row(places, 0), R.id.txt_name));

		Activity hospitals = start(Hospital_Activity.class, null);
		assertEquals(10, list(hospitals).getAdapter().getCount());
		View row = row(hospitals, 1);
		assertEquals("Nashik Municipal Corporation", text(row, R.id.txt_Name));
		// As with hotels, the number is dialled only after OK is pressed.
		click(row, R.id.btn_Call2);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("tel:0253 2572015", next(hospitals).getData().toString());
	}
}
