/*
 * Shows one entry in four tabs (basic info, traffic guide, details and pictures), each a fragment
 * built from the DaqResult fetched by the daqId extra. onCreate wires the views and builds the tab
 * radio buttons and the pager adapter. GetData then loads the entry on a worker thread and posts
 * "1". The handler either closes the screen on failure or only then attaches the adapter, so the
 * fragments receive a loaded result. The radio group and the view pager drive each other, with a
 * sliding indicator under the tabs. Unless Sts is "2", an edit button opens the edit screen, and a
 * successful edit returns RESULT_OK to the caller and closes this screen.
 */
package com.velrorex.tourist.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.GetDaqDao;
import com.velrorex.tourist.vo.DaqResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.FromBaseActivity;
import com.velrorex.util.overridecontrol.NewHorizontalScrollView;
import com.velrorex.util.overridecontrol.fragment.DaqUIFragmentF;
import com.velrorex.util.overridecontrol.fragment.DaqUIFragmentS;
import com.velrorex.util.overridecontrol.fragment.DaqUIFragmentT;
import com.velrorex.util.overridecontrol.fragment.DaqUIFragmentU;

public class DaqActivityDetail extends FromBaseActivity {

	LayoutInflater mInflater;
	TabFragmentPagerAdapter mAdapter;
	int currentIndicatorLeft = 0;// 导航下标当前坐标
	int indicatorWidth;// 导航下标的宽度
	/**
	 * Its length sets both the number of tab buttons and the pager's page count; button ids and
	 * page positions are indexes into it.
	 */
	String[] tabTitle = { "基本信息", "交通指南", "详细介绍", "图片信息" };// 导航标题
	RelativeLayout rl_nav;
	NewHorizontalScrollView mHsv;
	RadioGroup rg_nav_content;
	ImageView iv_nav_left;
	ImageView iv_nav_right;
	ViewPager mViewPager;
	ImageView iv_nav_indicator;

	String daqId;
	String Sts;
	Context context;// 上下文
	DaqResult result;
	DisplayMetrics mDisplay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.daq_detail);
		
		context = this;
		// daqId selects the entry to load; Sts decides below whether the edit button appears.
		daqId = getIntent().getStringExtra("daqId");
		Sts = getIntent().getStringExtra("Sts");
		// Views are looked up first because initView sizes and uses them; setListener runs last,
		// so the first tab's initial click in initNavigationHSV checks it without firing the tab
		// listener.
		findViewById();
		initView();
		setListener();

		// 加载信息框
		alertMessage(context, 0);
		mDisplay = new DisplayMetrics(); 
		this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);

		// UI数据加载处理
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				String actionName = (String) msg.obj;
				// The adapter made in initView is attached only once result is loaded, because
				// getItem passes result into each fragment's constructor.
				if (actionName.equals("1")) {
					if (result == null) {
						Toast.makeText(DaqActivityDetail.this, "数据连接异常！",
								Toast.LENGTH_SHORT).show();
						alertMessage(context, 1);
						// On a failed load the screen closes right away with the close animation.
						finsh();
					} else {
						// 关闭信息框
						alertMessage(context, 1);
						/*
						 * Fragment的getCount的总数必须和tabTitle的数组长度相等
						 */
						mViewPager.setAdapter(mAdapter);
					}
				}
			}
		};
		// 加载UI数据
		GetData();
		// 返回键事件
		LinearLayout leftBtn=(LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		// 编辑事件
		if(!Sts.equals("2")){
			// Shown for every Sts other than "2"; the edit screen receives the loaded result under
			// the key info.
			rightText=(TextView)findViewById(R.id.rightText);
			rightText.setVisibility(View.VISIBLE);
			LinearLayout rightBtn=(LinearLayout)findViewById(R.id.rightBtn);
			rightBtn.setBackgroundResource(R.color.rightBlue);
			rightBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle=new Bundle();
					Intent intent=new Intent(context,DagEdtActivity.class);
					bundle.putSerializable("info", result);
					intent.putExtras(bundle);
					// 新启动的Activity结束后，会执行原有Activity的onActivityResult方法
					startActivityForResult(intent,1);//信息编辑添加传参	  	
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			});
		}
		
		SysApplication.getInstance().addActivity(this);//将此Activity添加至Activity List中
	}
	
	public void GetData() {
		new Thread() {
			@Override
			public void run() {
				GetDaqDao dao = new GetDaqDao();
				try {
					result = dao.getObject(getIntent().getStringExtra("daqId"));
				} catch (Exception e) {
					Log.e("error", e.toString());
				}
				// Copied to a local and checked because onDestroy nulls mHandler; if the screen is
				// gone before the load ends, no message is sent.
				Handler handler = mHandler;
				if (handler != null) {
					handler.obtainMessage(1,"1").sendToTarget();
				}
			}
		}.start();
	}

	/**
	 * viewpager滚动事件.
	 * 负责导航条,radioGroup与viewPager的联动,实现三方联动
	 */
	private void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Selecting a page clicks the matching tab button, which runs onCheckedChanged;
				// its setCurrentItem then targets the page already shown.
				if (rg_nav_content != null
						&& rg_nav_content.getChildCount() > position) {
					((RadioButton) rg_nav_content.getChildAt(position))
							.performClick();// 模拟点击对应的导航按钮
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		rg_nav_content
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// checkedId works as a child index because initNavigationHSV gives each
						// button its position as its id.
						if (rg_nav_content.getChildAt(checkedId) != null) {
							TranslateAnimation animation = new TranslateAnimation(
									currentIndicatorLeft,
									((RadioButton) rg_nav_content
											.getChildAt(checkedId)).getLeft(),
									0f, 0f);
							animation.setInterpolator(new LinearInterpolator());
							animation.setDuration(100);
							// Fill-after keeps the indicator drawn at the animation's end, and
							// currentIndicatorLeft records that x as the start of the next slide.
							animation.setFillAfter(true);

							iv_nav_indicator.startAnimation(animation);// 开始动画

							mViewPager.setCurrentItem(checkedId);// 让下面的联动

							currentIndicatorLeft = ((RadioButton) rg_nav_content
									.getChildAt(checkedId)).getLeft();
							// Scrolls the tab strip relative to tab 2's left edge. Example: with
							// four 270 px buttons side by side, tab 3 gives 810 - 540 = 270, while
							// tabs 0 and 1 give 0 - 540 = -540.
							mHsv.smoothScrollTo((checkedId > 1 ? ((RadioButton) rg_nav_content
									.getChildAt(checkedId)).getLeft() : 0)
									- ((RadioButton) rg_nav_content
											.getChildAt(2)).getLeft(), 0);
						}
					}
				});
	}

	/**
	 * 一些重要参数的初始化
	 */
	@SuppressWarnings("deprecation")
	private void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// The four tabs share the screen width; for example, 1080 px gives 270 px per tab and for
		// the indicator.
		indicatorWidth = dm.widthPixels / 4;// 设置导航下标的长度
		ViewGroup.LayoutParams cursor_Params = iv_nav_indicator
				.getLayoutParams();
		cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽
		iv_nav_indicator.setLayoutParams(cursor_Params);

		mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, this);// 设置一些参数方便滚动

		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initNavigationHSV();
		// Built here but attached to the pager only after the load succeeds.
		mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
	}

	/**
	 * 初始化列表头(此处是作为TabHost使用)
	 */
	private void initNavigationHSV() {
		// Cleared first so that calling this again does not add a second set of buttons.
		rg_nav_content.removeAllViews();
		for (int i = 0; i < tabTitle.length; i++) {
			RadioButton rb = (RadioButton) mInflater.inflate(
					R.layout.nav_radiogroup_item, null);
			// The id equals the position, which both listeners in setListener rely on.
			rb.setId(i);
			rb.setText(tabTitle[i]);
			rb.setLayoutParams(new LayoutParams(indicatorWidth,
					LayoutParams.MATCH_PARENT));
			rg_nav_content.addView(rb);
		}
		((RadioButton) rg_nav_content.getChildAt(0)).performClick();// 设置第一个按钮点击
	}

	private void findViewById() {
		rl_nav = (RelativeLayout) findViewById(R.id.rl_nav);
		mHsv = (NewHorizontalScrollView) findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) findViewById(R.id.rg_nav_content);
		iv_nav_indicator = (ImageView) findViewById(R.id.iv_nav_indicator);
		iv_nav_left = (ImageView) findViewById(R.id.iv_nav_left);
		iv_nav_right = (ImageView) findViewById(R.id.iv_nav_right);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
	}

	/**
	 * 设置Fragment的适配器
	 */
	public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Positions 0 to 2 map to their own fragments; 3, and any other position, gets the picture
		 * fragment, which also receives the screen metrics.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			switch (position) {
			case 0:
				Log.i("F", "我是基本介绍");
				fragment =new DaqUIFragmentF(result);
				break;
			case 1:
				Log.i("S", "我是交通指南");
				fragment=new DaqUIFragmentS(result,context);
				break;
			case 2:
				Log.i("T", "我是详细介绍");
				fragment =new DaqUIFragmentT(result);
				break;
			default:
				Log.i("U", "我是图片");
				fragment =new DaqUIFragmentU(result,context,mDisplay);
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return tabTitle.length;
		}
	}

	// 物理返回键（keyCode=4）：关闭当前页面并播放关闭动画
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 makes a held back key close the screen only once, with the same
		// animation as finsh.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			overridePendingTransition(R.anim.anim_window_close_in,
					R.anim.anim_window_close_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	// 关闭当前页面并播放关闭动画
	@Override
	public void finsh(){
		finish();
		overridePendingTransition(R.anim.anim_window_close_in,
				R.anim.anim_window_close_out);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the bitmaps held by the three navigation image views.
		iv_nav_indicator.setImageBitmap(null); 
		iv_nav_left.setImageBitmap(null);
		iv_nav_right.setImageBitmap(null);
		iv_nav_indicator = null;
		iv_nav_left = null;
		iv_nav_right = null;
		mHandler = null;
	}

	// 接收startActivityForResult返回值的方法 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data); 
		// 判断返回操作是哪个activity在操作 
		switch (requestCode) {
			case 1:
				if (resultCode == Activity.RESULT_OK) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// RESULT_OK goes back to DaqActivity, which started this screen with request
					// code 2 and reloads its list on that result.
					setResult(Activity.RESULT_OK,null);
					// 关闭当前页面 
					finsh(); 
				}
				break;
		}
		
	}
	
	@Override
	protected void onPause() {
		// 用于页面统计
		StatService.onPause(context);
		super.onPause();
	}
	@Override
	protected void onResume() {
		// 用于页面统计
		StatService.onResume(context);
		super.onResume();
	}
	
	/**
	 * Set in onCreate and read by GetData's worker thread; it is null after onDestroy.
	 */
	Handler mHandler;
	TextView rightText;
	
}
