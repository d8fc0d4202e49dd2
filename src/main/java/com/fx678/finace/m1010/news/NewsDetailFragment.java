/*
 * Shows one news article in a WebView. onCreateView reads the news id, column, title, time and
 * image from the arguments, builds the detail URL with NewsApi, and configures the WebView with
 * JavaScript, zoom, overview layout and the news clients before posting DetailUrlLoader to start
 * loading. DetailHandler, held in handler, reloads the URL or refreshes the favorite menu item on
 * request.
 */
package com.fx678.finace.m1010.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fx678.finace.m1010.net.NewsApi;
import com.fx678.finace.m1010.db.NewsDao;
import com.fx678.finace.m1010.model.NewsModel;
import com.jinshijia.finance.R;

import java.util.ArrayList;

public class NewsDetailFragment extends Fragment {

    WebView webView;
    final Context context = getActivity();

    String newsUrl;
    private String newsId;
    String newsTitle;
    private NewsApi urlBuilder;

    String newsColumn;
    /**
     * updateFavoriteMenu skips the title change while this is null.
     */
    MenuItem favoriteMenuItem;

    NewsDao newsManager;
    NewsModel newsItem;

    final Handler handler = new DetailHandler(this);


    /**
     * Switches the title to the un-favorite text only when the id is among the kept news ids;
     * otherwise the title is left as it was.
     */
    public void updateFavoriteMenu() {
        ArrayList<String> keptNewsIds = newsManager.getKeptNewsIds();
        if (favoriteMenuItem != null && keptNewsIds.contains(newsId)) {

            favoriteMenuItem.setTitle("取消收藏");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // NewsDao needs the activity context, which is available once onCreate runs after attach.
        newsManager = new NewsDao(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // getActivity returns null once the fragment is detached, so inflation is skipped then.
        if (getActivity() != null) {
            getActivity().getMenuInflater().inflate(R.menu.m1010_detail_vp, menu);
        }
    }

    // 当onCreatView的时候才给 tab的各个参数真正赋值
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        urlBuilder = new NewsApi(getActivity());

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.m1010_newsdetailview_viewpager, container, false);

        //init properties
        newsId = getArguments().getString("news_id");
        newsColumn = getArguments().getString("news_column");
        // newsUrl must be set before DetailUrlLoader or ReloadRunnable runs, as both load it
        // unchanged.
        newsUrl = urlBuilder.buildDetailUrl(newsColumn, newsId);

        newsTitle = getArguments().getString("news_title");

        newsItem = new NewsModel();
        newsItem.setNewsId(newsId);
        newsItem.setTitle(newsTitle);
        newsItem.setTime(getArguments().getString("news_time"));
        newsItem.setImage(getArguments().getString("news_image"));

        webView = (WebView) rootView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new NewsWebViewClient(this));
        webView.setWebChromeClient(new JsDialogClient(this));

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        // Wide viewport with overview mode lays the page out at its own width and zooms out to fit
        // the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setDownloadListener(new NewsDownloadListener(this));

        // Posted to the WebView, so the load runs later on the UI thread instead of inside
        // onCreateView.
        webView.post(new DetailUrlLoader(this));
        return rootView;
    }


}
