/*
 * Shows a scenic spot's comments page by page for the tourId extra. loadData fetches page 1 on a
 * worker thread into commentResult and posts "1", and the handler builds MainReViewListAdapter and
 * hides the progress bar. Scrolling to the bottom calls resultData for the next page, whose rows
 * are appended to commentResult's list on the main thread and shown through the handler's other
 * branch. pageIndex and canLoadMore together stop repeated requests for the same page.
 */
package com.velrorex.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.main.dao.GetCommentListDao;
import com.velrorex.main.override.MainReViewListAdapter;
import com.velrorex.main.vo.CommentListResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

public class MainReviewActivity extends BaseActivity {
	ProgressBar progressBar;
	MainReViewListAdapter adapter;
	CommentListResult commentResult;
	DisplayMetrics mDisplay;
	Handler mHandler;
	String tourId;
	/**
	 * Page last requested, counted from 1; the scroll check treats a full page as 20 rows.
	 */
	int pageIndex=1;
	Context context = null;
	/**
	 * Set false once a page fetch returns and true again only when that page brought rows, so an
	 * empty page ends paging.
	 */
	Boolean canLoadMore = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_review_detail);
		tourId = this.getIntent().getStringExtra("tourId");
		listView = (ListView) findViewById(R.id.listView1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		context = MainReviewActivity.this;
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (((String) msg.obj).equals("1")) {
					// A null result or list means the first fetch failed; the progress bar then
					// stays visible.
					if (commentResult != null && commentResult.getLsComment() != null) {
						if (commentResult.getLsComment().size() == 0) {
							Toast.makeText(context, "没有查询到数据！",
									Toast.LENGTH_SHORT).show();
						}
						adapter = new MainReViewListAdapter(context, commentResult.getLsComment(), options,mDisplay,imageLoader,animateFirstListener);
						if (adapter != null && listView != null) {
							((ListView) listView).setAdapter(adapter);
						}
						progressBar.setVisibility(View.GONE);
					} else {
						Toast.makeText(MainReviewActivity.this, "数据连接异常！",
								Toast.LENGTH_SHORT).show();
					}
				}else{
					adapter.notifyDataSetChanged();
				}
			}
		};
		loadData();
		listView.setOnScrollListener(new AbsListView.OnScrollListener(){
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// With 20 rows and pageIndex 1, reaching the end gives 20 >= 20, so page 2 is
				// requested and pageIndex becomes 2; until its rows arrive 20 >= 40 fails, so
				// further scrolling does not repeat the request. If page 2 brings 13 rows, 33 >=
				// 40 fails and paging stops.
				if(firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount >= (pageIndex * 20) && canLoadMore){
					Toast.makeText(MainReviewActivity.this, "正在加载...",
							Toast.LENGTH_SHORT).show();
					pageIndex++;
					resultData();
				}
			}
		});
		LinearLayout leftBtn = (LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Calls the inherited finsh().
				finsh();
			}
		});
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}
	
	public void loadData(){
		new Thread() {
			@Override
			public void run() {
				GetCommentListDao tlDao = new GetCommentListDao();
				try {
					commentResult = (CommentListResult) tlDao.getObject(tourId,pageIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		}.start();
	}
	
	public void resultData(){
		new Thread() {
			@Override
			public void run() {
				CommentListResult resultNew = null;
				GetCommentListDao tlDao = new GetCommentListDao();
				try {
					resultNew = (CommentListResult)tlDao.getObject(tourId,pageIndex);
					// Reached only when getObject returned; after an exception canLoadMore is
					// unchanged, but pageIndex has already advanced, so the row-count check blocks
					// further requests.
					canLoadMore = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if(resultNew != null && resultNew.getLsComment() != null && resultNew.getLsComment().size() > 0){
					// New rows go onto the first page's list, on the main thread with their
					// refresh; commentResult must already be non-null here.
					final CommentListResult page = resultNew;
					mHandler.post(new Runnable() {
						public void run() {
							commentResult.getLsComment().addAll(page.getLsComment());
							mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
						}
					});
					// Set on the worker thread, possibly before the posted append has run.
					canLoadMore = true;
				}
			}
		}.start();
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
