/*
 * Hosts the column tabs: column configs are read from the database, and a ViewPager shows one news
 * list per column with a SlidingTabLayout bound to it. onCreateView loads the columns before
 * onViewCreated builds the pager adapter, which reads them for its count, titles and arguments. As
 * pages scroll, each column's name and type go to the host activity through ConfigNewsListener.
 */
package com.fx678.finace.m1012.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fx678.finace.m1012.model.NewsConfig;
import com.fx678.finace.m1012.db.NewsDatabase;
import com.fx678.finace.m1010.view.SlidingTabLayout;
import com.jinshijia.finance.R;

import java.util.ArrayList;

/**
 * 新闻栏目 Fragment
 */
public class NewsTabFragment extends Fragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    ArrayList<NewsConfig> columns;
    ConfigNewsListener listener;

    /**
     * Width in pixels of the default display, from Display.getWidth.
     */
    private int getScreenWidth() {
        return getActivity().getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * 从数据库读取新闻栏目。
     */
    public synchronized void loadColumns() {
        // Opens the database only for this read and closes it right after.
        NewsDatabase db = new NewsDatabase(getActivity());
        columns = db.getColumns();
        db.close();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement ConfigNewsListener; any other host fails attachment with a
            // ClassCastException naming the activity.
            listener = (ConfigNewsListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ConfigNewsListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.loadColumns();
        View view = inflater.inflate(R.layout.m1012_fragment_sample, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new NewsPagerAdapter(NewsTabFragment.this, NewsTabFragment.this));
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        // Offsets the tab titles by half the screen width.
        tabLayout.setTitleOffset(getScreenWidth() / 2);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new NewsPageChangeListener(this));
    }
}
