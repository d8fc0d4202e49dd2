/*
 * Shows market price lists: a horizontal radio tab bar and a left drawer each pick one of 27
 * markets, and that market's MarketListFragment replaces the content of fragment_container.
 * onCreate builds the fixed market list and key list, wires the views, then picks the first tab
 * from the marketcode extra, the static controllerMode, or the saved currentPosition. Checking a
 * tab runs the radio-group listener, which maps the view id to a position via tabIds, loads a
 * fragment only when the position changed, scrolls the tab bar and has the handler close the
 * drawer. Positions in marketList, tabIds and onClick must stay aligned.
 */
package com.fx678.finace.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fx678.finace.MyApplication;
import com.fx678.finace.callback.NewsHost;
import com.fx678.finace.data.custom.CustomListLoader;
import com.fx678.finace.fragments.MarketListFragment;
import com.fx678.finace.fragments.ProgressView;
import com.fx678.finace.util.AdvertHelper;
import com.fx678.finace.util.DensityUtil;
import com.google.analytics.tracking.android.EasyTracker;
import com.jinshijia.finance.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tab_PriceListA extends ActionBarActivity implements NewsHost,
		ProgressView {
	/**
	 * Tab bar scroller and its radio group; the group's checked id decides which market is shown.
	 */
	HorizontalScrollView marketScrollView;
	RadioGroup marketRadioGroup;
	private SharedPreferences adPrefs;
	private float screenWidth;
	/**
	 * The _key of each marketList entry in the same order, so indexOf maps a market code to its
	 * tab position.
	 */
	private ArrayList<String> marketKeys;
	private List<Map<String, String>> marketList;
	/**
	 * Key returned by CustomListLoader and passed to the custom fragment as "selected"; it is read
	 * again each time the custom tab is selected.
	 */
	String customListKey;
	/**
	 * Saved under "current_position" in onSaveInstanceState and read back in onCreate; the tab
	 * listener compares against it to skip reloading the tab already shown.
	 */
	int currentPosition = -1;// 当前的tab位置
	private ProgressBar progressBar;
	private TextView titleView;
	private Button adButton;
	/**
	 * Static, so one value is shared by every instance; the value "custom" makes onCreate open the
	 * custom tab, even over a saved position.
	 */
	public static String controllerMode;

	private TextView adView1, adView2;
	/**
	 * Ad titles and URLs read from the ad preferences in setupAdBanners and used later by the
	 * banner click handlers.
	 */
	String adTitle1, adTitle2;
	String adUrl1, adUrl2;
	AdvertHelper advertHelper;

	ScrollView leftDrawer;
	DrawerLayout drawerLayout;

	boolean ready;
	/**
	 * Radio button ids in tab order: tabIds[i] is the button for marketList entry i, so both hold
	 * 27 entries. The ids are not in numeric order: text11 is position 1, and text10 comes before
	 * text9.
	 */
	int tabIds[] = { R.id.text0, R.id.text11, R.id.text1, R.id.text2,
			R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7,
			R.id.text8, R.id.text10, R.id.text9, R.id.text12, R.id.text13,
			R.id.text14, R.id.text15, R.id.text16, R.id.text17, R.id.text18,
			R.id.text19, R.id.text20, R.id.text21, R.id.text22, R.id.text23,
			R.id.text24, R.id.text25, R.id.text26 };
	/**
	 * Flips on every drawer button click; true makes the next click open the drawer, false makes
	 * it close it.
	 */
	boolean drawerOpen = true;

	@Override
	public void openPriceDetail(String code, String name, String selected,
			String ex, String decimal, String last, String open,
			String high, String low, String lastclose, String updown,
			String updownrate, String time, String pStart, String pMiddle,
			String pEnd, String pDraw) {
		// The extra keys below are the names PriceFA reads; pStart goes under "p_start" and so on.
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

	/**
	 * Must run after loadMarketData, which fills marketList.
	 */
	private void buildMarketKeys() {
		marketKeys = new ArrayList<String>();
		for (int i = 0; i < marketList.size(); i++) {
			marketKeys.add(marketList.get(i).get("_key"));
		}
	}

	/**
	 * position must be a valid marketList index. Position 0 or the CUSTOM key reloads the custom
	 * list key before showing the custom fragment with count 0; any other position shows the
	 * market fragment for its key. The title gets the entry's _name, so titleView must already be
	 * bound by setupAdBanners.
	 */
	private void selectMarket(int position) {
		String selected = marketList.get(position).get("_key");
		if (position == 0 || "CUSTOM".equals(marketList.get(position).get("_key"))) {
			loadCustomList();
			showCustomFragment(customListKey, 0);
		} else {
			showMarketFragment(selected);
		}
		titleView.setText(marketList.get(position).get("_name"));
		
		MyApplication.logger.log("title->"+marketList.get(position).get("_name")+"position->"+position);
	}

	/**
	 * The market key goes into both "selected" and "ex" as strings, with controller "list";
	 * replace drops whichever fragment was shown. An analytics event named after the market key is
	 * logged first.
	 */
	private void showMarketFragment(String selected) {
		MobclickAgent.onEvent(this, "M_MARKET_" + selected);
		MarketListFragment fragment = new MarketListFragment();
		Bundle args = new Bundle();
		args.putString("selected", selected);
		args.putString("ex", selected);
		args.putString("controller", "list");
		fragment.setArguments(args);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_ENTER_MASK);
		transaction.replace(R.id.fragment_container, fragment);
		transaction.commit();
		handler.sendEmptyMessageDelayed(924, 400);
	}

	/**
	 * Unlike the market fragment, "ex" here holds an int count and the controller is "custom".
	 */
	private void showCustomFragment(String customListKey, int count) {
		MarketListFragment fragment = new MarketListFragment();
		Bundle args = new Bundle();
		args.putString("selected", customListKey);
		args.putInt("ex", count);
		args.putString("controller", "custom");
		fragment.setArguments(args);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_ENTER_MASK);
		transaction.replace(R.id.fragment_container, fragment);
		transaction.commit();
	}

	/**
	 * Pixel x the tab bar is scrolled to for a position, clamped at 0. Each tab is taken as
	 * DensityUtil.dipToPx(this, 120) wide; if that gives 240 on a 1080-wide screen, position 8
	 * gives 8*240 - 120 - 540 = 1260, while position 2 gives 480 - 120 - 540 = -180, clamped to 0.
	 */
	final int scrollOffset(int position) {
		float itemWidth =DensityUtil.dipToPx( this,120.0F);
		float offset = position * itemWidth - itemWidth / 2 - screenWidth / 2;
		return offset > 0 ? (int) offset : 0;
	}

	private void bindViews() {
		marketScrollView = (HorizontalScrollView) findViewById(R.id.marklist_hsv);
		marketRadioGroup = (RadioGroup) findViewById(R.id.marklist_rg);
		marketRadioGroup
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// position of the checked tab, 0 if not found
						int position = 0;
						for (int i = 0; i < tabIds.length; i++) {
							if (tabIds[i] == checkedId) {
								position = i;
								break;
							}
						}
						// Skips selectMarket when the same tab is checked again; onCreate sets
						// currentPosition before checking, so the fragment it already loaded is
						// not loaded twice.
						if (position != currentPosition) {
							currentPosition = position;
							selectMarket(currentPosition);
						}
						// Any tab other than the custom tab asks the handler, via message 353
						// after 300 ms, to close the drawer; the custom tab only scrolls the bar
						// back to the start.
						if (checkedId != R.id.text0) {
							handler.sendEmptyMessageDelayed(353, 300);
							// The first six tabs are shown with the bar at its start; later tabs
							// scroll by scrollOffset so the chosen tab comes into view.
							if(position<6){
								marketScrollView.scrollTo(0, 0);
							}else{
								marketScrollView.scrollTo(scrollOffset(position), 0);
							}
						}else{
							marketScrollView.scrollTo(0, 0);
						}
					}
				});
	}

	private void setupAdBanners() {
		titleView = (TextView) this.findViewById(R.id.title);
		adButton = (Button) findViewById(R.id.btn_ad);
		adView1 = (TextView) findViewById(R.id.draw_ad_t1);
		adView2 = (TextView) findViewById(R.id.draw_ad_t2);
		adPrefs = this.getSharedPreferences("com.fx678.finance.ad", Context.MODE_PRIVATE);
		adView1.setVisibility(View.GONE);
		adView2.setVisibility(View.GONE);
		adTitle1="";
		adTitle2="";
		if(!"".equals(adPrefs.getString("keyADVERT_MARKET_NAV_T1", ""))){
			adUrl1=adPrefs.getString("urlADVERT_MARKET_NAV_T1", "");
			adTitle1=adPrefs.getString("titleADVERT_MARKET_NAV_T1", "广告位");
			adView1.setText(adTitle1);
			adView1.setVisibility(View.VISIBLE);
		}
		
		if(!"".equals(adPrefs.getString("keyADVERT_MARKET_NAV_T2", ""))){
			adUrl2=adPrefs.getString("urlADVERT_MARKET_NAV_T2", "");
			adTitle2=adPrefs.getString("titleADVERT_MARKET_NAV_T2", "广告位");
			adView2.setText(adTitle2);
			adView2.setVisibility(View.VISIBLE);
		}
		adView1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Tab_PriceListA.this, WebView_baseA.class);
				intent.putExtra(CoreConstants.URL_KEY, "http://"+adUrl1);
				intent.putExtra(CoreConstants.TITLE_KEY, adTitle1);
				intent.putExtra(CoreConstants.FROM_KEY, 777);
				intent.putExtra(CoreConstants.KEY_KEY, "market_nav_t1");
				startActivity(intent);
			}
		});
		adView2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Tab_PriceListA.this, WebView_baseA.class);
				intent.putExtra(CoreConstants.URL_KEY, "http://"+adUrl2);
				intent.putExtra(CoreConstants.TITLE_KEY, adTitle2);
				intent.putExtra(CoreConstants.FROM_KEY, 777);
				intent.putExtra(CoreConstants.KEY_KEY, "market_nav_t2");
				startActivity(intent);
			}
		});
	}

	/**
	 * Makes the toolbar the action bar with the home button shown and the title hidden, then
	 * attaches an ActionBarDrawerToggle so the home icon tracks the drawer state. drawerLayout and
	 * leftDrawer bound here are used later by onClick and the handler.
	 */
	private void setupDrawer() {
		leftDrawer = (ScrollView) this.findViewById(R.id.left_drawer);
		drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
				R.string.navigation_drawer_open,
				R.string.navigation_drawer_close) {
			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}
		};
		drawerToggle.syncState();
		drawerLayout.setDrawerListener(drawerToggle);
	}

	/**
	 * Builds the 27 markets in tab order; each map holds "_key", the market code passed to
	 * fragments and matched against marketcode, and "_name", the title text. Entry 0 is the custom
	 * list; reordering entries also requires reordering tabIds and the onClick mapping.
	 */
	private void loadMarketData() {
		marketList = new ArrayList<Map<String, String>>();
		Map<String, String> item = new HashMap<String, String>();
		item.put("_key", "CUSTOM");
		item.put("_name", "自选");
		marketList.add(item);

		item = new HashMap<String, String>();
		item.put("_key", "TJPME");
		item.put("_name", "津贵所");
		marketList.add(item);

		item = new HashMap<String, String>();
		item.put("_key", "WGJS");
		item.put("_name", "国际黄金");
		marketList.add(item);

		item = new HashMap<String, String>();
		item.put("_key", "WH");
		item.put("_name", "外汇");
		marketList.add(item);

		item = new HashMap<String, String>();
		item.put("_key", "GJZS");
		item.put("_name", "全球股指");
		marketList.add(item);

		item = new HashMap<String, String>();
		item.put("_key", "LME");
		item.put("_name", "LME金属");
		marketList.add(item);

		item = new HashMap<String, String>();
		item.put("_key", "NYMEX");
		item.put("_name", "NYMEX原油");
		marketList.add(item);

		item = new HashMap<String, String>();
		item.put("_key", "COMEX");
		item.put("_name", "COMEX期金");
		marketList.add(item);

		item = new HashMap<String, String>();
		item.put("_key", "IPE");
		item.put("_name", "IPE原油");
		marketList.add(item);

		item = new HashMap<String, String>();
		item.put("_key", "NYBOT");
		item.put("_name", "纽约期货");
		marketList.add(item);

		item = new HashMap<String, String>();
		item.put("_key", "SHFE");
		item.put("_name", "上海期货");
		marketList.add(item);

		item = new HashMap<String, String>();
		item.put("_key", "SGE");
		item.put("_name", "上海黄金");
		marketList.add(item);
		
		item = new HashMap<String, String>();
		item.put("_key", "PMEC");
		item.put("_name", "广贵所");
		marketList.add(item);

		item = new HashMap<String, String>();
		item.put("_key", "TMRE");
		item.put("_name", "天矿所");
		marketList.add(item);

		item = new HashMap<String, String>();
		item.put("_key", "HBOT");
		item.put("_name", "新华大宗");
		marketList.add(item);

		item = new HashMap<String, String>();
		item.put("_key", "DYYCE");
		item.put("_name", "大圆银泰");
		marketList.add(item);

		item = new HashMap<String, String>();
		item.put("_key", "BJBCE");
		item.put("_name", "北商所");
		marketList.add(item);
		
		item = new HashMap<String, String>();
		item.put("_key", "YRDCE");
		item.put("_name", "长商所");
		marketList.add(item);
		
		item = new HashMap<String, String>();
		item.put("_key", "SZPEC");
		item.put("_name", "深石油");
		marketList.add(item);
		
		item = new HashMap<String, String>();
		item.put("_key", "BPEX");
		item.put("_name", "北石油");
		marketList.add(item);
		
		item = new HashMap<String, String>();
		item.put("_key", "XMPEX");
		item.put("_name", "厦石油");
		marketList.add(item);
		
		item = new HashMap<String, String>();
		item.put("_key", "CCDPT");
		item.put("_name", "甬交所");
		marketList.add(item);
		
		item = new HashMap<String, String>();
		item.put("_key", "HNCEC");
		item.put("_name", "海南大宗");
		marketList.add(item);
		
		item = new HashMap<String, String>();
		item.put("_key", "JZMEX");
		item.put("_name", "江阴周庄");
		marketList.add(item);
		
		item = new HashMap<String, String>();
		item.put("_key", "QDGJ");
		item.put("_name", "青岛国金");
		marketList.add(item);
		
		item = new HashMap<String, String>();
		item.put("_key", "HXCE");
		item.put("_name", "海西所");
		marketList.add(item);
		
		item = new HashMap<String, String>();
		item.put("_key", "HFCE");
		item.put("_name", "兰溪汇丰");
		marketList.add(item);
	}

	/**
	 * Reads the current custom list key through CustomListLoader into customListKey, which
	 * selectMarket then hands to showCustomFragment.
	 */
	private void loadCustomList() {
		CustomListLoader loader = new CustomListLoader(this);
		customListKey = loader.getCustomList();
	}

	/**
	 * Width in pixels of the default display, used by scrollOffset; must be measured before any
	 * tab scroll.
	 */
	private void measureScreen() {
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
	}

	/**
	 * ProgressView callbacks: show or hide the progress bar bound in onCreate.
	 */
	@Override
	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Back is forwarded to the activity returned by getParent(), the one embedding this screen.
	 */
	@Override
	public void onBackPressed() {
		getParent().onBackPressed();
	}

	/**
	 * Maps a drawer button to a tab position: the switch yields 0 to 25 and the increment shifts
	 * it by one, so marketlist_draw_11 checks tab 1 and marketlist_draw_26 tab 26; an unmatched id
	 * gives -1, then 0, the custom tab. Checking the radio button runs the tab listener, which
	 * loads the market, scrolls and, for non-custom tabs, closes the drawer after 300 ms.
	 */
	public void onClick(View v) {
		int position = -1;
		switch (v.getId()) {
		case R.id.marketlist_draw_11:
			position = 0;
			break;
		case R.id.marketlist_draw_01:
			position = 1;
			break;
		case R.id.marketlist_draw_02:
			position = 2;
			break;
		case R.id.marketlist_draw_03:
			position = 3;
			break;
		case R.id.marketlist_draw_04:
			position = 4;
			break;
		case R.id.marketlist_draw_05:
			position = 5;
			break;
		case R.id.marketlist_draw_06:
			position = 6;
			break;
		case R.id.marketlist_draw_07:
			position = 7;
			break;
		case R.id.marketlist_draw_08:
			position = 8;
			break;
		case R.id.marketlist_draw_10:
			position = 9;
			break;
		case R.id.marketlist_draw_09:
			position = 10;
			break;
		case R.id.marketlist_draw_12:
			position = 11;
			break;
		case R.id.marketlist_draw_13:
			position = 12;
			break;
		case R.id.marketlist_draw_14:
			position = 13;
			break;
		case R.id.marketlist_draw_15:
			position = 14;
			break;
		case R.id.marketlist_draw_16:
			position = 15;
			break;
		case R.id.marketlist_draw_17:
			position = 16;
			break;
		case R.id.marketlist_draw_18:
			position = 17;
			break;
		case R.id.marketlist_draw_19:
			position = 18;
			break;
		case R.id.marketlist_draw_20:
			position = 19;
			break;
		case R.id.marketlist_draw_21:
			position = 20;
			break;
		case R.id.marketlist_draw_22:
			position = 21;
			break;
		case R.id.marketlist_draw_23:
			position = 22;
			break;
		case R.id.marketlist_draw_24:
			position = 23;
			break;
		case R.id.marketlist_draw_25:
			position = 24;
			break;
		case R.id.marketlist_draw_26:
			position = 25;
			break;
		}
		position++;
		// Alternates opening and closing on successive clicks, driven by drawerOpen rather than by
		// the drawer's actual state.
		if (drawerOpen) {
			drawerLayout.openDrawer(leftDrawer);
		} else {
			drawerLayout.closeDrawer(leftDrawer);
		}
		drawerOpen=!drawerOpen;
		marketRadioGroup.check(tabIds[position]);
	}

	/**
	 * Order matters: measureScreen precedes scrolling, setupAdBanners binds the titleView that
	 * selectMarket writes, loadMarketData precedes buildMarketKeys, and the drawer is set up
	 * before any tab is checked.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_pricelist);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ready=true;
		// An optional marketcode extra names the market to open; without it marketCode keeps its
		// empty default.
		if (getIntent().getExtras() != null) {
			marketCode = getIntent().getExtras().getString("marketcode");
		}
		advertHelper = new AdvertHelper();
		progressBar = (ProgressBar) findViewById(R.id.pb);
		measureScreen();
		bindViews();
		setupAdBanners();
		loadMarketData();
		buildMarketKeys();
		setupDrawer();
		if (savedInstanceState == null) {
			// marketcode must match a _key; indexOf then gives its tab, for example "WH" gives 3.
			// currentPosition is set before check so the listener does not load the market a
			// second time.
			if (marketCode != null && !"".equals(marketCode)) {
				selectMarket(marketKeys.indexOf(marketCode));
				currentPosition = marketKeys.indexOf(marketCode);
				marketRadioGroup.check(tabIds[marketKeys.indexOf(marketCode)]);
			} else {
				// Without a market code, controllerMode "custom" picks the custom tab; otherwise
				// tab 1, the first market after the custom list.
				if ("custom".equals(controllerMode)) {
					selectMarket(0);
					currentPosition = 0;
					marketRadioGroup.check(tabIds[currentPosition]);
				} else {
					selectMarket(1);
					currentPosition = 1;
					MyApplication.logger.log("position->"+tabIds[currentPosition]);
					marketRadioGroup.check(tabIds[currentPosition]);
				}
			}
		} else {
			// On recreation controllerMode "custom" wins over the saved position; otherwise the
			// position stored by onSaveInstanceState is shown again.
			if ("custom".equals(controllerMode)) {
				selectMarket(0);
				currentPosition = 0;
				marketRadioGroup.check(tabIds[currentPosition]);
			} else {
				int position = savedInstanceState.getInt("current_position");
				MyApplication.logger.log("position->"+position);
				selectMarket(position);
				currentPosition = position;
				marketRadioGroup.check(tabIds[currentPosition]);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		handler.sendEmptyMessage(1);
	}

	/**
	 * Stores the current tab so onCreate can restore it after the activity is recreated.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("current_position", currentPosition);
		super.onSaveInstanceState(outState);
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

	private ActionBarDrawerToggle drawerToggle;
	/**
	 * Empty default means no specific market was requested.
	 */
	private String marketCode = "";
	/**
	 * Message 353, posted 300 ms after a non-custom tab is checked, closes the drawer; other
	 * message codes do nothing here.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 353:
				drawerLayout.closeDrawer(leftDrawer);
				break;
			}
		}
	};
}
