package com.fx678.finace.m1010.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;

import com.jinshijia.finance.R;

/**
 * A ListView whose rows are moved by dragging their R.id.drag_handle: where the finger is lifted,
 * the DropListener gets the row's list position and the position it was dropped on. A tap on a
 * Checkable row toggles it before the item click is reported. Header views are fixed.
 */
public class DragSortListView extends ListView {
	private DropListener dropListener;
	private int dragFrom = INVALID_POSITION;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	@Override
	public void addHeaderView(View v) {
		super.addHeaderView(v, null, false);
	}

	/**
	 * Moves the list's check marks along with a row moved from one position to another.
	 */
	public void moveCheckState(int from, int to) {
		SparseBooleanArray states = getCheckedItemPositions();
		if (states == null) {
			return;
		}
		boolean moved = states.get(from);
		int step = from < to ? 1 : -1;
		for (int i = from; i != to; i += step) {
			setItemChecked(i, states.get(i + step));
		}
		setItemChecked(to, moved);
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		if (view instanceof Checkable) {
			((Checkable) view).toggle();
		}
		return super.performItemClick(view, position, id);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			dragFrom = handlePosition((int) ev.getX(), (int) ev.getY());
			if (dragFrom != INVALID_POSITION) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragFrom == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP) {
			int to = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (to == INVALID_POSITION) {
				to = ev.getY() < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
			}
			to = Math.max(to, getHeaderViewsCount());
			if (dropListener != null) {
				dropListener.onDrop(dragFrom, to);
			}
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			dragFrom = INVALID_POSITION;
		}
		return true;
	}

	private int handlePosition(int x, int y) {
		int position = pointToPosition(x, y);
		if (position < getHeaderViewsCount()) {
			return INVALID_POSITION;
		}
		View handle = getChildAt(position - getFirstVisiblePosition()).findViewById(R.id.drag_handle);
		if (handle == null || handle.getVisibility() != VISIBLE) {
			return INVALID_POSITION;
		}
		Rect bounds = new Rect(0, 0, handle.getWidth(), handle.getHeight());
		offsetDescendantRectToMyCoords(handle, bounds);
		return bounds.contains(x, y) ? position : INVALID_POSITION;
	}
}
