/*
 * Holds the helpers shared by the Robolectric tests. A test may write its own backend files into a
 * temporary folder through serve, and the server is stopped after each test. start and launch take
 * a screen through its full lifecycle, then keep running the main looper until no ProgressDialog
 * is showing, so loads have reached the screen before any assertion. The click, row and alert
 * helpers idle the looper afterwards so that posted work runs.
 */
package com.zalvoza.mahakumbhmelanasik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import backend.BackendStub;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Starts screens as the app does, with the backend stand-in serving data that each test writes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	private HttpServer server;

	/** Serves the given files (name, content, name, content...) and points plain http at them. */
	void serve(String... files) throws Exception {
		Path folder = data.getRoot().toPath();
		// The uploads folder is always created, so serve() with no arguments still serves an empty
		// folder.
		Files.createDirectories(folder.resolve("uploads"));
		// Files come in name and content pairs, so an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < files.length; i += 2)
			Files.write(folder.resolve(files[i]), files[i + 1].getBytes("UTF-8"));
		server = BackendStub.start(folder);
		BackendStub.useAsProxy(server);
	}

	@After
	public void stopBackend() {
		// A test that never calls serve leaves server null.
		if (server != null)
			server.stop(0);
	}

	static void offline() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network, ConnectionDetector reports that the device is not connected.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Starts a screen and lets its download, if any, reach the screen. */
	static <T extends Activity> T start(Class<T> screen, String activityExtra) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (activityExtra != null)
			intent.putExtra("activity", activityExtra);
		return launch(screen, intent);
	}

	static <T extends Activity> T launch(Class<T> screen, Intent intent) throws InterruptedException {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// The loop runs at most 200 rounds of 25 ms, about five seconds, and then returns the
		// screen anyway.
		for (int i = 0; i < 200; i++) {
			idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// The wait stops as soon as the latest dialog is not a showing ProgressDialog, which
			// includes the case where there is no dialog at all.
			if (!(dialog instanceof ProgressDialog && dialog.isShowing()))
				break;
			Thread.sleep(25);
		}
		return activity;
	}

	/** The tabs that Main_Activity added, as Robolectric's TabHost recorded them. */
	static List<TabHost.TabSpec> tabs(Main_Activity main) {
		// Reads the tabSpecs field of the TabHost shadow by reflection.
		return ReflectionHelpers.getField(shadowOf((TabHost) main.findViewById(android.R.id.tabhost)), "tabSpecs");
	}

	static String label(TabHost.TabSpec tab) {
		return text(shadowOf(tab).getIndicatorAsView(), R.id.tabsText);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.listView);
	}

	static View row(Activity activity, int position) {
		// Builds a fresh row view from the adapter rather than finding one already on screen.
		return list(activity).getAdapter().getView(position, null, list(activity));
	}

	static void clickRow(Activity activity, int position) {
		// Passing a null view and using the position as the id means the click handler gets only
		// the position and the id.
		list(activity).performItemClick(null, position, position);
		idle();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void click(View view, int id) {
		view.findViewById(id).performClick();
		idle();
	}

	static Intent next(Activity activity) {
		// Each call takes one started intent off Robolectric's record, so successive calls return
		// successive starts, and null once none remain.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The screen that activity started last, checked to be the given one. */
	static Intent started(Activity activity, Class<?> screen) {
		Intent intent = next(activity);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses the latest alert's button (AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE). */
	static void press(int button) {
		// The latest alert must exist, or this throws.
		alert().getButton(button).performClick();
		idle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
