/*
 * Prints a text outline of what the user sees: the main title and the tab labels, then for each
 * tab the screen it opens, walked as a view tree, plus any toast or alert it raised. The server is
 * started and made the proxy before Main_Activity is created, and it is stopped in finally even if
 * a screen fails.
 */
package com.zalvoza.mahakumbhmelanasik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import backend.BackendStub;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.Paths;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric hosts Main_Activity, with the backend stand-in (stubs/) serving
 * -Dbackend.data (stubs/data by default), and this prints what the user sees. Robolectric's
 * TabHost records each tab's Intent without starting it, so each tab's screen is started here
 * from the Intent that Main_Activity put in it: that is the host's part.
 * Run: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		HttpServer server = BackendStub.start(Paths.get(System.getProperty("backend.data", "stubs/data")));
		BackendStub.useAsProxy(server);
		try {
			Main_Activity main = start(Main_Activity.class, null);
			List<TabHost.TabSpec> tabs = tabs(main);
			StringBuilder labels = new StringBuilder();
			// Labels are joined with " | ", so three tabs A, B and C print as "A | B | C".
			for (TabHost.TabSpec tab : tabs)
				labels.append(labels.length() == 0 ? "" : " | ").append(label(tab));
			System.out.println("== " + main.getTitle() + " ==\nTabs: " + labels);
			printMessages(0);
			for (TabHost.TabSpec tab : tabs) {
				Intent intent = shadowOf(tab).getContentAsIntent();
				// Remembering the count lets printMessages report only a toast that this tab's
				// screen showed.
				int toasts = ShadowToast.shownToastCount();
				@SuppressWarnings("unchecked")
				Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
				// launch also waits while a ProgressDialog shows, so list data has arrived before
				// anything is printed.
				Activity activity = launch(screen, intent);
				// Let images that the screen asked for arrive.
				for (int i = 0; i < 10; i++) {
					// Ten rounds of 50 ms give the pool threads about half a second; idle then
					// runs the bitmaps they posted to the main looper.
					Thread.sleep(50);
					idle();
				}
				System.out.println("\n== " + label(tab) + " tab: " + screen.getSimpleName() + ", titled " + activity.getTitle() + " ==");
				print(activity.findViewById(android.R.id.content), "");
				printMessages(toasts);
			}
		} finally {
			server.stop(0);
		}
	}

	/**
	 * Prints a toast only if more toasts were shown than before, and the latest alert only while
	 * it is still showing.
	 */
	private static void printMessages(int toastsBefore) {
		if (ShadowToast.shownToastCount() > toastsBefore)
			System.out.println("Toast: " + toast());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		if (alert != null && alert.isShowing())
			System.out.println("Alert: " + shadowOf(alert).getTitle() + " - " + shadowOf(alert).getMessage());
	}

	/**
	 * Walks visible views depth first. Hidden views are skipped together with their whole subtree.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Button extends TextView, so buttons are caught in this branch and bracketed; empty
			// texts print nothing.
			if (text.length() > 0)
				System.out.println(indent + (view instanceof Button ? "[" + text + "]" : text));
		} else if (view instanceof ImageButton) {
			System.out.println(indent + "[" + view.getContentDescription() + "]");
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
			BitmapDrawable image = (BitmapDrawable) ((ImageView) view).getDrawable();
			if (view.getId() != R.id.item_img)
				System.out.println(indent + "(image " + image.getBitmap().getWidth() + "x" + image.getBitmap().getHeight() + ")");
		} else if (view instanceof ListView) {
			Adapter adapter = ((ListView) view).getAdapter();
			// A ListView's rows come from its adapter, not its children, so each row is built with
			// getView and printed indented; no adapter means no rows.
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				System.out.println(indent + "- row " + (i + 1));
				print(adapter.getView(i, null, (ListView) view), indent + "  ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
		}
	}
}
