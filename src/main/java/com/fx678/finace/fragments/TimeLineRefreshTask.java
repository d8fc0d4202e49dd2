/*
 * Reloads the chart data when a live quote runs past the last point. It calls the same fetchData
 * in the background and then posts 902 so the chart redraws. Unlike the load task it shows no
 * progress. A failure posts 900 and is still followed by 902.
 */
package com.fx678.finace.fragments;

import android.os.AsyncTask;

class TimeLineRefreshTask extends AsyncTask<String, Void, Void> {

    TimeLineRefreshTask(TimeLineFragment fragment) {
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
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        this.owner.sendMessage(902);
    }

    final TimeLineFragment owner;
}
