/*
 * Shows PositionFragment as the whole screen content, with its argument position_state set to 0.
 */
package com.fx678.finace.a1003.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fx678.finace.position.ui.PositionFragment;

/**
 * The list of open positions (position_state 0).
 */
public class A1003ListA extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh start: after recreation the fragment manager restores the fragment it
		// already holds, and adding another would stack a second copy.
		if (savedInstanceState == null) {
			PositionFragment fragment = new PositionFragment();
			Bundle args = new Bundle();
			args.putInt("position_state", 0);
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}
}
