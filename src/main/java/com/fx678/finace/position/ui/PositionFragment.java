/*
 * Shows a list of positions and, when the position state is 0, keeps each row's price current from
 * a live quote feed. onCreateView reads the state and the parcelled "binary" list from the
 * arguments, builds the list with a footer and the adapter, and starts an async load. onResume
 * creates and starts a new PriceFeed for the five codes, posting to the handler, and onPause stops
 * it. updatePrice rewrites the price text of every matching position in the shared positions list,
 * then posts message 111 to the handler.
 */
package com.fx678.finace.position.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fx678.finace.data.Const;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.loader.PriceFeed;
import com.fx678.finace.util.FeedManager;
import com.fx678.finace.util.NoticeLoader;
import com.fx678.finace.m2005.model.BinaryPosition;
import com.fx678.finace.m2005.model.Position;
import com.fx678.finace.m2005.store.PositionStore;
import com.jinshijia.finance.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 展示持仓的Fragment
 */
public class PositionFragment extends Fragment {

	LayoutInflater inflater;//加载布局
	ListView lv_positions;//持仓的listview

	private ProgressBar progressBar;
	TextView tv_moreNews;
	PositionAdapter positionAdapter;
	List<Position> positions;//持仓列表 
	ArrayList<BinaryPosition> binaryPositions;//仓位集合
	/**
	 * Scratch value overwritten for each matching quote in updatePrice; it holds only the format
	 * used last.
	 */
	DecimalFormat priceformat;//价格的format(对应Position的index)
	/**
	 * 0 means live quotes: onResume starts the feed and onPause stops it only in this state.
	 */
	int positionState;//持仓状态
	PositionStore store;
	String[] codeIds={"XAU","XAG","EURUSD","AUDUSD","USDJPY"};
	/**
	 * Pipe-joined form of the five codes, passed to the price feed in onResume.
	 */
	String codeId="XAU|XAG|EURUSD|AUDUSD|USDJPY";//用于加载数据的
	PriceFeed priceFeed;//报价接口
	Handler handler=new PositionHandler(PositionFragment.this);

	private NoticeLoader formatter = new NoticeLoader();//解析报价数字
	/**
	 * Indexed by a position's formatIndex, so valid indexes are 0 to 4; for example index "2"
	 * selects Const.df2.
	 */
	DecimalFormat[] formats=new DecimalFormat[]{Const.df0,Const.df1,Const.df2,Const.df3,Const.df4};

	/**
	 * 加载持仓计单列表
	 */
	private void loadPositions(int positionState) {
		LoadPositionsTask loadPositionsTask = new LoadPositionsTask(
				PositionFragment.this);
		// From Honeycomb on, plain execute runs tasks one at a time on a serial executor, so the
		// thread pool lets this load run beside other tasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			loadPositionsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					positionState);
		} else {
			loadPositionsTask.execute(positionState);
		}
	}

	/**
	 * 更新报价
	 */
	public void updatePrice(PriceData latest) {
		if (latest != null && positions != null && positions.size() > 0) {
			String code = latest.getPrice_code();
			for (int i = 0; i < positions.size(); i++) {
				if (positions.get(i).getCode().equals(code)) {
					// A formatIndex that is not numeric or falls outside 0..4 throws here, ending
					// this update before the handler is notified.
					priceformat=formats[Integer.parseInt(positions.get(i).getFormatIndex())];
					positions.get(i).setPrice(priceformat.format(Float.parseFloat(latest.getPrice_last())));
				}
			}
			// Sent once per quote after the loop, even when no position matched the code.
			handler.sendEmptyMessage(111);
		}
	}

	/**
	 * 弹出提示对话框
	 */
	public void showError(String str){
		// Any exception while building or showing the dialog is ignored, for example when the
		// fragment has no activity.
		try{
			new AlertDialog.Builder(getActivity()).setCancelable(false)
			.setMessage(str)
			.setPositiveButton("确认", new DialogOkListener(this))
			.create().show();
		}catch(Exception e){}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.m2005_position_fragment, container,
				false);

		positions = new ArrayList<Position>();
		this.inflater = getActivity().getLayoutInflater();
		store = new PositionStore(getActivity());
		// getInt returns 0 when the key is absent, which turns the live feed on.
		positionState = getArguments().getInt("position_state");
		binaryPositions = getArguments().getParcelableArrayList("binary");
		positionAdapter = new PositionAdapter(PositionFragment.this,
				getActivity());
		lv_positions = (ListView) v.findViewById(R.id.m2005_lv_positions);
		LayoutInflater footInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View moreView = footInflater
				.inflate(R.layout.freshnewsfoot, null, false);
		tv_moreNews = (TextView) moreView.findViewById(R.id.newsmore);
		progressBar = (ProgressBar) moreView.findViewById(R.id.newsmore_pb);
		progressBar.setVisibility(View.GONE);
		// Added before setAdapter, which older ListView versions require for footers.
		lv_positions.addFooterView(moreView);
		lv_positions.setAdapter(positionAdapter);
		lv_positions.setOnItemClickListener(new ItemClickListener(PositionFragment.this));
		loadPositions(positionState);
		return v;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The feed is created only in state 0 in onResume, which always runs before onPause, so
		// priceFeed is set here.
		if(0==positionState){
			priceFeed.stop();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(0==positionState){
			// A new feed is built on every resume, replacing the one stopped in the previous
			// onPause.
			priceFeed = new PriceFeed(codeId, null, formatter, handler);
			FeedManager.reset();
			priceFeed.start();
		}
	}
}
