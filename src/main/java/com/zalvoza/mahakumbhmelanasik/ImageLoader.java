/*
 * Loads images off the main thread. DisplayImage records the view's latest address, shows the
 * placeholder resource and queues a download on a three-thread pool. The decoded bitmap is posted
 * back to the main looper and applied only if the view still maps to that address. A failed
 * download gives no bitmap, so the placeholder stays.
 */
package com.zalvoza.mahakumbhmelanasik;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images from the web in ImageViews: the loader drawable at once, the downloaded image
 * once it has arrived.
 */
public class ImageLoader {

	/** The address each view was last given; an image for an older address is dropped. */
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private ExecutorService executorService = Executors.newFixedThreadPool(3);
	/**
	 * Views may only be changed on the main thread, so finished bitmaps are posted through this
	 * handler.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, int loader, final ImageView imageView) {
		imageViews.put(imageView, url);
		imageView.setImageResource(loader);
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				if (bitmap == null)
					return;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// If the view was given a newer address meanwhile, this older image is
						// dropped and the newer request sets its own.
						if (url.equals(imageViews.get(imageView)))
							imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream is = conn.getInputStream();
				return BitmapFactory.decodeStream(is);
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			Log.e("ImageLoader", "Error loading " + url + ": " + e);
			return null;
		}
	}
}
