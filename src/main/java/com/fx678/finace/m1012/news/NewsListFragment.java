/*
 * Shows one news column in a pull-to-refresh list, taking the column type from the "news_column"
 * argument. onCreateView reads that argument and the read-id preferences; onViewCreated builds the
 * list and posts 903, so the views exist before the handler calls loadNews. Favourites
 * ("NEWS_SHOU_CANG") come straight from the database, while other columns are fetched by
 * LoadNewsTask, whose result returns through the handler to showNews. Read ids are kept in
 * SharedPreferences, added by markRead on a tap and applied to titles by refreshReadState.
 */
package com.fx678.finace.m1012.news;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fx678.finace.callback.NewsHost;
import com.fx678.finace.util.NetworkUtil;
import com.fx678.finace.m1012.model.NewsModel;
import com.fx678.finace.m1012.db.NewsDatabase;
import com.fx678.finace.m1012.ui.NewsDetailViewFA;
import com.jinshijia.finance.R;

import java.util.ArrayList;

/**
 * 某一个栏目的新闻列表
 */
public class NewsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * One bitmap cache shared by every instance, sized at a fifth of the VM's maximum heap.
     */
    private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();
    private static final int cacheSize = maxMemory / 5;
    public static LruCache<String, Bitmap> bitmapCache = new NewsBitmapCache(cacheSize);

    /**
     * Set in onAttach only when the host activity is a NewsHost; otherwise it stays null.
     */
    NewsHost callback; // 宿主 Activity，用于显示和隐藏加载状态
    private SharedPreferences prefs;
    /**
     * Column type from the arguments, compared with "NEWS_SHOU_CANG" throughout to split
     * favourites from fetched columns.
     */
    String newsColumn = null;
    private ListView listView;
    SwipeRefreshLayout refreshLayout;
    NewsAdapter adapter;
    TextView moreText;
    ProgressBar loadingBar;
    int textColorSub;

    /**
     * Receives messages from LoadNewsTask, NewsItemClickListener and the lifecycle methods, so
     * list updates run on the thread that created this fragment.
     */
    final Handler handler = new NewsHandler(this);

    /**
     * 给 handler 发送信息
     *
     * @param what
     */
    void sendMessage(Handler handler, int what) {
        Message msg = new Message();
        msg.what = what;
        handler.sendMessage(msg);
    }

    private void initViews(View view) {
        adapter = new NewsAdapter(this, getActivity());
        listView = (ListView) view.findViewById(R.id.newslistview);

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer holds the "more" text and progress bar that loadNews and LoadNewsTask toggle;
        // both start hidden.
        View newsBottom = inflater.inflate(R.layout.freshnewsfoot, null, false);
        moreText = (TextView) newsBottom.findViewById(R.id.newsmore);
        loadingBar = (ProgressBar) newsBottom.findViewById(R.id.newsmore_pb);
        loadingBar.setVisibility(View.GONE);
        moreText.setVisibility(View.GONE);

        // Favourites get no footer, so a tap one past the last item cannot happen there.
        if (!newsColumn.equals("NEWS_SHOU_CANG")) {
            listView.addFooterView(newsBottom);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NewsItemClickListener(this));
    }

    /**
     * 加载图片
     */
    final void loadImage(String newsImage, ImageView newsImageView, int placeholderResId) {
        // Glide is bound to this fragment, so loads follow its lifecycle; the placeholder shows
        // until the image arrives.
        Glide.with(this).load(newsImage).placeholder(placeholderResId).into(newsImageView);
    }

    /**
     * 获取新闻列表
     */
    @SuppressLint("NewApi")
    void loadNews(String newsColumn, String startId) {
        // Favourites load at once from the database. Other columns need a network and are fetched
        // by LoadNewsTask. A startId of "0" means the first page; any other value is the id of the
        // last loaded item, and that page is appended.
        if ("NEWS_SHOU_CANG".equals(newsColumn)) {
            refreshLayout.setRefreshing(false); // 停止刷新
            NewsDatabase db = new NewsDatabase(getActivity());
            ArrayList<NewsModel> favNews = db.getFavoriteNews();
            db.close();
            showNews(favNews);
        } else {
            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                callback.showProgress();
                // A first-page load empties the current list in place, so showNews later appends
                // to an empty list and the new page replaces the old one. The list stays invisible
                // until showNews shows it.
                if (startId.equals("0")) {
                    if (adapter != null) {
                        if (adapter.getNewsList() != null) {
                            adapter.getNewsList().clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                    listView.setVisibility(View.INVISIBLE);
                } else {
                    // A next-page load swaps the footer text for its progress bar; handleResult
                    // swaps them back.
                    moreText.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.VISIBLE);
                }
                LoadNewsTask loadTask = new LoadNewsTask(this);
                // From Honeycomb on, plain execute runs tasks one at a time, so the thread pool
                // lets this load run beside other tasks. fetchNews reads only indexes 0 and 1 of
                // the array.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            new String[]{newsColumn, startId, null});
                } else {
                    loadTask.execute(new String[]{newsColumn, startId, null});
                }
            } else {
                showNetworkError();
            }
        }
    }

    private void showNetworkError() {
        refreshLayout.setRefreshing(false); // 停止刷新
        // moreText is null before initViews and after onDestroy, so the footer is touched only
        // when it exists.
        if (moreText != null) {
            moreText.setText("(｡•ˇ‸ˇ•｡) 您的网络环境比较差...");
            loadingBar.setVisibility(View.GONE);
            moreText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() { // 下拉刷新
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            // The reload goes through message 903, which calls loadNews with start id "0" and so
            // clears the list first.
            handler.sendEmptyMessage(903);
            if (moreText != null) {
                // Resets the footer text in case it held the all-loaded or network-error message.
                moreText.setText("更多...");
                loadingBar.setVisibility(View.GONE);
            }
        } else {
            showNetworkError();
        }
    }

    /**
     * 保存已读新闻的ID
     *
     * @param newsId
     */
    public void markRead(String newsId) {
        if (adapter != null && adapter.getNewsList() != null) {
            // Ids are kept as one comma-joined string, e.g. reading 12 then 35 gives ",12,35". A
            // new id is appended only if the string does not already hold it as a whole entry.
            String readIds = prefs.getString("read_news_id", "");
            if (!(readIds + ",").contains("," + newsId + ",")) {
                readIds = readIds + "," + newsId;
                prefs.edit().putString("read_news_id", readIds).commit();
            }
        }
    }

    /**
     * 显示新闻列表
     *
     * @param newsList
     */
    public void showNews(ArrayList<NewsModel> newsList) {
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            if (newsList != null) {
                // content is the adapter's own list, so appending to it changes what the adapter
                // shows. The first list passed in becomes that list itself.
                ArrayList<NewsModel> content = adapter.getNewsList();
                if (content == null) {
                    adapter.setNewsList(newsList);
                } else {
                    // Favourites replace the whole list, because each call brings the full set
                    // from the database.
                    if (newsColumn.equals("NEWS_SHOU_CANG")) { // 收藏
                        content.clear();
                    }
                    content.addAll(newsList);
                    adapter.setNewsList(content);
                }
                if (!newsColumn.equals("NEWS_SHOU_CANG")) {
                    // Marks any newly added items whose ids are already saved as read, before the
                    // redraw.
                    refreshReadState(); // 刷新已读未读状态
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 打开新闻详情
     *
     * @param newsList
     * @param newsPos
     */
    public void openDetail(ArrayList<NewsModel> newsList, int newsPos) {
        // Builds five parallel lists, where index i in each describes item i, so the detail screen
        // gets the whole column; news_position tells it which item was tapped.
        int newsNum = newsList.size();
        ArrayList<String> ids = new ArrayList<String>();
        ArrayList<String> title = new ArrayList<String>();
        ArrayList<String> time = new ArrayList<String>();
        ArrayList<String> image = new ArrayList<String>();
        ArrayList<String> column = new ArrayList<String>();
        for (int i = 0; i < newsNum; i++) {
            ids.add(newsList.get(i).getNewsId());
            title.add(newsList.get(i).getNewsTitle());
            time.add(newsList.get(i).getNewsTime());
            image.add(newsList.get(i).getNewsImage());
            column.add(newsList.get(i).getNewsColumn());
        }
        Intent intent = new Intent(getActivity(), NewsDetailViewFA.class);
        Bundle data = new Bundle();
        data.putStringArrayList("newsData_ids", ids);
        data.putStringArrayList("newsData_titles", title);
        data.putStringArrayList("newsData_times", time);
        data.putStringArrayList("newsData_images", image);
        data.putStringArrayList("newsData_columns", column);
        data.putString("news_column", column.get(newsPos));
        // news_column ends as "OTCB_N_13" when the tapped item belongs to that column, and as this
        // fragment's column otherwise, replacing the value put just above.
        if ("OTCB_N_13".equals(newsList.get(newsPos).getNewsColumn())) {
            data.putString("news_column", "OTCB_N_13");
        } else {
            data.putString("news_column", newsColumn);
        }
        data.putString("news_position", newsPos + ""); // 新闻位置
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * 将列表中的新闻id与已读的id比较，来判断新闻是否已被读取。
     * SharedPreferences存储已读新闻的id，如果有则标记为已读，以改变标题的颜色
     */
    public synchronized void refreshReadState() {
        if (adapter != null && adapter.getNewsList() != null && adapter.getNewsList().size() > 0) {
            String readIds = prefs.getString("read_news_id", "");
            for (int i = 0; i < adapter.getNewsList().size(); i++) {
                // Ids match only as whole entries because of the comma wrapping: ",12,35" plus ","
                // holds ",35," but not ",3,". A match only ever sets the state to 1; nothing here
                // sets it back.
                if ((readIds + ",").contains("," + adapter.getNewsList().get(i).getNewsId() + ",")) {
                    adapter.getNewsList().get(i).setReadState(1); // 1表示已读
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
            // A host that is not a NewsHost is ignored here, which leaves callback null for
            // loadNews and LoadNewsTask.
            callback = (NewsHost) activity;
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textColorSub = getResources().getColor(R.color.text_color_dark_sub);
        prefs = getActivity().getSharedPreferences("prefs_read_news", Context.MODE_PRIVATE);
        // The arguments must carry "news_column", as NewsPagerAdapter sets it; initViews and
        // loadNews depend on this value.
        newsColumn = getArguments().getString("news_column");
        View view = inflater.inflate(R.layout.m1010_tab_news_f, container, false);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        // 设置刷新的时候显示的颜色
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.orange_600),
                getResources().getColor(R.color.orange_600), getResources().getColor(R.color.orange_600),
                getResources().getColor(R.color.orange_600));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("temp", "onDestroy");
        // Once these are null, showNews and showNetworkError skip their view work, so messages
        // that arrive late do not touch a destroyed view.
        moreText = null;
        loadingBar = null;
        listView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false); // 停止刷新效果
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Favourites are reread from the database on each resume so the list matches it; other
        // columns keep their loaded list.
        if (newsColumn.equals("NEWS_SHOU_CANG")) { // 收藏
            NewsDatabase db = new NewsDatabase(getActivity());
            ArrayList<NewsModel> favNews = db.getFavoriteNews();
            db.close();
            showNews(favNews);
        }
        // Recolours titles from the saved read ids, picking up ids stored by markRead since the
        // list was last drawn.
        handler.sendEmptyMessage(932);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Posted after initViews so the first load, with start id "0", finds the list and footer
        // in place.
        handler.sendEmptyMessage(903);
    }

}
