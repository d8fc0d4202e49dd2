/*
 * Part of the backend stand-in (see Backend): the paths of the app's calendar area.
 * calendar.php answers the events of the day asked for (date=yyyy-MM-dd), as a JSON array, from
 * the week in stubs/data/calendar-events.txt (one line an event, first the weekday). The key must
 * be the app's (md5 of the date, the time reversed and the salt), and the time within ten
 * minutes of the server's; else 404.
 */
package backend;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;

class CalendarRoutes {

	static void register() {
		Backend.route("/news/calendar.php", r -> {
			String date = r.get("date");
			String time = r.get("time");
			if (date == null || time == null || Math.abs(Long.parseLong(time) - System.currentTimeMillis() / 1000) > 600
					|| !Backend.md5(date + new StringBuilder(time).reverse() + "YOUR_NEWS_KEY_SALT").equals(r.get("key"))) {
				return null;
			}
			String weekday = String.valueOf(LocalDate.parse(date).getDayOfWeek().getValue());
			String[] lines = Backend.data("calendar-events.txt").split("\n");
			String[] names = lines[0].split("\t");
			JSONArray events = new JSONArray();
			for (String line : lines) {
				String[] fields = line.split("\t");
				if (fields[0].equals(weekday)) {
					JSONObject event = new JSONObject();
					for (int i = 1; i < fields.length; i++) {
						event.put(names[i], fields[i]);
					}
					events.put(event);
				}
			}
			return events.toString();
		});
	}
}
