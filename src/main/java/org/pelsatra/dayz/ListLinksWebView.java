/*
 * Shows the address from the "key_url" extra in an in-app WebView with JavaScript turned on. The
 * screen uses the links sliding-menu row.
 */
package org.pelsatra.dayz;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the address given in the "key_url" extra in an in-app web view.
 */
public class ListLinksWebView extends ActivityBaseLinks {
	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_links_webview);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps links that are tapped inside this view instead of handing
		// them to an outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getExtras().getString("key_url"));
	}
}
