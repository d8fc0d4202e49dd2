/*
 * Copies a clicked row's check box state into the matching NewsConfig in the activity's items, so
 * the list saved on pause holds it.
 */
package com.fx678.finace.m1010.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.fx678.finace.m1010.model.NewsConfig;
import com.jinshijia.finance.R;

class CheckItemClickListener implements AdapterView.OnItemClickListener {
	final MultipleChoiceA activity;

	CheckItemClickListener(MultipleChoiceA activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list view counts its header row, so the adapter's row p arrives as position p+1,
		// which is that row's index in items.
		NewsConfig item = activity.items.get(position);
		CheckBox checkbox = (CheckBox) view
				.findViewById(R.id.checked_textview);

		boolean checked = checkbox.isChecked();
		item.setChecked(checked);
	}
}
