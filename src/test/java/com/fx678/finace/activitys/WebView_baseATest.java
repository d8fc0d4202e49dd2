/*
 * Opens web screens with a url and title. WebView_baseA loads the url and shows the title.
 * Zaixjy_baseA stays open and loads the url, or loads the html extra when one is given. Once the
 * package manager can resolve a launcher activity for the trading app's package, the same screen
 * finishes and starts that app instead.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import com.fx678.finace.TestSupport;
import com.jinshijia.finance.R;

@RunWith(TestSupport.HttpClientRunner.class)
public class WebView_baseATest {

	private static final String URL = "http://www.finance-app.example/mobile/";

	@Test
	public void loadsTheUrlUnderTheTitle() {
		Activity page = start(WebView_baseA.class);
		assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("手机网站", ((TextView) page.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void tradingPageHandsOffOnlyToTheInstalledApp() {
		Activity page = start(Zaixjy_baseA.class);
		// Idling first lets anything the screen posted during setup run, so a late finish would
		// show up here.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(page.isFinishing());
		assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		page = Robolectric.buildActivity(Zaixjy_baseA.class, new Intent(RuntimeEnvironment.getApplication(),
				Zaixjy_baseA.class).putExtra("html", "<p>交易</p>")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The html extra goes through loadDataWithBaseURL rather than loadUrl, so the shadow's
		// record of that call holds it.
		assertEquals("<p>交易</p>", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);

		// A launcher entry is registered for the package's MAIN intent, so a query for it now
		// finds an activity to start.
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "com.llbt.tmbs";
		app.activityInfo.name = "com.llbt.tmbs.Main";
		shadowOf(page.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.llbt.tmbs"), app);
		// A fresh instance is needed, since the check happens while the screen starts.
		page = start(Zaixjy_baseA.class);
		assertTrue(page.isFinishing());
		assertEquals("com.llbt.tmbs", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());
	}

	private static Activity start(Class<? extends Activity> screen) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
				.putExtra(CoreConstants.URL_KEY, URL).putExtra(CoreConstants.TITLE_KEY, "手机网站");
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
