/*
 * Stand-in for the analytics server, which cannot be had here: a small HTTP server on 127.0.0.1
 * that takes the SDK's uploads, prints what each held (the game id, then type:count for each
 * event group) and replies with a NetMessage JSON: resultcode "200" for a message it can read,
 * "400" with a reason otherwise.
 * Start: mvn compile exec:java [-Dexec.args=PORT] (port 9903 by default).
 */
package analytics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnalyticsServer implements HttpHandler {
	/** What each readable upload held, oldest first: "gameId type:count type:count ...". */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private final HttpServer server;

	public AnalyticsServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/data/upload", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		JsonObject reply = new JsonObject();
		try {
			JsonObject message = JsonParser.parseString(read(exchange.getRequestBody()))
					.getAsJsonObject();
			StringBuilder report = new StringBuilder(message.get("gameId").getAsString());
			for (JsonElement group : message.getAsJsonArray("eventsList")) {
				JsonObject g = group.getAsJsonObject();
				report.append(' ').append(g.get("type").getAsLong()).append(':')
						.append(g.getAsJsonArray("eventList").size());
			}
			received.add(report.toString());
			System.out.println("upload: " + report);
			reply.addProperty("resultcode", "200");
			reply.addProperty("reason", "ok");
		} catch (RuntimeException e) {
			System.out.println("unreadable upload: " + e);
			reply.addProperty("resultcode", "400");
			reply.addProperty("reason", "unreadable message: " + e.getMessage());
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9903;
		new AnalyticsServer(port);
		System.out.println("analytics server stand-in on http://127.0.0.1:" + port + "/");
	}
}
