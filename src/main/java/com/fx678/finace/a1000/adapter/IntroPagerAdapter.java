/*
 * Supplies a ViewPager with exactly two intro pages, each a new IntroFragment whose arguments
 * carry its page index under "position" and the constructor's source string under "come4";
 * getPageTitle returns null, so no page has a title.
 */
package com.fx678.finace.a1000.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fx678.finace.a1000.ui.IntroFragment;

public class IntroPagerAdapter extends FragmentPagerAdapter {
	private String source;

	public IntroPagerAdapter(FragmentManager fm, String source) {
		super(fm);
		this.source = source;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fg = new IntroFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putString("come4", source);
		fg.setArguments(args);

		return fg;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return null;
	}

}
