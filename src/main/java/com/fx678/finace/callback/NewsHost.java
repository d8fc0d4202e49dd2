package com.fx678.finace.callback;

/**
 * The activity that hosts a loading fragment: it shows and hides the progress while the fragment
 * loads.
 */
public interface NewsHost {

	void showProgress();

	void hideProgress();
}
