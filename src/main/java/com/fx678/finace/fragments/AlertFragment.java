/*
 * Lists stored alert messages in a RecyclerView. onCreateView creates the empty list, the database
 * helper and the views, and initRecycler attaches an adapter built on this fragment. Each onResume
 * empties the list, reads every row from the database into AlertMsg objects and then notifies the
 * adapter. A pull-to-refresh only stops the spinner; the list is reloaded on resume and at no
 * other time.
 */
package com.fx678.finace.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fx678.finace.data.AlertMsg;
import com.fx678.finace.db.AlertDbHelper;
import com.jinshijia.finance.R;

import java.util.ArrayList;
import java.util.List;

public class AlertFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	AlertDbHelper alertDb;
	List<AlertMsg> alerts;
	private RecyclerView recyclerView;
	AlertAdapter alertAdapter;

	/**
	 * Appends one AlertMsg per remaining cursor row, reading each column by name, so the result
	 * does not depend on the query's column order. It never clears the list itself; the caller
	 * must do that first or rows appear twice.
	 */
	private void loadAlerts(Cursor cursor) {
		while (cursor.moveToNext()) {
			AlertMsg am = new AlertMsg();
			am.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			am.setMsg(cursor.getString(cursor.getColumnIndex("msg")));
			am.setAlerttype(cursor.getString(cursor.getColumnIndex("alerttype")));
			am.setTime(cursor.getString(cursor.getColumnIndex("time")));
			am.set_id(cursor.getString(cursor.getColumnIndex("_id")));
			alerts.add(am);
		}
		// notifyDataSetChanged() is called only once the adapter exists.
		if (alertAdapter != null) {
			alertAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs from onCreateView after alerts is created, so the adapter built on this fragment has a
	 * list before onResume fills it.
	 */
	private void initRecycler(View root) {
		recyclerView = (RecyclerView) root.findViewById(R.id.newslistview);
		// 设置recyclerview的属性
		LinearLayoutManager lm = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(lm);
		// 设置适配器
		alertAdapter = new AlertAdapter(this);
		recyclerView.setAdapter(alertAdapter);
		recyclerView.setItemAnimator(new DefaultItemAnimator());

	}

	RecyclerView.ItemAnimator.ItemAnimatorFinishedListener itemAnimatorListener = new AlertListCallback(this);
	private LayoutInflater inflater;
	private SwipeRefreshLayout refreshLayout;
	String lastType;
	View emptyView;

	@Override
	public void onRefresh() {
		// Stops the spinner at once; nothing is re-read here, so new alerts appear only on the
		// next onResume.
		refreshLayout.setRefreshing(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		alerts = new ArrayList<AlertMsg>();
		alertDb = new AlertDbHelper(getActivity());

		View root = inflater.inflate(R.layout.tab_news_f, container, false);
		this.inflater = LayoutInflater.from(getActivity());
		refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorScheme(R.color.primary, R.color.primary_dark, R.color.primary,
				R.color.primary_dark);

		initRecycler(root);
		return root;
	}

	@Override
	public void onPause() {
		super.onPause();
		alertDb.close();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing first keeps a second resume from doubling every row, because loadAlerts only
		// appends.
		alerts.clear();
		alertDb.open();
		Cursor cursor = alertDb.queryAlerts();
		loadAlerts(cursor);
		// The cursor is closed before the helper so the helper is not closed while its cursor is
		// still open.
		cursor.close();
		alertDb.close();
	}
}
