package com.fx678.finace.m1012.news;

/**
 * 改变新闻栏目的时候，传递改变的标识，会用到。
 * 
 */
public interface ConfigNewsListener {

	/**
	 * NewsPageChangeListener passes the column name here and the column type to
	 * onColumnTypeChanged.
	 */
	public void onColumnNameChanged(String name);
	public void onColumnTypeChanged(String newsType);
}
