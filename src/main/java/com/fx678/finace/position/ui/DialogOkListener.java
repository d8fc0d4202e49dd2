package com.fx678.finace.position.ui;

import android.content.DialogInterface;

/**
 * OK on the error dialog: the positions can't be shown, so the screen closes.
 */
public class DialogOkListener implements DialogInterface.OnClickListener {

	private final PositionFragment fragment;

	public DialogOkListener(PositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (fragment.getActivity() != null) {
			fragment.getActivity().finish();
		}
	}
}
