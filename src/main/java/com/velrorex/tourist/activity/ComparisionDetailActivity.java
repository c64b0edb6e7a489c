/*
 * Opens the URL passed in the "httplink" extra in an in-app WebView with JavaScript on. The wait
 * box starts in onCreate, and MyWebViewClient calls alertMessage with code 22 when a page finishes
 * loading. The back button steps back through the WebView history before it closes the screen.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

public class ComparisionDetailActivity extends BaseActivity{
	LinearLayout closeBtn;
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tourist_comparision_detail);
		context = this;
		alertMessage(context, 0);
		webview = (WebView) findViewById(R.id.web_view);
		// 要加入的这一句是，开启JavaScript功能
		webview.getSettings().setJavaScriptEnabled(true);
		// 拿到上个页面传过来的数据
		Intent intent2 = new Intent();
		Intent mintent = getIntent();
		// The page address sent by the calling screen.
		String strhttpString = mintent.getStringExtra("httplink");
		Log.i("====================>", strhttpString);
		// 为这个webview加载一开始的页面
		webview.loadUrl(strhttpString);
		// 加上这一句,使在在webview中设置加载后在本页面的浏览,而不跳出应用去其他浏览器浏览
		webview.setWebViewClient(new MyWebViewClient());
		// 然后再设置关闭按钮
        SysApplication.getInstance().addActivity(this);
		closeBtn = (LinearLayout) findViewById(R.id.leftBtn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 如果webview能相对后退，先相对后退
				if (webview.canGoBack()) {
					webview.goBack();
				} else {
					// 如果不能往后退，关闭该activity
					finsh();
				}
			}
		});
	}
	// 在webview中设置加载后在本页面的浏览,而不跳出应用去其他浏览器浏览,就加上这个类，这样点击链接时，就不会跳出应用去其他浏览器浏览了
 class MyWebViewClient extends WebViewClient {
		/**
		 * Runs for every finished page, including pages reached by tapping links, not just the
		 * first.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Code 22 is passed to alertMessage each time a page finishes.
			alertMessage(context, 22);
		}
	}
	@Override
	protected void onPause() {
		// Reports the page pause to StatService with this activity before the superclass runs.
		StatService.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
	
}
