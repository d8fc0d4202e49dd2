/*
 * Forwards every Checkable call to the child CheckBox with id checked_textview, so a ListView's
 * check state shows in that box; the inflated layout must contain that child.
 */
package com.fx678.finace.m1010.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.jinshijia.finance.R;

/**
 * A list row that is Checkable through its CheckBox (R.id.checked_textview).
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

	public CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private CheckBox getCheckBox() {
		// Looked up on each call rather than kept in a field.
		return (CheckBox) findViewById(R.id.checked_textview);
	}

	@Override
	public void setChecked(boolean checked) {
		getCheckBox().setChecked(checked);
	}

	@Override
	public boolean isChecked() {
		return getCheckBox().isChecked();
	}

	@Override
	public void toggle() {
		getCheckBox().toggle();
	}
}
