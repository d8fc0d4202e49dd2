/*
 * Turns page-issued confirm and alert calls into AlertDialogs and hands each JsResult to a button
 * listener, which settles it exactly once. Both dialogs use the same title text.
 */
package com.fx678.finace.m1012.news;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Replaces the WebView's JavaScript dialogs with native ones built from the WebView's own context,
 * which close only through their buttons.
 */
final class DetailChromeClient extends WebChromeClient {
	
	final NewsDetailFragment fragment;
	
	DetailChromeClient(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		// Confirm gets two buttons, a true answer from ConfirmListener and a false answer from
		// CancelListener.
		new AlertDialog.Builder(view.getContext()).setTitle("提示：").setMessage(message).setCancelable(false)
				.setPositiveButton(android.R.string.ok, new ConfirmListener(this, result))
				.setNegativeButton(android.R.string.cancel, new CancelListener(this, result)).create().show();
		// Returning true tells the WebView that the dialog is handled here, so it waits for the
		// JsResult instead of showing its own dialog.
		return true;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		new AlertDialog.Builder(view.getContext()).setTitle("提示：").setMessage(message).setCancelable(false)
				.setPositiveButton(android.R.string.ok, new AlertConfirmListener(this, result)).create().show();
		// Returning true here has the same effect for alerts.
		return true;
	}
}
