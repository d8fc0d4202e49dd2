/*
 * Answers a JavaScript confirm with true by confirming its JsResult when the positive button is
 * pressed.
 */
package com.fx678.finace.m1012.news;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmListener implements DialogInterface.OnClickListener {
	
	final DetailChromeClient outer;
	final JsResult result;
	
	ConfirmListener(DetailChromeClient outer, JsResult result) {
		this.outer = outer;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
