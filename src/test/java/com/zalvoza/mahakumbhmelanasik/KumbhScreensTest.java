/*
 * Covers the Kumbh Mela section: where each info row leads, the Panditji list loaded from
 * pandit.tsv through the backend server, the pinch-zoom map, and back and up navigation returning
 * to Main_Activity with the activity extra "kumbh". The touch tests build real MotionEvents with a
 * rising time counter, so the gesture detector sees an ordered stream.
 */
package com.zalvoza.mahakumbhmelanasik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class KumbhScreensTest extends AppTestBase {

	@Test
	public void kumbhListStartsEachScreen() throws Exception {
		KumbhInfo_Activity kumbh = start(KumbhInfo_Activity.class, null);
		// Null marks row 5, which shows a toast instead of starting a screen; that row is checked
		// separately below.
		Class<?>[] screens = { KumbhPandit_Activity.class, Kumbhmap_Activity.class, KumbhStory_Activity.class,
				KumbhTiming_Activity.class, Kumbh_Importance_Activity.class, null, Kumbh_Reach_Activity.class };
		for (int position = 0; position < screens.length; position++) {
			clickRow(kumbh, position);
			if (screens[position] != null)
				started(kumbh, screens[position]);
		}
		// The list finishes itself once it has started a screen, so a fresh one is needed for the
		// row 5 check.
		assertTrue(kumbh.isFinishing());

		kumbh = start(KumbhInfo_Activity.class, null);
		clickRow(kumbh, 5);
		assertEquals("COMING SOON", toast());
		assertNull(next(kumbh));
	}

	@Test
	public void panditjiOfflineShowsAlert() throws Exception {
		offline();
		KumbhInfo_Activity kumbh = start(KumbhInfo_Activity.class, null);
		clickRow(kumbh, 0);
		assertEquals("No Internet Connection", shadowOf(alert()).getTitle());
		assertNull(next(kumbh));
		press(AlertDialog.BUTTON_POSITIVE);
		// Pressing OK on the offline alert starts the Kumbh list again.
		started(kumbh, KumbhInfo_Activity.class);
	}

	@Test
	public void panditjiRowsCallEmailAndWeb() throws Exception {
		// The data is tab-separated with a header row. The second data row has only two columns
		// and is not listed, which the count of 1 below confirms.
		serve("pandit.tsv", "name\tcontact\temail\tweb\taddress\tpuja\n"
				+ "Pandit Joshi\t9000000301\tjoshi@pandit.example\thttp://joshi.example/\tRamkund\tKalsarp Shanti\n"
				+ "Pandit Shukla\t9000000302\n");
		KumbhPandit_Activity pandit = start(KumbhPandit_Activity.class, null);
		assertEquals(1, list(pandit).getAdapter().getCount());
		View row = row(pandit, 0);
		assertEquals("Pandit Joshi|Ramkund|Kalsarp Shanti",
				text(row, R.id.txt_Name) + "|" + text(row, R.id.txt_Address) + "|" + text(row, R.id.txt_vidhi));

		// The call button asks first, and no intent is started until OK is pressed.
		click(row, R.id.btn_Contact);
		assertEquals("Confirm to make call", shadowOf(alert()).getMessage());
		assertNull(next(pandit));
		press(AlertDialog.BUTTON_POSITIVE);
		Intent call = next(pandit);
		assertEquals(Intent.ACTION_CALL + " tel:9000000301", call.getAction() + " " + call.getData());

		click(row, R.id.btn_Email);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edtxt_subject) != null);

		click(row, R.id.btn_Web);
		Intent web = next(pandit);
		assertEquals(Intent.ACTION_VIEW + " http://joshi.example/", web.getAction() + " " + web.getData());
	}

	@Test
	public void panditjiWithoutBackendListSaysNoneFound() throws Exception {
		// With no pandit.tsv served, the screen shows a toast and sets no adapter at all.
		serve();
		KumbhPandit_Activity pandit = start(KumbhPandit_Activity.class, null);
		assertEquals("No Panditji Found", toast());
		assertNull(list(pandit).getAdapter());
	}

	/**
	 * This is the event time for touch(); each event comes 20 ms after the one before it.
	 */
	private long time;

	/**
	 * Builds a finger event with one pointer per x value, all at y 100, each pointer's id equal to
	 * its index.
	 */
	private MotionEvent touch(int action, float... xs) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 100;
		}
		time += 20;
		return MotionEvent.obtain(0, time, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	@Test
	public void mapPinchZoomsNoMoreThanFourTimes() throws Exception {
		TouchImageView map = (TouchImageView) start(Kumbhmap_Activity.class, null).findViewById(R.id.imageView1);
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 500));
		// The second finger's index, 1, sits in the action's pointer-index bits, which is how
		// Android encodes an extra finger going down.
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 500, 700));
		// The first move starts the pinch; the next one widens it by half, the last far past four times.
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 500, 900));
		// Worked numbers: the finger span grows from 400 to 600, a factor of 1.5, well under the
		// cap.
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 500, 1100));
		float[] values = new float[9];
		map.getImageMatrix().getValues(values);
		assertEquals(1.5f, values[Matrix.MSCALE_X], 0.01f);
		// A span of 4000 asks for 4000/600, about 6.67 times more and so about 10 in all. onScale
		// cuts the factor to 4/1.5, about 2.67, so the scale lands at the map's cap of 4.
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 500, 4500));
		map.getImageMatrix().getValues(values);
		assertEquals(4f, values[Matrix.MSCALE_X], 0.01f);
	}

	@Test
	public void storyTimingAndImportanceReturnToMain() throws Exception {
		for (Class<? extends Activity> screen : new Class[] { KumbhStory_Activity.class, KumbhTiming_Activity.class,
				Kumbh_Importance_Activity.class }) {
			Activity activity = start(screen, null);
			// Each of these screens shows the up arrow in its action bar.
			assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
			activity.onBackPressed();
			assertEquals("kumbh", started(activity, Main_Activity.class).getStringExtra("activity"));
			assertTrue(activity.isFinishing());

			activity = start(screen, null);
			// The up arrow, like back, starts Main_Activity and finishes the screen.
			assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
			started(activity, Main_Activity.class);
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void howToReachOpensTimetablesWhoseBackReturnsToMain() throws Exception {
		Activity reach = start(Kumbh_Reach_Activity.class, null);
		click(reach.getWindow().getDecorView(), R.id.btn_Bus);
		started(reach, BusTimeTable_Activity.class);
		// The train button is clicked on the same screen, which is already finishing, and it
		// starts its own time table.
		click(reach.getWindow().getDecorView(), R.id.btn_Train);
		started(reach, TrainTimeTable_Activity.class);
		assertTrue(reach.isFinishing());

		// Back from all three screens goes to Main_Activity with the extra "kumbh", not to the
		// screen opened before.
		for (Class<? extends Activity> screen : new Class[] { Kumbh_Reach_Activity.class, BusTimeTable_Activity.class,
				TrainTimeTable_Activity.class }) {
			Activity activity = start(screen, null);
			activity.onBackPressed();
			assertEquals("kumbh", started(activity, Main_Activity.class).getStringExtra("activity"));
			assertTrue(activity.isFinishing());
		}
	}
}
