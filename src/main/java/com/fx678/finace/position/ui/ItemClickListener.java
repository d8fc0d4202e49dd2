/*
 * Opens the price detail screen for a tapped position row. The click position indexes the
 * fragment's shared positions list directly. A position past its end, such as the footer row, and
 * a position whose quote has not arrived are ignored. The intent carries the position's own fields
 * plus the open, high, low, last close, change, time and session values of its latest quote.
 */
package com.fx678.finace.position.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fx678.finace.activitys.PriceFA;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.m2005.model.Position;

/**
 * A tap on a position opens the price detail of its latest quote; the footer row, and a position
 * with no quote yet, do nothing.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {

	private final PositionFragment fragment;

	public ItemClickListener(PositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The size check comes first so get never runs past the list for the footer row; the null
		// check keeps quote non-null below.
		if (position >= fragment.positions.size() || fragment.positions.get(position).getQuote() == null) {
			return;
		}
		Position p = fragment.positions.get(position);
		PriceData quote = p.getQuote();
		Intent intent = new Intent(fragment.getActivity(), PriceFA.class);
		intent.putExtra("code", p.getCode());
		intent.putExtra("name", p.getName());
		intent.putExtra("selected", p.getEx());
		intent.putExtra("ex", p.getEx());
		intent.putExtra("decimal", p.getFormatIndex());
		intent.putExtra("last", p.getPrice());
		intent.putExtra("open", quote.getPrice_open());
		intent.putExtra("high", quote.getPrice_high());
		intent.putExtra("low", quote.getPrice_low());
		intent.putExtra("lastclose", quote.getPrice_lastclose());
		intent.putExtra("updown", quote.getPrice_updown());
		intent.putExtra("updownrate", quote.getPrice_updownrate());
		intent.putExtra("time", quote.getPrice_quotetime());
		intent.putExtra("p_start", quote.getPrice_start());
		intent.putExtra("p_middle", quote.getPrice_middle());
		intent.putExtra("p_end", quote.getPrice_end());
		intent.putExtra("p_draw", quote.getPrice_draw());
		fragment.startActivity(intent);
	}
}
