/*
 * Stand-in for the app's backend (every http(s)://*.example host of the code), which can't be had.
 * One small HTTP server on port 80 of the address that the hosts file (stubs/hosts, given to the
 * JVM as -Djdk.net.hosts.file) gives the backend's names, and the same on port 443 over HTTPS with
 * the key of the build's backend.p12 (the trust store the tests' JVM is given). Each area of the
 * app registers its paths in its own *Routes class; answers come from the data files in
 * stubs/data and from what was asked.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

	/** Answers one request: the body to send, or null for 404. */
	public interface Route {
		String answer(Request request) throws Exception;
	}

	/**
	 * A request: its host, path, whether it came over HTTPS, and the parameters of its query and
	 * form body.
	 */
	public static class Request {
		public final String host;
		public final String path;
		public final boolean secure;
		public final Map<String, String> params = new HashMap<String, String>();

		Request(HttpExchange exchange) throws IOException {
			String h = exchange.getRequestHeaders().getFirst("Host");
			host = h == null ? "" : h.replaceFirst(":\\d+$", "");
			path = exchange.getRequestURI().getPath();
			secure = exchange instanceof HttpsExchange;
			parse(exchange.getRequestURI().getRawQuery());
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			parse(body.toString("UTF-8"));
		}

		private void parse(String form) throws IOException {
			if (form == null || form.isEmpty()) {
				return;
			}
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}

		public String get(String name) {
			return params.get(name);
		}
	}

	private static final Map<String, Route> routes = new HashMap<String, Route>();
	private static HttpServer server;

	/** Serves path (on any of the backend's hosts) with route. */
	public static void route(String path, Route route) {
		routes.put(path, route);
	}

	/** Starts the servers once; a server already listening there is used as it is. */
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		HomeRoutes.register();
		MarketRoutes.register();
		NewsRoutes.register();
		OtcRoutes.register();
		FlashRoutes.register();
		CalendarRoutes.register();
		UserRoutes.register();
		InetAddress address = InetAddress.getByName("feed.example");
		try {
			server = HttpServer.create(new InetSocketAddress(address, 80), 50);
		} catch (BindException e) {
			return;
		}
		serve(server);
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
		tls.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer secure = HttpsServer.create(new InetSocketAddress(address, 443), 50);
		secure.setHttpsConfigurator(new HttpsConfigurator(tls));
		serve(secure);
	}

	private static void serve(HttpServer server) {
		server.createContext("/", Backend::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		int status;
		try {
			Route route = routes.get(exchange.getRequestURI().getPath());
			String answer = route == null ? null : route.answer(new Request(exchange));
			status = answer == null ? 404 : 200;
			body = (answer == null ? "not found" : answer).getBytes("UTF-8");
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The lower-case hex MD5 of s (UTF-8): what the keys the app signs are checked with. */
	public static String md5(String s) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	/** A data file of stubs/data, as UTF-8 text. */
	public static String data(String name) throws IOException {
		return new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/data"), name)), "UTF-8");
	}
}
