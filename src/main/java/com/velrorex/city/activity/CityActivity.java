/*
 * Shows a city's theme list under a five-tab horizontal bar, where each tab is one category of the
 * city's themes. Checking a tab slides an indicator, scrolls the bar and calls loadData with the
 * tab's 1-based type id. loadData clears result, records typeIdShown and fetches through
 * GetThemeListDao on a worker thread. The fetch is posted back to the main thread, kept only if
 * its type id still matches typeIdShown, and mHandler then builds a fresh CityListAdapter.
 * onCreate wires the views before creating mHandler and loading tab "1", and tapping a row opens
 * CityOneActivity for that row's theme.
 */
package com.velrorex.city.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.city.dao.GetThemeListDao;
import com.velrorex.city.override.CityListAdapter;
import com.velrorex.city.vo.CityListItem;
import com.velrorex.city.vo.ThemeListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;
import com.velrorex.util.overridecontrol.NewHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity {

	CityListAdapter adapter;// 适配器
	Context context=null;// 上下文
	ThemeListResult result = null;// 查询解析容器
	String typeIdShown;// 当前导航ID, the tab whose fetch may set result

	LinearLayout leftBtn;

	// 重组字段
	String[] tabTitle = { "游什么", "玩什么","吃什么","购什么", "住哪里"};// 导航名称和ID
	ImageView iv_nav_left, iv_nav_right, iv_nav_indicator;// 导航调节设置
	RadioGroup rg_nav_content;// 导航位置
	RelativeLayout rl_nav;// 导航位置
	NewHorizontalScrollView mHsv;// 导航处理
	LayoutInflater mInflater;// 容器
	int indicatorWidth;// 宽度
	/**
	 * Left edge in pixels where the indicator animation last ended; each tab change animates from
	 * here to the new tab's left.
	 */
	int currentIndicatorLeft = 0;
	/**
	 * Handed to every new CityListAdapter and emptied of bitmaps by clearImageView before each
	 * load and on destroy.
	 */
	List<ImageView> imageList;
	DisplayMetrics mDisplay;// 手机像素宽度
	Handler mHandler;// 回调函数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citytest);

		context = this;

		imageList = new ArrayList<ImageView>();

		findViewById();// 查询工厂类
		initView();// 初始化
		setListener();// 设置监听
		
		// 获取当前手机分辨率
		mDisplay = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);

		/**
		 * new Handler() 回调函数 控制显示更新
		 */
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// msg.obj must be a String; "1" means a fresh fetch arrived and the adapter is
				// rebuilt, while any other value only refreshes the existing adapter, so that path
				// needs an adapter to exist already.
				if (((String) msg.obj).equals("1")) {

					// Only the current tab's fetch sets result, so null here means that fetch failed,
					// not stale data from an earlier tab.
					if (result == null) {
						Toast.makeText(CityActivity.this, "数据连接异常！", Toast.LENGTH_SHORT)
								.show();
						alertMessage(CityActivity.this.context, 1);
						return;
					}

					// An empty list still gets a new adapter after the toast, so the previous
					// tab's rows are replaced by nothing.
					int size = result.getLsThemeList().size();
					if (size == 0) {// 判断
						Toast.makeText(CityActivity.this.context, "没有查询到数据！",
								Toast.LENGTH_SHORT).show();
					}
					adapter = new CityListAdapter(CityActivity.this.context,
							result.getLsThemeList(), options, imageLoader,
							mDisplay, animateFirstListener, imageList);

				

					// 显示数据
					if (adapter != null) {
						if (listView != null) {
							((ListView) listView).setAdapter(adapter);
						}
					}
				} else {
					adapter.notifyDataSetChanged();
				}

				// 释放正在进行条
				alertMessage(CityActivity.this.context, 1);
			}
		};

		// 加载数据
		loadData("1");// 游什么

		// 列表点击监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Each row view carries its CityListItem as its tag; its theme id is what
				// CityOneActivity receives as "themeId".
				CityListItem wrapper = (CityListItem) view.getTag();// 取出数据

				Intent intent = new Intent();
				intent.putExtra("themeId", wrapper.m_themeId);
				intent.setClass(CityActivity.this, CityOneActivity.class);
				CityActivity.this.startActivity(intent);

				CityActivity.this.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);

			}
		});

		// 返回键监听
		leftBtn = (LinearLayout) this.findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finsh();
			}
		});

		// 释放列表视图(存放图片)
		listView.setRecyclerListener(new AbsListView.RecyclerListener() {
			@Override
			public void onMovedToScrapHeap(View view) {
				// Rows leaving the screen drop their bitmap so scrapped views hold no image; rows
				// without a tag are skipped.
				if (view != null && view.getTag() != null) {

					CityListItem item = (CityListItem) view.getTag();// 取出数据
					item.image.setImageBitmap(null);
					System.gc(); // 垃圾清理
				}
			}
		});

		handlerLs.add(mHandler);// 添加到handler集合

		SysApplication.getInstance().addActivity(this);// 加入到
	}

	/**
	 * 查询工厂类
	 */
	private void findViewById() {
		listView = (ListView) findViewById(R.id.city_list_view);
		rl_nav = (RelativeLayout) findViewById(R.id.rl_nav);
		mHsv = (NewHorizontalScrollView) findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) findViewById(R.id.rg_nav_content);
		iv_nav_indicator = (ImageView) findViewById(R.id.iv_nav_indicator);
		iv_nav_left = (ImageView) findViewById(R.id.iv_nav_left);
		iv_nav_right = (ImageView) findViewById(R.id.iv_nav_right);
	}

	/**
	 * 导航栏样式处理
	 */
	private void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// One tab is a quarter of the screen wide, e.g. 1080 px gives 270 px tabs, so the five
		// tabs span 1350 px and the bar must scroll.
		indicatorWidth = dm.widthPixels / 4;

		ViewGroup.LayoutParams cursor_Params = iv_nav_indicator
				.getLayoutParams();
		cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽

		iv_nav_indicator.setLayoutParams(cursor_Params);

		mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, this);

		mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initNavigationHSV();
	}

	/**
	 * @param typeId
	 *            1-> 游什么 | 2->玩什么 | 3->吃什么 | 4->购什么 | 5->住哪里
	 */
	public void loadData(final String typeId) {
		// Reset before the thread starts; the fetch is handed back on the main thread and kept only
		// while its tab is still the one shown, so a failed fetch leaves null for the handler to detect.
		result = null;// 重置result
		// Set on the main thread before the worker starts, so the post-back below compares against
		// the tab chosen last.
		typeIdShown = typeId;
		clearImageView();// 清陈图片
		alertMessage(context, 0);// 提示正在进行

		new Thread() {
			@Override
			public void run() {
				// 清空数据 - 添加导航ID
				GetThemeListDao dao = new GetThemeListDao();// 创建层接口
				// Stays null when the DAO throws, which the handler reports as a connection error.
				ThemeListResult fetched = null;

				try {
					// Runs off the main thread; result is set only on the main thread below.
					fetched = dao.getObject(ConstantList.cityId, typeId);

				} catch (Exception e) {
					e.printStackTrace();
				}

				// 回调: a tab switched to meanwhile drops this fetch
				final ThemeListResult tabResult = fetched;
				mHandler.post(new Runnable() {
					public void run() {
						// Example: tab 2 is tapped, then tab 3 before tab 2's data returns; tab
						// 2's post sees typeIdShown "3" and returns, and result stays null until
						// tab 3's fetch arrives.
						if (!typeId.equals(typeIdShown))
							return;
						result = tabResult;
						// Already on the main thread, so handleMessage is called directly; the obj
						// "1" selects the rebuild branch.
						mHandler.handleMessage(mHandler.obtainMessage(1, "1"));
					}
				});
			}
		}.start();
	}

	/**
	 * 初始化HSV布局,根据标题初始化
	 */
	private void initNavigationHSV() {
		rg_nav_content.removeAllViews();// 删除所有视图
		// Each button's id is its index 0 to 4, so checkedId doubles as the child index and
		// checkedId + 1 is the type id sent to loadData.
		for (int i = 0; i < tabTitle.length; i++) {
			RadioButton rb = (RadioButton) mInflater.inflate(
					R.layout.nav_radiogroup_item, null);
			rb.setId(i);// 设置id
			rb.setText(tabTitle[i]);// 设置标题
			// Buttons get the indicator's width so the indicator lines up under whichever tab is
			// checked.
			rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth,
					ViewGroup.LayoutParams.FILL_PARENT));// 设置宽度高度
			rg_nav_content.addView(rb);// 增加视图
		}
	}

	/**
	 * 设置监听
	 */
	private void setListener() {

		// 导航组监听
		rg_nav_content
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// checkedId 位置
						if (rg_nav_content.getChildAt(checkedId) != null) {
							// 设置滑动动画
							TranslateAnimation animation = new TranslateAnimation(
									currentIndicatorLeft,
									((RadioButton) rg_nav_content
											.getChildAt(checkedId)).getLeft(),
									0f, 0f);
							animation.setInterpolator(new LinearInterpolator());
							animation.setDuration(100);
							animation.setFillAfter(true);

							// 执行位移动画
							iv_nav_indicator.startAnimation(animation);

							// 记录当前位置
							currentIndicatorLeft = ((RadioButton) rg_nav_content
									.getChildAt(checkedId)).getLeft();

							Log.i("看距离", currentIndicatorLeft + "");

							// Target scroll is the checked tab's left minus the third tab's left.
							// With 270 px tabs, tab index 4 gives 1080 - 540 = 540. Tabs 0 and 1
							// give 0 - 540, a negative target that leaves the bar at its start.
							mHsv.smoothScrollTo((checkedId > 1 ? ((RadioButton) rg_nav_content
									.getChildAt(checkedId)).getLeft() : 0)
									- ((RadioButton) rg_nav_content
											.getChildAt(2)).getLeft(), 0);

							// 加载数据
							loadData((checkedId+1) +"");
						}
					}
				});
	}

	/**
	 * Clears the bitmap of each view in imageList without removing the views from the list.
	 */
	public void clearImageView() {
		for (int i = 0; i < imageList.size(); i++) {

			imageList.get(i).setImageBitmap(null);
		}
	}

	@Override
	protected void onDestroy() {
		clearImageView();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Paired with StatService.onResume below so the statistics service can time how long this
		// page is shown.
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
}
