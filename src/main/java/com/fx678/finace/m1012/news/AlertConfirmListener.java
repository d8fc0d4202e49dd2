/*
 * Settles a JavaScript alert by confirming its JsResult when the dialog's single button is
 * pressed, so the page script can resume.
 */
package com.fx678.finace.m1012.news;

import android.content.DialogInterface;
import android.webkit.JsResult;

class AlertConfirmListener implements DialogInterface.OnClickListener {
	
	final DetailChromeClient outer;
	final JsResult result;
	
	AlertConfirmListener(DetailChromeClient outer, JsResult result) {
		this.outer = outer;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
