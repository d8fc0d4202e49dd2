/*
 * Picks the activity to capture, builds it under Robolectric and writes a PNG of its decor view.
 * With no screen property, the intent is the one behind MainA's current tab. Otherwise it is a new
 * intent for the named class, with each whitespace-separated key=value pair added as a string
 * extra. Either way, the class is loaded with Class.forName before the activity is built, so it
 * must be on the test classpath.
 */
package com.fx678.finace;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fx678.finace.activitys.MainA;

/**
 * The start command (see README): brings up the backend stand-in and runs MainA under
 * Robolectric, then saves what the current tab shows as target/screenshot.png. With
 * -Dscreen=<class name> (and -Dextras="key=value ..."), that screen is opened instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		TestSupport.startBackend();
		String screen = System.getProperty("screen", "");
		Intent intent;
		if (screen.isEmpty()) {
			MainA main = Robolectric.buildActivity(MainA.class).setup().get();
			// The tab spec and TabHost are read through their shadows, since the real classes
			// don't expose a tab's content intent.
			intent = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		} else {
			intent = new Intent().setClassName("com.jinshijia.finance", screen);
			// An empty or blank extras property splits into one empty string, which has no '=' and
			// adds nothing. Each pair splits at its first '=', so "a=b=c" gives key a with value
			// b=c.
			for (String pair : System.getProperty("extras", "").trim().split("\\s+")) {
				if (pair.contains("=")) {
					intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
				}
			}
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(type, intent).setup().get();
		// The fixed pause gives background loads time to finish, and the idle then runs whatever
		// they posted to the main thread, so the drawing shows loaded content.
		Thread.sleep(2000);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View root = shown.getWindow().getDecorView();
		// Uses the size the decor view got from setup's layout; Bitmap.createBitmap throws if
		// either side is zero.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File(System.getProperty("buildDir", "target"), "screenshot.png");
		try (FileOutputStream file = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
		}
		System.out.println("Screenshot of " + type.getName() + ": " + out.getAbsolutePath());
	}
}
