/*
 * Fetches one page of a news column off the UI thread and hands the parsed list back to its
 * NewsListFragment. onPreExecute creates the NewsApi, doInBackground builds and posts the list
 * URL, and onPostExecute updates the footer and sends the list as code 902 for showNews to append.
 */
package com.fx678.finace.m1010.news;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fx678.finace.m1010.net.NewsApi;
import com.fx678.finace.m1010.model.NewsModel;

import java.util.ArrayList;

class LoadNewsTask extends AsyncTask {
    private String startId = "0";
    private NewsApi api;

    final NewsListFragment fragment;

    LoadNewsTask(NewsListFragment f) {
        super();
        this.fragment = f;
    }

    @Override
    protected String doInBackground(Object[] params) {
        return fetchNews((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((String) result);
    }

    // passed parameters are column, startId
    protected String fetchNews(String... params) {
        String result = null;
        try {
            startId = params[1];
            String url = api.buildNewsListUrl(params[0], params[1]);
            // On any exception the result stays null and the fragment's handler is sent code 1.
            result = api.postRequest(url);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.sendWhat(fragment.handler, 1);
        }
        return result;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created here because onPreExecute runs on the UI thread before doInBackground, which
        // reads api.
        api = new NewsApi(fragment.getActivity());
    }

    protected void showResult(String result) {
        fragment.swipeRefresh.setRefreshing(false);
        fragment.host.hideProgress();
        super.onPostExecute(result);

        fragment.footerText.setVisibility(View.VISIBLE);
        fragment.loadingBar.setVisibility(View.GONE);
        if (!"error".equals(result)) {
            int code = api.parseCode(result);
            if (code == 0) {
                ArrayList<NewsModel> newsList = (ArrayList<NewsModel>) api.parseNewsList(result, fragment.newsColumn);
                // A page shorter than 30 is treated as the last one: 12 items switch the footer to
                // the end text, while a full 30 leave it as set above.
                if (newsList != null && (newsList.size() < 30 && newsList.size() >= 0)) {
                    // "已全部加载"
                    fragment.footerText.setText("已全部加载完!");
                    fragment.loadingBar.setVisibility(View.GONE);
                    fragment.footerText.setVisibility(View.VISIBLE);
                }
                Message message = fragment.handler.obtainMessage();
                message.obj = newsList;
                message.what = 902;
                // Sent even when newsList is null; showNews ignores a null list.
                fragment.handler.sendMessage(message);
            } else {
                // A nonzero code shows the response message as a long toast and adds nothing to
                // the list.
                Toast.makeText(fragment.getActivity(), api.parseMessage(result), Toast.LENGTH_LONG).show();
            }
        }
    }
}
