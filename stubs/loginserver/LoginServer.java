/*
 * Stand-in for the game's login server (the real server is not rebuilt here): a small HTTPS server
 * on loopback port 51822, reached as login.example:51822 through stubs/hosts. It serves with the
 * JVM's default TLS key (javax.net.ssl.keyStore, made by the build).
 *   /NewMJLogin/milogin?uid=..&session=..     {"errcode":200} when both are non-empty
 *   /NewMJLogin/qihulongin?token=..&appkey=.. {"errcode":200,"token":..,"appkey":..} for a token
 * Anything else answers errcode 400.
 */
package loginserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginServer {
	public static final int PORT = 51822;
	private static HttpsServer server;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/NewMJLogin/", LoginServer::handle);
		server.start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		JSONObject body = new JSONObject();
		try {
			String path = exchange.getRequestURI().getPath();
			boolean ok;
			if (path.endsWith("/milogin")) {
				ok = !isEmpty(query.get("uid")) && !isEmpty(query.get("session"));
			} else if (path.endsWith("/qihulongin")) {
				ok = !isEmpty(query.get("token"));
				body.put("token", query.get("token")).put("appkey", query.get("appkey"));
			} else {
				ok = false;
			}
			body.put("errcode", ok ? 200 : 400);
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> parse(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}
}
