/*
 * Shows a full-screen recommendation page. onCreate inflates the recommend layout without a title
 * bar, wires the close button and loads ConstantList.reamUrl into a WebView with JavaScript
 * enabled and a NewWebViewClient. onPause and onResume report to StatService using the context
 * saved in onCreate.
 */
package com.velrorex.recommend;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;
import com.velrorex.util.overridecontrol.NewWebViewClient;

/**
 * 推荐：在WebView中打开推荐页面（ConstantList.reamUrl）
 */
public class RecommendActivity extends BaseActivity {
	Context context;
	LinearLayout closeBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android throws an exception
		// when a window feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recommend);
		// Saved so that onPause and onResume can pass the same context to StatService.
		context=this;
		closeBtn=(LinearLayout)findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		// webview is not declared in this class, so it comes from BaseActivity. The client is set
		// before loadUrl so that the first load already goes through NewWebViewClient.
		webview=(WebView)findViewById(R.id.recommand_web_view);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new NewWebViewClient());
		// reamUrl has no scheme, so the page is opened over http
		webview.loadUrl("http://"+ConstantList.reamUrl);
		// Registers this activity with the SysApplication singleton, and only after the view setup
		// above has finished.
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
