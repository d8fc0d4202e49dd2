/*
 * Loads the chart's first data. It shows the host's progress before starting, runs fetchData in
 * the background with the market and code passed as the first two parameters, then hides the
 * progress and posts 902. A failed fetch posts 900 and still reaches onPostExecute, so 902 follows
 * even then.
 */
package com.fx678.finace.fragments;

import android.os.AsyncTask;

class TimeLineLoadTask extends AsyncTask<String, Void, Void> {

    TimeLineLoadTask(TimeLineFragment fragment) {
        this.owner = fragment;
    }

    @Override
    protected Void doInBackground(String... market_and_code_id) {
        try {
            this.owner.fetchData(market_and_code_id[0], market_and_code_id[1]);
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.sendMessage(900);
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.owner.loadListener.showProgress();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        this.owner.loadListener.hideProgress();
        this.owner.sendMessage(902);
    }

    final TimeLineFragment owner;
}
