/*
 * Shows one specialty's name, intro and picture, followed by up to five related tours. loadData
 * runs on a worker thread: it fetches the specialty and sends "0" so the handler fills the header.
 * If the specialty loaded, it then fetches page 1 of tours, and it sends "1" in every case; that
 * message makes addSpecialtyTourList build the rows. Each row opens MainActivity with its tour id.
 * A trailing "查看更多" entry opens SpecialtyDetailListActivity for the same specialty id. moreText
 * toggles the intro between collapsed and full.
 */
package com.velrorex.city.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.city.dao.GetSpecialtyDao;
import com.velrorex.city.dao.GetSpecialtyTourListDao;
import com.velrorex.city.vo.Specialty;
import com.velrorex.main.activity.MainActivity;
import com.velrorex.main.vo.TourCircum;
import com.velrorex.main.vo.TourList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 特产详情
 * 
 */
public class SpecialtyDetilActivity extends BaseActivity {

	Context context;
	LayoutInflater inflater;
	LinearLayout imageViewLayout, leftBtn;
	ImageView specialtyDetilImage;
	TextView introText, specialtyDetilText, moreText;

	String getSpecialtyId;
	Specialty specialty;
	int pageIndex = 1;
	List<TourCircum> specialtyTour = null;
	Handler mHandler;
	DisplayMetrics mDisplay;
	/**
	 * True while the intro is collapsed; each click on moreText flips it.
	 */
	Boolean moreTextOnTouth = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_one_specialty_detil);
		context = this;
		inflater = LayoutInflater.from(context);
		// The specialtyId extra must be present; a missing extra makes toString throw.
		getSpecialtyId = getIntent()
				.getStringExtra("specialtyId").toString();

		introText = (TextView) findViewById(R.id.introText);
		specialtyDetilText = (TextView) findViewById(R.id.specialtyDetilText);
		specialtyDetilImage = (ImageView) findViewById(R.id.specialtyDetilImage);
		imageViewLayout = (LinearLayout) findViewById(R.id.imageViewLayout);

		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finsh();

			}
		});



		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);

		// 图片区域高度为屏幕宽度的一半

		Double width_double = (double) mDisplay.widthPixels;
		// DecimalFormat("0") turns the double back into a whole-number string, so for example 1080
		// parses back to 1080 and the image area becomes 540 px high.
		int width = Integer.parseInt(new DecimalFormat("0").format(width_double)); // 屏幕宽度

		ViewGroup.LayoutParams ly = imageViewLayout.getLayoutParams();
		ly.height = width / 2;
		imageViewLayout.setLayoutParams(ly);

		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				String status = (String) msg.obj;
				// "0" carries the specialty result; "1" carries the tour list result.
				if (status.equals("0")) {

					// A null specialty here means the DAO returned null; a DAO exception sends no
					// "0" message at all.
					if (specialty == null) {
						Toast.makeText(SpecialtyDetilActivity.this, "数据连接异常！",
								Toast.LENGTH_SHORT).show();
						alertMessage(context, 12);
					} else {

						introText.setText(specialty.getName().toString());
						specialtyDetilText.setText(specialty.getIntro()
								.toString());

						String url = specialty.getPicUrl();

						imageLoader.displayImage(url, specialtyDetilImage,
								options, animateFirstListener);

						alertMessage(context, 12);

					}

				} else if (status.equals("1")) {

					// Null when the tour DAO threw, or when the tour fetch was skipped because the
					// specialty failed to load; in both cases a toast is shown and no rows are
					// added.
					if (specialtyTour == null) {
						Toast.makeText(SpecialtyDetilActivity.this, "数据连接异常！",
								Toast.LENGTH_SHORT).show();
					} else {

						addSpecialtyTourList();
					}

				}
			}
		};

		// 展开/收起简介
		moreText = (TextView) findViewById(R.id.moreText);
		moreText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (moreTextOnTouth) {
					moreTextOnTouth = false;
					moreText.setText("收起");
					specialtyDetilText.setEllipsize(null);
					// The flag is now false, so this call lets the text wrap to its full length,
					// and clearing the ellipsize removes the truncation.
					specialtyDetilText.setSingleLine(moreTextOnTouth);

				} else {
					moreTextOnTouth = true;
					// Collapsing restores three lines with an end ellipsis.
					specialtyDetilText.setLines(3);

					specialtyDetilText.getEllipsize();
					specialtyDetilText.setEllipsize(TextUtils.TruncateAt.END);
					moreText.setText("详情");
				}
			}
		});

		// Called only after mHandler is assigned, because the worker posts to it.
		loadData();
		// 增加到Activity缓存
		SysApplication.getInstance().addActivity(this);
		// 增加到图片缓存
		imageLs.add(specialtyDetilImage);
		// 增加到HANDLER缓存
		handlerLs.add(mHandler);
	}

	public void loadData() {

		alertMessage(context, 0);
		new Thread() {
			@Override
			public void run() {

				try {
					GetSpecialtyDao dao = new GetSpecialtyDao();
					specialty = dao.getObject(getSpecialtyId);

					// Only reached when getObject returns without throwing.
					mHandler.obtainMessage(1, "0").sendToTarget();

				} catch (Exception e1) {
					e1.printStackTrace();

				}

				// Tours are fetched only for a loaded specialty, but message "1" below is sent in
				// every path.
				if (specialty != null) {

					GetSpecialtyTourListDao dao = new GetSpecialtyTourListDao();
					try {
						specialtyTour = dao.getObject(getSpecialtyId, pageIndex);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		}.start();
	}

	// 添加list数据
	public void addSpecialtyTourList() {
		// Rows are appended to whatever listlayout already holds; this runs once for each "1"
		// message.
		LinearLayout listlayout = (LinearLayout) findViewById(R.id.listlayout);

		if (specialtyTour != null && specialtyTour.size() > 0) {
			// 最多显示5条
			for (int i = 0; i < Math.min(5, specialtyTour.size()); i++) {
				View view = inflater.inflate(
						R.layout.city_one_specialty_detil_item, null);
				ImageView image = (ImageView) view
						.findViewById(R.id.city_one_image);
				TextView name = (TextView) view.findViewById(R.id.name);
				TextView synopsis = (TextView) view.findViewById(R.id.synopsis);

				TourList entity = specialtyTour.get(i).getTourList();
				// The tour id kept in the tag is read back by the click listener below, so each
				// row opens its own tour.
				view.setTag(entity.getTourId());

				name.setText(entity.getName());
				// The synopsis line shows the tour's getTel value.
				synopsis.setText(entity.getTel());
				// 加载图片

				Double width_double = (double) mDisplay.widthPixels;
				int width = Integer.parseInt(new DecimalFormat("0").format(width_double)); // 屏幕宽度

				ViewGroup.LayoutParams ly = image.getLayoutParams();
				// Example: a width of 1080 gives (1080 - 35) / 4 = 261 px wide with integer
				// division, and a height of (int)(261 * 0.8) = 208 px.
				ly.width = (width - 35) / 4;
				ly.height = (int) (ly.width * 0.8);
				image.setLayoutParams(ly);

				imageLoader.displayImage(entity.getPicUrl(), image, options,
						animateFirstListener);
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// 跳转页面
						Intent intent = new Intent();
						intent.putExtra("tourId", v.getTag().toString());
						intent.setClass(SpecialtyDetilActivity.this,
								MainActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);

					}
				});

				listlayout.addView(view);

				// Each row image is registered in imageLs, the same way as the header image.
				imageLs.add(image);
			}

			LinearLayout.LayoutParams padparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The width fills the parent and the height is a fifteenth of the screen, so a 1920 px
			// screen gives 128 px.
			padparams.height = mDisplay.heightPixels / 15;
			padparams.topMargin = 2;

			TextView text = new TextView(context);
			text.setLayoutParams(padparams);
			text.setText("查看更多");
			text.setTextColor(getResources().getColor(R.color.text616161));
			text.setTextSize(16);
			text.setGravity(Gravity.CENTER);
			text.setBackgroundResource(R.drawable.zhijiao);
			text.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 跳转页面
					Intent intent = new Intent();
					// Passing the same id makes the full list load tours for this specialty.
					intent.putExtra("specialtyId", getSpecialtyId);
					intent.setClass(SpecialtyDetilActivity.this,
							SpecialtyDetailListActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);

				}
			});

			listlayout.addView(text);
		}
	}

	// 百度统计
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
