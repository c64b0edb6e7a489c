/*
 * Shows a full-screen WebView page bundled in the assets and, once it has loaded, calls its
 * JavaScript show function with the x and y strings from the launching Intent.
 * alertMessage(context, 0) is called before loading and alertMessage(context, 1) when the page
 * finishes, bracketing the load. The close button ends the screen through finsh.
 */
package com.velrorex.panoramic.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.velrorex.R;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

public class PanoramicActivity extends BaseActivity {
	WebView webView;
	Context context;
	LinearLayout closeBtn;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window feature requests once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView( R.layout.panorama_main);
		context=this;
		this.alertMessage(context, 0);
		webView=(WebView) findViewById(R.id.quanjing);
		
		WebSettings webSettings = webView.getSettings(); 
		// JavaScript must be on, or the show call injected after loading would not run.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("GBK");
		webView.loadUrl("file:///android_asset/index.html");
		webView.setWebViewClient(new MyWebViewClient());
		closeBtn = (LinearLayout) findViewById(R.id.close_btn);
		closeBtn
.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finsh();
			}
			
		});
		SysApplication.getInstance().addActivity(this); 
	}
	/**
	 * onPageFinished runs only after the page has loaded, so the page's show function exists when
	 * it is called.
	 */
	class MyWebViewClient extends WebViewClient{
        @Override  
        public void onPageFinished(WebView view, String url) {  
                    super.onPageFinished(view, url);  
                    // A missing extra is concatenated as the text null inside the quotes, so show
                    // receives 'null' instead of failing.
                    webView.loadUrl("javascript:show('"+getIntent().getStringExtra("x")+"','"+getIntent().getStringExtra("y")+"')");  
                    alertMessage(context, 1);
            }

	}
}
