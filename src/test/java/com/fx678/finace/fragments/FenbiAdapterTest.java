/*
 * Checks the tick list's volume column. FenbiAdapter shows a row's fvolume minus the next row's.
 * It shows the raw value when the next row's volume is empty or the row is last, and leaves an
 * empty volume empty. The fragment is never attached: its inflater and list fields are set
 * directly so that the adapter can build rows.
 */
package com.fx678.finace.fragments;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.fx678.finace.TestSupport;
import com.jinshijia.finance.R;

@RunWith(TestSupport.HttpClientRunner.class)
public class FenbiAdapterTest {

	/**
	 * Only fvolume varies between rows, so volume handling alone decides what the column shows.
	 */
	static Map<String, String> tick(String volume) {
		Map<String, String> row = new HashMap<String, String>();
		row.put("UpDown", "0");
		row.put("time", "10:00:00");
		row.put("fprice", "1300.00");
		row.put("fvolume", volume);
		return row;
	}

	@Test
	public void volumeIsTheDifferenceToTheNextRowUnlessEitherIsEmptyOrItIsLast() {
		FenbiFragment owner = new FenbiFragment();
		owner.inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
		owner.fenbiList = new ArrayList<Map<String, String>>();
		owner.fenbiList.add(tick("1500"));
		owner.fenbiList.add(tick("1200"));
		owner.fenbiList.add(tick(""));
		owner.fenbiList.add(tick("900"));
		FenbiAdapter adapter = new FenbiAdapter(owner);
		String[] shown = new String[4];
		for (int i = 0; i < 4; i++) {
			shown[i] = ((TextView) adapter.getView(i, null, null).findViewById(R.id.fenbi_volume)).getText().toString();
		}
		// Worked: 1500 - 1200 = 300. The next 1200 is shown raw because the row after it is empty.
		// The empty row stays empty, and 900 is last, so it is shown raw.
		assertArrayEquals(new String[] { "300", "1200", "", "900" }, shown);
	}
}
