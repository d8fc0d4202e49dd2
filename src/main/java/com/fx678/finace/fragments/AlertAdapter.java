/*
 * Binds each alert in AlertFragment's alerts list to a row of four text views. It reads the list
 * from the fragment on every call instead of keeping a copy, so the fragment must notify this
 * adapter whenever it replaces or changes that list.
 */
package com.fx678.finace.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fx678.finace.data.AlertMsg;
import com.jinshijia.finance.R;

/**
 * Rows of AlertFragment's alerts: title, message, type and time.
 */
public class AlertAdapter extends RecyclerView.Adapter<AlertAdapter.Holder> {

	private final AlertFragment fragment;

	public AlertAdapter(AlertFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Finds the four text views once for each inflated row, so binding a recycled row does no view
	 * lookups.
	 */
	static class Holder extends RecyclerView.ViewHolder {
		final TextView title;
		final TextView msg;
		final TextView type;
		final TextView time;

		Holder(View row) {
			super(row);
			title = (TextView) row.findViewById(R.id.alert_title);
			msg = (TextView) row.findViewById(R.id.alert_msg);
			type = (TextView) row.findViewById(R.id.alert_type);
			time = (TextView) row.findViewById(R.id.alert_time);
		}
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.alert_item, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		AlertMsg alert = fragment.alerts.get(position);
		holder.title.setText(alert.getTitle());
		holder.msg.setText(alert.getMsg());
		holder.type.setText(alert.getAlerttype());
		holder.time.setText(alert.getTime());
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the list can be attached before any alerts are loaded.
		return fragment.alerts == null ? 0 : fragment.alerts.size();
	}
}
