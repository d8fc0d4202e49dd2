package com.fx678.finace.a1000.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fx678.finace.activitys.MainA;
import com.jinshijia.finance.R;

/**
 * One intro page: the art of the page at argument "position". A tap on the last page ends the
 * intro, first opening MainA when it was not opened from another screen ("come4" null).
 */
public class IntroFragment extends Fragment implements View.OnClickListener {
	private static final int[] PAGES = { R.drawable.a1000_intro_1, R.drawable.a1000_intro_2 };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView page = (ImageView) inflater.inflate(R.layout.a1000_intro, container, false);
		int position = getArguments().getInt("position");
		page.setImageResource(PAGES[position]);
		if (position == PAGES.length - 1) {
			page.setOnClickListener(this);
		}
		return page;
	}

	@Override
	public void onClick(View v) {
		if (getArguments().getString("come4") == null) {
			Intent intent = new Intent(getActivity(), MainA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
		getActivity().finish();
	}
}
