/*
 * Hosts AlertFragment as the whole screen content, adding it only on a fresh start, because after
 * recreation the fragment manager restores the fragment itself.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fx678.finace.fragments.AlertFragment;

/**
 * The message box: the stored alerts.
 */
public class MessageBoxFA extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AlertFragment()).commit();
		}
	}
}
