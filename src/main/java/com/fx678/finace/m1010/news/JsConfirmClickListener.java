/*
 * Answers the positive button of a page confirm dialog by confirming its JsResult, so the page's
 * confirm call returns true.
 */
package com.fx678.finace.m1010.news;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmClickListener implements DialogInterface.OnClickListener {
    final JsDialogClient chromeClient;
    final JsResult result;

    JsConfirmClickListener(JsDialogClient client, JsResult r) {
        chromeClient = client;
        result = r;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
