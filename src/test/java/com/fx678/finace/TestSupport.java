package com.fx678.finace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebView;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

/**
 * What the app's tests share: the backend stand-in, waiting for work off the main thread, and the
 * checks of a page's script dialogs.
 */
public class TestSupport {

	/**
	 * The tests' runner: Robolectric's, with org.apache.http taken whole from httpclient. The sandbox
	 * would otherwise take the few old classes of it that android-all has, whose SSLSocketFactory
	 * the client can't use for HTTPS. All tests run with it, so that they share one sandbox and with
	 * it one backend stand-in.
	 */
	public static class HttpClientRunner extends RobolectricTestRunner {
		public HttpClientRunner(Class<?> test) throws InitializationError {
			super(test);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.doNotAcquirePackage("org.apache.http.").build();
		}
	}

	public static void startBackend() {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until done says true; fails after ten seconds. */
	public static void waitUntil(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/**
	 * A page's alert and then confirm on web: back leaves each dialog open, and its OK answers the
	 * page.
	 */
	public static void assertPageDialogsCloseOnlyByAnswering(WebView web) {
		for (boolean confirm : new boolean[] {false, true}) {
			List<JsResult> answered = new ArrayList<JsResult>();
			JsResult result = new JsResult(answered::add);
			if (confirm) {
				shadowOf(web).getWebChromeClient().onJsConfirm(web, "", "继续？", result);
			} else {
				shadowOf(web).getWebChromeClient().onJsAlert(web, "", "提示", result);
			}
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.onBackPressed();
			assertTrue(dialog.isShowing());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(Arrays.asList(result), answered);
		}
	}
}
