package com.fx678.finace.a1000.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jinshijia.finance.R;

/**
 * One intro page: the art of the page at argument "position".
 */
public class IntroFragment extends Fragment {
	private static final int[] PAGES = { R.drawable.a1000_intro_1, R.drawable.a1000_intro_2 };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView page = (ImageView) inflater.inflate(R.layout.a1000_intro, container, false);
		page.setImageResource(PAGES[getArguments().getInt("position")]);
		return page;
	}
}
