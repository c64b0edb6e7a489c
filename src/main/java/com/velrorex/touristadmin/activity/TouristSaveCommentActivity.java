/*
 * Lets the user write and submit a review for the object whose id, type and name arrive as intent
 * extras. onCreate sets the title from type, then initWidget sizes the rows and starts
 * GetListData, which fetches the scoring items for that type on a background thread. mHandler,
 * running on the main thread, shows one label and rating row per item for lists of zero to three
 * items, and records the count in index and the has… flags. The submit button checks the fields
 * and builds a LyjCommentNew plus one LyjCommentDtlNew per shown item. SaveComment then sends them
 * from another thread, and mHandler reports the outcome.
 */
package com.velrorex.touristadmin.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.touristadmin.dao.getCommentItemList;
import com.velrorex.touristadmin.dao.saveComment;
import com.velrorex.touristadmin.vo.LyjCommentDtlNew;
import com.velrorex.touristadmin.vo.LyjCommentItem;
import com.velrorex.touristadmin.vo.LyjCommentItemListResult;
import com.velrorex.touristadmin.vo.LyjCommentNew;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TouristSaveCommentActivity extends BaseActivity
{
	Context context;
	DisplayMetrics mDisplay;
	LinearLayout lin1,lin2,lin3,lin4,lin5,lin6,lin7;
	Handler mHandler;
	Result result;
	EditText content,commentName,cellPhone;
	/**
	 * Number of scoring items shown, 0 to 3, as set by mHandler; it is passed to the save DAO with
	 * the details.
	 */
	int index;
	LyjCommentItemListResult results;
	RatingBar overallScore,itemScore1,itemScore2,itemScore3;
	TextView t_name,consumeDate;
	TextView name1,name2,name3;
	Button setBtn;
	LyjCommentNew commentNew = null;
	LyjCommentDtlNew commentDtlNew1 = null;
	LyjCommentDtlNew commentDtlNew2 = null;
	LyjCommentDtlNew commentDtlNew3 = null;
	List<LyjCommentDtlNew> lsCommentDtlNew = null;
	
	LyjCommentItem commentItem = null;
	
	double f = 0;
	String id = null;
	String type = null;
	String name = null;
	
	/**
	 * mHandler sets these: for one, two or three items exactly the matching flag is true, and for
	 * an empty list all three are false.
	 */
	Boolean hasOneItem = false;
	Boolean hasTwoItems = false;
	Boolean hasThreeItems = false;
	
    /**
     * These hold the last date picked in Datelistener; month is zero-based, as DatePicker delivers
     * it.
     */
    private int year;
    private int month;
    private int day;
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tourist_admin_comment_new);
		context = this;
		
		id = getIntent().getStringExtra("id");
		type = getIntent().getStringExtra("type");
		name = getIntent().getStringExtra("name");
		
		TextView titleName = (TextView)findViewById(R.id.main_name);
		
		// type chooses the title; any value other than "1" to "5" leaves the layout's own title
		// text.
		if (type.equals("1")) {
			titleName.setText("新增旅行社评价");
		} else if (type.equals("2")) {
			titleName.setText("新增景区景点评价");
		} else if (type.equals("3")) {
			titleName.setText("新增酒店评价");
		} else if (type.equals("4")) {
			titleName.setText("新增导游评价");
		} else if (type.equals("5")) {
			titleName.setText("新增领队评价");
		}
		
		lin1 = (LinearLayout)findViewById(R.id.lin1);
		lin2 = (LinearLayout)findViewById(R.id.lin2);
		lin3 = (LinearLayout)findViewById(R.id.lin3);
		lin4 = (LinearLayout)findViewById(R.id.lin4);
		lin5 = (LinearLayout)findViewById(R.id.lin5);
		lin6 = (LinearLayout)findViewById(R.id.lin6);
		lin7 = (LinearLayout)findViewById(R.id.lin7);
		
		name1 = (TextView)findViewById(R.id.name1);
		name2 = (TextView)findViewById(R.id.name2);
		name3 = (TextView)findViewById(R.id.name3);
		
		itemScore1 = (RatingBar)findViewById(R.id.itemScore1);
		itemScore2 = (RatingBar)findViewById(R.id.itemScore2);
		itemScore3 = (RatingBar)findViewById(R.id.itemScore3);
		// Both worker threads send what 1 and differ only in obj: "1" after the items load and "2"
		// after a save.
		mHandler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				String status = (String) msg.obj;
				// If the load threw, results may still be null and the rows keep their layout
				// visibility. A list longer than three matches no branch, so rows and flags stay
				// as they were.
				if (status.equals("1") && results != null)
				{
					if(results.getLsCommentItem().size()==0){
						lin2.setVisibility(View.GONE);
						lin3.setVisibility(View.GONE);
						lin4.setVisibility(View.GONE);
						index=0;
						hasOneItem = false;
						hasTwoItems = false;
						hasThreeItems = false;
					}else if(results.getLsCommentItem().size()==1){
						lin2.setVisibility(View.VISIBLE);
						lin3.setVisibility(View.GONE);
						lin4.setVisibility(View.GONE);
						name1.setText(results.getLsCommentItem().get(0).getItemName());
						hasOneItem = true;
						hasTwoItems = false;
						hasThreeItems = false;
						index=1;
					}else if(results.getLsCommentItem().size()==2){
						lin2.setVisibility(View.VISIBLE);
						lin3.setVisibility(View.VISIBLE);
						lin4.setVisibility(View.GONE);
						name1.setText(results.getLsCommentItem().get(0).getItemName());
						name2.setText(results.getLsCommentItem().get(1).getItemName());
						hasOneItem = false;
						hasThreeItems = false;
						hasTwoItems = true;
						index=2;
					}else if(results.getLsCommentItem().size()==3){
						lin2.setVisibility(View.VISIBLE);
						lin3.setVisibility(View.VISIBLE);
						lin4.setVisibility(View.VISIBLE);
						name1.setText(results.getLsCommentItem().get(0).getItemName());
						name2.setText(results.getLsCommentItem().get(1).getItemName());
						name3.setText(results.getLsCommentItem().get(2).getItemName());
						hasThreeItems = true;
						hasOneItem = false;
						hasTwoItems = false;
						index=3;
					}
				}
				
				// A null result means the save call threw. Code 0 shows the result's message and
				// closes the screen through finsh(); any other code shows the message and keeps
				// the form open.
				if(status.equals("2")){
					if(result == null){
						Toast.makeText(TouristSaveCommentActivity.this, "评价保存失败", Toast.LENGTH_SHORT).show();
					}else if(result.getCode() == 0){
						Toast.makeText(TouristSaveCommentActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
						finsh();
					}else{
						Toast.makeText(TouristSaveCommentActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
				// This runs for every message, whatever its status or outcome.
				alertMessage(context, 1);
			}
		};
		// Adds the handler to the base class's handlerLs list.
		handlerLs.add(mHandler);
		initWidget();
		SysApplication.getInstance().addActivity(this);
	}

	public void initWidget()
	{
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		Double height = Double.valueOf(mDisplay.heightPixels);
		// Formats the pixel height with pattern "0" and parses it back to an int; for example,
		// 1920 px gives 1920, so each row becomes 1920/15 = 128 px.
		int daixieheight = Integer.parseInt(new java.text.DecimalFormat("0").format(height));
		
		content = (EditText)findViewById(R.id.content);
		commentName = (EditText)findViewById(R.id.commentName);
		cellPhone = (EditText)findViewById(R.id.cellPhone);
		consumeDate = (TextView)findViewById(R.id.consumeDate);
		t_name = (TextView)findViewById(R.id.name);
		overallScore = (RatingBar)findViewById(R.id.overallScore);
		setBtn = (Button)findViewById(R.id.setBtn);
		
		t_name.setText(name);
		// The one LayoutParams object taken from lin1 is given to all seven rows, so they share a
		// height of a fifteenth of the screen.
		ViewGroup.LayoutParams params = lin1.getLayoutParams();
		params.height = daixieheight/15;
		lin1.setLayoutParams(params);
		lin2.setLayoutParams(params);
		lin3.setLayoutParams(params);
		lin4.setLayoutParams(params);
		lin5.setLayoutParams(params);
		lin6.setLayoutParams(params);
		lin7.setLayoutParams(params);
		
		// The button gets its own params, set to the same height.
		params = setBtn.getLayoutParams();
		params.height = daixieheight/15;
		setBtn.setLayoutParams(params);
		
		// The load starts only after the rows and labels that mHandler writes to have been looked
		// up.
		GetListData();
		LinearLayout leftBtn = (LinearLayout)this.findViewById(R.id.leftBTn);
		leftBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finsh();
			}
		});
		
		lin5.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The picker always opens on today's date, not on the date chosen last time.
				final Calendar cal = Calendar.getInstance(Locale.CHINA);
				new DatePickerDialog(context, Datelistener,
						cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
						cal.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		
		setBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				TextPaint mTextPaint = content.getPaint();
				// This is the text's width in pixels, measured with the EditText's paint; the
				// length check below compares that width with 205, not a character count.
				float textWidth = mTextPaint.measureText(content.getText().toString());
				if(content.getText().toString().equals("")){
					Toast.makeText(TouristSaveCommentActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
				}else if(textWidth<205){
					Toast.makeText(TouristSaveCommentActivity.this, "评论内容必须多于10个字", Toast.LENGTH_SHORT).show();
				}else if(commentName.getText().toString().equals("")){
					Toast.makeText(TouristSaveCommentActivity.this, "评价人姓名不能为空", Toast.LENGTH_SHORT).show();
				}else if(cellPhone.getText().toString().equals("")){
					Toast.makeText(TouristSaveCommentActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
				}else{
					commentNew = new LyjCommentNew();
					lsCommentDtlNew = new ArrayList<LyjCommentDtlNew>();
					// Casting the rating drops half stars, so 3.5 is sent as "3".
					commentNew.setOverallScore(String.valueOf((int)overallScore.getRating()));
					commentNew.setConsumeDate(consumeDate.getText().toString());
					commentNew.setContent(content.getText().toString());
					commentNew.setName(commentName.getText().toString());
					commentNew.setCellphone(cellPhone.getText().toString());
					commentNew.setObjId(id);
					commentNew.setObjType(type);
					// Item ids are the row positions "1" to "3", not ids from the loaded list;
					// with no items the detail list is sent empty.
					if(hasOneItem){
						commentDtlNew1 = new LyjCommentDtlNew();
						commentDtlNew1.setItemId("1");
						commentDtlNew1.setItemScore(String.valueOf((int)itemScore1.getRating()));
						lsCommentDtlNew.add(commentDtlNew1);
					}else if(hasTwoItems){
						commentDtlNew1 = new LyjCommentDtlNew();
						commentDtlNew1.setItemId("1");
						commentDtlNew1.setItemScore(String.valueOf((int)itemScore1.getRating()));
						lsCommentDtlNew.add(commentDtlNew1);
						
						commentDtlNew2 = new LyjCommentDtlNew();
						commentDtlNew2.setItemId("2");
						commentDtlNew2.setItemScore(String.valueOf((int)itemScore2.getRating()));
						lsCommentDtlNew.add(commentDtlNew2);
					}else if(hasThreeItems){
						commentDtlNew1 = new LyjCommentDtlNew();
						commentDtlNew1.setItemId("1");
						commentDtlNew1.setItemScore(String.valueOf((int)itemScore1.getRating()));
						lsCommentDtlNew.add(commentDtlNew1);
						
						commentDtlNew2 = new LyjCommentDtlNew();
						commentDtlNew2.setItemId("2");
						commentDtlNew2.setItemScore(String.valueOf((int)itemScore2.getRating()));
						lsCommentDtlNew.add(commentDtlNew2);
						
						commentDtlNew3 = new LyjCommentDtlNew();
						commentDtlNew3.setItemId("3");
						commentDtlNew3.setItemScore(String.valueOf((int)itemScore3.getRating()));
						lsCommentDtlNew.add(commentDtlNew3);
					}
					// SaveComment reads commentNew and lsCommentDtlNew from fields, so both must
					// be built before it starts.
					SaveComment();
				}
			}
		});
	}
	
	public void SaveComment()
	{
		new Thread()
		{
			public void run()
			{
				saveComment dao = new saveComment();
				// result is cleared first so that an exception leaves null and mHandler reports
				// failure instead of an earlier result.
				result = null;
				try
				{
					result = dao.getObject(commentNew,lsCommentDtlNew,index);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// The message is sent even after an exception, so the handler reacts to every
				// attempt.
				mHandler.obtainMessage(1, "2").sendToTarget();
			}
		}.start();
	}
	
	public void GetListData()
	{
		// The load starts with alertMessage(context, 0); mHandler calls it with 1 after each
		// message.
		alertMessage(context, 0);
		new Thread()
		{
			public void run()
			{
				getCommentItemList dao = new getCommentItemList();
				try
				{
					// results is not cleared before the call, so after an exception it keeps its
					// earlier value, which is null on the first load.
					results = dao.getObject(type);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		}.start();
	}
	
	   // 日期控件的事件
    private DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener()
    {
        public void onDateSet(DatePicker view, int myyear, int monthOfYear,
                int dayOfMonth)
        {
            // The picked values go into fields so that updateDate can format them.
            year = myyear;
            month = monthOfYear;
            day = dayOfMonth;
            updateDate();
        }

        // 选定日期后，更新日期显示
        private void updateDate()
        {
            // Builds year-month-day without zero padding, adding 1 to the zero-based month; for
            // example, month index 2 and day 7 show as …-3-7.
            consumeDate.setText(new StringBuilder().append(year).append("-")
                    .append(month + 1).append("-").append(day).toString());
        }
    };
	
	@Override
	protected void onPause()
	{
		// Reports the pause and resume to Baidu StatService analytics before the base class
		// handles the event.
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		StatService.onResume(context);
		super.onResume();
	}
}
