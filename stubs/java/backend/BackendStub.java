/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server of our own.
 * GET .../NAME.php answers {"NAME":[{column:value,...},...]} from the rows of DATA/NAME.tsv
 * (first line the column names, tab-separated; every value a string; a row with fewer cells than
 * columns lacks the keys of the columns it doesn't reach), and GET .../uploads/FILE
 * answers the bytes of DATA/uploads/FILE. Anything else is 404.
 * The app keeps its fixed addresses; http.proxyHost/http.proxyPort point them here.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackendStub {

	/** Starts the stand-in on 127.0.0.1 and a free port, serving the data folder given. */
	public static HttpServer start(Path data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				answer(exchange, data);
			} catch (Exception e) {
				send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		return server;
	}

	/** Points the JVM's plain-http requests at the stand-in. */
	public static void useAsProxy(HttpServer server) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private static void answer(HttpExchange exchange, Path data) throws Exception {
		String path = exchange.getRequestURI().getPath();
		String file = path.substring(path.lastIndexOf('/') + 1);
		if ("GET".equals(exchange.getRequestMethod()) && path.endsWith(".php")) {
			String name = file.substring(0, file.length() - 4);
			Path tsv = data.resolve(name + ".tsv");
			if (Files.isRegularFile(tsv)) {
				send(exchange, 200, new JSONObject().put(name, rows(tsv)).toString().getBytes(StandardCharsets.UTF_8));
				return;
			}
		} else if ("GET".equals(exchange.getRequestMethod()) && path.contains("/uploads/")) {
			Path upload = data.resolve("uploads").resolve(file);
			if (Files.isRegularFile(upload)) {
				send(exchange, 200, Files.readAllBytes(upload));
				return;
			}
		}
		send(exchange, 404, new byte[0]);
	}

	private static JSONArray rows(Path tsv) throws Exception {
		List<String> lines = Files.readAllLines(tsv, StandardCharsets.UTF_8);
		String[] columns = lines.get(0).split("\t", -1);
		JSONArray rows = new JSONArray();
		for (String line : lines.subList(1, lines.size())) {
			if (line.isEmpty())
				continue;
			String[] values = line.split("\t", -1);
			JSONObject row = new JSONObject();
			for (int i = 0; i < values.length && i < columns.length; i++)
				row.put(columns[i], values[i]);
			rows.put(row);
		}
		return rows;
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}
}
