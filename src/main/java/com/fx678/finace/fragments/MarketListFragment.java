/*
 * Loads one list of quotes once the activity exists. onActivityCreated picks the query field,
 * "codes" for the custom controller and "ex" otherwise, and QuoteTask fetches the JSON array in
 * the background. The host activity must implement both NewsHost, which shows progress around the
 * fetch, and ProgressView, which receives a tapped row's fields and opens the price detail.
 */
package com.fx678.finace.fragments;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fx678.finace.MyApplication;
import com.fx678.finace.callback.NewsHost;
import com.fx678.finace.util.NetworkUtil;
import com.fx678.finace.view.ViewHolder;
import com.jinshijia.finance.R;

/**
 * Quotes of one market (controller "list", the market in "selected") or of the comma-joined codes
 * in "selected" (controller "custom"). A tap opens the row's price detail through the host.
 */
public class MarketListFragment extends ListFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String selected = getArguments().getString("selected");
		// A missing "selected" is sent as an empty string, so URLEncoder never receives null; for
		// example, the custom controller with no codes queries "codes=".
		new QuoteTask().execute("custom".equals(getArguments().getString("controller")) ? "codes" : "ex",
				selected == null ? "" : selected);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The rows are the JSONObjects themselves, and optString returns "" for any missing key,
		// so a quote with missing fields still opens.
		JSONObject q = (JSONObject) l.getItemAtPosition(position);
		((ProgressView) getActivity()).openPriceDetail(q.optString("code"), q.optString("name"),
				getArguments().getString("selected"), q.optString("ex"), q.optString("decimal"), q.optString("last"),
				q.optString("open"), q.optString("high"), q.optString("low"), q.optString("lastclose"),
				q.optString("updown"), q.optString("updownrate"), q.optString("time"), q.optString("p_start"),
				q.optString("p_middle"), q.optString("p_end"), q.optString("p_draw"));
	}

	private class QuoteTask extends AsyncTask<String, Void, List<JSONObject>> {

		@Override
		protected void onPreExecute() {
			((NewsHost) getActivity()).showProgress();
		}

		@Override
		protected List<JSONObject> doInBackground(String... q) {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			try {
				JSONArray quotes = new JSONArray(NetworkUtil.get("http://market.example/quote.php?" + q[0] + "="
						+ URLEncoder.encode(q[1], "UTF-8")));
				for (int i = 0; i < quotes.length(); i++) {
					rows.add(quotes.getJSONObject(i));
				}
			} catch (Exception e) {
				MyApplication.logger.log("quotes: " + e);
			}
			return rows;
		}

		@Override
		protected void onPostExecute(List<JSONObject> rows) {
			// The fetch can finish after the fragment has left its activity; without this check,
			// the casts and the adapter below would fail on a null activity.
			if (getActivity() == null) {
				return;
			}
			((NewsHost) getActivity()).hideProgress();
			setListAdapter(new ArrayAdapter<JSONObject>(getActivity(), R.layout.marketitem, rows) {
				@Override
				public View getView(int position, View view, ViewGroup parent) {
					if (view == null) {
						view = getActivity().getLayoutInflater().inflate(R.layout.marketitem, parent, false);
					}
					JSONObject q = getItem(position);
					((TextView) ViewHolder.get(view, R.id.market_name)).setText(q.optString("name"));
					((TextView) ViewHolder.get(view, R.id.market_last)).setText(q.optString("last"));
					TextView change = ViewHolder.get(view, R.id.market_change);
					change.setText(q.optString("updown"));
					// A change whose text starts with "-" is a fall and shows green; anything
					// else, zero included, shows red.
					change.setTextColor(q.optString("updown").startsWith("-") ? 0xFF2E7D32 : 0xFFC62828);
					return view;
				}
			});
		}
	}
}
