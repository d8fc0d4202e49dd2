/*
 * Part of the backend stand-in (see Backend): the OTC news of feed.example/otc/. Each column of
 * stubs/data/otc-news.txt (type|count|headlines) holds count news, newest first; the id of its
 * k-th news is the column's number * 1000 + k. Keys are the app's: md5 of column, id (or last_id),
 * the time reversed and the salt.
 */
package backend;


import org.json.JSONArray;
import org.json.JSONObject;

class OtcRoutes {

	static void register() {
		Backend.route("/otc/news.aspx", r -> {
			if (!signed(r, "last_id")) {
				return new JSONObject().put("code", 1).put("msg", "key error").toString();
			}
			String[] column = column(r.get("column"));
			JSONArray news = new JSONArray();
			int lastId = Integer.parseInt(r.get("last_id"));
			for (int k = column == null ? 0 : Integer.parseInt(column[1]); k > 0 && news.length() < 30; k--) {
				int id = number(column[0]) * 1000 + k;
				if (lastId == 0 || id < lastId) {
					news.put(new JSONObject().put("NewsID", String.valueOf(id)).put("NewsTitle", title(column, k))
							.put("NewsTime", String.format("12-16 %02d:%02d", k / 60 % 24, k % 60)).put("FirstColImage", ""));
				}
			}
			return new JSONObject().put("code", 0).put("msg", "ok").put("news", news).toString();
		});
		Backend.route("/otc/newsDetail.aspx", r -> {
			if (!signed(r, "news_id")) {
				return "<html><body>key error</body></html>";
			}
			int id = Integer.parseInt(r.get("news_id"));
			for (String line : Backend.data("otc-news.txt").split("\n")) {
				String[] column = line.split("\\|");
				if (number(column[0]) == id / 1000 && id % 1000 >= 1 && id % 1000 <= Integer.parseInt(column[1])) {
					return "<html><head><title>" + title(column, id % 1000) + "</title></head><body><h1>"
							+ title(column, id % 1000) + "</h1><p>" + r.get("column") + " " + id + "</p></body></html>";
				}
			}
			return null;
		});
	}

	private static String[] column(String type) throws Exception {
		for (String line : Backend.data("otc-news.txt").split("\n")) {
			if (line.startsWith(type + "|")) {
				return line.split("\\|");
			}
		}
		return null;
	}

	private static int number(String type) {
		return Integer.parseInt(type.substring(type.lastIndexOf('_') + 1));
	}

	private static String title(String[] column, int k) {
		String[] headlines = column[2].split(";");
		return headlines[k % headlines.length] + "（" + k + "）";
	}

	private static boolean signed(Backend.Request r, String idName) throws Exception {
		String s = r.get("column") + r.get(idName) + new StringBuilder(r.get("time")).reverse() + "YOUR_KEY_SALT";
		return Backend.md5(s).equals(r.get("key"));
	}
}
