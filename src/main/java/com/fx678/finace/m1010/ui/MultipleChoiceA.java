/*
 * Lets the user check and reorder news columns in a drag-sortable list, then stores the result.
 * onCreate loads the NewsConfig list from NewsDao, shows the dao's first config as a fixed header
 * row that has no check action or drag handle, and gives items to a CheckableAdapter. The click
 * and drop listeners change that same items list through this activity. onPause writes items back
 * through NewsDao and sets the change flag that the news tab screen reads on resume.
 */
package com.fx678.finace.m1010.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.fx678.finace.util.ThemeUtil;
import com.fx678.finace.m1010.db.NewsDao;
import com.fx678.finace.m1010.model.NewsConfig;
import com.fx678.finace.m1010.view.BaseListActivity;
import com.fx678.finace.m1010.view.DragSortListView;
import com.fx678.finace.m1010.view.DropListener;
import com.jinshijia.finance.R;

import java.util.ArrayList;

public class MultipleChoiceA extends BaseListActivity {
	/**
	 * Reached by DragDropListener, which moves items through it.
	 */
	CheckableAdapter checkAdapter;

	private DragSortListView listView;
	private NewsDao dataManager;
	ArrayList<NewsConfig> items;

	private DropListener dropListener = new DragDropListener(this);

	/**
	 * Casts the base list view, so the layout's list must be a DragSortListView.
	 */
	public DragSortListView getDragListView() {
		return (DragSortListView) super.getListView();
	}

	@Override
	public ListView getListView() {
		return getDragListView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m1010_checkable_main);
		// 设置皮肤
		ThemeUtil.applyTheme(this);

		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		dataManager = new NewsDao(getApplicationContext());
		items = dataManager.getNewsConfigs();
		// The header's text comes from getFirstNewsConfig, a separate call from getNewsConfigs.
		NewsConfig header = dataManager.getFirstNewsConfig();
		listView = getDragListView();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View headerView = inflater.inflate(R.layout.m1010_list_item_checkable,
				null, false);
		CheckBox headerCheckBox = (CheckBox) headerView.findViewById(R.id.checked_textview);
		ImageView headerDragHandle = (ImageView) headerView
				.findViewById(R.id.drag_handle);
		headerCheckBox.setText(header.getName());
		// Not clickable and with its drag handle hidden, so the header row can be neither toggled
		// nor moved.
		headerCheckBox.setClickable(false);
		headerDragHandle.setVisibility(View.GONE);

		// Added before setListAdapter, which list views on older platform versions require for
		// header views.
		listView.addHeaderView(headerView);
		listView.setDropListener(dropListener);

		checkAdapter = new CheckableAdapter(this, this,
				R.layout.m1010_list_item_checkable, items);
		setListAdapter(checkAdapter);
		listView.setOnItemClickListener(new CheckItemClickListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
			break;
		}
		return returnValue;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saved on every pause whether or not anything changed, and the flag is set each time, so
		// the tab screen rebuilds after any visit here.
		dataManager.saveNewsConfigs(items);
		SharedPreferences prefs = getSharedPreferences("tlogin_config",
				MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean("m1010_newsconfigChange", true).commit();
	}
}
