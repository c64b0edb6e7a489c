/*
 * Shows a payment page for the order id from the "orderId" extra in a WebView and confirms the
 * outcome with the user before leaving. The close button and the first Back press both open the
 * same dialog. "支付完成" closes this screen and finishes the activity held in
 * ConstantList.wxPayEntryActivity, while "重新支付" closes only this screen. MyWebViewClient keeps
 * links inside the WebView and calls alertMessage(context, 22) when a page finishes, which pairs
 * with the alertMessage(context, 0) call made before loading.
 */
package com.velrorex.combination.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

public class CombinationPayActivity extends BaseActivity{ 

	LinearLayout closeBtn;
	Context context;
	Boolean sts=true;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);   //隐藏title
		setContentView(R.layout.combination_pay);
		context=this;
		alertMessage(context, 0);
		closeBtn=(LinearLayout)findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				new AlertDialog.Builder(CombinationPayActivity.this)  
				.setMessage("请认真确认支付结果，以防止重复支付。")  
				.setTitle("支付提示")  
				.setPositiveButton("支付完成", new DialogInterface.OnClickListener() 
					{  
					public void onClick(DialogInterface dialog, int which) 
					{
						closeActivity();
						// Also finishes the activity stored in ConstantList, so both screens leave
						// the stack together.
						ConstantList.wxPayEntryActivity.finish();
						
					} 
					})
				.setNegativeButton("重新支付", new DialogInterface.OnClickListener()  
					{ 
					public void onClick(DialogInterface dialog, int which)  
					{ 
						closeActivity();
						
					} 
					}).show();
				
			}
		});
		// The order id is URI-encoded before it goes into the query string, so characters such as
		// & or spaces can't split or break the parameter.
		webview=(WebView)findViewById(R.id.payWebView);  
        webview.getSettings().setJavaScriptEnabled(true); //支持JS  
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  
        /* 设置允许JS打开新窗口 */  
        
        webview.loadUrl("https://wap.shop.example/combinationPay.action?orderId="+Uri.encode(getIntent().getStringExtra("orderId")));  
        webview.setWebViewClient(new MyWebViewClient());
        
        SysApplication.getInstance().addActivity(this);
	}

	class MyWebViewClient extends WebViewClient {
		public void onPageFinished(WebView view, String url) {	
			super.onPageFinished(view, url);
			alertMessage(context, 22);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			//确保点击链接的时候仍然用WebView来显示，而不是其他浏览器，  
            view.loadUrl(url); 
			// Returning true after loading the URL in the same view tells the WebView that the
			// navigation has been handled here.
			return true;
		}
		}
	@Override
	protected void onPause() { 
		StatService.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume() { 
		StatService.onResume(this);
		super.onResume();
	}
     

	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {  
	 // Only the first Back event is intercepted; repeats from a held key and all other keys fall
	 // through to the default handling. Returning true stops the default Back action from closing
	 // the screen before the user picks an option.
	 if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
           
            new AlertDialog.Builder(this)  
				.setMessage("请认真确认支付结果，以防止重复支付。")  
				.setTitle("支付提示")  
				.setPositiveButton("支付完成", new DialogInterface.OnClickListener() 
					{  
					public void onClick(DialogInterface dialog, int which) 
					{
						closeActivity();
						ConstantList.wxPayEntryActivity.finish();
						
					} 
					})
				.setNegativeButton("重新支付", new DialogInterface.OnClickListener()  
					{ 
					public void onClick(DialogInterface dialog, int which)  
					{ 
						closeActivity();
					} 
					}).show();
                                        
            return true;
        }
        return super.onKeyDown(keyCode, event); 
    }


	
}
