/*
 * Part of the backend stand-in (see Backend): the paths of the app's market area. The codes of each
 * market are in stubs/data/market-codes.txt ("market,code,name,decimals,last close"); prices move
 * with the time asked about, on a curve of each code's own.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;


class MarketRoutes {

	static void register() {
		Backend.route("/quote.php", r -> {
			long now = System.currentTimeMillis() / 1000;
			List<String> asked = r.get("codes") == null ? null : Arrays.asList(r.get("codes").split("[,|]"));
			List<String[]> answered = new ArrayList<String[]>();
			for (String[] c : codes()) {
				if (asked == null ? c[0].equals(r.get("ex")) : asked.contains(c[1])) {
					answered.add(c);
				}
			}
			if (asked != null) {
				answered.sort(Comparator.comparingInt(c -> asked.indexOf(c[1])));
			}
			StringBuilder out = new StringBuilder("[");
			for (String[] c : answered) {
				out.append(out.length() > 1 ? "," : "").append(quote(c, now));
			}
			return out.append("]").toString();
		});
		Backend.route("/time.php", r -> {
			String[] c = code(r.get("code"));
			String key = Backend.md5(r.get("excode") + new StringBuilder(r.get("time")).reverse() + r.get("token")
					+ "KEY_SALT_PLACEHOLDER");
			if (c == null || !c[0].equals(r.get("excode")) || !key.equals(r.get("key"))) {
				return null;
			}
			long now = System.currentTimeMillis() / 1000;
			StringBuilder out = new StringBuilder();
			for (long t = now - now % 86400; t <= now; t += 60) {
				double open = price(c, t - 60), close = price(c, t);
				out.append(t).append(',').append(format(c, open)).append(',').append(format(c, Math.max(open, close)))
						.append(',').append(format(c, Math.min(open, close))).append(',').append(format(c, close))
						.append(',').append(format(c, (open + close) / 2)).append(',').append(volume(t)).append('\n');
			}
			return out.toString();
		});
		Backend.route("/fenbi.php", r -> {
			String[] c = code(r.get("code"));
			if (c == null || !c[0].equals(r.get("ex"))) {
				return null;
			}
			long now = System.currentTimeMillis() / 1000;
			SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
			StringBuilder out = new StringBuilder();
			for (long t = now - now % 3, i = 0; i < 20; t -= 3, i++) {
				out.append(format(c, price(c, t) - price(c, t - 3))).append(',')
						.append(time.format(new Date(t * 1000))).append(',').append(format(c, price(c, t))).append(',')
						.append(volume(t)).append('\n');
			}
			return out.toString();
		});
	}

	private static List<String[]> codes() throws Exception {
		List<String[]> codes = new ArrayList<String[]>();
		for (String line : Backend.data("market-codes.txt").split("\n")) {
			codes.add(line.trim().split(","));
		}
		return codes;
	}

	private static String[] code(String code) throws Exception {
		for (String[] c : codes()) {
			if (c[1].equals(code)) {
				return c;
			}
		}
		return null;
	}

	/** A slow swing around the code's base, and a tick of five units of its last decimal each second. */
	private static double price(String[] c, long t) {
		return Double.parseDouble(c[4]) * (1 + 0.01 * Math.sin(t / 600.0 + c[1].hashCode() % 100))
				+ (t % 2 == 0 ? 5 : -5) / Math.pow(10, Integer.parseInt(c[3]));
	}

	private static long volume(long t) {
		return t % 86400 * 10 + t % 7;
	}

	private static String format(String[] c, double v) {
		return String.format("%." + c[3] + "f", v);
	}

	private static String quote(String[] c, long now) {
		double base = Double.parseDouble(c[4]), last = price(c, now), open = price(c, now - now % 86400);
		return String.format("{\"ex\":\"%s\",\"code\":\"%s\",\"name\":\"%s\",\"decimal\":\"%s\",\"last\":\"%s\","
				+ "\"open\":\"%s\",\"high\":\"%s\",\"low\":\"%s\",\"average\":\"%s\",\"lastclose\":\"%s\","
				+ "\"updown\":\"%s\",\"updownrate\":\"%.2f\",\"volume\":\"%d\",\"time\":\"%d\",\"p_start\":\"00:00\","
				+ "\"p_middle\":\"12:00\",\"p_end\":\"24:00\",\"p_draw\":\"1440\"}", c[0], c[1], c[2], c[3],
				format(c, last), format(c, open), format(c, Math.max(open, last)), format(c, Math.min(open, last)),
				format(c, (open + last) / 2), format(c, base), format(c, last - base), (last - base) / base * 100,
				volume(now), now);
	}
}
