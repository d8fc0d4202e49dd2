/*
 * Answers a JavaScript confirm with false by cancelling its JsResult when the negative button is
 * pressed.
 */
package com.fx678.finace.m1012.news;

import android.content.DialogInterface;
import android.webkit.JsResult;

class CancelListener  implements DialogInterface.OnClickListener{
	
	final DetailChromeClient outer;
	final JsResult result;
	
	CancelListener(DetailChromeClient outer, JsResult result) {
		this.outer = outer;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
