/*
 * Hosts the swipeable news columns: onCreateView loads the checked column configs from NewsDao
 * into tabs, and onViewCreated wires a NewsPagerAdapter to the ViewPager and binds the
 * SlidingTabLayout to it. Scrolls reach the activity, which must implement ConfigNewsListener,
 * through NewsPageChangeListener, which reads tabs by page position.
 */
package com.fx678.finace.m1010.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fx678.finace.m1010.db.NewsDao;
import com.fx678.finace.m1010.model.NewsConfig;
import com.fx678.finace.m1010.view.SlidingTabLayout;
import com.jinshijia.finance.R;

import java.util.ArrayList;

public class NewsTabFragment extends Fragment {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    ArrayList<NewsConfig> tabs;
    ConfigNewsListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Any failed cast is rethrown as ClassCastException naming the activity, so a wrong
            // host fails at attach time.
            listener = (ConfigNewsListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.toString() + " must implement ConfigNewsListener");
        }
    }

    private int getScreenWidth() {
        return getActivity().getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Opens a NewsDao, reads the checked configs and closes it again; tabs must be filled before
     * onViewCreated sets the pager adapter.
     */
    public synchronized void loadTabs() {
        NewsDao manager = new NewsDao(getActivity());
        tabs = manager.getCheckedNewsConfigs();
        manager.close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        loadTabs();
        View view = inflater.inflate(R.layout.m1010_fragment_sample, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new NewsPagerAdapter(this, this));

        tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        tabLayout.setTitleOffset(getScreenWidth() / 2);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new NewsPageChangeListener(this));
    }


}
