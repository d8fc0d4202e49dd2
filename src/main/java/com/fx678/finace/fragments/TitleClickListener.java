package com.fx678.finace.fragments;

import android.view.View;

/**
 * A tap on the screen's title goes back to the top of the list, where the newest items are.
 */
class TitleClickListener implements View.OnClickListener {
	final FreshNewsf owner;

	TitleClickListener(FreshNewsf fragment) {
		this.owner = fragment;
	}

	@Override
	public void onClick(View v) {
		owner.listView.setSelection(0);
	}
}
