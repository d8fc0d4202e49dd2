/*
 * Builds SampleFA and expects the first child of its content frame to be a TextView showing
 * home_sample, so the layout's root must be that TextView.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import com.fx678.finace.TestSupport;
import com.jinshijia.finance.R;

@RunWith(TestSupport.HttpClientRunner.class)
public class SampleFATest {

	@Test
	public void showsItsLayout() {
		SampleFA sample = Robolectric.buildActivity(SampleFA.class).setup().get();
		assertEquals(sample.getString(R.string.home_sample),
				((TextView) ((ViewGroup) sample.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
	}
}
