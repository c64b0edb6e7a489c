/*
 * Lets a logged-in user rate a tour and write a comment, then sends it on a worker thread.
 * onCreate stores the "tourId" and "name" extras in static fields, opens LoginActivity if
 * ConstantList.user is null, builds mHandler and then initWidget. initWidget sizes the rows to the
 * screen and wires the submit button, the back button and the date row; the date dialog writes
 * into consumeDate. Submit checks the text, builds one CommentNew and three CommentDtlNew scores,
 * and calls SaveComment, whose worker stores result and posts to mHandler. The handler shows the
 * server message and calls finsh() on code 0, keeps the form open on any other code, and shows a
 * failure toast when result is null.
 */
package com.velrorex.main.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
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
import com.velrorex.main.dao.SaveCommentDao;
import com.velrorex.main.vo.CommentDtlNew;
import com.velrorex.main.vo.CommentNew;
import com.velrorex.tourist.activity.LoginActivity;
import com.velrorex.util.ConstantList;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SaveCommentActivity extends BaseActivity {
	
	EditText content;
	TextView consumeDate,t_name;
	RatingBar overallScore,itemScore1,itemScore2,itemScore3;
	DisplayMetrics mDisplay;
	Context context;
	CommentNew commentNew = null;
    CommentDtlNew commentDtlNew1 = null;
    CommentDtlNew commentDtlNew2 = null;
    CommentDtlNew commentDtlNew3 = null;
    List<CommentDtlNew> lsCommentDtlNew = null;

	Handler mHandler;
	Result result;
	double f=0.0;
	/**
	 * Static, so they are shared by all instances of this screen; each onCreate overwrites them
	 * with its own intent extras.
	 */
	private static String tourid=null;
	private static String name=null;
	private int year, month, day;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.main_save_comment);
		context = this;
		
		tourid = this.getIntent().getStringExtra("tourId");	
		
		name = this.getIntent().getStringExtra("name");	
		
		// Only starts the login screen; this activity keeps going and builds its form, and the
		// submit button checks the user again before sending.
		if (ConstantList.user == null) {
			Intent intent = new Intent();
			intent.putExtra("comment", "ture");
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);

		}
		
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// Posted after getObject returned or threw; a throw leaves result null. result is
				// set on the worker thread and read here on the main thread.
				if (result == null) {
					Toast.makeText(SaveCommentActivity.this, "评价保存失败", 0)
							.show();
				} else if (result.getCode() == 0) {
					Toast.makeText(SaveCommentActivity.this, result.getMsg(), 0)
							.show();
					overallScore = null;
					itemScore1 = null;
					itemScore2 = null;
					itemScore3 = null;
					content = null;
	
					finsh();

				} else {
					Toast.makeText(SaveCommentActivity.this, result.getMsg(), 0)
							.show();
				}

			}

		};	
		initWidget();
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
		

	}

	public void initWidget() {
		
		mDisplay= new DisplayMetrics();  
    	getWindowManager().getDefaultDisplay().getMetrics(mDisplay);  
    	// The pixel height is formatted with pattern "0" and parsed back to an int, e.g. 1920.0
    	// becomes "1920" and then 1920.
    	Double height=(double)mDisplay.heightPixels;
    	DecimalFormat df1 = new DecimalFormat("0");
    	int layoutHeight=Integer.parseInt(df1.format(height)) ;
		LinearLayout lin1=(LinearLayout)this.findViewById(R.id.lin1);
		LinearLayout lin2=(LinearLayout)this.findViewById(R.id.lin2);
		LinearLayout lin3=(LinearLayout)this.findViewById(R.id.lin3);
		LinearLayout lin4=(LinearLayout)this.findViewById(R.id.lin4);	
		LinearLayout lin5=(LinearLayout)this.findViewById(R.id.lin5);	
		content=(EditText)this.findViewById(R.id.content);
		consumeDate=(TextView)this.findViewById(R.id.consumeDate);
		t_name=(TextView)this.findViewById(R.id.name);
		overallScore=(RatingBar)this.findViewById(R.id.overallScore);
		itemScore1=(RatingBar)this.findViewById(R.id.itemScore1);
		itemScore2=(RatingBar)this.findViewById(R.id.itemScore2);	
		itemScore3=(RatingBar)this.findViewById(R.id.itemScore3);		
		
		Button setBtn = (Button) this.findViewById(R.id.setBtn);
		
		t_name.setText(name);
		ViewGroup.LayoutParams params = lin1.getLayoutParams();
		// Each of the five rows is given one fifteenth of the screen height, so on a 1920 px
		// screen every row is 128 px tall.
		params.height = layoutHeight/15;
		lin1.setLayoutParams(params);
		lin2.setLayoutParams(params);
		lin3.setLayoutParams(params);
		lin4.setLayoutParams(params);		
		lin5.setLayoutParams(params);
		
		
		params = setBtn.getLayoutParams();
		// The submit button gets the same one-fifteenth height as the rows.
		params.height = layoutHeight/15;
		setBtn.setLayoutParams(params);
		setBtn.setOnClickListener(new View.OnClickListener(){
		
			@Override
			public void onClick(View v) {
				
				if(ConstantList.user==null)
				{
					Intent intent= new Intent();
					intent.putExtra("comment", "ture");
					intent.setClass(SaveCommentActivity.this, LoginActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
					
				}
				else{
					
				    TextPaint mTextPaint = content.getPaint();
				    // The length rule uses the drawn width in pixels under the field's own paint,
				    // not a count of characters, so how much text passes depends on font size and
				    // screen density.
				    float textWidth = mTextPaint.measureText(content.getText().toString());				
				    // The empty check runs first, so blank input gets the "cannot be empty"
				    // message and not the length message.
				    if(content.getText().toString().equals(""))
				    {
				    	Toast.makeText(SaveCommentActivity.this,"评论内容不能为空",0).show();
				    	
				    }else if(textWidth<205)
				    {
				    	Toast.makeText(SaveCommentActivity.this,"评论内容必须多于10个字",0).show();
				    	
				    }
				    else{
				    	alertMessage(context,0);				    	
				    	commentNew = new CommentNew();
				        commentDtlNew1 = new CommentDtlNew();
				        commentDtlNew2 = new CommentDtlNew();
				        commentDtlNew3 = new CommentDtlNew();
				        lsCommentDtlNew = new ArrayList<CommentDtlNew>();    
				        
				        // getRating() is a float and the cast drops the fraction, so 3.5 stars is
				        // sent as "3"; the three item scores below are handled the same way.
				        commentNew.setOverallScore(String.valueOf((int)overallScore.getRating()));
				    	// consumeDate holds whatever text the date dialog last wrote, or the
				    	// layout's starting text if no date was picked.
				    	commentNew.setConsumeDate(consumeDate.getText().toString());
						commentNew.setContent(content.getText().toString());
						commentNew.setTourId(tourid);
						commentNew.setTouristId(ConstantList.user.getTouristId());
						
						// Item ids "1" to "3" match itemScore1 to itemScore3, in the same order as
						// they are added to lsCommentDtlNew.
						commentDtlNew1.setItemId("1");
						commentDtlNew2.setItemId("2");
						commentDtlNew3.setItemId("3");
						commentDtlNew1.setItemScore(String.valueOf((int)itemScore1.getRating()));   
						commentDtlNew2.setItemScore(String.valueOf((int)itemScore2.getRating()));  
						commentDtlNew3.setItemScore(String.valueOf((int)itemScore3.getRating())); 			
						
						lsCommentDtlNew.add(commentDtlNew1);
						lsCommentDtlNew.add(commentDtlNew2);
						lsCommentDtlNew.add(commentDtlNew3);	
						
						//保存评论信息
						SaveComment();	
						// SaveComment only starts the thread and returns, so the waiting box is
						// closed here while the request may still be running.
						alertMessage(context,1);
												
				    }
									
				}
			}
			
		});
		
		//顶部返回按钮
		LinearLayout leftBtn=(LinearLayout)this.findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finsh();
				
			}
			
		});
		lin5.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The dialog opens on today's date; Calendar.MONTH is zero-based, as is the month
				// the dialog returns.
				final Calendar cal  = Calendar.getInstance(Locale.CHINA);  
				new DatePickerDialog(context, Datelistener,cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH)).show();			
			}
			
		});
		
	}
	private DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener() {	  
        public void onDateSet(DatePicker view, int myyear, int monthOfYear, int dayOfMonth) {  
            year = myyear;  
            month = monthOfYear;  
            day = dayOfMonth;  
            updateDate();  
        }  

        private void updateDate() {  
            // Adds one to the zero-based month and pads nothing: monthOfYear 8 with day 5 is
            // written as year-9-5.
            consumeDate.setText(new StringBuilder().append(year).append("-").append(month+1).append("-").append(day).toString());  
        }  
           
    };
    
    //保存评论信息
    public void SaveComment(){
    	
	        // Both the normal path and the catch path post one message, so mHandler runs once for
	        // every submit.
	        Thread process = new Thread(){ 
	            @Override
	            public void run() {
	            	SaveCommentDao dao = new SaveCommentDao();
	            	try {
						result = dao.getObject(commentNew,lsCommentDtlNew);
	                    //发消息到Handler
	                    mHandler.obtainMessage(1, "1").sendToTarget();
					} catch (Exception e) {
						e.printStackTrace();
						result = null;
						mHandler.obtainMessage(1, "1").sendToTarget();
					}

	            } 
	        };
	        process.start();
	    }

	 //按时统计
		@Override
		protected void onPause() 
		{
			StatService.onPause(context);
			super.onPause();
		}
		
		//按时统计
		@Override
		protected void onResume() {
			StatService.onResume(context);
			super.onResume();
		}

}
