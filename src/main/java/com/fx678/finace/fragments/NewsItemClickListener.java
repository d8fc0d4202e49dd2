package com.fx678.finace.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.fx678.finace.data.FreshNew;

/**
 * A tap on an item marks it read and opens its detail; a tap on the footer loads older items.
 */
class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final FreshNewsf owner;

	NewsItemClickListener(FreshNewsf fragment) {
		this.owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (owner.adapter == null) {
			return;
		}
		if (position < owner.adapter.getCount()) {
			FreshNew item = owner.adapter.getItem(position);
			owner.markRead(item.getNewsid());
			owner.handler.sendEmptyMessage(932);
			owner.openDetail(item.getNewsid(), item.getTitle(), item.getTime(), item.getImage());
		} else {
			owner.refreshNews();
		}
	}
}
