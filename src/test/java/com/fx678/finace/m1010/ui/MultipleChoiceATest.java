/*
 * A Robolectric test of MultipleChoiceA, the column chooser opened from the news screen's config
 * button. Clicking a row toggles its checkbox, and dragging a row's handle moves the row. On
 * resume, the news screen's tab strip follows the new order and leaves out the unchecked column.
 * touch() sends synthetic touches to the list at a target view's position, and box() reads a row's
 * checkbox.
 */
package com.fx678.finace.m1010.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import android.view.*;
import android.widget.*;

import com.fx678.finace.TestSupport;
import com.fx678.finace.m1010.view.DragSortListView;
import com.jinshijia.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(TestSupport.HttpClientRunner.class)
public class MultipleChoiceATest {

	/**
	 * The target's offset inside the list is the difference of their window positions. Adding 1
	 * pixel puts the touch just inside the target's top-left corner.
	 */
	private static void touch(View list, int action, View target) {
		int[] a = new int[2], b = new int[2];
		target.getLocationInWindow(a);
		list.getLocationInWindow(b);
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, a[0] - b[0] + 1, a[1] - b[1] + 1, 0));
	}

	/**
	 * Uses getChildAt, so row counts only visible children, starting from the first one drawn.
	 */
	private static CheckBox box(View list, int row) {
		return (CheckBox) ((ViewGroup) list).getChildAt(row).findViewById(R.id.checked_textview);
	}

	@Test
	public void columnsAreCheckedDraggedSavedAndTabsFollow() throws Exception {
		ActivityController<M1010_NewsA> news = Robolectric.buildActivity(M1010_NewsA.class).setup();
		news.get().findViewById(R.id.btn_config).performClick();
		assertEquals(MultipleChoiceA.class.getName(), shadowOf(news.get()).getNextStartedActivity().getComponent().getClassName());
		// The news screen is paused here so that its later resume reloads the tabs from the saved
		// choice.
		news.pause();

		ActivityController<MultipleChoiceA> controller = Robolectric.buildActivity(MultipleChoiceA.class).setup();
		DragSortListView list = controller.get().getDragListView();
		assertEquals("直播", box(list, 1).getText());
		// Clicking row 2 clears its checkbox.
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals(false, box(list, 2).isChecked());

		// Pressing row 3's handle and releasing over row 1 moves row 3 up to row 1. Idling the
		// looper lets the drop and the save finish.
		touch(list, MotionEvent.ACTION_DOWN, list.getChildAt(3).findViewById(R.id.drag_handle));
		touch(list, MotionEvent.ACTION_UP, list.getChildAt(1));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("金银", box(list, 1).getText());
		controller.pause();
		news.resume();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup strip = (ViewGroup) ((ViewGroup) news.get().findViewById(R.id.sliding_tabs)).getChildAt(0);
		// 17 tabs: one fewer, for the column unchecked above, and the dragged column is now
		// second.
		assertEquals(17, strip.getChildCount());
		assertEquals("金银", ((TextView) strip.getChildAt(1)).getText());
		assertEquals("商品", ((TextView) strip.getChildAt(3)).getText());
	}
}
