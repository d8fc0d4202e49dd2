package com.fx678.finace.activitys;

import android.view.View;

/**
 * The edit button of Tab_Customs: opens the dialog that picks custom quotes to delete.
 */
class EditButtonClickListener implements View.OnClickListener {

	private final Tab_Customs customs;

	EditButtonClickListener(Tab_Customs customs) {
		this.customs = customs;
	}

	@Override
	public void onClick(View v) {
		customs.showDeleteDialog();
	}
}
