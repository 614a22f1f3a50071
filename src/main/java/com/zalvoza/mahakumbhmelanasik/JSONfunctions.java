/*
 * Reads the whole response body into memory in 4 KB chunks, decodes it as UTF-8 and parses it as
 * one JSON object. A body whose top level is an array therefore fails to parse, just as a broken
 * one does.
 */
package com.zalvoza.mahakumbhmelanasik;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Downloads a JSON document over HTTP.
 */
public class JSONfunctions {

	/**
	 * GETs url and parses the body. When the page can't be read or parsed, this logs why and
	 * returns an empty object, so callers find no array and say that nothing was found.
	 */
	public static JSONObject getJSONfromURL(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream is = conn.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = is.read(buffer)) != -1;)
					body.write(buffer, 0, n);
				return new JSONObject(body.toString("UTF-8"));
			} finally {
				// Runs after success and failure alike, so the connection is released once the
				// body is read or the read fails.
				conn.disconnect();
			}
		} catch (Exception e) {
			Log.e("JSONfunctions", "Error reading " + url + ": " + e);
			return new JSONObject();
		}
	}
}
