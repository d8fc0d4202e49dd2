/*
 * Adapts the fragment's shared positions list to rows and holds no data of its own, so the list
 * must be followed by notifyDataSetChanged after each change. Row views are reused, and their
 * child views are cached through ViewHolder.
 */
package com.fx678.finace.position.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fx678.finace.m2005.model.Position;
import com.fx678.finace.view.ViewHolder;
import com.jinshijia.finance.R;

/**
 * Rows of the positions list: name, code and the latest price.
 */
public class PositionAdapter extends BaseAdapter {

	private final PositionFragment fragment;

	public PositionAdapter(PositionFragment fragment, Context context) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.positions.size();
	}

	@Override
	public Position getItem(int position) {
		return fragment.positions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just indexes, so an id does not follow its position if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = fragment.inflater.inflate(R.layout.m2005_position_item, parent, false);
		}
		// getPrice is null until a price arrives; such a row shows "--" instead.
		Position p = getItem(position);
		((TextView) ViewHolder.get(convertView, R.id.m2005_name)).setText(p.getName());
		((TextView) ViewHolder.get(convertView, R.id.m2005_code)).setText(p.getCode());
		((TextView) ViewHolder.get(convertView, R.id.m2005_price)).setText(p.getPrice() == null ? "--" : p.getPrice());
		return convertView;
	}
}
