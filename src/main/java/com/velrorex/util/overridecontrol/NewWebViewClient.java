/*
 * WebViewClient subclass whose only override just calls the superclass, so pages load with the
 * default behavior.
 */
package com.velrorex.util.overridecontrol;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NewWebViewClient extends WebViewClient {
	
	Context context;
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);  
	}

}
