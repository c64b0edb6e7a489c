/*
 * Shows the detail screen for one tour area, keyed by tourId. The area comes either as a
 * serialized Tour in the intent or is fetched over the network by id. onCreate sizes the header
 * views from the screen metrics, restores the local "want to go" and "been" marks from SQLite, and
 * starts a worker thread that loads the tour, the overall rating and the first page of comments.
 * The thread posts string keys to mHandler, which on the main thread calls initData and then
 * loadView to show the intro tab. loadView swaps the content of scrollView among the intro,
 * traffic and review tabs, while the two mark buttons write to SQLite and report to the server
 * through UpdateType on another thread.
 */
package com.velrorex.main.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.combination.activity.CombinationActivity;
import com.velrorex.main.dao.GetCommentListDao;
import com.velrorex.main.dao.GetOverallCommentDao;
import com.velrorex.main.dao.GetTourDao;
import com.velrorex.main.dao.UpdateTourGoNumDao;
import com.velrorex.main.vo.Comment;
import com.velrorex.main.vo.CommentDtl;
import com.velrorex.main.vo.CommentListResult;
import com.velrorex.main.vo.OverallCommentDtl;
import com.velrorex.main.vo.OverallCommentResult;
import com.velrorex.main.vo.Tour;
import com.velrorex.util.VelrorexSQLiteHelper;
import com.velrorex.util.MediaPlayers;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.util.List;

public class MainActivity extends BaseActivity {
	LinearLayout scrollView = null;
	TextView intrBtn = null;
	TextView trafficBtn = null;
	TextView reviewBtn = null;
	ImageView dwnImage = null;
	TextView mainName=null;
	Button playMusic = null;
	Button playVideo = null;
	View view;
	Context context = null;
	/**
	 * Comes from the intent or is filled in by the worker thread; it is null until then and is
	 * read on the main thread once the handler is signalled.
	 */
	Tour tour = null;
	TextView textView;
	TextView viewShouqi;
	/**
	 * True means the intro text is collapsed to three lines, so the next tap expands it.
	 */
	Boolean moreTextOnTouth = true;
	/**
	 * True means audio is not playing, so the next tap on the play button starts it.
	 */
	Boolean mp3Sts = true;
	String tourId;
	Handler mHandler;
	LinearLayout closeBtn;
	LinearLayout go_layout;
	LinearLayout yuding;
	RelativeLayout layout;
	DisplayMetrics mDisplay;
	ViewGroup.LayoutParams params;
	SQLiteDatabase db;
	/**
	 * Local table holding the wantGo and isGo flags per tourId.
	 */
	String table_name = "UpdateType";
	ImageView wantGo_image;
	ImageView isGo_image;
	LayoutInflater inflater;//填充工具
	final VelrorexSQLiteHelper helper = new VelrorexSQLiteHelper(this, null, null, 1);
	LinearLayout wantGo_layout,isGo_layout;
	/**
	 * Each holds "1" once the area is marked; otherwise it keeps the empty default.
	 */
	String wantGo = "",isGo = "";
	/**
	 * Comment page requested from the server; only the first page is fetched here.
	 */
	int pageIndex = 1;
	OverallCommentResult overallResult = null;
	CommentListResult commentResult = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after the content is set
		// throws.
		requestWindowFeature(
				Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_info);
		// 接收前一个页面的数据
		tour = (Tour) getIntent().getSerializableExtra("info");
		// With only an id in the intent, tour stays null until the worker thread fetches it.
		if (tour != null)
			tourId = tour.getTourId();
		else {
			tourId = getIntent().getStringExtra("tourId");
		}
		context = this;
		
		// Paired with alertMessage(context, 1), which the handler calls when the "comment" key
		// arrives.
		alertMessage(context,0);
		
		//视图填充器
		inflater = LayoutInflater.from(context);
		
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		
		
		wantGo_image = (ImageView) findViewById(R.id.wantGo_image);
		isGo_image = (ImageView) findViewById(R.id.isGo_image);
		
		wantGo_layout = (LinearLayout) findViewById(R.id.wantGo_layout);
		isGo_layout = (LinearLayout) findViewById(R.id.isGo_layout);
		// The tags are passed to UpdateType as the type sent to the server and come back as
		// handler keys "2" and "1".
		wantGo_layout.setTag("2");
		isGo_layout.setTag("1");
		
		yuding = (LinearLayout) findViewById(R.id.yuding);
		params = yuding.getLayoutParams();
		// One fifteenth of the screen height, e.g. 1920 / 15 = 128 px.
		params.height = mDisplay.heightPixels / 15;
		yuding.setLayoutParams(params);
		// Stays hidden until the handler sees a tour whose book status is "1".
		yuding.setVisibility(View.GONE);
		
		yuding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    Log.i("TAG------", "立即预定");
			    Intent intent = new Intent();
				// tour is non-null here because the bar only becomes visible after the handler has
				// checked it.
				intent.putExtra("tourid", tour.getTourId());
				intent.setClass(MainActivity.this, CombinationActivity.class);
				MainActivity.this.startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		
		//创建或打开 数据库
		db = helper.getWritableDatabase();
		//判断表是否已存在
		if(helper.tabIsExist(table_name)){
			//判断 表中的 数据 关于 改商区的  wantGo  isGo 是否存在
			List<String> UpdateType = helper.IsUpdateTypeHave(db, tourId);
			//返回值不为空，表示数据库中该商区存在
			if(UpdateType != null){
				// Empty entries leave the field at its "" default, so the checks below fail.
				if(!UpdateType.get(0).toString().equals("")){
					wantGo = UpdateType.get(0).toString();
				}
				if(!UpdateType.get(1).toString().equals("")){
					isGo = UpdateType.get(1).toString();
				}
				// A marked area shows its done icon and cannot be tapped again; initData
				// re-applies the clickable state after it installs the listeners.
				if(wantGo.equals("1")){
					wantGo_image.setBackgroundResource(R.drawable.icon_want_success);
					wantGo_layout.setClickable(false);
				}
				if(isGo.equals("1")){
					isGo_image.setBackgroundResource(R.drawable.icon_go_after);
					isGo_layout.setClickable(false);
				}					
			}
				
		}
		//加载多线程的返回结果
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Only msg.obj is read as the key; the what value of 1 is not checked.
				String key = (String) msg.obj;

				// Sent once tour is available; initData must run before loadView because it
				// assigns scrollView and the tab buttons.
				if (key.equals("123")) {
					if (tour != null) {
						if (tour.getBookSts().equals("1")) {
							yuding.setVisibility(View.VISIBLE);
						}
						initData();
						loadView("", 0);
					}
				} else if(key.equals("overall")){
					
				} else if(key.equals("comment")){
					alertMessage(context,1);
					
				} else if (key.equals("1")) {

				} else if (key.equals("2")) {

				}
			}
		};
		dwnImage = (ImageView) findViewById(R.id.dwn_image);
		dwnImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The image can be tapped before the worker thread has loaded the tour.
				if (tour == null)
					return;
				String tourid = tour.getTourId().toString();//商区ID
				Intent tourintent = new Intent();
				tourintent.putExtra("tourid", tourid);
				tourintent.setClass(MainActivity.this, MainShowSmallImageActivity.class);
				MainActivity.this.startActivity(tourintent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		// 调整头部控件的大小
		int width = mDisplay.widthPixels;
		// The header takes a third of the screen height, e.g. 1920 / 3 = 640 px.
		int height = mDisplay.heightPixels / 3;
		
		go_layout = (LinearLayout) findViewById(R.id.go_layout);
		params = go_layout.getLayoutParams();
		// E.g. a 1080 px wide screen gives (int)(1080 / 2.5) = 432 px.
		params.width = (int) (width / 2.5);
		go_layout.setLayoutParams(params);
		
		params = dwnImage.getLayoutParams();
		params.width = width;
		params.height = height;
		dwnImage.setLayoutParams(params);
		layout = (RelativeLayout) findViewById(R.id.dwn_layout);
		params = layout.getLayoutParams();
		params.width = width;
		params.height = height;
		layout.setLayoutParams(params);

		closeBtn = (LinearLayout) findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
		// 通过商区ID获取详细信息
		new Thread() {
			@Override
			public void run() {
				if (tour == null) {
					GetTourDao dao = new GetTourDao();
					try {
						// If this throws, tour stays null, the "comment" key is still sent, and
						// the check below skips both comment fetches.
						tour = dao.getObject(tourId).getTour();
						mHandler.obtainMessage(1, "123").sendToTarget();
					} catch (Exception e) {
						e.printStackTrace();
						mHandler.obtainMessage(1, "comment").sendToTarget();
					}
				} else {
					// The tour came with the intent, so the UI can be built right away while the
					// comments are still loading.
					MainActivity.this.mHandler.obtainMessage(1, "123")
							.sendToTarget();
				}
				
				if (tour != null) {
					// 获取总体点评结果
					GetOverallCommentDao ocDao = new GetOverallCommentDao();
					// A failure here is only printed and sends no key, leaving overallResult null.
					try {
						// Written on this thread and read by loadView on the main thread; if the
						// review tab opens before this finishes, it shows no scores.
						overallResult = ocDao.getObject(tourId);
						mHandler.obtainMessage(1, "overall")
								.sendToTarget();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 获取点评列表结果
					GetCommentListDao clDao = new GetCommentListDao();
					try {
						// First page only, because pageIndex stays at 1.
						commentResult = clDao.getObject(tourId,pageIndex);
						mHandler.obtainMessage(1, "comment")
								.sendToTarget();
					} catch (Exception e) {
						e.printStackTrace();
						mHandler.obtainMessage(1, "comment").sendToTarget();
					}
				}
			}
		}.start();
		
		SysApplication.getInstance().addActivity(this);
		
		handlerLs.add(mHandler);
		
		imageLs.add(dwnImage);
				
	}

	// 点击跳转视图
	public void loadView(String enterId, int sts) {

		// The array order matches the tags 0, 1 and 2 set in initData, so index i equals sts for
		// the highlighted tab; these fields are null until initData has run.
		TextView[] ls = new TextView[] { intrBtn, trafficBtn, reviewBtn };
		for (int i = 0; i < ls.length; i++) {
			if (i == sts) {
				ls[i].setTextColor(Color.parseColor("#1185fe"));
			} else {
				ls[i].setTextColor(Color.parseColor("#9c9c9c"));
			}
		}

		// 加载商圈数据
		if (sts == 0) {
			// Each tab branch clears the container first, so only one tab's view is shown at a
			// time.
			scrollView.removeAllViews();
			view = inflater.inflate(R.layout.main_circum, null);
			
			textView = (TextView) view.findViewById(R.id.main_intro);
			viewShouqi = (TextView) view.findViewById(R.id.main_info_intro_btn);
			
			textView.setText(tour.getIntro());
			viewShouqi.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Expanding removes the ellipsis and turns single-line off so the text wraps
					// in full; collapsing restores three lines ending in an ellipsis.
					if (moreTextOnTouth) {
						moreTextOnTouth = false;
						viewShouqi.setText("收起");

						textView.setEllipsize(null);
						// moreTextOnTouth is false at this point, so this is setSingleLine(false).
						textView.setSingleLine(moreTextOnTouth);
					} else {
						moreTextOnTouth = true;
						textView.setLines(3);
						// This reads the static TruncateAt.END through the returned instance, so
						// it works even when getEllipsize() returns null.
						textView.setEllipsize(textView.getEllipsize()
								.END);
						viewShouqi.setText("详情");
					}
				}
			});
			
			LinearLayout jiudian = (LinearLayout) view.findViewById(R.id.main_jiudian);
			LinearLayout canyin = (LinearLayout) view.findViewById(R.id.main_canyin);
			LinearLayout jingdian = (LinearLayout) view.findViewById(R.id.main_jingdian);
			//酒店信息
			jiudian.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("tourId", tour.getTourId());
					intent.putExtra("queryType", "1");
					intent.setClass(MainActivity.this, MainCircumListActivity.class);
					// A negative request code means no result is delivered back, so this behaves
					// like startActivity.
					MainActivity.this.startActivityForResult(intent, -1);
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			});			
			//餐饮信息
			canyin.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("tourId", tour.getTourId());
					intent.putExtra("queryType", "2");
					intent.setClass(MainActivity.this, MainCircumListActivity.class);
					MainActivity.this.startActivityForResult(intent, -1);
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			});
			//景点信息
			jingdian.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("tourId", tour.getTourId());
					intent.putExtra("queryType", "3");
					intent.setClass(MainActivity.this, MainCircumListActivity.class);
					MainActivity.this.startActivityForResult(intent, -1);
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			});
						
			scrollView.addView(view);
			// The freshly inflated intro starts collapsed, so the flag is reset to match.
			moreTextOnTouth = true;
		}

		// 加载交通数据
		if (sts == 1) {
			scrollView.removeAllViews();
			view = inflater.inflate(R.layout.main_traffic, null);
			TextView text = (TextView) view.findViewById(R.id.traffic);
			text.setText(tour.getTraffic());
			TextView name = (TextView) view.findViewById(R.id.main_name);
			name.setText(tour.getName());
			name.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Reuses this activity's own intent, retargeted to the map screen, so its
					// original extras travel along with the name and coordinates.
					Intent intent = MainActivity.this.getIntent();
					intent.setClass(MainActivity.this, MainMap.class);
					intent.putExtra("name", tour.getName());
					intent.putExtra("lo", tour.getLongitude());
					intent.putExtra("la", tour.getLatitude());
					MainActivity.this.startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			});
			scrollView.addView(view);
			moreTextOnTouth = true;
		}

		
		// 加载点评
		if (sts == 2){
			scrollView.removeAllViews();
			view = inflater.inflate(R.layout.main_review, null);
			Button moreComment = (Button) view.findViewById(R.id.moreComment);
			LinearLayout setComment = (LinearLayout) view.findViewById(R.id.setComment);
			
			RatingBar overallScore_ratingBar = (RatingBar)view.findViewById(R.id.overallScore_ratingBar);
			ImageView setComment_image=(ImageView)view.findViewById(R.id.setComment_image);
			TextView name1 = (TextView)view.findViewById(R.id.name1);
			TextView name1Score = (TextView)view.findViewById(R.id.name1Score);
			TextView name2 = (TextView)view.findViewById(R.id.name2);
			TextView name2Score = (TextView)view.findViewById(R.id.name2Score);
			TextView name3 = (TextView)view.findViewById(R.id.name3);
			TextView name3Score = (TextView)view.findViewById(R.id.name3Score);
			//设置参数
			params = setComment_image.getLayoutParams();
			// E.g. 1920 / 15 / 3 = 42 with integer division; the width equals the height, making
			// the icon square.
			params.height = mDisplay.heightPixels / 15/3;
			params.width = params.height;
			setComment_image.setLayoutParams(params);
			params = setComment.getLayoutParams();
			params.height = mDisplay.heightPixels / 15;
			setComment.setLayoutParams(params);
			
			setComment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("tourId", tourId);
					intent.putExtra("name", tour.getName());
					intent.setClass(MainActivity.this, SaveCommentActivity.class);
					MainActivity.this.startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			});
			
			params = moreComment.getLayoutParams();
			params.height = mDisplay.heightPixels / 15;
			moreComment.setLayoutParams(params);
			
			moreComment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("tourId", tourId);
					intent.setClass(MainActivity.this, MainReviewActivity.class);
					MainActivity.this.startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			});
			
			LinearLayout comment_layout = (LinearLayout)view.findViewById(R.id.comment_layout);
			// Scores and the inline comment list both depend on the overall result; without it the
			// more-comments button reads "暂无评论" and is disabled.
			if(overallResult!=null&&overallResult.getResult()!=null){
				// Parsed through its string form, so a non-numeric score throws
				// NumberFormatException.
				overallScore_ratingBar.setRating(Float.valueOf(overallResult.getOverallScore().toString()));
				// Only the first three detail items have slots; extra items are ignored, and with
				// fewer the unused slots keep the layout's text.
				for(int i = 0;i<overallResult.getLsOverallCommentDtl().size();i++){
					if(i==0){
						name1.setText(overallResult.getLsOverallCommentDtl().get(0).getName()+"：");
						name1Score.setText(overallResult.getLsOverallCommentDtl().get(0).getItemScore());						
					}else if(i==1){
						name2.setText(overallResult.getLsOverallCommentDtl().get(1).getName()+"：");
						name2Score.setText(overallResult.getLsOverallCommentDtl().get(1).getItemScore());
					}else if(i==2){
						name3.setText(overallResult.getLsOverallCommentDtl().get(2).getName()+"：");
						name3Score.setText(overallResult.getLsOverallCommentDtl().get(2).getItemScore());
					}
				}
				//评论列表				
				if(commentResult!=null&&commentResult.getLsComment()!=null&&commentResult.getLsComment().size()>0){
					int lscommentlength = commentResult.getLsComment().size();
					// At most five comments are shown inline, e.g. 8 comments give 5 rows and 3
					// give 3; the rest are reached through MainReviewActivity.
					if(lscommentlength>5){
						for(int i = 0;i<5;i++){
							View commentView = inflater.inflate(R.layout.main_review_detail_list_item, null);
							
							TextView consumeDate = (TextView)commentView.findViewById(R.id.consumeDate);
							TextView content = (TextView)commentView.findViewById(R.id.content);
							TextView commentTime = (TextView)commentView.findViewById(R.id.commentTime);
							
							RatingBar ratingBar1 = (RatingBar)commentView.findViewById(R.id.ratingBar1);
							TextView m_name1 = (TextView)commentView.findViewById(R.id.name1);
							TextView m_name1Score = (TextView)commentView.findViewById(R.id.name1Score);
							TextView m_name2 = (TextView)commentView.findViewById(R.id.name2);
							TextView m_name2Score = (TextView)commentView.findViewById(R.id.name2Score);
							TextView m_name3 = (TextView)commentView.findViewById(R.id.name3);
							TextView m_name3Score = (TextView)commentView.findViewById(R.id.name3Score);
							
							// Same three-slot rule as the overall scores, applied to each comment.
							for(int j = 0;j<commentResult.getLsComment().get(i).getLsCommentDtl().size();j++){
								if(j==0){
									m_name1.setText(commentResult.getLsComment().get(i).getLsCommentDtl().get(j).getName());
									m_name1Score.setText(commentResult.getLsComment().get(i).getLsCommentDtl().get(j).getItemScore());
								}else if(j==1){
									m_name2.setText(commentResult.getLsComment().get(i).getLsCommentDtl().get(j).getName());
									m_name2Score.setText(commentResult.getLsComment().get(i).getLsCommentDtl().get(j).getItemScore());
								}else if(j==2){
									m_name3.setText(commentResult.getLsComment().get(i).getLsCommentDtl().get(j).getName());
									m_name3Score.setText(commentResult.getLsComment().get(i).getLsCommentDtl().get(j).getItemScore());
								}
							}
							
							// The score string must parse as a float, or rendering this tab
							// throws.
							ratingBar1.setRating(Float.valueOf(commentResult.getLsComment().get(i).getOverallScore()));
							consumeDate.setText(commentResult.getLsComment().get(i).getConsumeDate());
							content.setText(commentResult.getLsComment().get(i).getContent());
							commentTime.setText(commentResult.getLsComment().get(i).getCommentTime());
							
							comment_layout.addView(commentView);
						}
					}else{
						for(int i = 0;i<lscommentlength;i++){
							View commentView = inflater.inflate(R.layout.main_review_detail_list_item, null);
							
							TextView consumeDate = (TextView)commentView.findViewById(R.id.consumeDate);
							TextView content = (TextView)commentView.findViewById(R.id.content);
							TextView commentTime = (TextView)commentView.findViewById(R.id.commentTime);
							
							RatingBar ratingBar1 = (RatingBar)commentView.findViewById(R.id.ratingBar1);
							TextView m_name1 = (TextView)commentView.findViewById(R.id.name1);
							TextView m_name1Score = (TextView)commentView.findViewById(R.id.name1Score);
							TextView m_name2 = (TextView)commentView.findViewById(R.id.name2);
							TextView m_name2Score = (TextView)commentView.findViewById(R.id.name2Score);
							TextView m_name3 = (TextView)commentView.findViewById(R.id.name3);
							TextView m_name3Score = (TextView)commentView.findViewById(R.id.name3Score);
							
							for(int j = 0;j<commentResult.getLsComment().get(i).getLsCommentDtl().size();j++){
								if(j==0){
									m_name1.setText(commentResult.getLsComment().get(i).getLsCommentDtl().get(j).getName());
									m_name1Score.setText(commentResult.getLsComment().get(i).getLsCommentDtl().get(j).getItemScore());
								}else if(j==1){
									m_name2.setText(commentResult.getLsComment().get(i).getLsCommentDtl().get(j).getName());
									m_name2Score.setText(commentResult.getLsComment().get(i).getLsCommentDtl().get(j).getItemScore());
								}else if(j==2){
									m_name3.setText(commentResult.getLsComment().get(i).getLsCommentDtl().get(j).getName());
									m_name3Score.setText(commentResult.getLsComment().get(i).getLsCommentDtl().get(j).getItemScore());
									
								}
							}
							
							ratingBar1.setRating(Float.valueOf(commentResult.getLsComment().get(i).getOverallScore()));
							consumeDate.setText(commentResult.getLsComment().get(i).getConsumeDate());
							content.setText(commentResult.getLsComment().get(i).getContent());
							commentTime.setText(commentResult.getLsComment().get(i).getCommentTime());
							
							comment_layout.addView(commentView);
						}
					}
					// Made visible only when at least one comment row was added.
					comment_layout.setVisibility(View.VISIBLE);
				}
			}else{
				moreComment.setText("暂无评论");
				moreComment.setClickable(false);
			}
			
			scrollView.addView(view);
			moreTextOnTouth = true;
		}
		
	}

	public void initData() {
		
		wantGo_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {	
				// The icon changes at once, before the local write and the server report.
				wantGo_image.setBackgroundResource(R.drawable.icon_want_success);
				
				//根数据库中 是否存在 该 商区ID，
				if(!helper.IsTourIdHave(db, tourId)){
					//在数据库中添加该行数据
					initWantGoDatabase(db);
				}else{
					//根据ID 更新该商区的想去标记
					helper.UpdateWantGoType(db, "1", tourId);
				}
				// Disabled before reporting so a second tap cannot send the count again.
				v.setClickable(false);
				UpdateType(v.getTag().toString());
				
			}
		});	
		
		isGo_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isGo_image.setBackgroundResource(R.drawable.icon_go_after);
				
				//根数据库中 是否存在 该 商区ID，
				if(!helper.IsTourIdHave(db, tourId)){
					//在数据库中添加该行数据
					initIsGoDatabase(db);
				}else{
					//根据ID 更新该商区的去过标记
					helper.UpdateIsGoType(db, "1", tourId);
				}
				v.setClickable(false);
				UpdateType(v.getTag().toString());
			}
		});		
		// setOnClickListener makes the views clickable again, so a spot marked on an earlier open
		// stays unclickable.
		wantGo_layout.setClickable(!wantGo.equals("1"));
		isGo_layout.setClickable(!isGo.equals("1"));
		
		
		// 加载数据显示
		scrollView = (LinearLayout) findViewById(R.id.load_view);
		// 商圈介绍button
		intrBtn = (TextView) findViewById(R.id.intr_btn);
		intrBtn.setTag(0);
		// 交通
		trafficBtn = (TextView) findViewById(R.id.traffic_btn);
		trafficBtn.setTag(1);
		// 点评
		reviewBtn = (TextView) findViewById(R.id.review_btn);
		reviewBtn.setTag(2);
		// 按钮事件
		intrBtn.setOnClickListener(new textOnClick());
		trafficBtn.setOnClickListener(new textOnClick());
		reviewBtn.setOnClickListener(new textOnClick());

		mainName = (TextView) findViewById(R.id.main_name);

		playMusic = (Button) findViewById(R.id.play_music);
		playVideo = (Button) findViewById(R.id.play_video);

		// 初始化数据
		imageLoader.displayImage(tour.getPicUrl(), dwnImage, options,
				animateFirstListener);

		if (tour != null) {
			mainName.setText(tour.getName());
			// An empty audio URL hides the play button; the URL must not be null for this check.
			if (!tour.getAudioUrl().equals("")) {
				// 音乐播放
				playMusic.setTag(tour.getAudioUrl());
				playMusic.setOnClickListener(new OnClickListener() {
					public void onClick(final View v) {
						final Button button = (Button) v;
						// Playback starts on a separate thread, while the button switches to its
						// stop state right away without waiting for playback to begin.
						if (mp3Sts) {
							v.setBackgroundResource(R.drawable.stop);
							new Thread() {
								public void run() {
									MediaPlayers
											.start(button.getTag().toString());
								}
							}.start();
							Toast.makeText(MainActivity.this.context,
									"正在加载，请稍等！", Toast.LENGTH_SHORT).show();
							button.setText("停止");
							mp3Sts = false;
						} else {
							v.setBackgroundResource(R.drawable.start);// 修改播放控件的背景
							// Stopping runs directly on the main thread, and the flag flips back
							// so the next tap starts playback again.
							MediaPlayers.stop();
							button.setText("收听");
							mp3Sts = true;
						}
					}
				});
			}else{
				playMusic.setVisibility(View.GONE);
			}

			// An empty video URL hides the video button, like the audio rule above.
			if (!tour.getVideoUrl().equals("")) {
				// 视频播放
				playVideo.setTag(tour.getVideoUrl());
				Log.i("视频链接", tour.getVideoUrl());
				playVideo.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent videoIntent = new Intent(MainActivity.this.context,
								VideoViewActivity.class);
						// The video screen receives the URL under the "url" extra.
						videoIntent.putExtra("url", v.getTag().toString());
						MainActivity.this.startActivity(videoIntent);
					}
				});
			}else{
				playVideo.setVisibility(View.GONE);
			}

		}
		/**
		 * 添加按钮的属性值
		 */
		imageLs.add(isGo_image);
		// These two are added only after the tour has loaded, whereas dwnImage is added in
		// onCreate.
		imageLs.add(wantGo_image);
	}
	
	//上报与商区相关的 想去/去过 人数
	public void UpdateType(final String UpdateType){
		new Thread(){
			@Override
			public void run() {
				UpdateTourGoNumDao dao = new UpdateTourGoNumDao();
				try {
					dao.getObject(UpdateType,tourId);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The key is posted whether or not the report succeeded; the handler's "1" and "2"
				// branches do nothing with it.
				MainActivity.this.mHandler.obtainMessage(1, UpdateType).sendToTarget();
			}
		}.start();
	}
	
	//初始化数据库数据
	public void initWantGoDatabase(SQLiteDatabase db){
		//向表中插入一条数据
		ContentValues cv = new ContentValues();
		// A new row sets only this flag; the other column is left unset until its own button is
		// tapped.
		cv.put("tourId", tourId);
		cv.put("wantGo", "1");
		db.insert(table_name, "", cv);
	}
	public void initIsGoDatabase(SQLiteDatabase db){
		//向表中插入一条数据
		ContentValues cv = new ContentValues();
		// Counterpart of initWantGoDatabase for the isGo column.
		cv.put("tourId", tourId);
		cv.put("isGo", "1");
		db.insert(table_name, "", cv);
	}
	

	@Override
	protected void onDestroy() {
		// Stops audio so it does not outlive the screen, and closes the database opened in
		// onCreate.
		MediaPlayers.stop();
		db.close();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		// Pause and resume are reported in pairs to the statistics library with this activity's
		// context.
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}	
	
	// 监听按钮的点击事件，加载对应的视图
	class textOnClick implements OnClickListener {

		@Override
		public void onClick(View v) {
			// The tag holds the tab index set in initData, turned back into an int for loadView.
			loadView("", Integer.valueOf(v.getTag().toString()));
		}

	}
	

}
