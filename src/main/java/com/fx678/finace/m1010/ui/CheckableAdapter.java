/*
 * Shows the activity's items, apart from the first, as checkable rows, reading the list from the
 * activity for the count and for each row. Row p shows items entry p+1 in getItem and getView,
 * while getItemAt takes a raw index into items. Each row gets the item's name as its text and the
 * item's checked flag on its checkable layout.
 */
package com.fx678.finace.m1010.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.fx678.finace.m1010.model.NewsConfig;
import com.fx678.finace.m1010.view.CheckableLinearLayout;
import com.fx678.finace.view.ViewHolder;
import com.jinshijia.finance.R;

import java.util.List;

class CheckableAdapter extends ArrayAdapter {
	final MultipleChoiceA activity;

	public CheckableAdapter(MultipleChoiceA activity, Context context,
			int resource, List objects) {
		super(context, resource, objects);

		this.activity = activity;
	}

	public NewsConfig getItemAt(int location) {
		return activity.items.get(location);
	}

	@Override
	public int getCount() {
		// The first item is the list's fixed header, so the rows show the items after it.
		return (activity.items == null) ? 0 : activity.items.size() - 1;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position + 1);
	}

	/**
	 * The row position doubles as its id, so ids change when rows move.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// A negative position or an empty items list gives a null view instead of a row.
		if ((position >= 0) && (activity.items.size() > 0)) {
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater
						.from(activity);
				view = inflater.inflate(R.layout.m1010_list_item_checkable, null);
			} else {
				view = convertView;
			}

			CheckBox checkBox = ViewHolder.get(view,
					R.id.checked_textview);
			checkBox.setText(activity.items.get(position + 1).getName());

			// The row's root must be a CheckableLinearLayout; its check state is set on every
			// call, so a recycled row never keeps the previous item's state.
			CheckableLinearLayout layout = (CheckableLinearLayout) view;
			layout.setChecked(getItemAt(position + 1).isChecked());
		}
		return view;
	}
}
