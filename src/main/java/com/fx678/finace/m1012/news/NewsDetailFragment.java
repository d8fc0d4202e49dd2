/*
 * Shows one news article in a WebView. onCreate opens the kept-articles store. onCreateView reads
 * news_id, news_column and news_title from the arguments, builds the article URL with
 * NewsApiClient, records the article in a NewsModel, and sets this package's client, chrome client
 * and download listener on the WebView. It then posts a LoadUrlRunnable so that loading starts
 * once the view is attached. The handler, the runnables and the dialog clients reach back into the
 * package-private fields webView and newsUrl, so these must be set before any of them runs.
 */
package com.fx678.finace.m1012.news;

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

import com.fx678.finace.m1012.net.NewsApiClient;
import com.fx678.finace.m1012.db.NewsDatabase;
import com.fx678.finace.m1012.model.NewsModel;
import com.jinshijia.finance.R;

import java.util.ArrayList;

public class NewsDetailFragment extends Fragment {

	final Context context = getActivity();
	WebView webView;
	String newsUrl;
	private NewsApiClient urlBuilder; // URL创建者
	private String newsId;
	String newsColumn, newsTitle;
	NewsModel newsModel;
	/**
	 * The no-argument Handler constructor binds this handler to the Looper of the thread that
	 * constructs the fragment.
	 */
	final Handler handler = new MessageHandler(this);
	
    /**
     * updateFavoriteMenu leaves the title alone while this is null.
     */
    MenuItem favoriteItem;
	
    NewsDatabase keepDao;
    
    public void updateFavoriteMenu() {
    	// keepDao is set in onCreate, so this must not run before onCreate. It reads every kept id
    	// on each call and switches the title to the un-keep text when newsId is among them.
    	ArrayList<String> list = keepDao.getKeptIds();
    	if (favoriteItem!=null) {
        	if (list.contains(newsId))
        		favoriteItem.setTitle("取消收藏");
    	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened here, before onCreateView, so the store is ready when a 935 message arrives.
        keepDao = new NewsDatabase(getActivity());
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // getActivity() returns null while the fragment is detached, so inflation is skipped then.
        // The menu is inflated with the activity's inflater, not the one passed in.
        if (getActivity()!=null) {
        	getActivity().getMenuInflater().inflate(R.menu.m1010_detail_vp, menu);
        }
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	urlBuilder = new NewsApiClient(getActivity());
        View view = inflater.inflate(R.layout.m1010_newsdetailview_viewpager, container, false);
		
        // getArguments() returns null for a fragment created without arguments, and this line then
        // throws; a missing key yields a null string.
        newsId = getArguments().getString("news_id");
        newsColumn = getArguments().getString("news_column");
        newsTitle = getArguments().getString("news_title");
        // The LoadUrlRunnable posted below reads newsUrl when it runs, so the URL must be built
        // before that post.
        newsUrl = urlBuilder.buildDetailUrl(newsColumn, newsId, newsTitle);
        newsModel = new NewsModel();
        newsModel.setNewsId(newsId);
        newsModel.setNewsTitle(newsTitle);
        newsModel.setNewsTime(getArguments().getString("news_time"));
        newsModel.setNewsImage(getArguments().getString("news_image"));
        
        webView = (WebView) view.findViewById(R.id.webview);
        // With JavaScript on, page alert and confirm calls reach DetailChromeClient.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new NewsWebViewClient(this));
        webView.setWebChromeClient(new DetailChromeClient(this));
        webView.getSettings().setSupportZoom(true);
        // A wide viewport together with overview mode lays the page out at its declared width and
        // zooms out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setDownloadListener(new NewsDownloadListener(this));
        // Posting defers loadUrl until the view is attached and its queue runs, after this method
        // has returned the view.
        webView.post(new LoadUrlRunnable(this));
        return view;
    }
    
    @Override
	public void onDestroy(){
    	super.onDestroy();
	}

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
