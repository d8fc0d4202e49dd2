/*
 * Part of the backend stand-in (see Backend): the flash news. They are the items of
 * stubs/data/flash-news.txt (one JSON object a line, oldest first, ids rising) and those published
 * since the server started.
 * /flash/list.aspx?last_id=X: up to 20 items older than X ("0": the newest), newest first.
 * /flash/new.aspx?since_id=X: the items newer than X, oldest first, and the newest id as last_id;
 * with no X, only last_id.
 */
package backend;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlashRoutes {
	private static final int PAGE = 20;
	private static final Pattern ID = Pattern.compile("\"newsid\":\"(\\d+)\"");
	private static final List<String> items = new ArrayList<String>();

	static void register() throws IOException {
		for (String line : Backend.data("flash-news.txt").split("\n")) {
			if (!line.trim().isEmpty()) {
				items.add(line.trim());
			}
		}
		Backend.route("/flash/list.aspx", request -> list(Long.parseLong(request.get("last_id"))));
		Backend.route("/flash/new.aspx", request -> since(request.get("since_id")));
	}

	/** Adds an item (the tests' way to publish one); it gets the next id, which is returned. */
	public static synchronized String publish(String title, String country) {
		String id = String.valueOf(items.isEmpty() ? 1 : id(items.get(items.size() - 1)) + 1);
		items.add("{\"newsid\":\"" + id + "\",\"title\":\"" + title.replace("\\", "\\\\").replace("\"", "\\\"")
				+ "\",\"time\":\"" + new SimpleDateFormat("HH:mm").format(new Date()) + "\",\"image\":\"\",\"country\":\""
				+ country + "\"}");
		return id;
	}

	static synchronized List<String> all() {
		return new ArrayList<String>(items);
	}

	private static long id(String item) {
		Matcher m = ID.matcher(item);
		m.find();
		return Long.parseLong(m.group(1));
	}

	private static synchronized String list(long lastId) {
		List<String> page = new ArrayList<String>();
		for (int i = items.size() - 1; i >= 0 && page.size() < PAGE; i--) {
			if (lastId == 0 || id(items.get(i)) < lastId) {
				page.add(items.get(i));
			}
		}
		return "{\"code\":0,\"news\":[" + String.join(",", page) + "]}";
	}

	private static synchronized String since(String sinceId) {
		List<String> news = new ArrayList<String>();
		if (sinceId != null && !sinceId.isEmpty()) {
			for (String item : items) {
				if (id(item) > Long.parseLong(sinceId)) {
					news.add(item);
				}
			}
		}
		String last = items.isEmpty() ? "0" : String.valueOf(id(items.get(items.size() - 1)));
		return "{\"code\":0,\"last_id\":\"" + last + "\",\"news\":[" + String.join(",", news) + "]}";
	}
}
