/*
 * Reads the positions of one state from the fragment's store on a background thread. Back on the
 * UI thread, it replaces the fragment's list and asks its handler to redraw. A runtime failure in
 * the query becomes null and shows the load-failed error.
 */
package com.fx678.finace.position.ui;

import android.os.AsyncTask;

import com.fx678.finace.m2005.model.Position;
import com.jinshijia.finance.R;

import java.util.List;

/**
 * Loads the positions of one state from the fragment's store into its list; a failure shows
 * showError's dialog.
 */
public class LoadPositionsTask extends AsyncTask<Integer, Void, List<Position>> {

	private final PositionFragment fragment;

	public LoadPositionsTask(PositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected List<Position> doInBackground(Integer... state) {
		try {
			return fragment.store.getPositions(state[0]);
		} catch (RuntimeException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<Position> result) {
		// Stops once the fragment has left its activity, since getString and the dialog need one.
		if (fragment.getActivity() == null) {
			return;
		}
		if (result == null) {
			fragment.showError(fragment.getString(R.string.m2005_load_failed));
			return;
		}
		fragment.positions.clear();
		fragment.positions.addAll(result);
		fragment.handler.sendEmptyMessage(111);
	}
}
