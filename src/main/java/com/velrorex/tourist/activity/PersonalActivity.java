/*
 * Shows the signed-in user's profile, read from ConstantList.user, with rows sized to the screen
 * height. When ConstantList.atdSts is "1" it also renders the user's tourist id as a QR code
 * bitmap built by Create2DCode. The edit button opens PersonalNextActivity for a result, and
 * onActivityResult re-runs setData on RESULT_OK so the text shows any edits.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.velrorex.R;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class PersonalActivity extends BaseActivity {

	LinearLayout leftBtn;

	Context context;

	DisplayMetrics mDisplay;

	ImageView codeImageView;// 二维码

	/**
	 * Request code for the edit screen, matched again in onActivityResult.
	 */
	private static final int SUBACTIVITY1 = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_personal);
		context = this;
		initWidget();
		SysApplication.getInstance().addActivity(this);
	}

	public void initWidget() {
		// Fills the text fields first; findViewById already works here because onCreate called
		// setContentView before initWidget.
		this.setData();
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		Double height = (double) mDisplay.heightPixels;
		Double width = (double) mDisplay.widthPixels;

		DecimalFormat fnum = new DecimalFormat("0");
		int layoutHeight = Integer.parseInt(fnum.format(height));
		codeImageView = (ImageView) findViewById(R.id.codeImageView);
		ViewGroup.LayoutParams codeImageparams = codeImageView.getLayoutParams();
		// The QR view is a square one third of the screen width, e.g. 1080 pixels gives 360 by
		// 360.
		codeImageparams.width = (int) (width / 3);
		codeImageparams.height = codeImageparams.width;
		String atdSts = ConstantList.atdSts;// 考勤状态,"1"为参与考勤
		if (atdSts.equals("1")) {
			try {
				codeImageView.setImageBitmap(Create2DCode(ConstantList.user.getTouristId()));
			} catch (WriterException e) {
				// If encoding fails, the trace is printed and the view is still made visible, with
				// no bitmap set.
				e.printStackTrace();
			}
			codeImageView.setVisibility(View.VISIBLE);
		} else {
			Log.i("没有生成二维码", "因为该会员不参与考勤。");
			Log.i("没有生成二维码", "因为该会员不参与考勤。");
			Log.i("没有生成二维码", "因为该会员不参与考勤。");
			Log.i("没有生成二维码", "因为该会员不参与考勤。");
		}
		LinearLayout lin1 = (LinearLayout) findViewById(R.id.lin1);
		LinearLayout lin2 = (LinearLayout) findViewById(R.id.lin2);
		LinearLayout lin3 = (LinearLayout) findViewById(R.id.lin3);
		LinearLayout lin4 = (LinearLayout) findViewById(R.id.lin4);
		LinearLayout lin5 = (LinearLayout) findViewById(R.id.lin5);
		LinearLayout lin6 = (LinearLayout) findViewById(R.id.lin6);
		LinearLayout lin7 = (LinearLayout) findViewById(R.id.lin7);
		LinearLayout lin8 = (LinearLayout) findViewById(R.id.lin8);
		Button bianji = (Button) findViewById(R.id.bianji);
		// lin1's params object is given to all eight rows, so they share one instance and one
		// height of a fifteenth of the screen.
		ViewGroup.LayoutParams params = lin1.getLayoutParams();
		params.height = layoutHeight / 15;
		lin1.setLayoutParams(params);
		lin2.setLayoutParams(params);
		lin3.setLayoutParams(params);
		lin4.setLayoutParams(params);
		lin5.setLayoutParams(params);
		lin6.setLayoutParams(params);
		lin7.setLayoutParams(params);
		lin8.setLayoutParams(params);

		ViewGroup.LayoutParams paramsBtn = bianji.getLayoutParams();
		paramsBtn.height = layoutHeight / 15;
		bianji.setLayoutParams(paramsBtn);
		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finsh();

			}
		});
		bianji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(PersonalActivity.this, PersonalNextActivity.class);
				// Started with SUBACTIVITY1 so the returning result can be matched and the fields
				// refreshed.
				PersonalActivity.this.startActivityForResult(intent, SUBACTIVITY1);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

			}
		});

	}

	/**
	 * Reads each field from ConstantList.user at call time, so a second call picks up whatever the
	 * edit screen stored there.
	 */
	public void setData() {
		TextView cellphone = (TextView) findViewById(R.id.cellphone);

		cellphone.setText(ConstantList.user.getCellphone());
		TextView email = (TextView) findViewById(R.id.email);
		email.setText(ConstantList.user.getEmail());
		TextView nickname = (TextView) findViewById(R.id.nickname);
		nickname.setText(ConstantList.user.getNickname());
		TextView name = (TextView) findViewById(R.id.name);
		name.setText(ConstantList.user.getName());
		TextView sex = (TextView) findViewById(R.id.sex);
		sex.setText(ConstantList.user.getSex());
		TextView birthday = (TextView) findViewById(R.id.birthday);
		birthday.setText(ConstantList.user.getBirthday());
		TextView address = (TextView) findViewById(R.id.address);
		address.setText(ConstantList.user.getAddress());

		TextView interest = (TextView) findViewById(R.id.interest);
		interest.setText(ConstantList.user.getInterest());

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SUBACTIVITY1:
			// Only RESULT_OK refreshes; any other result leaves the current text.
			if (resultCode == RESULT_OK) {
				setData();
			}
		default:
			break;
		}
	}

	/**
	 * 将字符串生成 400x400 的二维码图片
	 */
	public Bitmap Create2DCode(String str) throws com.google.zxing.WriterException {
		// 生成二维矩阵,编码时直接指定大小
		BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 400, 400);
		// The size is read back from the matrix instead of assuming the requested 400.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// 二维矩阵转为一维像素数组,也就是一直横着排了
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					// Row-major index: at width 400, x = 3 and y = 2 give 2 * 400 + 3 = 803.
					pixels[y * width + x] = 0xff000000;
				}
			}

		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The stride equals the width because rows are packed back to back with no padding.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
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
