package com.fx678.finace.m1010.view;

/**
 * Told by DragSortListView that the row at list position from was dropped at position to.
 */
public interface DropListener {

	public void onDrop(int from, int to);
}
