/*
 * Part of the backend stand-in (see Backend): the paths of the app's home area. The home news
 * of www.newsapp.example/home/news.php answers a time within ten minutes of the server's, keyed
 * md5(time reversed + salt), with the notices, the top news and the events of that time's day
 * (Beijing time); the notice index is www.newsapp.example/adv/index.xml.
 */
package backend;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeRoutes {

	static void register() {
		Backend.route("/adv/index.xml", request -> Backend.data("home-notice.xml"));
		Backend.route("/home/news.php", HomeRoutes::news);
	}

	private static String news(Backend.Request request) throws Exception {
		String time = request.get("time");
		String key = new StringBuilder(String.valueOf(time)).reverse() + "YOUR_HOME_KEY_SALT";
		String md5 = Backend.md5(key);
		if (time == null || !md5.equals(request.get("key"))) {
			return new JSONObject().put("status", "1").put("msg", "key error").toString();
		}
		long seconds = Long.parseLong(time);
		if (Math.abs(seconds - System.currentTimeMillis() / 1000) > 600) {
			return new JSONObject().put("status", "2").put("msg", "time expired").toString();
		}
		Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		day.setTimeInMillis(seconds * 1000);
		String weekday = String.valueOf((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
		JSONObject data = new JSONObject(Backend.data("home-news.json"));
		JSONArray events = new JSONArray();
		JSONArray all = data.getJSONArray("events");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("days").contains(weekday)) {
				events.put(all.getJSONObject(i));
			}
		}
		return data.put("status", "0").put("events", events).toString();
	}
}
