/*
 * Part of the backend stand-in (see Backend): the paths of the app's news area. The news list of
 * feed.example/news/news.aspx answers, newest first, the 30 items of stubs/data/news-items.txt
 * (id|time|title a line, ids falling) after last_id (0: from the newest), tagged with the column
 * asked for; newsDetail.aspx answers the page of news_id (of these, the flash news or the home
 * top news). Both check the key:
 * md5(column + last_id or news_id + time reversed + salt).
 */
package backend;


import org.json.JSONArray;
import org.json.JSONObject;

class NewsRoutes {

	static void register() {
		Backend.route("/news/news.aspx", NewsRoutes::list);
		Backend.route("/news/newsDetail.aspx", NewsRoutes::detail);
	}

	private static boolean keyed(Backend.Request request, String id) throws Exception {
		String time = request.get("time");
		String key = request.get("column") + id + new StringBuilder(String.valueOf(time)).reverse() + "YOUR_KEY_SALT";
		String md5 = Backend.md5(key);
		return time != null && md5.equals(request.get("key"));
	}

	private static String list(Backend.Request request) throws Exception {
		String lastId = request.get("last_id");
		if (!keyed(request, lastId)) {
			return new JSONObject().put("code", 1).put("msg", "key error").toString();
		}
		long after = Long.parseLong(lastId);
		JSONArray news = new JSONArray();
		for (String line : Backend.data("news-items.txt").split("\n")) {
			String[] item = line.split("\\|");
			if (news.length() < 30 && (after == 0 || Long.parseLong(item[0]) < after)) {
				news.put(new JSONObject().put("NewsID", item[0]).put("NewsTime", item[1])
						.put("NewsTitle", request.get("column") + " " + item[2]).put("FirstColImage", ""));
			}
		}
		return new JSONObject().put("code", 0).put("msg", "ok").put("news", news).toString();
	}

	private static String detail(Backend.Request request) throws Exception {
		String id = request.get("news_id");
		if (!keyed(request, id)) {
			return "<html><body>key error</body></html>";
		}
		for (String line : Backend.data("news-items.txt").split("\n")) {
			String[] item = line.split("\\|");
			if (item[0].equals(id)) {
				return page(item[2], item[1]);
			}
		}
		// The flash news and the home screen's top news open in the same detail page.
		JSONArray others = new JSONObject(Backend.data("home-news.json")).getJSONArray("topnews");
		for (String flash : FlashRoutes.all()) {
			others.put(new JSONObject(flash));
		}
		for (int i = 0; i < others.length(); i++) {
			JSONObject item = others.getJSONObject(i);
			if (id.equals(item.optString("newsid", item.optString("id")))) {
				return page(item.getString("title"), item.getString("time"));
			}
		}
		return null;
	}

	private static String page(String title, String time) {
		return "<html><body><h1>" + title + "</h1><p>" + time + "</p></body></html>";
	}
}
