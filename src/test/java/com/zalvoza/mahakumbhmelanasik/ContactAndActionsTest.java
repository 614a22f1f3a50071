/*
 * Exercises the Contact Us list and the shared Methods helpers for calling, email, SMS and web
 * pages. Each test acts through the AppTestBase helpers and then reads what Robolectric recorded:
 * started intents, the latest dialog, toasts, sent SMS and broadcasts. Because next() consumes
 * intents, each check sees only what the action just before it started.
 */
package com.zalvoza.mahakumbhmelanasik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;

import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

public class ContactAndActionsTest extends AppTestBase {

	private static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	@Test
	public void contactRowsCallEmailAndOpenSites() throws Exception {
		ContactUs_Activity contact = start(ContactUs_Activity.class, null);
		// Row 1 asks for confirmation first; the call intent appears only after the positive
		// button is pressed.
		clickRow(contact, 1);
		press(AlertDialog.BUTTON_POSITIVE);
		Intent call = next(contact);
		assertEquals(Intent.ACTION_CALL + " tel:+91-9000000000", call.getAction() + " " + call.getData());
		// Row 2 opens the email dialog instead of starting anything, and the dialog is recognised
		// by its subject field.
		clickRow(contact, 2);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edtxt_subject) != null);
		// Rows 3 and 4 open their web pages directly, with no dialog.
		clickRow(contact, 3);
		assertEquals("http://festival-portal.example/", next(contact).getData().toString());
		clickRow(contact, 4);
		assertEquals("https://www.facebook.com/examplepage", next(contact).getData().toString());
	}

	@Test
	public void contactOfflineShowsAlertForEmailAndSites() throws Exception {
		offline();
		// A fresh screen for each row means each alert is the one that row's click raised.
		for (int position = 2; position <= 4; position++) {
			ContactUs_Activity contact = start(ContactUs_Activity.class, null);
			clickRow(contact, position);
			assertEquals("No Internet Connection", shadowOf(alert()).getTitle());
			assertNull(next(contact));
		}
	}

	@Test
	public void emailDialogNeedsSubjectAndMessage() throws Exception {
		ContactUs_Activity contact = start(ContactUs_Activity.class, null);
		Methods.sendEmail(contact, "contact@festival-portal.example");
		Dialog dialog = ShadowDialog.getLatestDialog();
		type(dialog, R.id.edtxt_message, "Hello");
		// A subject made only of spaces is refused just like an empty one.
		type(dialog, R.id.edtxt_subject, "   ");
		click(dialog.getWindow().getDecorView(), R.id.btn_send);
		assertEquals("Subject cannot be empty", toast());
		type(dialog, R.id.edtxt_subject, "Rooms");
		type(dialog, R.id.edtxt_message, "");
		click(dialog.getWindow().getDecorView(), R.id.btn_send);
		assertEquals("Message cannot be empty", toast());
		// Neither refused send starts an intent or closes the dialog.
		assertNull(next(contact));
		assertTrue(dialog.isShowing());

		type(dialog, R.id.edtxt_message, "Any rooms free?");
		click(dialog.getWindow().getDecorView(), R.id.btn_send);
		// The email goes out wrapped in a chooser, with the real intent held under EXTRA_INTENT.
		Intent chooser = next(contact);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "contact@festival-portal.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Rooms|Any rooms free?", email.getStringExtra(Intent.EXTRA_SUBJECT) + "|" + email.getStringExtra(Intent.EXTRA_TEXT));
		// A successful send dismisses the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void smsDialogNeedsMessageThenSends() throws Exception {
		ContactUs_Activity contact = start(ContactUs_Activity.class, null);
		Methods.sendSms(contact, "9000000101");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// An empty message is refused before anything reaches SmsManager.
		click(dialog.getWindow().getDecorView(), R.id.btn_send);
		assertEquals("Message cannot be empty", toast());
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		assertNull(sms.getLastSentTextMessageParams());

		type(dialog, R.id.edtxt_message, "Need a room");
		click(dialog.getWindow().getDecorView(), R.id.btn_send);
		assertEquals("9000000101|Need a room", sms.getLastSentTextMessageParams().getDestinationAddress() + "|"
				+ sms.getLastSentTextMessageParams().getText());
		assertEquals("SMS Sent!", toast());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void invalidWebAddressStartsNothing() throws Exception {
		ContactUs_Activity contact = start(ContactUs_Activity.class, null);
		// Text that is not a URL must start nothing and must not throw.
		Methods.webPage(contact, "not a web address");
		assertNull(next(contact));
	}

	@Test
	public void displayMessageBroadcastsTheMessage() {
		// This runs on the application context with no screen, so it needs no start and no server.
		CommonUtilities.displayMessage(RuntimeEnvironment.getApplication(), "Registered");
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only the last broadcast is checked, so earlier broadcasts from other code do not matter.
		Intent intent = sent.get(sent.size() - 1);
		assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION + "|Registered",
				intent.getAction() + "|" + intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
	}
}
