/*
 * Runs the booking form for the combination product passed in the launching intent under
 * "combination". It shows the product's name, price and validity period, lets the user change the
 * quantity, pick a voucher from CombinationOffsetActivity and fill contact details from the
 * phone's contacts. Each time the total is recomputed it is quantity times price minus the voucher
 * value ePrice. Tapping lay10 copies the form into an OdrNew and sends it through NewOrderDao on a
 * background thread; mHandler then reads the shared result field on the main thread. A successful
 * order with a non-zero pay amount goes on to WXPayEntryActivity, a zero amount to
 * CombinationPayMessageActivity, and either way this screen closes.
 */
package com.velrorex.combination.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.combination.dao.NewOrderDao;
import com.velrorex.combination.vo.Combination;
import com.velrorex.combination.vo.OdrNew;
import com.velrorex.combination.vo.OrderInfo;
import com.velrorex.combination.vo.OrderResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;
import com.velrorex.wxapi.WXPayEntryActivity;

import java.text.DecimalFormat;

public class CombinationBookActivity extends BaseActivity {
	Context context;
	int price;
	/**
	 * Stays 0 until a voucher result arrives, and is subtracted once from the total, not once per
	 * ticket.
	 */
	int ePrice;// 抵值卷的价格
	/**
	 * Written by the submit thread and read by mHandler after the message that thread posts; null
	 * signals a failed request.
	 */
	OrderResult result;
	Handler mHandler;
	Combination conbination;
	LinearLayout closeBtn;
	ViewGroup.LayoutParams params;
	/**
	 * Created on the first submit and reused on later submits, with every field overwritten each
	 * time.
	 */
	OdrNew entity;
	TextView codeNum, codePrice, order_price;
	EditText tel, emil, num, connet;
	DisplayMetrics mDisplay;
	/**
	 * Replaced by "0" at submit when still empty, and that value then stays for later submits.
	 */
	String emoneyId = "";// 抵用券号码
	String shuru = "";// 用户输入号码

	// 选择联系人的请求码
	final int SEND_SMS_TYPE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.combination_book);
		context = this;
		conbination = (Combination) this.getIntent().getSerializableExtra(
				"combination");
		// Handles only the message posted by the submit thread; its what and obj values are not
		// inspected.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// result is written by the worker thread just before this message is sent. If the
				// request throws, result is cleared and a failure message is shown.
				if (result != null) {

					// 业务逻辑结果处理
					if (result.getResult().getCode() == 0) {
						OrderInfo info = result.getOrder();
						// Orders whose pay amount priceLoad renders as "0" skip payment and go to
						// CombinationPayMessageActivity with only the order id, while all others
						// pass the whole OrderInfo to the payment screen.
						if(!ConstantList.priceLoad(info.getPayAmount()).equals("0")){
							Intent intent = new Intent();
							intent.setClass(CombinationBookActivity.this,
									WXPayEntryActivity.class);
							Bundle bundl = new Bundle();
							bundl.putSerializable("info", info);
							intent.putExtras(bundl);
							startActivity(intent);
							overridePendingTransition(R.anim.push_left_in,
									R.anim.push_left_out);
							closeActivityNotXg();
						}else if(ConstantList.priceLoad(info.getPayAmount()).equals("0")){
							Intent intent = new Intent();
							intent.setClass(CombinationBookActivity.this,
									CombinationPayMessageActivity.class);
							intent.putExtra("orderId",info.getOrderId());
							startActivity(intent);
							overridePendingTransition(R.anim.push_left_in,
									R.anim.push_left_out);
							closeActivityNotXg();
						}

					} else {
						Toast.makeText(CombinationBookActivity.this,
								result.getResult().getMsg(), Toast.LENGTH_SHORT)
								.show();
					}
					// Runs whether the order succeeded or came back with an error code.
					alertMessage(context, 12);
				} else {
					Toast.makeText(CombinationBookActivity.this, "数据连接失败！",
							Toast.LENGTH_SHORT).show();
					alertMessage(context, 12);
				}
			}
		};

		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		// Converting the pixel height through Double and DecimalFormat("0") gives back the same
		// whole number, e.g. 1920 stays 1920.
		Double data1 = Double.valueOf(mDisplay.heightPixels);
		int shuju = Integer.parseInt(new DecimalFormat("0").format(data1));
		Button tel_num_btn = (Button) findViewById(R.id.tel_num_btn);
		tel_num_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_PICK);
				i.setData(ContactsContract.Contacts.CONTENT_URI);
				// The picked contact comes back in onActivityResult under request code
				// SEND_SMS_TYPE.
				startActivityForResult(i, SEND_SMS_TYPE);
			}
		});
		LinearLayout lay1 = (LinearLayout) findViewById(R.id.lay1);
		LinearLayout lay2 = (LinearLayout) findViewById(R.id.lay2);
		LinearLayout lay3 = (LinearLayout) findViewById(R.id.lay3);
		LinearLayout lay4 = (LinearLayout) findViewById(R.id.lay4);
		LinearLayout lay5 = (LinearLayout) findViewById(R.id.lay5);
		LinearLayout lay11 = (LinearLayout) findViewById(R.id.lay11);
		// 产品不支持抵值券或0元票时隐藏抵值券
		if(conbination.getEmoneySts().equals("0")||ConstantList.priceLoad(conbination.getPrice()).equals("0")){
			lay5.setVisibility(View.GONE);
			lay11.setVisibility(View.GONE);
		}else{
			lay5.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!conbination.getEmoneySts().equals("0")) {
						if(ConstantList.priceLoad(conbination.getPrice()).equals("0")){
							 Toast.makeText(CombinationBookActivity.this, "0元票不支持抵值券！", Toast.LENGTH_SHORT)
							   .show();
						}else{
							Intent it = new Intent();
							it.setClass(CombinationBookActivity.this,
									CombinationOffsetActivity.class);
							// onActivityResult reads the chosen voucher's code and price when the
							// returned result code is 101.
							startActivityForResult(it, 101);
							overridePendingTransition(R.anim.push_left_in,
									R.anim.push_left_out);
						}
					} else {
						Toast.makeText(CombinationBookActivity.this, "该产品不支持抵值卷！",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
		}

		LinearLayout lay6 = (LinearLayout) findViewById(R.id.lay6);
		LinearLayout lay7 = (LinearLayout) findViewById(R.id.lay7);
		LinearLayout lay8 = (LinearLayout) findViewById(R.id.lay8);
		LinearLayout lay9 = (LinearLayout) findViewById(R.id.lay9);
		LinearLayout lay10 = (LinearLayout) findViewById(R.id.lay10);
		codeNum = (TextView) findViewById(R.id.codeNum);
		addLayoutp(lay1, shuju); // 这个是公用方法设置高度
		addLayoutp(lay2, shuju);
		addLayoutp(lay3, shuju);
		addLayoutp(lay4, shuju);
		// lay5 is sized only for products that accept vouchers, while lay11 is sized in every
		// case, even when it was hidden above.
		if (!conbination.getEmoneySts().equals("0")) {
			addLayoutp(lay5, shuju);
		}
		addLayoutp(lay6, shuju);
		addLayoutp(lay7, shuju);
		addLayoutp(lay8, shuju);
		addLayoutp(lay9, shuju);
		addLayoutp(lay10, shuju);
		addLayoutp(lay11, shuju);
		TextView name = (TextView) findViewById(R.id.name);
		TextView price = (TextView) findViewById(R.id.price);
		TextView times = (TextView) findViewById(R.id.times);
		order_price = (TextView) findViewById(R.id.order_price);
		codePrice = (TextView) findViewById(R.id.code_price);
		// 加载展现内容

		name.setText(conbination.getName());
		Log.e("字符长度", name.getText().toString().length() + "");
		price.setText(ConstantList.priceLoad(conbination.getPrice()) + "元");
		times.setText(conbination.getValidityStartTime() + " 到 "
				+ conbination.getValidityEndTime());
		// 初始化为1倍
		order_price.setText(ConstantList.priceLoad(conbination.getPrice()) + "元");
		num = (EditText) findViewById(R.id.num);
		connet = (EditText) findViewById(R.id.connet);
		tel = (EditText) findViewById(R.id.tel);
		emil = (EditText) findViewById(R.id.emil);
		TextView sub = (TextView) findViewById(R.id.sub);
		TextView add = (TextView) findViewById(R.id.add);
		sub.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Free products keep their quantity fixed; neither button changes anything when
				// priceLoad gives "0".
				if (!ConstantList.priceLoad(conbination.getPrice()).equals("0")) {
					// An empty quantity is treated as 1 before decrementing, and the result never
					// drops below 1: 1 becomes 0 and is clamped back to 1.
					if (num.getText().toString().equals("")) {
						num.setText("1");
					}
					int ydnum = Integer.valueOf(num.getText().toString());
					ydnum--;
					if (ydnum < 1) {
						ydnum = 1;
					}
					num.setText(ydnum + "");
					int price = Integer.valueOf(ConstantList.priceLoad(conbination.getPrice()));
					// Example: price 50, quantity 2 and a voucher of 20 give 2 * 50 - 20 = 80元.
					order_price.setText((ydnum * price - ePrice) + "元");
				}
			}
		});

		add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ConstantList.priceLoad(conbination.getPrice()).equals("0")) {
					// Empty becomes 0 so the increment below yields 1; there is no upper limit on
					// the quantity.
					if (num.getText().toString().equals("")) {
						num.setText("0");
					}
					int ydnum = Integer.valueOf(num.getText().toString());
					ydnum++;
					num.setText(ydnum + "");
					int price = Integer.valueOf(ConstantList.priceLoad(conbination.getPrice()));
					order_price.setText((ydnum * price - ePrice) + "元");
				}
			}
		});

		lay10.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Paired with alertMessage(context, 12) in mHandler once the request finishes.
				alertMessage(context, 0);
				if (entity == null) {
					entity = new OdrNew();
				}
				// Without a signed-in user the order is placed under tourist id "0".
				if (ConstantList.user != null) {
					entity.setTouristId(ConstantList.user.getTouristId());
				} else {
					entity.setTouristId("0");
				}
				entity.setCombinationId(conbination.getCombinationId());
				entity.setCellphone(tel.getText().toString());
				entity.setEmail(emil.getText().toString());
				// The quantity text is sent as typed, so an empty field goes out as an empty
				// string.
				entity.setNum(num.getText().toString());
				entity.setContactor(connet.getText().toString());
				if (emoneyId.equals("")) {
					emoneyId = "0";
				}
				entity.setEmoneyId(emoneyId);
				// The network call runs off the main thread; result is set before the message is
				// posted, so the handler sees the new value.
				new Thread() {
					@Override
					public void run() {
						NewOrderDao dao = new NewOrderDao();
						try {
							result = dao.getObject(entity);
							mHandler.obtainMessage(1, "1").sendToTarget();
						} catch (Exception e) {
							e.printStackTrace();
							// Clearing result makes the handler show the connection-failure toast
							// instead of reusing an earlier response.
							result = null;
							mHandler.obtainMessage(1, "1").sendToTarget();
						}
					}
				}.start();
			}
		});
		closeBtn = (LinearLayout) findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	/**
	 * Sets the row's height to an integer twelfth of shuju, e.g. 1920 / 12 = 160 pixels; the
	 * layout params object is kept in the params field and replaced on each call.
	 */
	public void addLayoutp(LinearLayout ll, int shuju) {
		params = ll.getLayoutParams();
		params.height = shuju / 12;
		ll.setLayoutParams(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The outer switch is on the result code: RESULT_OK handles the contact picker, 101
		// carries a chosen voucher, and any other code goes straight to the call to super at the
		// end.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case SEND_SMS_TYPE:
				if (data == null)
					return;
				Uri uri = null;
				String phoneNumber = null;
				String contactName = null;
				uri = data.getData();
				if (uri != null) {
					Cursor cursor = managedQuery(uri, null, null, null, null);
					// Reads the display name, the has-phone flag and the contact id from the first
					// row of the picked contact.
					if (cursor.moveToFirst()) {
						contactName = cursor.getString(cursor
								.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
						String hasPhone = cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
						String contactId = cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.Contacts._ID));
						// The "1" flag is mapped to the string "true" so Boolean.parseBoolean can
						// read it.
						if (hasPhone.equalsIgnoreCase("1"))
							hasPhone = "true";
						else
							hasPhone = "false";

						if (Boolean.parseBoolean(hasPhone)) {
							Cursor phones = getContentResolver()
									.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
											null,
											ContactsContract.CommonDataKinds.Phone.CONTACT_ID
													+ " = ?", new String[] { contactId },
											null);
							// When the contact has several numbers, the loop keeps the last row's
							// number and name.
							while (phones.moveToNext()) {
								phoneNumber = phones
										.getString(phones
												.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
								contactName = phones
										.getString(phones
												.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
							}
							phones.close();
						}
					}
					// Spaces are removed before the number is shown, e.g. "123 4567" becomes
					// "1234567"; the form is left untouched if no number was found.
					if (phoneNumber != null) {
						phoneNumber = phoneNumber.replace(" ", "");
						tel.setText(phoneNumber.trim());
						connet.setText(contactName);
					}
					super.onActivityResult(requestCode, resultCode, data);
				}
				// Returning here skips the call to super at the end of the method.
				return;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}
		case 101:
			codeNum.setText(data.getStringExtra("code"));
			emoneyId = data.getStringExtra("code");
			// The new voucher value replaces any earlier one, and the total is recomputed from the
			// current quantity.
			ePrice = Integer.valueOf(ConstantList.priceLoad(data.getStringExtra("price")));
			// An empty quantity counts as 1 when a voucher comes back.
			if (num.getText().toString().equals("")) {
				num.setText("1");
			}
			int ydnum = Integer.valueOf(num.getText().toString());
			int price = Integer.valueOf(ConstantList.priceLoad(conbination.getPrice()));
			order_price.setText((ydnum * price - ePrice) + "元");
			codePrice.setText(ConstantList.priceLoad(data.getStringExtra("price"))
					+ "元");
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
    protected void onPause() {
    	// Reports the pause to the StatService analytics library before the base class handles it.
    	StatService.onPause(context);
        super.onPause();
    }
    protected void onResume() {
    	// Reports the resume to StatService before the base class resumes the activity.
    	StatService.onResume(context);
        super.onResume();
    }
}
