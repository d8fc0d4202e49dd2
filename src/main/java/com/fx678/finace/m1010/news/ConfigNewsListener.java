/*
 * Receives the name and news type of the tab the column pager is scrolled to, as reported by
 * NewsPageChangeListener.
 */
package com.fx678.finace.m1010.news;

public interface ConfigNewsListener {

    public void onColumnNameChanged(String name);

    public void onColumnTypeChanged(String newsType);

}
