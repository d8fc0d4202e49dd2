/*
 * Stores each tick or untick from a multi-choice dialog into the checked array of the given
 * Tab_Customs, at the clicked row's index.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;

class CustomsChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final Tab_Customs customs;
	CustomsChoiceListener(Tab_Customs customs) {
		this.customs = customs;
	}
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		customs.checked[which] = isChecked;
	}
}
