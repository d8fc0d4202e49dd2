/*
 * Forwards a click to adapter.owner.onViewClicked with the clicked view and the position fixed
 * when this listener was made, so each row needs its own instance.
 */
package com.fx678.finace.a1001.ui;

import android.view.View;

class RemindClickListener implements View.OnClickListener {
	private final NewsListAdapter adapter;
	private final int position;

	RemindClickListener(NewsListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.owner.onViewClicked(view, position);
	}
}
