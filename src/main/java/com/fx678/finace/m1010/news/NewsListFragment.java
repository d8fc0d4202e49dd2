/*
 * Shows one news column in a pull-to-refresh list and tracks which items were read. After
 * onCreateView reads the column, preferences and NewsDao, onViewCreated builds the list and footer
 * and sends code 903, which NewsListHandler turns into loadNews from start id "0". The favorites
 * column NEWS_SHOU_CANG reads kept news from NewsDao and replaces the list each time, without a
 * footer; other columns fetch pages through LoadNewsTask, which returns them as code 902 for
 * showNews to append. Read ids live in one comma-joined preference string that markRead extends
 * and updateReadStatus applies.
 */
package com.fx678.finace.m1010.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fx678.finace.callback.NewsHost;
import com.fx678.finace.m1010.db.NewsDao;
import com.fx678.finace.m1010.model.NewsModel;
import com.fx678.finace.m1010.ui.NewsDetailViewFA;
import com.fx678.finace.util.NetworkUtil;
import com.bumptech.glide.Glide;
import com.jinshijia.finance.R;

import java.util.ArrayList;

public class NewsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final int maxMemoryBytes = (int) Runtime.getRuntime().maxMemory();
    /**
     * The limit is one fifth of maxMemory by integer division: 268435456 gives 53687091.
     */
    private static final int cacheSize = maxMemoryBytes / 5;
    /**
     * Static, so one cache is shared by every instance of this fragment.
     */
    public static LruCache<String, Bitmap> bitmapCache = new NewsBitmapCache(cacheSize);

    private ListView newsList;
    /**
     * Package-visible so LoadNewsTask can stop the refresh spinner and reset the footer after a
     * fetch.
     */
    SwipeRefreshLayout swipeRefresh;

    ProgressBar loadingBar;


    /**
     * Set to null in onDestroy; showNetworkError and onRefresh test it before using it.
     */
    TextView footerText;

    /**
     * Stays null if the activity does not implement NewsHost, because onAttach ignores the failed
     * cast.
     */
    NewsHost host;
    private NewsDao newsManager;
    int subTextColor;
    private SharedPreferences readPrefs;

    /**
     * Set from the arguments in onCreateView; setupViews, showNews and onResume call equals on it,
     * so news_column must be supplied.
     */
    String newsColumn = null;

    NewsListAdapter adapter;


    /**
     * LoadNewsTask calls this from its worker thread; handleMessage still runs on the handler's
     * own thread.
     */
    void sendWhat(Handler handler, int what) {
        Message message = new Message();
        message.what = what;
        handler.sendMessage(message);
    }

    /**
     * List updates pass through this handler, so they run one at a time on its thread in the order
     * sent.
     */
    final Handler handler = new NewsListHandler(this);

    /**
     * 给每个newsList添加上脚,适配器,以及点击事件
     */
    private void setupViews(View rootView) {
        adapter = new NewsListAdapter(this, getActivity());
        newsList = (ListView) rootView.findViewById(R.id.newslistview);
        //尾巴
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View footViewLayout = inflater.inflate(R.layout.freshnewsfoot, null, false);
        footerText = (TextView) footViewLayout.findViewById(R.id.newsmore);
        loadingBar = (ProgressBar) footViewLayout.findViewById(R.id.newsmore_pb);
        loadingBar.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
        //收藏栏目不加尾巴
        if (!newsColumn.equals("NEWS_SHOU_CANG")) {
            // The footer is added before setAdapter, an order that older ListView versions
            // require.
            newsList.addFooterView(footViewLayout);
        }
        newsList.setAdapter(adapter);
        newsList.setOnItemClickListener(new NewsItemClickListener(this));
    }

    final void loadImage(String img, ImageView imageView, int defImgRId) {
        // Glide.with(this) ties the request to this fragment's lifecycle, and the placeholder
        // shows until the image arrives.
        Glide.with(this).load(img).placeholder(defImgRId).into(imageView);
    }

    /**
     * 加载资讯
     */
    @SuppressLint("NewApi")
    void loadNews(String column, String startId) {
        // Favorites come synchronously from the database, with no network check.
        if ("NEWS_SHOU_CANG".equals(column)) {
            swipeRefresh.setRefreshing(false);
            showNews(newsManager.getKeptNews());
        } else if (NetworkUtil.isNetworkAvailable(getActivity())) {
            // 正在加载,请稍后!
            host.showProgress();
            // Start id 0 is a fresh load: current items are cleared and the list is hidden until
            // showNews shows it again; later pages keep the list and show the footer spinner.
            if (startId.equals("0")) {
                if (adapter != null && adapter.getItems() != null) {
                    adapter.getItems().clear();
                    adapter.notifyDataSetChanged();
                }
                newsList.setVisibility(View.INVISIBLE);
            } else {
                footerText.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
            }
            LoadNewsTask fetcher = new LoadNewsTask(this);

            // From Honeycomb on, execute runs tasks one at a time, so the thread pool is chosen to
            // let loads run in parallel.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // LoadNewsTask reads only the first two elements, column and start id.
                fetcher.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{column, startId, null});
            } else {
                fetcher.execute(new String[]{column, startId, null});
            }
        } else {
            showNetworkError();
        }
    }

    private void showNetworkError() {
        swipeRefresh.setRefreshing(false);
        if (footerText != null) {
            footerText.setText("(｡•ˇ‸ˇ•｡) 您的网络环境比较差...");
            loadingBar.setVisibility(View.GONE);
            footerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            // Code 903 reloads from start id 0, and the footer goes back to its more-items text.
            handler.sendEmptyMessage(903);
            if (footerText != null) {
                footerText.setText("更多...");
                loadingBar.setVisibility(View.GONE);
                footerText.setVisibility(View.VISIBLE);
            }
        } else {
            showNetworkError();
        }
    }

    /**
     * 更新未读状态
     */
    public void markRead(String id) {
        // Only stores the id; the item's read state changes when updateReadStatus next runs, as on
        // resume through code 932.
        if (adapter != null && adapter.getItems() != null) {
            String read = readPrefs.getString("read_news_id", "");
            // With ",12,15" stored, id 15 finds ",15," in ",12,15," and nothing is written; id 1
            // finds no ",1," and the string becomes ",12,15,1". commit writes synchronously.
            if (!(read + ",").contains("," + id + ",")) {
                read = read + "," + id;
                readPrefs.edit().putString("read_news_id", read).commit();
            }
        }
    }

    public void showNews(ArrayList<NewsModel> news) {
        newsList.setVisibility(View.VISIBLE);

        if (news != null) {
            ArrayList<NewsModel> items = adapter.getItems();
            if (items == null) {
                // The first non-null batch becomes the adapter's list itself, so later appends
                // change what the adapter shows.
                adapter.setItems(news);
            } else {
                if (newsColumn.equals("NEWS_SHOU_CANG")) {
                    // Favorites are cleared first, so each call replaces the list instead of
                    // duplicating it; other columns append, e.g. 30 shown plus a page of 30 gives
                    // 60.
                    items.clear();
                }
                items.addAll(news);
                adapter.setItems(items);
            }

            if (!newsColumn.equals("NEWS_SHOU_CANG")) {
                updateReadStatus();
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开资讯详情
     */
    public void openDetail(ArrayList<NewsModel> news, int position) {
        // The five lists are parallel, so index position names the tapped item in each of them.
        int count = news.size();

        ArrayList<String> allNewsIds = new ArrayList();
        ArrayList<String> allNewsTitles = new ArrayList();
        ArrayList<String> allNewsTimes = new ArrayList();
        ArrayList<String> allNewsImages = new ArrayList();

        ArrayList<String> allNewsColumns = new ArrayList();

        for (int i = 0; i < count; i++) {
            allNewsIds.add(news.get(i).getNewsId());
            allNewsTitles.add(news.get(i).getTitle());
            allNewsTimes.add(news.get(i).getTime());
            allNewsImages.add(news.get(i).getImage());

            allNewsColumns.add(news.get(i).getColumn());
        }

        Intent intent = new Intent(getActivity(), NewsDetailViewFA.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("newsData_ids", allNewsIds);
        bundle.putStringArrayList("newsData_titles", allNewsTitles);
        bundle.putStringArrayList("newsData_times", allNewsTimes);
        bundle.putStringArrayList("newsData_images", allNewsImages);
        bundle.putStringArrayList("newsData_columns", allNewsColumns);

        bundle.putString("news_column", allNewsColumns.get(position));

        // A Bundle keeps the last value per key, so news_column ends as this fragment's column,
        // not the tapped item's.
        bundle.putString("news_column", newsColumn);
        bundle.putString("news_position", "" + position);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 更新已读状态
     * synchronized
     */
    public synchronized void updateReadStatus() {
        // Only ever marks items read and never turns one back to unread. Ids are matched as whole
        // entries of the joined string kept by markRead.
        if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
            String read = readPrefs.getString("read_news_id", "");
            for (int i = 0; i < adapter.getItems().size(); i++) {
                // With ",12,15" stored, the test string ",12,15," matches id 15 but not 1 or 5.
                if ((read + ",").contains("," + adapter.getItems().get(i).getNewsId() + ",")) {
                    adapter.getItems().get(i).setReadState(1);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            host = (NewsHost) activity;
        } catch (Exception ignored) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subTextColor = getResources().getColor(R.color.text_color_dark_sub);
        // Columns share this file and its read_news_id key, so read marks apply across columns.
        readPrefs = getActivity().getSharedPreferences("prefs_read_news", Context.MODE_PRIVATE);
        newsManager = new NewsDao(getActivity());
        newsColumn = getArguments().getString("news_column");

        View view = inflater.inflate(R.layout.m1010_tab_news_f, container, false);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(
                getResources().getColor(R.color.orange_600),
                getResources().getColor(R.color.orange_600),
                getResources().getColor(R.color.orange_600),
                getResources().getColor(R.color.orange_600));

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
        // The first load goes out as code 903 after setupViews, because loadNews needs newsList,
        // the footer and the adapter to exist.
        handler.sendEmptyMessage(903);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Views are dropped here; onRefresh and onPause test footerText or swipeRefresh for null
        // before using that view.
        footerText = null;
        loadingBar = null;
        newsList = null;
        swipeRefresh = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (swipeRefresh != null) {
            // Pull-to-refresh is disabled and any spinner stopped while paused; onResume turns it
            // back on.
            swipeRefresh.setEnabled(false);
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        swipeRefresh.setEnabled(true);
        if (newsColumn.equals("NEWS_SHOU_CANG")) {
            // Kept news is reread on each resume, so favorites changed elsewhere appear.
            showNews(newsManager.getKeptNews());
        }
        // Code 932 reapplies read marks, including ids stored by markRead before the detail screen
        // opened.
        handler.sendEmptyMessage(932);
    }
}
