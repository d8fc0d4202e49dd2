/*
 * Lists FreshNewsf's freshNews in reverse order, newest at top. It reads the list, the inflater,
 * the dimmed colour and the flag map from the fragment on each call rather than keeping copies.
 */
package com.fx678.finace.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fx678.finace.data.FreshNew;
import com.fx678.finace.view.ViewHolder;
import com.jinshijia.finance.R;

/**
 * Rows come from owner.freshNews, which holds the oldest item first: row 0 is its last item, the
 * newest. Read titles are dimmed; an item from a known country shows its flag.
 */
class FreshNewsAdapter extends BaseAdapter {
	final FreshNewsf owner;
	private final int textColor;

	FreshNewsAdapter(FreshNewsf fragment, Context context) {
		this.owner = fragment;
		// The normal title colour is read once here; the dimmed colour for read items comes from
		// the fragment.
		this.textColor = context.getResources().getColor(R.color.text_color_dark);
	}

	@Override
	public int getCount() {
		return owner.freshNews.size();
	}

	@Override
	public FreshNew getItem(int position) {
		// Reverses the index: with 5 items, row 0 maps to index 4 and row 4 maps to index 0.
		return owner.freshNews.get(owner.freshNews.size() - 1 - position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = owner.inflater.inflate(R.layout.freshnewsitem, parent, false);
		}
		FreshNew item = getItem(position);
		TextView title = ViewHolder.get(view, R.id.fresh_title);
		title.setText(item.getTitle());
		title.setTextColor(item.getReadState() == 1 ? owner.subTextColor : textColor);
		((TextView) ViewHolder.get(view, R.id.fresh_time)).setText(item.getTime());
		ImageView flag = ViewHolder.get(view, R.id.fresh_flag);
		// Two lookups turn a country name into an icon code and then the code into a drawable. A
		// country with no code hides the flag, so a recycled row never keeps the previous row's
		// flag.
		String key = owner.iconMap.getIconCodes().get(item.getCountry());
		if (key != null) {
			flag.setImageResource(owner.iconMap.getIconResources().get(key));
			flag.setVisibility(View.VISIBLE);
		} else {
			flag.setVisibility(View.GONE);
		}
		return view;
	}
}
