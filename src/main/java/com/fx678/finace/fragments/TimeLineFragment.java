/*
 * Draws an intraday chart for one instrument and keeps it current with live prices. onCreateView
 * reads the arguments once, creates a TimeView and starts TimeLineLoadTask. The task's fetchData
 * builds a signed request, downloads the points and makes priceData from the last point; 902 then
 * makes the handler call handlePrice on its looper. onResume starts a PriceFeed that is given this
 * handler, and the handler passes matching 903 prices to handlePrice. A quote more than 300 time
 * units past the last point starts TimeLineRefreshTask to reload the chart.
 */
package com.fx678.finace.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fx678.finace.data.KData;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.callback.NewsHost;
import com.fx678.finace.listener.OnUDPListener;
import com.fx678.finace.loader.PriceFeed;
import com.fx678.finace.util.Encoder;
import com.fx678.finace.util.FeedManager;
import com.fx678.finace.util.NoticeLoader;
import com.fx678.finace.util.Signer;
import com.fx678.finace.util.TimeDataParser;
import com.fx678.finace.view.TimeView;
import com.jinshijia.finance.R;

import java.util.List;

public class TimeLineFragment extends Fragment {

	/**
	 * Created in onResume and stopped in onPause; onPause relies on onResume having run first.
	 */
	private PriceFeed refresher;
	private NoticeLoader formatter;
	SharedPreferences priceCache;

	String code;
	private LinearLayout container;
	private TimeView timeView;
	private String decimal;
	private String lastClosePrice;
	private String name;

	final Handler handler = new TimeLineHandler(this);
	private OnUDPListener listener;
	private String exchange;
	private ProgressDialog progressDialog;
	private SharedPreferences optionalPrefs;
	private List<KData> kDataList;
	PriceData priceData;

	/**
	 * Lets the background tasks hand a code to the handler instead of touching views from their
	 * own thread.
	 */
	void sendMessage(int which) {
		handler.sendEmptyMessage(which);
	}

	void handlePrice(PriceData priceData) {
		// Local copy: a refresh task may replace kDataList on its thread while this runs.
		List<KData> kDataList = this.kDataList;
		// Only prices for this fragment's exchange are used. Float.parseFloat throws if
		// lastClosePrice is null or not a number.
		if (priceData != null) {
			if (priceData.getPrice_excode().equals(exchange)) {
				if (Float.parseFloat(lastClosePrice) != 0) {
					// Example: last 101.5 and previous close 100 give updown 1.5 and rate 1.5,
					// stored as strings. A previous close of 0 skips this step to avoid dividing
					// by zero.
					float updown = formatter.toFloat(priceData.getPrice_last()) - Float.parseFloat(lastClosePrice);
					float rate = updown / Float.parseFloat(lastClosePrice) * 100.0F;

					priceData.setPrice_updown(updown + "");
					priceData.setPrice_updownrate(rate + "");
					priceData.setPrice_lastclose(lastClosePrice + "");
				}
				// Live prices are drawn only after a load has produced points; the full list is
				// handed to the chart again and the new point is added on top.
				if (kDataList != null && kDataList.size() > 0) {

					timeView.setInitFlag(true);
					timeView.setData(kDataList);
					KData k = new KData();
					k.setK_average(priceData.getPrice_average());
					if (priceData.getPrice_last() == null) {
						// With no last price, the point closes at the previous close, so the line
						// stays flat instead of holding a null.
						k.setK_close(priceData.getPrice_lastclose());
					} else {
						k.setK_close(priceData.getPrice_last());
					}
					// 更新分时
					k.setK_date(formatter.formatTime(priceData.getPrice_quotetime()));
					k.setK_timeLong(priceData.getPrice_quotetime());
					k.setK_high(priceData.getPrice_high());
					k.setK_low(priceData.getPrice_low());
					k.setK_open(priceData.getPrice_open());
					k.setK_volume(priceData.getPrice_volume());

					timeView.addPoint(k);

					try {
						Long newPriceTime = Long.parseLong(priceData.getPrice_quotetime());
						Long lastTime = Long.parseLong(kDataList.get(kDataList.size() - 1).getK_timeLong());
						// The gap is 60 * 5 = 300 in the quote-time unit. Example: last point 1000
						// and new quote 1301 reloads, while 1300 does not. If either time fails to
						// parse, the reload is skipped without error.
						if (newPriceTime > lastTime + 60 * 5) {
							/* 重载数据 */
							startRefresh(exchange, code);
						}
					} catch (Exception e) {

					}
				}
			}
		}
	}

	/** 获取分时及价格数据 */
	final synchronized void fetchData(String market_id, String code_id) {

		String timeNow = Encoder.getTimeString(getActivity());

		String timeline_url = "http://market.example/time.php?excode=PA_EX&code=PA_CODE&time=PA_TIME&token=TOKEN_PLACEHOLDER&key=PA_KEY";
		// The placeholders are filled in order. The key is a signature over the market id, the
		// encoded request time and two fixed strings, and it goes in last.
		timeline_url = timeline_url.replaceFirst("PA_EX", market_id).replace("PA_CODE", code_id).replace("PA_TIME",
				timeNow);
		String key = Signer.sign(market_id + Encoder.encode(timeNow) + "TOKEN_PLACEHOLDER" + "KEY_SALT_PLACEHOLDER");
		timeline_url = timeline_url.replaceFirst("PA_KEY", key);

		TimeDataParser scraper = new TimeDataParser();
		kDataList = scraper.fetch(timeline_url);

		// An empty or null result leaves priceData as it was, so a 902 that follows redraws with
		// the previous data or nothing.
		if (kDataList != null && kDataList.size() >= 1) {
			priceData = new PriceData();
			KData lastPoint = kDataList.get(kDataList.size() - 1);
			lastPrice = priceCache.getString("last_price", "");

			if (!lastPrice.equals("")) {
				// The cached "last_price" wins over the "last" argument. lastPoint is this same
				// object, so priceData below also takes the overwritten close.
				kDataList.get(kDataList.size() - 1).setK_close(lastPrice);
			} else {
				kDataList.get(kDataList.size() - 1).setK_close(lastArg);
			}

			priceData.setPrice_excode(market_id);
			priceData.setPrice_code(code_id);
			priceData.setPrice_last(lastPoint.getK_close());
			priceData.setPrice_average(lastPoint.getK_average());
			priceData.setPrice_quotetime(lastPoint.getK_timeLong());
			priceData.setPrice_high(lastPoint.getK_high());
			priceData.setPrice_low(lastPoint.getK_low());
			priceData.setPrice_open(lastPoint.getK_open());
			priceData.setPrice_volume(lastPoint.getK_volume());
			priceData.setPrice_close(lastPoint.getK_close());
			timeView.setLastClose(Float.parseFloat(lastClosePrice));

		}

	}

	@SuppressLint("NewApi")
	private void startLoad(String market_id, String code_id) {
		TimeLineLoadTask task = new TimeLineLoadTask(this);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, market_id, code_id, null);
		} else {
			task.execute(market_id, code_id, null);
		}
	}

	@SuppressLint("NewApi")
	private void startRefresh(String market_id, String code_id) {
		TimeLineRefreshTask task = new TimeLineRefreshTask(this);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, market_id, code_id, null);
		} else {
			task.execute(market_id, code_id, null);
		}
	}

	String lastPrice;

	private String lastArg;

	NewsHost loadListener;

	@Override
	public void onAttach(Activity activity) {
		// The activity must implement both OnUDPListener and NewsHost; otherwise attaching fails
		// with a message naming both.
		super.onAttach(activity);
		try {
			listener = (OnUDPListener) activity;
			this.loadListener = (NewsHost) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnUDPListener,NewsHost");
		}
	}

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		priceCache = getActivity().getSharedPreferences("prefs_lastprice", Context.MODE_PRIVATE);
		// This runs on every view creation, so a list kept from an earlier view gets the newest
		// cached close before it is shown.
		lastPrice = priceCache.getString("last_price", "");
		if (kDataList != null && kDataList.size() > 0 && !lastPrice.equals("")) {
			kDataList.get(kDataList.size() - 1).setK_close(lastPrice);
		}
		formatter = new NoticeLoader();
		// The view, arguments and first load are set up only once; later calls reuse rootView and
		// keep its chart and data.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.f_line_time, container, false);

			code = getArguments().getString("code");
			exchange = getArguments().getString("ex");
			this.name = getArguments().getString("name");
			decimal = getArguments().getString("decimal");
			lastArg = getArguments().getString("last");

			lastClosePrice = getArguments().getString("lastclose");

			optionalPrefs = getActivity().getSharedPreferences("optionaldata", Context.MODE_PRIVATE);

			this.container = (LinearLayout) rootView.findViewById(R.id.timeviewlayout);
			timeView = new TimeView(getActivity(), exchange, decimal);
			this.container.addView(timeView);
			timeView.setDrawParams(code, getArguments().getString("p_draw"), getArguments().getString("p_start")
					+ "-" + getArguments().getString("p_middle") + "-" + getArguments().getString("p_end"));

			progressDialog = new ProgressDialog(getActivity());
			startLoad(exchange, code);
		}
		// A reused rootView may still be attached to its previous container, and returning it
		// while attached would fail when it is added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		refresher.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new feed is made on each resume, and FeedManager is reset before start, matching the
		// stop in onPause.
		refresher = new PriceFeed(code, listener, formatter, handler);
		FeedManager.reset();
		refresher.start();
	}
}
