/*
 * Part of the backend stand-in (see Backend): the user service of data.example/society/user/.
 * It keeps the users it registered and the verify codes it sent; every call's key must be the
 * app's: md5 of the mobile (or token), the time reversed and the sign key. A password, verify code
 * or token is taken over HTTPS only.
 */
package backend;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class UserRoutes {

	/** The verify code last sent to each mobile, until it is used. */
	public static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	private static final Map<String, JSONObject> users = new ConcurrentHashMap<String, JSONObject>();
	private static final AtomicInteger lastId = new AtomicInteger();
	private static final Random random = new Random();

	static void register() {
		route("create_mobile_verify.php", "mobile", r -> users.containsKey(r.get("mobile"))
				? answer(2, "mobile already registered") : send(r.get("mobile")));
		route("find_mobile_password_verify.php", "mobile", r -> users.containsKey(r.get("mobile"))
				? send(r.get("mobile")) : answer(3, "mobile not registered"));
		route("create_mobile_user.php", "mobile", r -> {
			String mobile = r.get("mobile");
			if (users.containsKey(mobile)) {
				return answer(2, "mobile already registered");
			}
			if (!usedCode(r)) {
				return answer(4, "wrong verify code");
			}
			String now = now();
			users.put(mobile, new JSONObject().put("user_id", String.valueOf(lastId.incrementAndGet()))
					.put("mobile", mobile).put("password", r.get("password")).put("name", mobile)
					.put("mail", "").put("type", "mobile").put("avatar_original", "").put("avatar_small", "")
					.put("token", "").put("created_time", now).put("update_time", now));
			return answer(0, "registered");
		});
		route("login.php", "mobile", r -> {
			JSONObject user = users.get(r.get("mobile"));
			if (user == null || !user.getString("password").equals(r.get("password"))) {
				return answer(5, "wrong mobile or password");
			}
			user.put("token", Long.toHexString(random.nextLong()));
			return answer(0, "logged in").put("user", user);
		});
		route("modify_name.php", "token", r -> loggedIn(r, "name", r.get("name")));
		route("modify_password.php", "token", r -> loggedIn(r, "password", r.get("password")));
		route("logout.php", "token", r -> loggedIn(r, "token", ""));
		route("find_mobile_password.php", "mobile", r -> !users.containsKey(r.get("mobile"))
				? answer(3, "mobile not registered") : usedCode(r)
				? answer(0, "reset link sent").put("user", users.get(r.get("mobile")))
				: answer(4, "wrong verify code"));
	}

	private interface Call {
		JSONObject answer(Backend.Request request) throws Exception;
	}

	/** Serves name with call when the request's key is signed over its signedBy parameter. */
	private static void route(String name, String signedBy, Call call) {
		Backend.route("/society/user/" + name, r -> {
			if (!r.secure && (r.get("password") != null || r.get("verify_code") != null || r.get("token") != null)) {
				return answer(7, "https only").toString();
			}
			String time = r.get("time");
			boolean signed = time != null && r.get(signedBy) != null && Backend.md5(r.get(signedBy)
					+ new StringBuilder(time).reverse() + "YOUR_SIGN_KEY").equals(r.get("key"));
			return (signed ? call.answer(r) : answer(1, "bad key")).toString();
		});
	}

	private static JSONObject answer(int code, String msg) throws Exception {
		return new JSONObject().put("code", String.valueOf(code)).put("msg", msg);
	}

	private static JSONObject send(String mobile) throws Exception {
		codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
		return answer(0, "verify code sent");
	}

	private static boolean usedCode(Backend.Request r) {
		String code = r.get("verify_code");
		return code != null && codes.remove(r.get("mobile"), code);
	}

	/** Sets field of the user that user_id and token name, while that user is logged in. */
	private static JSONObject loggedIn(Backend.Request r, String field, String value) throws Exception {
		for (JSONObject user : users.values()) {
			if (user.getString("user_id").equals(r.get("user_id")) && !user.getString("token").isEmpty()
					&& user.getString("token").equals(r.get("token"))) {
				user.put(field, value).put("update_time", now());
				return answer(0, "done");
			}
		}
		return answer(6, "not logged in");
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
