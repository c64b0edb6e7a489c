/*
 * Shows the vote list for one comparison, picked by the "cpnId" intent extra and the current
 * user's cellphone, 20 rows per page. onCreate wires the views and calls loadData, whose worker
 * thread fills lsComparisionVote and posts status "1" to mHandler, which builds the adapter over
 * that list. Scrolling to the end of a full set of pages calls resultData, which fetches the next
 * page on another thread, appends it on the main thread and posts status "2" for a redraw.
 * pageIndex and canLoadMore are shared by the scroll listener and these worker threads.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.GetComparisionVoteListDao;
import com.velrorex.tourist.override.ComparisionDetailListAdapter;
import com.velrorex.tourist.vo.ComparisionVote;
import com.velrorex.tourist.vo.ComparisionVoteListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.util.List;

public class ComparisionDetailListActivity extends BaseActivity {

	ComparisionDetailListAdapter adapter;
	Context context;
	Handler mHandler;
	LinearLayout leftBtn;
	int pageIndex = 1;
	Intent intent;
	Boolean canLoadMore = true;
	/**
	 * The list the adapter shows. It is null until the first fetch succeeds, and later pages are
	 * appended to this same object, so a redraw needs only notifyDataSetChanged.
	 */
	List<ComparisionVote> lsComparisionVote = null;
	DisplayMetrics mDisplay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tourist_comparision_detail_list);
		context = this;
		listView = (ListView) findViewById(R.id.listView);
		intent = this.getIntent();

		// The handler is created in onCreate on the main thread, so handleMessage runs there.
		// msg.obj carries "1" after the first load and "2" after a page has been appended.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				String status = (String) msg.obj;
				if (status.equals("1")) {
					if (lsComparisionVote == null) {
						alertMessage(context, 1);
						Toast.makeText(context, "数据连接异常！", Toast.LENGTH_SHORT).show();
					} else {
						if (lsComparisionVote.size() == 0) {
							Toast.makeText(context, "没有查询到数据！", Toast.LENGTH_SHORT).show();
						}

						adapter = new ComparisionDetailListAdapter(context, lsComparisionVote);
						if (adapter != null && listView != null) {
							((ListView) listView).setAdapter(adapter);
						}
						// Closes the loading box that loadData opened, after the adapter is set.
						alertMessage(context, 1);
					}
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		};

		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// load the next page once the bottom of a full page of 20 items is reached
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					// With 20 rows after page 1, 20 >= 1 * 20 asks for page 2, and with 40 rows,
					// 40 >= 2 * 20 asks for page 3. A first page of 15 rows fails the check, so no
					// further page is requested.
					if ((totalItemCount >= pageIndex * 20) && canLoadMore) {
						Toast.makeText(ComparisionDetailListActivity.this, "正在加载...", Toast.LENGTH_SHORT).show();
						pageIndex += 1;
						resultData();
					}
				}
			}
		});

		listView.setRecyclerListener(new AbsListView.RecyclerListener() {

			@Override
			public void onMovedToScrapHeap(View view) {
				if (view != null) {
					view.getTag();
				}
			}
		});
		loadData();
		mDisplay = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	public void loadData() {
		// Opens the loading box that the handler closes with alertMessage(context, 1) when status
		// "1" arrives.
		alertMessage(context, 0);

		new Thread() {
			@Override
			public void run() {
				GetComparisionVoteListDao dao = new GetComparisionVoteListDao();
				try {
					// If the request throws, the list stays null and the handler reports the error.
					ComparisionVoteListResult reGetResult =dao.getObject(ConstantList.user.getCellphone(), intent.getStringExtra("cpnId"), pageIndex);
					lsComparisionVote =reGetResult.getLsComparisionVote();
					mHandler.obtainMessage(1, "1").sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.obtainMessage(1, "1").sendToTarget();
				}
			};
		}.start();
	}

	/**
	 * Fetches the page numbered by pageIndex, which onScroll has already incremented before
	 * calling here.
	 */
	public void resultData() {
		new Thread() {
			@Override
			public void run() {
				List<ComparisionVote> reGetComV = null;
				GetComparisionVoteListDao dao = new GetComparisionVoteListDao();
				try {
					ComparisionVoteListResult reGetResult = dao.getObject(ConstantList.user.getCellphone(), intent.getStringExtra("cpnId"), pageIndex);
					reGetComV =reGetResult.getLsComparisionVote();
					// canLoadMore becomes false once a page arrives and returns to true only after a
					// non-empty page is appended. An empty page therefore stops further loads,
					// while a thrown request leaves canLoadMore unchanged.
					canLoadMore = false;
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (reGetComV != null) {
					if (reGetComV.size() > 0) {
						// The rows are added and announced on the main thread, so the list never
						// meets rows it was not told of.
						final List<ComparisionVote> page = reGetComV;
						mHandler.post(new Runnable() {
							public void run() {
								lsComparisionVote.addAll(page);
								mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
							}
						});
						canLoadMore = true;
					}
				}
			};
		}.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Reports the pause to the Baidu statistics SDK before the superclass handles it, and
		// onResume below reports the resume the same way.
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}	

}
