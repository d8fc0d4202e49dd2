/*
 * Shows one quote's detail: onCreate fills the price header from the launching intent's extras and
 * adds TimeLineFragment and FenbiFragment, each handed those same extras as its arguments. Later
 * quotes arrive through onPrice and overwrite the header, while the fragments show and hide the
 * progress bar through the NewsHost methods.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fx678.finace.callback.NewsHost;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.fragments.FenbiFragment;
import com.fx678.finace.fragments.TimeLineFragment;
import com.fx678.finace.listener.OnUDPListener;
import com.jinshijia.finance.R;

/**
 * Price detail of one quote: its last price and change over the intraday chart and the ticks.
 * The extras (see Tab_PriceListA.openPriceDetail) are the fragments' arguments.
 */
public class PriceFA extends ActionBarActivity implements NewsHost, OnUDPListener {

	private ProgressBar progressBar;
	private TextView lastView, updownView, rateView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.price_detail);
		Bundle extras = getIntent().getExtras();
		setTitle(extras.getString("name"));
		progressBar = (ProgressBar) findViewById(R.id.pb);
		lastView = (TextView) findViewById(R.id.price_last);
		updownView = (TextView) findViewById(R.id.price_updown);
		rateView = (TextView) findViewById(R.id.price_rate);
		// Shows the prices passed in by the caller at once, before any quote arrives through
		// onPrice.
		show(extras.getString("last"), extras.getString("updown"), extras.getString("updownrate"));
		// Only on a fresh start; on recreation the fragment manager restores both fragments, and
		// adding them again would duplicate them.
		if (savedInstanceState == null) {
			Fragment timeLine = new TimeLineFragment();
			timeLine.setArguments(extras);
			Fragment fenbi = new FenbiFragment();
			fenbi.setArguments(extras);
			getSupportFragmentManager().beginTransaction().add(R.id.timeline_container, timeLine)
					.add(R.id.fenbi_container, fenbi).commit();
		}
	}

	private void show(String last, String updown, String rate) {
		lastView.setText(last);
		updownView.setText(updown);
		// The percent sign is added here, so callers pass the bare number: "1.25" shows as
		// "1.25%".
		rateView.setText(rate + "%");
	}

	@Override
	public void onPrice(PriceData data) {
		show(data.getPrice_last(), data.getPrice_updown(), data.getPrice_updownrate());
	}

	@Override
	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}
}
