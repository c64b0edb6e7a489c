/*
 * Lets the user type a code, looks it up through ScanPicDao on a worker thread, and routes the
 * outcome back to the main thread through mHandler. The worker stores the lookup in the shared
 * result field and then posts a message whose obj is "1". handleMessage reads that field, opens
 * the matching detail screen or shows a toast, and ends with alertMessage(context, 1), closing the
 * bracket that inputCode opens with alertMessage(context, 0).
 */
package com.velrorex.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.main.activity.AreaInfoActivity;
import com.velrorex.main.activity.MainActivity;
import com.velrorex.scan.dao.ScanPicDao;
import com.velrorex.scan.vo.ScanPicResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

/**
 * Manual code entry screen. Looks the code up on a background thread and opens MainActivity with
 * the Tour it finds, or AreaInfoActivity with the TourArea.
 */
public class InPutCodeActivity extends BaseActivity {
	EditText inputText;
	LinearLayout leftBtn;
	DisplayMetrics mDisplay;
	Handler mHandler;
	Context context;
	/**
	 * Written by the worker thread and read in handleMessage; sending the message after the write
	 * orders the two.
	 */
	ScanPicResult result;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_in_put_code);
		context = this;

		mDisplay = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);

		LinearLayout inputLayout = (LinearLayout) findViewById(R.id.inputLayout);
		inputText = (EditText) findViewById(R.id.inputText);
		Button setbutton = (Button) findViewById(R.id.setbutton);
		ViewGroup.LayoutParams params = inputLayout.getLayoutParams();
		// The input row and button are five sixths of the width and a fifteenth of the height,
		// e.g. 900 by 128 on a 1080 by 1920 screen.
		params.width = (int) (mDisplay.widthPixels / 1.2);
		params.height = (int) (mDisplay.heightPixels / 15);
		inputLayout.setLayoutParams(params);
		params = setbutton.getLayoutParams();
		params.width = (int) (mDisplay.widthPixels / 1.2);
		params.height = (int) (mDisplay.heightPixels / 15);
		setbutton.setLayoutParams(params);

		
		setbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only an empty string is rejected; whitespace-only input still goes to the
				// lookup.
				if (inputText.getText().toString().equals("")) {
					Toast.makeText(InPutCodeActivity.this, "编码不能为空！", 0).show();
				} else {
					inputCode();
				}
			}
		});

		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				// The only sender posts "1"; another value would skip the routing branch but still
				// reach alertMessage below.
				String str = (String) msg.obj;
				if (str.equals("1")) {
					// null here means the lookup threw or returned nothing.
					if (result != null) {
						// A spot opens MainActivity, an area AreaInfoActivity; a code of -1 or
						// neither of them counts as no data found.
						if (result.getResult() != null && result.getResult().getCode() != -1
								&& result.getTour() != null) {
							Intent inter = new Intent();
							inter.setClass(InPutCodeActivity.this,
									MainActivity.class);
							Bundle bundle = new Bundle();
							// The tour goes into the Bundle as a Serializable under "info", the
							// key MainActivity has to read.
							bundle.putSerializable("info", result.getTour());
							inter.putExtras(bundle);
							startActivity(inter);
							InPutCodeActivity.this.overridePendingTransition(
									R.anim.push_left_in, R.anim.push_left_out);
							// Clearing the field leaves it empty for the next code when the user
							// comes back.
							inputText.setText("");
						}else if (result.getResult() != null && result.getResult().getCode() != -1
								&& result.getTourArea() != null) {
							Intent inter = new Intent();
							inter.setClass(InPutCodeActivity.this,
									AreaInfoActivity.class);
							inter.putExtra("info", result.getTourArea());
							startActivity(inter);
							InPutCodeActivity.this.overridePendingTransition(
									R.anim.push_left_in, R.anim.push_left_out);
							inputText.setText("");
						}else{
							Toast.makeText(context, "没有查询到数据！", 0).show();
						}
					} else {
						Toast.makeText(InPutCodeActivity.this, "数据连接异常！", 0).show();
					}

				}
				// Runs after every handled message, so the indicator opened in inputCode is closed
				// whatever the outcome.
				InPutCodeActivity.this.alertMessage(context, 1);

			};
		};
		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		
		// Registered in the handlerLs list inherited from BaseActivity.
		this.handlerLs.add(mHandler);
		SysApplication.getInstance().addActivity(this);
	}

	/**
	 * Each tap starts its own thread; overlapping lookups share the one result field, so the
	 * lookup that finishes last decides what is stored.
	 */
	void inputCode() {
		this.alertMessage(context, 0);
		new Thread() {
			public void run() {
				ScanPicDao dao = new ScanPicDao();
				// On an exception, result is cleared so an earlier lookup's value is not reused.
				try {
					result = dao.getObject(inputText.getText()
							.toString());
				} catch (Exception e) {
					result = null;
					e.printStackTrace();
				}
				// Sent after result is assigned in both outcomes, so handleMessage sees this
				// lookup's value.
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		}.start();
	}
	
	@Override
	protected void onPause() {
		// StatService.onPause pairs with StatService.onResume below to bracket the page for
		// statistics.
		StatService.onPause(context);
		super.onPause();
	}
	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
	

}
