/*
 * Robolectric tests of PositionFragment, run both inside A1003ListA and in a bare
 * FragmentActivity. The tests check that stored positions load, that live quotes fill prices
 * formatted by each position's format index, and that tapping a position row starts PriceFA with
 * its quote fields. They also check that the position_state argument filters rows and that a
 * failed load shows a dialog whose OK finishes the screen. The controller field links open(), the
 * assertions on started activities and the @After pause.
 */
package com.fx678.finace.position.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import java.util.List;

import com.fx678.finace.TestSupport;
import com.fx678.finace.a1003.view.A1003ListA;
import com.fx678.finace.activitys.PriceFA;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.m2005.model.Position;
import com.fx678.finace.m2005.store.PositionStore;
import com.jinshijia.finance.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(TestSupport.HttpClientRunner.class)
public class PositionFragmentTest {

	/**
	 * Set only by open(); JUnit makes a new instance for each test, so it stays null in tests that
	 * build their own host.
	 */
	private ActivityController<A1003ListA> controller;

	/**
	 * setup() creates, starts and resumes the activity, and the fragment is looked up in the
	 * content container that A1003ListA fills.
	 */
	private PositionFragment open() throws Exception {
		controller = Robolectric.buildActivity(A1003ListA.class).setup();
		return (PositionFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	/**
	 * The size check keeps this false before loading: an empty list skips the loop but 0 != 5.
	 */
	private static boolean allPriced(PositionFragment f) {
		for (Position p : f.positions) {
			if (p.getPrice() == null) {
				return false;
			}
		}
		return f.positions.size() == 5;
	}

	@After
	public void stopFeed() {
		// Pauses only the activity that open() built.
		if (controller != null) {
			controller.pause();
		}
	}

	@Test
	public void listShowsStoredPositionsWithLivePricesAndTapOpensDetail() throws Exception {
		TestSupport.startBackend();
		final PositionFragment f = open();
		// Waits until all five rows are loaded and priced, since loading and pricing finish only
		// after open() returns.
		TestSupport.waitUntil(() -> allPriced(f));
		ListView list = f.lv_positions;
		// Six rows for five positions: row 5 has no position behind it, and the last tap below
		// checks that it starts nothing.
		assertEquals(6, list.getCount());
		assertEquals("XAU", f.positions.get(0).getCode());
		// XAU is shown with two decimals and EURUSD with four, so each row follows its own
		// position's decimals.
		assertTrue(f.positions.get(0).getPrice().matches("\\d+\\.\\d\\d"));
		assertTrue(f.positions.get(2).getPrice().matches("\\d+\\.\\d{4}"));

		// Row 2 maps straight to positions.get(2), EURUSD.
		list.performItemClick(null, 2, 2);
		Intent detail = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(PriceFA.class.getName(), detail.getComponent().getClassName());
		assertEquals("EURUSD", detail.getStringExtra("code"));
		assertEquals("WH", detail.getStringExtra("ex"));
		assertEquals("4", detail.getStringExtra("decimal"));
		assertEquals("1440", detail.getStringExtra("p_draw"));
		// The three session times are joined so one assertion covers them.
		assertEquals("00:00-12:00-24:00", detail.getStringExtra("p_start") + "-" + detail.getStringExtra("p_middle")
				+ "-" + detail.getStringExtra("p_end"));
		assertTrue(detail.getStringExtra("open").matches("\\d+\\.\\d{4}"));
		// Starting PriceFA from this intent proves the extras are enough for its timeline fragment
		// to load chart data, read through reflection.
		ActivityController<PriceFA> price = Robolectric.buildActivity(PriceFA.class, detail).setup();
		TestSupport.waitUntil(() -> ((List<?>) ReflectionHelpers.getField(price.get().getSupportFragmentManager()
				.findFragmentById(R.id.timeline_container), "kDataList")) != null);
		price.pause();
		list.performItemClick(null, 5, 5);
		// getNextStartedActivity removes each intent it returns, and PriceFA was already taken, so
		// null means the tap on row 5 started nothing.
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void updatePriceFormatsWithEachPositionsFormatIndex() throws Exception {
		final PositionFragment f = open();
		TestSupport.waitUntil(() -> f.positions.size() == 5);
		// Index "0" rounds XAU to whole units: 1234.56 becomes "1235". EURUSD keeps four decimals
		// (1.234567 to "1.2346") and USDJPY two (110.4567 to "110.46").
		f.positions.get(0).setFormatIndex("0");
		f.updatePrice(quote("XAU", "1234.56"));
		f.updatePrice(quote("EURUSD", "1.234567"));
		f.updatePrice(quote("USDJPY", "110.4567"));
		assertEquals("1235", f.positions.get(0).getPrice());
		assertEquals("1.2346", f.positions.get(2).getPrice());
		assertEquals("110.46", f.positions.get(4).getPrice());
	}

	/**
	 * Only the code and last price are set; updatePrice matches the quote to a position by code.
	 */
	private static PriceData quote(String code, String last) {
		PriceData d = new PriceData();
		d.setPrice_code(code);
		d.setPrice_last(last);
		return d;
	}

	@Test
	public void listShowsThePositionsOfTheStateItIsGiven() throws Exception {
		ContentValues closed = new ContentValues();
		closed.put("code", "XAG");
		closed.put("format_index", "2");
		closed.put("state", 1);
		// Writes straight to the table the fragment reads, so the row exists before the fragment
		// loads.
		new PositionStore(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("positions", null, closed);
		PositionFragment f = new PositionFragment();
		Bundle args = new Bundle();
		args.putInt("position_state", 1);
		f.setArguments(args);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow attaches the fragment at once, so loading starts before the wait.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		TestSupport.waitUntil(() -> f.positions.size() > 0);
		// Exactly one row: the XAG row, which is the only row given state 1 here.
		assertEquals(1, f.positions.size());
		assertEquals("XAG", f.positions.get(0).getCode());
	}

	@Test
	public void loadFailureShowsErrorAndOkClosesTheScreen() throws Exception {
		// Without the table the load fails, which is the path to the error dialog.
		new PositionStore(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("DROP TABLE positions");
		open();
		TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.m2005_load_failed),
				shadowOf(dialog).getMessage().toString());
		// OK on the dialog must finish the host activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitUntil(() -> controller.get().isFinishing());
	}
}
