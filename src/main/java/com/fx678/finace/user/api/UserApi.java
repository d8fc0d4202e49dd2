/*
 * Client for the user account endpoints: register code, registration, login, password recovery,
 * name and password changes, and logout. Each method opens its own DefaultHttpClient with
 * 30-second timeouts, posts a UTF-8 form of its fields plus time, a signed key and
 * platform=android, then reads the whole body. Apart from logout, which returns the raw body, the
 * JSON code and msg go into an ApiResult, some calls also filling a UserInfo. Any exception is
 * printed and the partly filled result is returned; the client is shut down after every call.
 * Calls block on network I/O.
 */
package com.fx678.finace.user.api;

import com.fx678.finace.util.Encoder;
import com.fx678.finace.util.Signer;
import com.fx678.finace.mxxxx.model.ApiResult;
import com.fx678.finace.mxxxx.model.UserInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds no fields, so one instance can serve any number of calls.
 */
public class UserApi {

	/**
	 * 发送注册验证码。
	 */
	public ApiResult sendRegisterCode(String mobile, String time) {
		// Stays with no code or msg set if the request fails or the status is not 200.
		ApiResult result = new ApiResult();
		HttpPost request = new HttpPost(
				"http://data.example/society/user/create_mobile_verify.php");
		HttpClient client = new DefaultHttpClient();
		// CONNECTION_TIMEOUT limits connecting and SO_TIMEOUT limits each wait for data, both in
		// milliseconds, so 30000 is 30 seconds.
		client.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 30000);
		client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 30000);
		try {
			// 2 is only the starting capacity; the list grows to four entries.
			List<NameValuePair> params = new ArrayList<NameValuePair>(2);
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("time", time));
			// The signature covers only mobile and the encoded time plus a fixed suffix, not the
			// other form fields.
			String key_content = mobile + Encoder.encode(time) + "YOUR_SIGN_KEY";
			String key = Signer.sign(key_content);
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("platform", "android"));
			request.addHeader("Context-Type", "text/html");
			request.addHeader("charset", "UTF-8");
			// Encodes the pairs as application/x-www-form-urlencoded with UTF-8, so non-ASCII
			// values survive.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					"utf-8");
			request.setEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			HttpResponse response = client.execute(request);
			// Any status other than 200 skips parsing and returns the empty result.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String body = "";
				StringBuilder sb = new StringBuilder();
				// No charset is given, so the platform default is used, which is UTF-8 on Android;
				// readLine drops line breaks, which JSON parsing does not need.
				BufferedReader br = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				String line = br.readLine();
				while (line != null) {
					sb.append(line);
					line = br.readLine();
				}
				body = sb.toString();
				// A body that is not a JSON object fails this cast, and a missing "code" or "msg"
				// throws in getString; both land in the catch below.
				JSONObject jsonObject = (JSONObject) new JSONTokener(body)
						.nextValue();
				result.setCode(jsonObject.getString("code"));
				result.setMsg(jsonObject.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached after both try blocks on any Exception, releasing this call's connections.
		client.getConnectionManager().shutdown();

		return result;
	}

	/**
	 * 登录帐号。
	 */
	public ApiResult login(String mobile, String password, String time) {
		// Same request flow as sendRegisterCode, adding the password field and a parsed user.
		ApiResult result = new ApiResult();
		HttpPost request = new HttpPost(
				"https://data.example/society/user/login.php");
		HttpClient client = new DefaultHttpClient();
		client.getParams().setIntParameter(
				HttpConnectionParams.CONNECTION_TIMEOUT, 30000);
		client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT,
				30000);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(3);
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("password", password));
			params.add(new BasicNameValuePair("time", time));
			String key_content = mobile + Encoder.encode(time) + "YOUR_SIGN_KEY";
			String key = Signer.sign(key_content);
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("platform", "android"));
			request.addHeader("Context-Type", "text/html");
			request.addHeader("charset", "UTF-8");
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					"utf-8");
			request.setEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String body = "";
				StringBuilder sb = new StringBuilder();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				String line = br.readLine();
				while (line != null) {
					sb.append(line);
					line = br.readLine();
				}
				body = sb.toString();
				JSONObject jsonObject = (JSONObject) new JSONTokener(body)
						.nextValue();
				result.setCode(jsonObject.getString("code"));
				result.setMsg(jsonObject.getString("msg"));
				UserInfo user = new UserInfo();
				// The "user" value is read as a string and parsed again; a missing key among those
				// below aborts the rest, leaving code and msg set but no user info.
				JSONObject userJson = (JSONObject) new JSONTokener(
						jsonObject.getString("user")).nextValue();
				user.setAvatarOriginal(userJson
						.getString("avatar_original"));
				user.setAvatarSmall(userJson.getString("avatar_small"));
				user.setCreatedTime(userJson.getString("created_time"));
				user.setUserId(userJson.getString("user_id"));
				user.setMail(userJson.getString("mail"));
				user.setMobile(userJson.getString("mobile"));
				user.setName(userJson.getString("name"));
				user.setPassword(userJson.getString("password"));
				user.setToken(userJson.getString("token"));
				user.setType(userJson.getString("type"));
				user.setUpdateTime(userJson.getString("update_time"));
				// Built from the login arguments, not the response, and signed without the time,
				// unlike the request key.
				String userKey = Signer.sign(mobile + password + "YOUR_SIGN_KEY");
				user.setKey(userKey);
				// Attached only when every user field parsed.
				result.setUserInfo(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		client.getConnectionManager().shutdown();
		return result;
	}

	/**
	 * 注册帐号。
	 */
	public ApiResult register(String mobile, String password,
			String verifyCode, String time) {
		// Same flow as sendRegisterCode with password and verify_code added; only code and msg are
		// read back.
		ApiResult result = new ApiResult();
		HttpPost request = new HttpPost(
				"https://data.example/society/user/create_mobile_user.php");
		HttpClient client = new DefaultHttpClient();
		client.getParams().setIntParameter(
				HttpConnectionParams.CONNECTION_TIMEOUT, 30000);
		client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT,
				30000);
		try {
			// Four fields plus key and platform make six entries.
			List<NameValuePair> params = new ArrayList<NameValuePair>(4);
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("password", password));
			params.add(new BasicNameValuePair("verify_code", verifyCode));
			params.add(new BasicNameValuePair("time", time));
			String key_content = mobile + Encoder.encode(time) + "YOUR_SIGN_KEY";
			String key = Signer.sign(key_content);
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("platform", "android"));
			request.addHeader("Context-Type", "text/html");
			request.addHeader("charset", "UTF-8");
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					"utf-8");
			request.setEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String body = "";
				StringBuilder sb = new StringBuilder();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				String line = br.readLine();
				while (line != null) {
					sb.append(line);
					line = br.readLine();
				}
				body = sb.toString();
				JSONObject jsonObject = (JSONObject) new JSONTokener(body)
						.nextValue();
				result.setCode(jsonObject.getString("code"));
				result.setMsg(jsonObject.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		client.getConnectionManager().shutdown();
		return result;
	}

	/**
	 * 找回密码时的手机验证。
	 */
	public ApiResult checkFindPasswordCode(String mobile, String time) {
		// Same request and response handling as sendRegisterCode, sent to the password recovery
		// check endpoint.
		ApiResult result = new ApiResult();
		HttpPost request = new HttpPost(
				"http://data.example/society/user/find_mobile_password_verify.php");
		HttpClient client = new DefaultHttpClient();
		client.getParams().setIntParameter(
				HttpConnectionParams.CONNECTION_TIMEOUT, 30000);
		client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT,
				30000);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(2);
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("time", time));
			String key_content = mobile + Encoder.encode(time) + "YOUR_SIGN_KEY";
			String key = Signer.sign(key_content);
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("platform", "android"));
			request.addHeader("Context-Type", "text/html");
			request.addHeader("charset", "UTF-8");
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					"utf-8");
			request.setEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String body = "";
				StringBuilder sb = new StringBuilder();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				String line = br.readLine();
				while (line != null) {
					sb.append(line);
					line = br.readLine();
				}
				body = sb.toString();
				JSONObject jsonObject = (JSONObject) new JSONTokener(body)
						.nextValue();
				result.setCode(jsonObject.getString("code"));
				result.setMsg(jsonObject.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		client.getConnectionManager().shutdown();
		return result;
	}

	public ApiResult updateName(String token, String userId, String name,
			String time) {

		// Authenticated by token: the token, not the mobile number, is signed with the time.
		ApiResult result = new ApiResult();
		HttpPost request = new HttpPost(
				"https://data.example/society/user/modify_name.php");
		HttpClient client = new DefaultHttpClient();
		client.getParams().setIntParameter(
				HttpConnectionParams.CONNECTION_TIMEOUT, 30000);
		client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT,
				30000);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(4);
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("name", name));
			params.add(new BasicNameValuePair("time", time));
			// For example, changing the name signs token plus encoded time plus the suffix, so a
			// new time gives a new key.
			String key_content = token + Encoder.encode(time) + "YOUR_SIGN_KEY";
			String key = Signer.sign(key_content);
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("platform", "android"));
			request.addHeader("Context-Type", "text/html");
			request.addHeader("charset", "UTF-8");
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					"utf-8");
			request.setEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String body = "";
				StringBuilder sb = new StringBuilder();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				String line = br.readLine();
				while (line != null) {
					sb.append(line);
					line = br.readLine();
				}
				body = sb.toString();
				JSONObject jsonObject = (JSONObject) new JSONTokener(body)
						.nextValue();
				result.setCode(jsonObject.getString("code"));
				result.setMsg(jsonObject.getString("msg"));
				// The user carries only the name that was sent, not data from the response, and is
				// set on any 200 reply whatever its code says.
				UserInfo user = new UserInfo();
				user.setName(name);
				result.setUserInfo(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		client.getConnectionManager().shutdown();
		return result;
	}

	/**
	 * 退出登录。
	 */
	public String logout(String userId, String token, String time) {

		// Stays empty when the status is not 200 or the call fails, so callers get "" instead of a
		// parsed result.
		String body = "";
		HttpPost request = new HttpPost(
				"https://data.example/society/user/logout.php");
		HttpClient client = new DefaultHttpClient();
		client.getParams().setIntParameter(
				HttpConnectionParams.CONNECTION_TIMEOUT, 30000);
		client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT,
				30000);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(3);
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("time", time));
			String key_content = token + Encoder.encode(time) + "YOUR_SIGN_KEY";
			String key = Signer.sign(key_content);
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("platform", "android"));
			request.addHeader("Context-Type", "text/html");
			request.addHeader("charset", "UTF-8");
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					"utf-8");
			request.setEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder sb = new StringBuilder();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				String line = br.readLine();
				while (line != null) {
					sb.append(line);
					line = br.readLine();
				}
				// Returned unparsed; reading code and msg is left to the caller.
				body = sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		client.getConnectionManager().shutdown();
		return body;
	}

	/**
	 * 请求找回密码连接。
	 */
	public ApiResult requestPasswordReset(String mobile, String verifyCode,
			String time) {
		// Sends the mobile number and verify code signed like sendRegisterCode, then parses a full
		// user as login does.
		ApiResult result = new ApiResult();
		HttpPost request = new HttpPost(
				"https://data.example/society/user/find_mobile_password.php");
		HttpClient client = new DefaultHttpClient();
		client.getParams().setIntParameter(
				HttpConnectionParams.CONNECTION_TIMEOUT, 30000);
		client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT,
				30000);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(3);
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("verify_code", verifyCode));
			params.add(new BasicNameValuePair("time", time));
			String key_content = mobile + Encoder.encode(time) + "YOUR_SIGN_KEY";
			String key = Signer.sign(key_content);
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("platform", "android"));
			request.addHeader("Context-Type", "text/html");
			request.addHeader("charset", "UTF-8");
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					"utf-8");
			request.setEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String body = "";
				StringBuilder sb = new StringBuilder();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				String line = br.readLine();
				while (line != null) {
					sb.append(line);
					line = br.readLine();
				}
				body = sb.toString();
				JSONObject jsonObject = (JSONObject) new JSONTokener(body)
						.nextValue();
				result.setCode(jsonObject.getString("code"));
				result.setMsg(jsonObject.getString("msg"));
				UserInfo user = new UserInfo();
				// Any missing key below aborts user parsing, leaving only code and msg in the
				// result.
				JSONObject userJson = (JSONObject) new JSONTokener(
						jsonObject.getString("user")).nextValue();
				user.setAvatarOriginal(userJson
						.getString("avatar_original"));
				user.setAvatarSmall(userJson.getString("avatar_small"));
				user.setCreatedTime(userJson.getString("created_time"));
				user.setUserId(userJson.getString("user_id"));
				user.setMail(userJson.getString("mail"));
				user.setMobile(userJson.getString("mobile"));
				user.setName(userJson.getString("name"));
				user.setPassword(userJson.getString("password"));
				user.setToken(userJson.getString("token"));
				user.setType(userJson.getString("type"));
				user.setUpdateTime(userJson.getString("update_time"));
				// Unlike login, no locally signed key is set on this user.
				result.setUserInfo(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		client.getConnectionManager().shutdown();
		return result;
	}

	/**
	 * 修改密码。
	 */
	public ApiResult changePassword(String token, String userId,
			String password, String time) {
		// Token-signed like updateName; the new password travels as a plain form field.
		ApiResult result = new ApiResult();
		HttpPost request = new HttpPost(
				"https://data.example/society/user/modify_password.php");
		HttpClient client = new DefaultHttpClient();
		client.getParams().setIntParameter(
				HttpConnectionParams.CONNECTION_TIMEOUT, 30000);
		client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT,
				30000);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(4);
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("password", password));
			params.add(new BasicNameValuePair("time", time));
			// The password is not part of the signed content; only token and time are.
			String key_content = token + Encoder.encode(time) + "YOUR_SIGN_KEY";
			String key = Signer.sign(key_content);
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("platform", "android"));
			request.addHeader("Context-Type", "text/html");
			request.addHeader("charset", "UTF-8");
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					"utf-8");
			request.setEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String body = "";
				StringBuilder sb = new StringBuilder();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				String line = br.readLine();
				while (line != null) {
					sb.append(line);
					line = br.readLine();
				}
				body = sb.toString();
				JSONObject jsonObject = (JSONObject) new JSONTokener(body)
						.nextValue();
				result.setCode(jsonObject.getString("code"));
				result.setMsg(jsonObject.getString("msg"));
				// Holds just the password argument, set on any 200 reply regardless of the
				// returned code.
				UserInfo user = new UserInfo();
				user.setPassword(password);
				result.setUserInfo(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		client.getConnectionManager().shutdown();
		return result;
	}
}
