/*
 * Fetches one page of a news column off the main thread for the owning NewsListFragment.
 * onPreExecute builds the API client, doInBackground fetches with the column and start id, and
 * onPostExecute passes the result to handleResult on the main thread. handleResult resets the
 * fragment's refresh spinner and footer. On a zero status it posts message 902 with the parsed
 * list to the fragment's handler, which gives it to showNews; any other status shows the server's
 * message in a toast.
 */
package com.fx678.finace.m1012.news;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fx678.finace.m1012.net.NewsApiClient;
import com.fx678.finace.m1012.model.NewsModel;

import java.util.ArrayList;

class LoadNewsTask extends AsyncTask {

    private NewsApiClient api;
    private String startId = "0";
    final NewsListFragment fragment;

    LoadNewsTask(NewsListFragment f) {
        fragment = f;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built here, before doInBackground runs, because both fetchNews and handleResult use it.
        api = new NewsApiClient(fragment.getActivity());
    }

    @Override
    protected String
    doInBackground(Object[] params) {
        return fetchNews((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

    protected void handleResult(String jsonResult) {
        super.onPostExecute(jsonResult);
        fragment.refreshLayout.setRefreshing(false); // 停止刷新效果
        fragment.moreText.setVisibility(View.VISIBLE);
        fragment.loadingBar.setVisibility(View.GONE);
        // A result of "error" skips parsing and the toast; only the footer reset above and the
        // progress hide below still run.
        if (!"error".equals(jsonResult)) {
            if (api.getStatus(jsonResult) == 0) {
                ArrayList<NewsModel> newsList = (ArrayList<NewsModel>) api.parseNewsList(jsonResult, fragment.newsColumn);
                // A short page is taken as the end of the column: 12 items sets the footer to the
                // all-loaded text, while exactly 30 leaves it as it is.
                if (newsList != null && newsList.size() >= 0 && newsList.size() < 30) {
                    fragment.moreText.setText("已全部加载完!");
                    fragment.loadingBar.setVisibility(View.GONE);
                }
                Message msg = fragment.handler.obtainMessage();
                msg.obj = newsList;
                msg.what = 902; // 显示新闻列表
                fragment.handler.sendMessage(msg);
            } else {
                Toast.makeText(fragment.getActivity(), api.getMessage(jsonResult), Toast.LENGTH_LONG).show();
            }
        }
        fragment.callback.hideProgress(); // 隐藏状态栏Loading
    }

    /**
     * 加载新闻内容。参数依次为栏目和最后一条新闻的ID（首次加载时为"0"）
     *
     * @param params
     */
    protected String fetchNews(String... params) {
        String result = null;
        try {
            // params[0] is the column and params[1] the start id. Any failure posts message 1 to
            // the fragment's handler and returns null.
            startId = params[1];
            String newsUrl = api.getNewsUrl(params[0], params[1]);
            result = api.fetch(newsUrl);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.sendMessage(fragment.handler, 1);
        }
        return result;
    }
}
