/*
 * Seeds two saved quotes, waits for Tab_Customs to list both from the backend, and then drives the
 * edit dialog. Picking the second entry and confirming should toast that entry's name.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.fx678.finace.TestSupport;
import com.jinshijia.finance.R;

@RunWith(TestSupport.HttpClientRunner.class)
public class Tab_CustomsTest {

	@Test
	public void showsCustomQuotesAndToastsTheNamesPickedForDelete() throws Exception {
		TestSupport.startBackend();
		// Codes and names are comma-separated lists paired by position, so XAU goes with the
		// second name.
		RuntimeEnvironment.getApplication().getSharedPreferences("optionaldata", 0).edit()
				.putString("PA_CUSTOMS", "USDJPY,XAU").putString("PA_CUSTOMS_NAME", "美元日元,现货黄金").commit();
		Tab_Customs a = Robolectric.buildActivity(Tab_Customs.class).setup().get();
		assertEquals("XAU", Tab_PriceListATest.code(Tab_PriceListATest.rows(a, 2), 1));

		a.findViewById(R.id.editbtn).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(2, dialog.getListView().getCount());
		// Selects list position 1, the second quote, before the positive button is pressed.
		dialog.getListView().performItemClick(null, 1, 1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work posted by the button, so the toast exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("现货黄金", ShadowToast.getTextOfLatestToast());
	}
}
