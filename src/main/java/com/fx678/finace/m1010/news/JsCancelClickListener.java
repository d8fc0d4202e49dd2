/*
 * Answers the negative button of a page confirm dialog by cancelling its JsResult, so the page's
 * confirm call returns false.
 */
package com.fx678.finace.m1010.news;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsCancelClickListener implements DialogInterface.OnClickListener {
    final JsDialogClient chromeClient;
    final JsResult result;

    JsCancelClickListener(JsDialogClient c, JsResult r) {
        chromeClient = c;
        result = r;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }

}
