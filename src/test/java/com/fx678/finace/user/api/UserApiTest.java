/*
 * Tests UserApi against the backend started once per class, covering register, login, rename,
 * password change, password reset and logout, plus refusals. Each test uses a mobile number not
 * used before in the run and reads sent verification codes from the map UserRoutes.codes. Every
 * call passes time(), and a result code of "0" means success.
 */
package com.fx678.finace.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import com.fx678.finace.TestSupport;
import com.fx678.finace.mxxxx.model.ApiResult;
import com.fx678.finace.mxxxx.model.UserInfo;
import com.fx678.finace.util.Encoder;
import com.fx678.finace.util.Signer;

import backend.UserRoutes;

// The JDK's own TLS on both ends: the stand-in's HTTPS server can't run over Conscrypt's providers.
@RunWith(TestSupport.HttpClientRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UserApiTest {

	/**
	 * Static, so numbers keep rising across test instances: "13800001000", then "13800001001", and
	 * so on.
	 */
	private static int next = 1000;
	private final UserApi api = new UserApi();

	@BeforeClass
	public static void startBackend() {
		TestSupport.startBackend();
	}

	private static String time() {
		return Encoder.getTimeString(RuntimeEnvironment.getApplication());
	}

	private static String newMobile() {
		return "1380000" + next++;
	}

	/**
	 * Sends a register code, reads it back from UserRoutes.codes, registers with it and fails the
	 * test unless registration succeeds.
	 */
	private String registered(String password) {
		String mobile = newMobile();
		api.sendRegisterCode(mobile, time());
		assertEquals("0", api.register(mobile, password, UserRoutes.codes.get(mobile), time()).getCode());
		return mobile;
	}

	/**
	 * Fails the test on any code but "0", so callers get a non-null result to read from.
	 */
	private UserInfo loggedIn(String mobile, String password) {
		ApiResult result = api.login(mobile, password, time());
		assertEquals("0", result.getCode());
		return result.getUserInfo();
	}

	@Test
	public void sendsRegisterCode() {
		String mobile = newMobile();
		assertEquals("0", api.sendRegisterCode(mobile, time()).getCode());
		assertNotNull(UserRoutes.codes.get(mobile));
	}

	@Test
	public void registers() {
		String mobile = newMobile();
		api.sendRegisterCode(mobile, time());
		ApiResult result = api.register(mobile, "pw1", UserRoutes.codes.get(mobile), time());
		assertEquals("0", result.getCode());
		assertNotNull(result.getMsg());
		// Logging in with the new password proves the registration stored it.
		assertEquals(mobile, loggedIn(mobile, "pw1").getMobile());
	}

	@Test
	public void logsIn() {
		String mobile = registered("pw1");
		UserInfo user = loggedIn(mobile, "pw1");
		assertEquals(mobile, user.getMobile());
		// Until renamed, the name equals the mobile number.
		assertEquals(mobile, user.getName());
		assertNotNull(user.getUserId());
		assertNotEquals("", user.getToken());
		assertNotNull(user.getCreatedTime());
		// The key must match Signer.sign over the mobile, the password and the fixed suffix, in
		// that order.
		assertEquals(Signer.sign(mobile + "pw1" + "YOUR_SIGN_KEY"), user.getKey());
	}

	@Test
	public void changesName() {
		String mobile = registered("pw1");
		UserInfo user = loggedIn(mobile, "pw1");
		ApiResult result = api.updateName(user.getToken(), user.getUserId(), "Li", time());
		assertEquals("0", result.getCode());
		assertEquals("Li", result.getUserInfo().getName());
		// A fresh login returning the new name shows the rename was stored, not only echoed.
		assertEquals("Li", loggedIn(mobile, "pw1").getName());
	}

	@Test
	public void changesPassword() {
		String mobile = registered("pw1");
		UserInfo user = loggedIn(mobile, "pw1");
		assertEquals("0", api.changePassword(user.getToken(), user.getUserId(), "pw2", time()).getCode());
		assertEquals(mobile, loggedIn(mobile, "pw2").getMobile());
		// The old password must stop working once it is changed.
		assertNotEquals("0", api.login(mobile, "pw1", time()).getCode());
	}

	@Test
	public void sendsFindPasswordCode() {
		String mobile = registered("pw1");
		assertEquals("0", api.checkFindPasswordCode(mobile, time()).getCode());
		// The reset code is stored under the mobile number, like the register code.
		assertNotNull(UserRoutes.codes.get(mobile));
	}

	@Test
	public void requestsPasswordReset() {
		String mobile = registered("pw1");
		api.checkFindPasswordCode(mobile, time());
		ApiResult result = api.requestPasswordReset(mobile, UserRoutes.codes.get(mobile), time());
		assertEquals("0", result.getCode());
		assertEquals(mobile, result.getUserInfo().getMobile());
	}

	@Test
	public void logsOut() throws Exception {
		UserInfo user = loggedIn(registered("pw1"), "pw1");
		// logout returns raw text, so its code is read with JSONObject.
		assertEquals("0", new JSONObject(api.logout(user.getUserId(), user.getToken(), time())).getString("code"));
		// After logout, the old token must be refused.
		ApiResult result = api.updateName(user.getToken(), user.getUserId(), "Li", time());
		assertNotEquals("0", result.getCode());
		assertNotNull(result.getMsg());
	}

	@Test
	public void wrongPasswordGetsCodeAndMessage() {
		ApiResult result = api.login(registered("pw1"), "bad", time());
		assertNotEquals("0", result.getCode());
		assertNotNull(result.getMsg());
		assertNull(result.getUserInfo());
	}

	@Test
	public void wrongCodesAreRefused() {
		String mobile = newMobile();
		api.sendRegisterCode(mobile, time());
		String code = UserRoutes.codes.get(mobile);
		// Appending "9" makes the code differ from the one that was sent.
		ApiResult result = api.register(mobile, "pw1", code + "9", time());
		assertNotEquals("0", result.getCode());
		assertNotNull(result.getMsg());
		// A refused registration leaves no account to log in to.
		assertNotEquals("0", api.login(mobile, "pw1", time()).getCode());
		result = api.requestPasswordReset(registered("pw1"), "000000x", time());
		assertNotEquals("0", result.getCode());
		assertNull(result.getUserInfo());
		String unregistered = newMobile();
		api.sendRegisterCode(unregistered, time());
		result = api.requestPasswordReset(unregistered, UserRoutes.codes.get(unregistered), time());
		// A valid code for a number with no account gives "3", unlike the failure for a wrong
		// code.
		assertEquals("3", result.getCode());
		assertNull(result.getUserInfo());
	}
}
