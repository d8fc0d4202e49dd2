package com.fx678.finace.data.custom;

import android.content.Context;

/**
 * The user's custom quotes: the comma-joined codes under "PA_CUSTOMS" of the "optionaldata" prefs.
 */
public class CustomListLoader {

	private final Context context;

	public CustomListLoader(Context context) {
		this.context = context;
	}

	public String getCustomList() {
		return context.getSharedPreferences("optionaldata", Context.MODE_PRIVATE).getString("PA_CUSTOMS", "");
	}
}
