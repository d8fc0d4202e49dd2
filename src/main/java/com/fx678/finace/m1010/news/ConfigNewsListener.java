package com.fx678.finace.m1010.news;

/**
 * Implemented by the hosting activity. NewsTabFragment rejects activities that do not implement
 * it.
 */
public interface ConfigNewsListener {

    public void onNewsSelected(String name);

    public void onColumnSelected(String column);

}
