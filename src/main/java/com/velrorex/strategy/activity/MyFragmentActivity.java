/*
 * Shows a strategy's six sections as swipeable pages under a horizontally scrolling tab strip.
 * onCreate reads a StrategyResult and an optional starting tab index from the intent, looks up the
 * views, and sizes the indicator and each tab to a quarter of the screen width. It then builds the
 * tabs and pager adapter and wires the listeners. The pager and the radio group drive each other:
 * a page change clicks the matching tab, and checking a tab animates the indicator, switches the
 * page, and scrolls the strip. currentIndicatorLeft carries the indicator's last x position
 * between animations.
 */
package com.velrorex.strategy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.strategy.vo.StrategyResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.NewHorizontalScrollView;
import com.velrorex.util.overridecontrol.fragment.CommonUIFragment;
import com.velrorex.util.overridecontrol.fragment.LaunchUIFragment;

/**
 * 各个景区Tab装载类
 */
public class MyFragmentActivity extends FragmentActivity {
	// tab选项
	String[] tabTitle = new String[] { "官方介绍", "推荐理由", "注意事项", "交通", "周边","导览图" };
	// nav导航
	RelativeLayout rl_nav;
	NewHorizontalScrollView mHsv;
	RadioGroup rg_nav_content;
	ImageView iv_nav_indicator;
	ImageView iv_nav_left, iv_nav_right;
	ViewPager mViewPager;
	TabFragmentPagerAdapter mAdapter;
	Context context;

	// 指示器宽度（屏幕宽度的四分之一）
	int indicatorWidth;

	// 当前indicator所在位置
	int currentIndicatorLeft = 0;

	LayoutInflater mInflater;

	/**
	 * Must hold a non-null strategy, because getItem dereferences it for every page.
	 */
	StrategyResult result;
	/**
	 * The starting tab index as a decimal string; null keeps the first tab.
	 */
	String num = null;
	Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_main);
		context=this;
		result = (StrategyResult) getIntent().getSerializableExtra("info");
		num = getIntent().getStringExtra("num");
		Log.i("传入的值", String.valueOf(num));
		// 初始化
		findViewById();
		// findViewById must run first, since initView uses the views, and initView must run before
		// the block below, which needs indicatorWidth.
		initView();
		setListener();
		if (num!=null) {
			
			
			((RadioButton) rg_nav_content.getChildAt(Integer.valueOf(num))).performClick();
			// Layout has not run yet in onCreate, so the offset is computed from indicatorWidth.
			// For example, num "3" on a 1080-px screen gives 270*3 = 810.
			TranslateAnimation animation = new TranslateAnimation(0, indicatorWidth * Integer.valueOf(num), 0, 0);

			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(100);
			animation.setFillAfter(true);
			iv_nav_indicator.startAnimation(animation);
			currentIndicatorLeft = indicatorWidth * Integer.valueOf(num);
			if (Integer.valueOf(num)>3) {
				// The click above already selects this page through onCheckedChanged; for indexes
				// 4 and 5 it is set again here.
				mViewPager.setCurrentItem(Integer.valueOf(num));
			}
			handler = new Handler();
			// Posting defers the scroll until the strip has been laid out, so getLeft returns real
			// positions.
			mHsv.post(runnable);
		
		}
		
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes with the same transition as the back key.
				finsh();
			}
		});
		
		SysApplication.getInstance().addActivity(this);
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// This scrolls so the chosen tab lands where the third tab starts. With 270-px tabs
			// and num 4, that is 1080 - 540 = 540. Tabs 0 and 1 use 0, which gives a target of
			// -540. At least three tabs must exist.
			int number = Integer.valueOf(num).intValue() > 1 ? rg_nav_content.getChildAt(Integer.valueOf(num)).getLeft() : 0;
			mHsv.smoothScrollTo(number - rg_nav_content.getChildAt(2).getLeft(), 0);

		}
	};
	private void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {

				// Guards against a page position that has no matching tab.
				if (rg_nav_content != null && rg_nav_content.getChildCount() > position) {
					((RadioButton) rg_nav_content.getChildAt(position)).performClick();
				}
			}
		});

		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// checkedId doubles as the child index only because initNavigationHSV sets each
				// tab's id to its index.
				if (rg_nav_content.getChildAt(checkedId) != null) {
					TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft(), 0f, 0f);
					animation.setInterpolator(new LinearInterpolator());
					animation.setDuration(100);
					// setFillAfter keeps the indicator at the new x after the animation ends, and
					// the next animation starts from currentIndicatorLeft.
					animation.setFillAfter(true);
					iv_nav_indicator.startAnimation(animation);
					mViewPager.setCurrentItem(checkedId);
					currentIndicatorLeft = ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft();
					Log.i("看距离", currentIndicatorLeft+"");
					
					int number = checkedId > 1 ? ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft() : 0;
					// This uses the same centring rule as runnable, offsetting by the left edge of
					// tab 2.
					mHsv.smoothScrollTo(number - rg_nav_content.getChildAt(2).getLeft(), 0);

				}
			}
		});

	}

	private void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Each tab and the indicator are a quarter of the screen wide, so four tabs are visible at
		// once.
		indicatorWidth = dm.widthPixels / 4;
		android.view.ViewGroup.LayoutParams cursor_Params = iv_nav_indicator.getLayoutParams();
		cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽
		iv_nav_indicator.setLayoutParams(cursor_Params);

		mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, this);

		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		initNavigationHSV();

		mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());

		mViewPager.setAdapter(mAdapter);

	
	}

	/**
	 * 制造HorizontalScrollView水平滚动条所包含的内容
	 */
	private void initNavigationHSV() {
		// Clearing first keeps the tabs from being duplicated if this runs again.
		rg_nav_content.removeAllViews();

		for (int i = 0; i < tabTitle.length; i++) {
			RadioButton rb = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item, null);
			// The index-as-id setting is what the check listener relies on to find the tab and the
			// page.
			rb.setId(i);

			rb.setText(tabTitle[i]);

			rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));

			rg_nav_content.addView(rb);
		}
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
	 * 导航适配器
	 */
	public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment ft = null;
			switch (position) {
			// The case order must match tabTitle: intro, reason, memo, traffic, circum, and then
			// the guide map.
			case 0:
				ft = new CommonUIFragment(result.getStrategy().getIntro());
				break;

			case 1:
				ft = new CommonUIFragment(result.getStrategy().getReason());
				break;
			case 2:
				ft = new CommonUIFragment(result.getStrategy().getMemo());
				break;
			case 3:
				ft = new CommonUIFragment(result.getStrategy().getTraffic());
				break;
			case 4:
				ft = new CommonUIFragment(result.getStrategy().getCircum());
				break;
			// Covers position 5, the last tab, which shows the guide map URL instead of text.
			default:
				ft = new LaunchUIFragment(result.getStrategy().getGuideMapUrl());
				break;
			}

			return ft;
		}

		@Override
		public int getCount() {
			// The page count follows tabTitle, so adding a title also needs a matching case above.
			return tabTitle.length;
		}
	}

	/**
	 * 返回上一页
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is handled; repeated key events fall through to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			this.finish();
			overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	//返回上一页 按钮
	public void finsh(){
		this.finish();
		overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the images once the activity is destroyed; any later use of these fields would
		// throw NullPointerException.
		iv_nav_indicator.setImageBitmap(null);
		iv_nav_left.setImageBitmap(null);
		iv_nav_right.setImageBitmap(null);
		iv_nav_indicator=null;
		iv_nav_left=null;
		iv_nav_right=null;
	}

	@Override
	protected void onPause() {
		// The StatService pause and resume calls are paired with the lifecycle, using the context
		// stored in onCreate.
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
}
