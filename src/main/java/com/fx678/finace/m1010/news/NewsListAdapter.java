/*
 * List adapter over the fragment's current news list, which showNews installs through setItems and
 * then grows in place. Each row shows title, time and an optional image loaded through the
 * fragment, and the title color follows the item's read state.
 */
package com.fx678.finace.m1010.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fx678.finace.m1010.model.NewsModel;
import com.fx678.finace.view.ViewHolder;
import com.jinshijia.finance.R;

import java.util.ArrayList;

class NewsListAdapter extends BaseAdapter {
    final NewsListFragment fragment;

    /**
     * Null until the first showNews call; getCount treats null as an empty list.
     */
    ArrayList<NewsModel> items;

    public NewsListAdapter(NewsListFragment f, Context context) {
        super();
        this.fragment = f;
    }

    /**
     * Read items (state 1) get the fragment's sub text color, except in the favorites column,
     * where every title stays dark.
     */
    private void applyReadColor(TextView newsTitle, int readState) {
        if (readState == 1 && !fragment.newsColumn.equals("NEWS_SHOU_CANG")) {
            newsTitle.setTextColor(fragment.subTextColor);
        } else {
            newsTitle.setTextColor(fragment.getResources().getColor(R.color.text_color_dark));
        }
    }

    public ArrayList<NewsModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<NewsModel> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this assumes items has been set.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem = null;
        if (position >= 0 && items.size() > 0) {
            listItem = convertView;
            // Rows are recycled, so each field below is reset for the new position.
            if (listItem == null)
                listItem = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.m1010_newslistitems, null);
            TextView newsTitle = ViewHolder.get(listItem, R.id.newsHead);
            TextView newsTime = ViewHolder.get(listItem, R.id.newsTime);
            ImageView newsImage = ViewHolder.get(listItem, R.id.newsImage);
            newsTitle.setText(items.get(position).getTitle());
            applyReadColor(newsTitle, items.get(position).getReadState());
            newsTime.setText(items.get(position).getTime());

            // A null or empty image hides the view; hiding is needed because a recycled row may
            // still show an earlier image.
            if (items.get(position).getImage() != null && !items.get(position).getImage().equals("")) {
                fragment.loadImage(items.get(position).getImage(), newsImage, R.drawable.newslist_img_default);
                newsImage.setVisibility(View.VISIBLE);
            } else {
                newsImage.setVisibility(View.GONE);
            }
        }

        return listItem;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
