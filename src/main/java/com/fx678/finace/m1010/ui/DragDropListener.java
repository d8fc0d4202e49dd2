/*
 * Moves a dragged NewsConfig to its drop position in the adapter and in the activity's items list,
 * then moves the list's check states to match.
 */
package com.fx678.finace.m1010.ui;

import com.fx678.finace.m1010.model.NewsConfig;
import com.fx678.finace.m1010.view.DragSortListView;
import com.fx678.finace.m1010.view.DropListener;

class DragDropListener implements DropListener {
	final MultipleChoiceA activity;

	DragDropListener(MultipleChoiceA activity) {
		this.activity = activity;
	}

	@Override
	public void onDrop(int from, int to) {
		// Index 0 is the fixed first item, so a drag starting there is ignored, as is a drop on
		// its own place.
		if (from == 0 || from == to)
			return;

		DragSortListView dlist = activity.getDragListView();
		NewsConfig item = activity.checkAdapter.getItemAt(from);
		// The item is removed before it is inserted, so index to is taken in the list without it.
		activity.checkAdapter.remove(item);
		activity.checkAdapter.insert(item, to);
		activity.items.remove(item);
		activity.items.add(to, item);
		dlist.moveCheckState(from, to);
	}
}
