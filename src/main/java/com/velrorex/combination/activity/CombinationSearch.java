/*
 * Edits a set of search filters for combination products: a Map from the "info" intent extra fills
 * a keyword box and three filter labels, and each label keeps its display name as text and its
 * code as view tag. Tapping a filter opens CombinationSearchItem, which returns its choice through
 * the result code 1, 2 or 3, and onActivityResult copies the name and value into the matching
 * label. Submit writes the views back into the same map and returns it under "info" with
 * RESULT_OK, while reset clears both map and views. The incoming map must hold all seven keys read
 * here, since each value is dereferenced with toString.
 */
package com.velrorex.combination.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Map;

public class CombinationSearch extends BaseActivity {
	LinearLayout closeBtn, pdt_btn, pdt_price_btn, pdt_order, sousuo_btn;
	EditText sousuo_btn_text;
	TextView pdt_btn_text, pdt_order_text, pdt_price_btn_text,resu;
	DisplayMetrics mDisplay;
	ViewGroup.LayoutParams params;
	/**
	 * Filter state shared with the caller: read in onCreate, overwritten on submit and emptied on
	 * reset.
	 */
	Map map = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.combination_search);
		map = (Map) getIntent().getSerializableExtra("info");
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		closeBtn = (LinearLayout) findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
		sousuo_btn = (LinearLayout) findViewById(R.id.sousuo_btn);
		pdt_btn = (LinearLayout) findViewById(R.id.pdt_btn);
		pdt_price_btn = (LinearLayout) findViewById(R.id.pdt_price_btn);
		pdt_order = (LinearLayout) findViewById(R.id.pdt_order);
		// 取屏幕高度
		Double heightP = (double) mDisplay.heightPixels;
		int height = (int) Integer.parseInt(new DecimalFormat("0")
				.format(heightP));

		params = pdt_btn.getLayoutParams();
		// Each filter row and the search row get height / 15, e.g. 1920 / 15 = 128 pixels.
		params.height = height / 15;
		pdt_btn.setLayoutParams(params);

		params = pdt_price_btn.getLayoutParams();
		params.height = height / 15;
		pdt_price_btn.setLayoutParams(params);

		params = pdt_order.getLayoutParams();
		params.height = height / 15;
		pdt_order.setLayoutParams(params);

		params = sousuo_btn.getLayoutParams();
		params.height = height / 15;
		sousuo_btn.setLayoutParams(params);

		// The row tag is sent as the "tag" extra by onclick; it tells CombinationSearchItem which
		// list to show and comes back as the result code.
		pdt_btn.setTag("1");
		pdt_price_btn.setTag("2");
		pdt_order.setTag("3");

		pdt_btn.setOnClickListener(new onclick());
		pdt_price_btn.setOnClickListener(new onclick());
		pdt_order.setOnClickListener(new onclick());

		sousuo_btn_text = (EditText) findViewById(R.id.sousuo_btn_text);
		pdt_btn_text = (TextView) findViewById(R.id.pdt_btn_text);
		pdt_price_btn_text = (TextView) findViewById(R.id.pdt_price_btn_text);
		pdt_order_text = (TextView) findViewById(R.id.pdt_order_text);

		sousuo_btn_text.setText(map.get("names").toString());

		// The code goes into the tag and the readable name into the text; submit reads them back
		// the same way.
		pdt_btn_text.setTag(map.get("type").toString());
		pdt_btn_text.setText(map.get("typeName").toString());

		pdt_price_btn_text.setTag(map.get("priceType").toString());
		pdt_price_btn_text.setText(map.get("priceTypeName").toString());

		pdt_order_text.setTag(map.get("disType").toString());
		pdt_order_text.setText(map.get("disTypeName").toString());

		LinearLayout sumit_btn = (LinearLayout) findViewById(R.id.sumit_btn);
		sumit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reuses the intent that started this activity as the result, so its other extras
				// are returned as well.
				Intent inent = CombinationSearch.this.getIntent();
				map.put("names", sousuo_btn_text.getText().toString());

				// A label without a tag stores empty strings for both code and name.
				if (pdt_btn_text.getTag() != null) {
					map.put("type", pdt_btn_text.getTag().toString());
					map.put("typeName", pdt_btn_text.getText());
				} else {
					map.put("type", "");
					map.put("typeName", "");
				}
				if (pdt_price_btn_text.getTag() != null) {
					map.put("priceType", pdt_price_btn_text.getTag().toString());
					map.put("priceTypeName", pdt_price_btn_text.getText());
				} else {
					map.put("priceType", "");
					map.put("priceTypeName", "");
				}
				if (pdt_order_text.getTag() != null) {
					map.put("disType", pdt_order_text.getTag().toString());
					map.put("disTypeName", pdt_order_text.getText());
				} else {
					map.put("disType", "");
					map.put("disTypeName", "");
				}

				Bundle bundle = new Bundle();
				bundle.putSerializable("info", (Serializable) map);
				inent.putExtras(bundle);
				setResult(RESULT_OK, inent);
				closeActivity();

			}
		});
		
		resu=(TextView)findViewById(R.id.resu);
		resu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Once the map is emptied, a later submit puts every key back from the views.
				map.clear();
				ConstantList.setTextViewNull(sousuo_btn_text);
				ConstantList.setTextViewNull(pdt_btn_text);
				ConstantList.setTextViewNull(pdt_price_btn_text);
				ConstantList.setTextViewNull(pdt_order_text);
				ConstantList.setTextViewNull(pdt_btn_text);
				ConstantList.setTextViewNull(pdt_price_btn_text);
				ConstantList.setTextViewNull(pdt_order_text);
			}
		});

		params = sumit_btn.getLayoutParams();
		// The submit row is a little taller at height / 14, e.g. 1920 / 14 = 137 pixels.
		params.height = height / 14;
		sumit_btn.setLayoutParams(params);
		SysApplication.getInstance().addActivity(this);
	}

	class onclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// Passes the row's tag "1", "2" or "3"; request code 1 is never checked, because
			// onActivityResult switches on the result code instead.
			intent.putExtra("tag", v.getTag().toString());
			intent.setClass(CombinationSearch.this, CombinationSearchItem.class);
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// the picker reports which filter was chosen through the result code
		switch (resultCode) {
		// Any other result code, such as RESULT_CANCELED (0) or RESULT_OK (-1), leaves every label
		// unchanged.
		case 1:
			// The picked name is shown, and its value becomes the tag that submit copies into the
			// map as "type".
			pdt_btn_text.setText(data.getStringExtra("name"));
			pdt_btn_text.setTag(data.getStringExtra("value"));
			break;
		case 2:
			pdt_price_btn_text.setText(data.getStringExtra("name"));
			pdt_price_btn_text.setTag(data.getStringExtra("value"));
			break;
		case 3:
			pdt_order_text.setText(data.getStringExtra("name"));
			pdt_order_text.setTag(data.getStringExtra("value"));
			break;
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
}
