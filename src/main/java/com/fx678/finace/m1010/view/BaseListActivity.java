package com.fx678.finace.m1010.view;

import android.support.v7.app.ActionBarActivity;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * An action-bar activity whose layout holds a list with the id android:id/list.
 */
public class BaseListActivity extends ActionBarActivity {

	public ListView getListView() {
		return (ListView) findViewById(android.R.id.list);
	}

	public void setListAdapter(ListAdapter adapter) {
		getListView().setAdapter(adapter);
	}
}
