/*
 * Offers a choice between two sex values and returns it to whichever activity started this one.
 * Both choice rows are first sized to a fifteenth of the screen height. Each choice writes "sex"
 * into the launching intent, sets RESULT_OK and calls closeActivity. The close row calls
 * closeActivity without setting a result.
 */
package com.velrorex.touristadmin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velrorex.R;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

/**
 * 导游便捷搜索的性别选择界面
 * 
 */
public class GuideSearchSexActivity extends BaseActivity
{
	// 定义解析对象
	DisplayMetrics mDisplay;
	// 定义一个高度params
	ViewGroup.LayoutParams params;
	// 定义性别按钮
	LinearLayout nan_btn, nv_btn, close_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_search_sex);

		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		nan_btn = (LinearLayout) findViewById(R.id.nan_btn);
		nv_btn = (LinearLayout) findViewById(R.id.nv_btn);
		close_btn = (LinearLayout) findViewById(R.id.close_btn);

		Double height = (double) mDisplay.heightPixels;

		// The pixel height is formatted with the whole-number pattern "0" and parsed back to an
		// int. For example, 1920 px becomes "1920", which makes each choice row 1920/15 = 128 px
		// tall.
		int displayHeight2 = Integer.parseInt(new DecimalFormat("0")
				.format(height));
		
		params = nan_btn.getLayoutParams();
		params.height = displayHeight2 / 15;
		nan_btn.setLayoutParams(params);
		params = nv_btn.getLayoutParams();
		params.height = displayHeight2 / 15;
		nv_btn.setLayoutParams(params);

		
		// 界面UI控件点击响应
		nan_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The intent that started this screen is reused as the result, so any extras it
				// already carried go back to the caller along with "sex".
				Intent inent = getIntent();
				inent.putExtra("sex", "男");
				setResult(android.app.Activity.RESULT_OK, inent);
				closeActivity();
			}
		});

		nv_btn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent inent = getIntent();
				inent.putExtra("sex", "女");
				setResult(android.app.Activity.RESULT_OK, inent);
				closeActivity();
			}
		});
		
		close_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No setResult call precedes this, so the caller gets no "sex" value from this
				// path.
				closeActivity();				
			}
		});
	}

}
