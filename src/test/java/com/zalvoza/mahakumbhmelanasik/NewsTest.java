/*
 * Tests the news screen, the image loader and the JSON fetcher under Robolectric, using data
 * served from the backend folder. Images are told apart only by width: upload writes one of a
 * chosen width, and widthShownAfterLoading polls the shown bitmap until it matches.
 */
package com.zalvoza.mahakumbhmelanasik;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.net.ServerSocket;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NewsTest extends AppTestBase {

	private static final String UPLOADS = "http://www.festival-guide.example/maha_kumbhamela_nasik/admin/uploads/";

	/** Writes an upload of the given width into the backend's data. */
	private void upload(String name, int width) throws Exception {
		// Height is fixed at 10; only the width is ever checked.
		Bitmap bitmap = Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888);
		// The uploads folder must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream(data.getRoot().toPath().resolve("uploads").resolve(name).toFile())) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Idles the main looper while the image loader's downloads come in, for up to a second. */
	private static int widthShownAfterLoading(ImageView view, int expected) throws InterruptedException {
		// At most 40 rounds of 25 ms, about one second; the sleep gives download threads time and
		// idle runs what they posted. The last width is returned even on timeout, so the assertion
		// shows it.
		for (int i = 0; i < 40 && width(view) != expected; i++) {
			Thread.sleep(25);
			idle();
		}
		return width(view);
	}

	private static int width(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void newsPagesThroughItemsWithTextAndImage() throws Exception {
		// Rows are text only, image only, and one with no offer_img cell; only two items are
		// expected.
		serve("offers.tsv", "offer_txt\toffer_img\nBuses every 30 minutes\t\n\tghat.png\nLater news\n");
		upload("ghat.png", 30);
		Offers_Activity news = start(Offers_Activity.class, null);
		assertEquals("2 News found", toast());
		TextView text = (TextView) news.findViewById(R.id.textView1);
		assertEquals(View.VISIBLE, text.getVisibility());
		assertEquals("Buses every 30 minutes", text.getText().toString());

		// Previous on the first item only toasts.
		click(news.getWindow().getDecorView(), R.id.btn_Previous);
		assertEquals("This is the First News.", toast());
		click(news.getWindow().getDecorView(), R.id.btn_Next);
		ImageView image = (ImageView) news.findViewById(R.id.imageView1);
		// 30 is the upload's width, not the placeholder's 48; an image-only item hides the text.
		assertEquals(30, widthShownAfterLoading(image, 30));
		assertEquals(View.GONE, text.getVisibility());
		click(news.getWindow().getDecorView(), R.id.btn_Next);
		assertEquals("This is the Last News.", toast());
		click(news.getWindow().getDecorView(), R.id.btn_Previous);
		assertEquals(View.GONE, image.getVisibility());
	}

	@Test
	public void noNewsSaysSo() throws Exception {
		serve("offers.tsv", "offer_txt\toffer_img\n");
		start(Offers_Activity.class, null);
		assertEquals("No News Found", toast());
	}

	@Test
	public void imageForAnEarlierAddressIsDropped() throws Exception {
		serve();
		upload("first.png", 30);
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());
		loader.DisplayImage(UPLOADS + "first.png", R.drawable.loader, view);
		// Same view, so the later address wins although the first image exists.
		loader.DisplayImage(UPLOADS + "missing.png", R.drawable.loader, view);
		// The second address has no image, so the loader (48 wide) stays.
		assertEquals(48, widthShownAfterLoading(view, 30));
	}

	@Test
	public void addressThatDoesNotAnswerGivesEmptyObject() throws Exception {
		int closed;
		// Port 0 picks a free port; closing it leaves nothing listening, so the proxy connection
		// is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(closed));
		assertEquals(0, JSONfunctions.getJSONfromURL("http://www.festival-portal.example/portal/application/hotel.php").length());
	}
}
