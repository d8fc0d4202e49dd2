package com.fx678.finace.fragments;

import android.support.v7.widget.RecyclerView;

/**
 * Told when the alert list's item animations have finished.
 */
public class AlertListCallback implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {

	public AlertListCallback(AlertFragment fragment) {
	}

	@Override
	public void onAnimationsFinished() {
	}
}
