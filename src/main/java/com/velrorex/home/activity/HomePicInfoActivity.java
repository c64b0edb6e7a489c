/*
 * Shows one advert's detail page in a WebView. The address comes from the "webUrl" extra, the
 * close button calls finsh, and each resume and pause is reported to StatService.
 */
package com.velrorex.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;
import com.velrorex.util.overridecontrol.NewWebViewClient;

/**
 * 首页广告详细：在WebView中打开广告的详细页面（extra "webUrl"）
 */
public class HomePicInfoActivity extends BaseActivity {
	Context context;
	LinearLayout closeBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android refuses window features once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_pic_info);
		context=this;
		closeBtn=(LinearLayout)findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		webview=(WebView)findViewById(R.id.webView1);
		// Without this setting, any page that depends on JavaScript would not work.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new NewWebViewClient());
		// The page address arrives only through this extra; the screen loads nothing else.
		webview.loadUrl(getIntent().getStringExtra("webUrl"));
		SysApplication.getInstance().addActivity(this);
	}
	@Override
	protected void onPause() {
		StatService.onPause(context);
		super.onPause();
	}
	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
}
