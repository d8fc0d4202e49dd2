/*
 * Binds the fragment's news list to list rows. The list is held by reference, so items the
 * fragment appends through getNewsList show after notifyDataSetChanged. Each row shows the title,
 * coloured by read state, and the time. It also shows an image loaded through the fragment when
 * the item has a non-empty image URL.
 */
package com.fx678.finace.m1012.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fx678.finace.m1012.model.NewsModel;
import com.fx678.finace.view.ViewHolder;
import com.jinshijia.finance.R;

import java.util.ArrayList;

class NewsAdapter extends BaseAdapter {

    final NewsListFragment fragment;
    /**
     * Null until the first setNewsList; getCount reports 0 while it is null.
     */
    ArrayList<NewsModel> newsList;

    public NewsAdapter(NewsListFragment f, Context context) {
        fragment = f;
    }

    public ArrayList<NewsModel> getNewsList() {
        return newsList;
    }

    public void setNewsList(ArrayList<NewsModel> newsList) {
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        if (newsList == null) {
            return 0;
        } else {
            return newsList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list directly, so position must be within its bounds.
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void applyTextColor(TextView v, int state) {
        // Favourites are always drawn in the dark colour. In other columns, a read state of 1 (set
        // by refreshReadState) switches to the fragment's sub colour.
        if (state == 1 && !fragment.newsColumn.equals("NEWS_SHOU_CANG")) { // 1表示已读
            v.setTextColor(fragment.textColorSub);
        } else {
            v.setTextColor(fragment.getResources().getColor(R.color.text_color_dark));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (position >= 0 && newsList.size() > 0) {
            // Reuses the recycled row when one is given and inflates the item layout only when
            // convertView is null.
            view = convertView;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater
                        .from(fragment.getActivity());
                view = inflater.inflate(R.layout.m1010_newslistitems, null);
            }
            TextView newsHead = ViewHolder.get(view,
                    R.id.newsHead);
            TextView newsTime = ViewHolder.get(view,
                    R.id.newsTime);
            ImageView newsImage = ViewHolder.get(view,
                    R.id.newsImage);
            newsHead.setText(newsList.get(position).getNewsTitle());
            applyTextColor(newsHead, newsList.get(position).getReadState());
            newsTime.setText(newsList.get(position).getNewsTime());
            if (newsList.get(position).getNewsImage() != null
                    && !newsList.get(position).getNewsImage().equals("")) {
                final String imageUrl = newsList.get(position).getNewsImage();
                fragment.loadImage(imageUrl, newsImage, R.drawable.newslist_img_default);
                newsImage.setVisibility(View.VISIBLE);
            } else {
                // Hidden explicitly because a recycled row may still show the image of the item it
                // last displayed.
                newsImage.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
