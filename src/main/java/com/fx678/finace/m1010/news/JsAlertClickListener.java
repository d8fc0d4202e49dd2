/*
 * Answers a page alert when the dialog's only button is pressed by confirming its JsResult, which
 * lets the page script continue.
 */
package com.fx678.finace.m1010.news;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertClickListener implements DialogInterface.OnClickListener {
    final JsDialogClient chromeClient;
    final JsResult result;

    JsAlertClickListener(JsDialogClient c, JsResult r) {
        chromeClient = c;
        result = r;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
