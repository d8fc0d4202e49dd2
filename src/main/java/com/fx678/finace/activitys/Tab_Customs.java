/*
 * Shows the user's saved quote list. Each onResume reads the comma-separated codes stored under
 * PA_CUSTOMS in the "optionaldata" preferences and swaps a fresh MarketListFragment in "custom"
 * mode into fragment_container, so changes saved elsewhere appear on return. The fragment calls
 * back through NewsHost, whose openPriceDetail forwards one quote's fields to PriceFA, and through
 * ProgressView to toggle the progress bar. showDeleteDialog lists the saved names for multiple
 * choice.
 */
package com.fx678.finace.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnMultiChoiceClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fx678.finace.callback.NewsHost;
import com.fx678.finace.fragments.MarketListFragment;
import com.fx678.finace.fragments.ProgressView;
import com.fx678.finace.util.AdvertHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.jinshijia.finance.R;

/**
 * 自选行情
 * 
 */
public class Tab_Customs extends ActionBarActivity implements NewsHost, ProgressView {

	private ProgressBar progressBar;

	/**
	 * These hold parallel data for showDeleteDialog: codes[i] and names[i] describe the same
	 * entry, and checked[i] holds its tick state in the dialog.
	 */
	String customCodes;
	String customNames;
	String []codes;
	 String []names;
	boolean []	 checked;

	private Button editButton;

	/**
	 * Rebuilds every array from preferences on each call, so the dialog reflects the list as
	 * currently saved.
	 */
	final void showDeleteDialog() {

		customCodes = this.getSharedPreferences("optionaldata", Context.MODE_PRIVATE).getString(
				"PA_CUSTOMS", "");
		customNames = this.getSharedPreferences("optionaldata", Context.MODE_PRIVATE).getString(
				"PA_CUSTOMS_NAME", "");

		// names is indexed up to codes.length, so PA_CUSTOMS_NAME must hold at least as many
		// entries as PA_CUSTOMS; for "A,B" and "Gold,Silver" the dialog shows two rows. An empty
		// preference still splits into one empty string, which gives a single blank row.
		codes = customCodes.split(",");
		 names = customNames.split(",");
		int length = codes.length;
		// 处理数组
		String[] items = new String[length];
		 checked = new boolean[length];

			if (length > 0 && codes[0] != null) {
				for(int i=0;i<length;i++){
					items[i] = names[i];
				}
			}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("要删除的自选行情");

		OnMultiChoiceClickListener multiListener = new CustomsChoiceListener(this);
		
		// The dialog writes each tap into this same checked array, which the positive button reads
		// later.
		builder.setMultiChoiceItems(items, checked, multiListener);
		builder.setPositiveButton("删除",  new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Shows one long toast per ticked entry, using the names captured when the dialog
				// was built.
				for (int i = 0; i < checked.length; i++) {
					if (checked[i]) {
						Toast.makeText(Tab_Customs.this, names[i], Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.dismiss();
				
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private Handler handler = new CustomsHandler(this);
	private AdvertHelper helper;

	/**
	 * Posts an empty message with the given what code to CustomsHandler.
	 */
	private void sendHandlerMessage(int typeId) {
		handler.sendEmptyMessage(typeId);
	}

	private void showSelectedFragment(String selected) {
		showFragment(selected, 0);
	}

	/**
	 * replace removes the previous list fragment, so repeated onResume calls don't stack copies.
	 * commitAllowingStateLoss lets the swap run even after state has been saved, at the risk that
	 * it is lost on restore.
	 */
	private void showFragment(String selected, int fragmentIndex) {
		MarketListFragment newFragment = new MarketListFragment();
		Bundle args = new Bundle();
		// selected carries the raw comma-separated codes, and ex carries the index, which is 0
		// when called through showSelectedFragment.
		args.putString("selected", selected);
		args.putInt("ex", fragmentIndex);
		args.putString("controller", "custom");

		newFragment.setArguments(args);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.replace(R.id.fragment_container, newFragment);
		transaction.commitAllowingStateLoss();

	}

	@Override
	public void openPriceDetail(String code, String name, String selected, String ex, String decimal, String last,
			String open, String high, String low, String lastclose, String updown, String updownrate, String time,
			String pStart, String pMiddle, String pEnd, String pDraw) {
		// Copies every quote field as a string extra, renaming pStart, pMiddle, pEnd and pDraw to
		// p_start, p_middle, p_end and p_draw.
		Intent intent = new Intent(this, PriceFA.class);
		intent.putExtra("code", code);
		intent.putExtra("name", name);
		intent.putExtra("selected", selected);
		intent.putExtra("ex", ex);
		intent.putExtra("decimal", decimal);
		intent.putExtra("last", last);
		intent.putExtra("open", open);
		intent.putExtra("high", high);
		intent.putExtra("low", low);
		intent.putExtra("lastclose", lastclose);
		intent.putExtra("updown", updown);
		intent.putExtra("updownrate", updownrate);
		intent.putExtra("time", time);
		intent.putExtra("p_start", pStart);
		intent.putExtra("p_middle", pMiddle);
		intent.putExtra("p_end", pEnd);
		intent.putExtra("p_draw", pDraw);
		startActivity(intent);

	}

	@Override
	public void showProgress() {
		// progressBar is bound in onCreate, so both progress calls rely on onCreate having run.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		progressBar.setVisibility(View.GONE);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_customs);
		// The screen stays on while this window is showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		helper = new AdvertHelper();
		progressBar = (ProgressBar) findViewById(R.id.pb);
		editButton = (Button) findViewById(R.id.editbtn);
		editButton.setOnClickListener(new EditButtonClickListener(this));
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();

			handled = true;
			break;

		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// This is an empty string when nothing is saved, and it is passed on unchanged.
		String custom = this.getSharedPreferences("optionaldata", Context.MODE_PRIVATE).getString(
				"PA_CUSTOMS", "");

		showSelectedFragment(custom);

	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);

	}

}
