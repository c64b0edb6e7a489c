/*
 * Shows one travel note's web page inside the screen. onCreate loads the address passed in the
 * intent and calls alertMessage with 0 before loading and with 1 once the page finishes. The back
 * button steps through the WebView's history before closing the screen. The screen registers
 * itself with SysApplication, so a full exit finishes it too.
 */
package com.velrorex.travelnotes.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

/**
 * 游记详情：在 WebView 里打开游记的地址（extra "travelId" 带的是游记的 appUrl）。
 */
public class AppTravelUrlActivity extends BaseActivity{
	Context context;
	LinearLayout leftBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android refuses window features once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_travel_url);
		context = this;
		alertMessage(context, 0);
		webview = (WebView) findViewById(R.id.web_view);
		webview.getSettings().setJavaScriptEnabled(true);
		// 在本页面里浏览，不跳到外部浏览器
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				alertMessage(context, 1);
			}
		});
		webview.loadUrl(getIntent().getStringExtra("travelId"));

		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 能后退先后退，否则关闭
				if (webview.canGoBack()) {
					webview.goBack();
				} else {
					finsh();
				}
			}
		});
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onPause() {
		// Pause and resume are reported to StatService in pairs, matching onResume below.
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
}
