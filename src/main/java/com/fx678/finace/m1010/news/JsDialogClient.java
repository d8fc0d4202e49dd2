/*
 * Chrome client that NewsDetailFragment sets on its WebView; each alert or confirm from the page
 * builds a dialog on the fragment's activity and hands the JsResult to a listener class that
 * answers it.
 */
package com.fx678.finace.m1010.news;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Turns page alert and confirm calls into native dialogs titled with the fixed prompt text. They
 * close only through their buttons, which answer the page.
 */
final class JsDialogClient extends WebChromeClient {
    final NewsDetailFragment fragment;

    JsDialogClient(NewsDetailFragment f) {
        this.fragment = f;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle("提示：")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new JsAlertClickListener(this, result))
                .create()
                .show();

        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // OK confirms and Cancel cancels; because the dialog is not cancelable, result is answered
        // only through one of these two buttons.
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle("提示：")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new JsConfirmClickListener(this, result))
                .setNegativeButton(android.R.string.cancel, new JsCancelClickListener(this, result))
                .create()
                .show();

        return true;
    }
}
