/*
 * Shows a ListView of one quote's ticks. onCreateView starts a background fetch for the "ex" and
 * "code" arguments, parses each line of the reply into a map and, back on the main thread, stores
 * the maps in fenbiList and tells FenbiAdapter to redraw. The adapter reads fenbiList and the
 * inflater from this fragment.
 */
package com.fx678.finace.fragments;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fx678.finace.MyApplication;
import com.fx678.finace.util.NetworkUtil;

/**
 * The latest ticks of the "ex"/"code" arguments, newest first: one line each,
 * "UpDown,time,fprice,fvolume" with fvolume the day's volume so far.
 */
public class FenbiFragment extends Fragment {

	/**
	 * Null until the fetch returns; the fetch then replaces it with a new list rather than filling
	 * the old one.
	 */
	List<Map<String, String>> fenbiList;
	LayoutInflater inflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		ListView listView = new ListView(getActivity());
		final FenbiAdapter adapter = new FenbiAdapter(this);
		listView.setAdapter(adapter);
		new AsyncTask<String, Void, List<Map<String, String>>>() {
			@Override
			protected List<Map<String, String>> doInBackground(String... q) {
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				try {
					// Both values are URL-encoded, so codes that hold spaces or symbols still form
					// a valid query.
					String body = NetworkUtil.get("http://market.example/fenbi.php?ex=" + URLEncoder.encode(q[0], "UTF-8")
							+ "&code=" + URLEncoder.encode(q[1], "UTF-8"));
					for (String line : body.split("\n")) {
						String[] f = line.split(",");
						// Lines without exactly four comma-separated fields are skipped; a
						// trailing empty line splits into one field, so it drops out here.
						if (f.length == 4) {
							Map<String, String> row = new HashMap<String, String>();
							row.put("UpDown", f[0]);
							row.put("time", f[1]);
							row.put("fprice", f[2]);
							row.put("fvolume", f[3]);
							rows.add(row);
						}
					}
				} catch (Exception e) {
					// A failed fetch is only logged, and the rows parsed so far, possibly none,
					// are still shown.
					MyApplication.logger.log("ticks: " + e);
				}
				return rows;
			}

			@Override
			protected void onPostExecute(List<Map<String, String>> rows) {
				fenbiList = rows;
				adapter.notifyDataSetChanged();
			}
		}.execute(getArguments().getString("ex"), getArguments().getString("code"));
		return listView;
	}
}
