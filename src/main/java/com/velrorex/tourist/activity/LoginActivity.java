/*
 * Member login screen that checks the entered account and password against the server on a worker
 * thread and keeps the last successful account in the local SQLite table Tourist. onCreate builds
 * the widgets, opens a writable database and, when a stored account exists, pre-fills both fields
 * and may skip straight to MyVelrorexActivity if the auto-login flag is "1". LoginIn's thread
 * stores the reply in user and posts a message that mHandler handles on the main thread. The
 * database handle db is shared by the handler, the check box listener and onDestroy, which closes
 * it.
 */
package com.velrorex.tourist.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.LoginVelrorexDao;
import com.velrorex.tourist.vo.LoginUser;
import com.velrorex.util.ConstantList;
import com.velrorex.util.VelrorexSQLiteHelper;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Map;

/**
 * 亿会员登录 
 */
public class LoginActivity extends BaseActivity {
    

	/**
	 * Table that holds the saved account; initDatabase inserts into it and onCreate only reads it
	 * when tabIsExist finds it.
	 */
	public String table_name = "Tourist";

	LinearLayout login_password_layout;
	LinearLayout login_use_layout;
	LinearLayout leftBtn;
	DisplayMetrics mDisplay;
	/**
	 * Written by the LoginIn worker thread before it posts its message, then read by mHandler on
	 * the main thread, which treats null as a network failure.
	 */
	LoginUser user = null;
	Context context;
	EditText password_edit;
	EditText username_edit;
	CheckBox checkBox;
	Button loginButton;
	VelrorexSQLiteHelper helper;
	SQLiteDatabase db;
	Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_login);
		context = this;
		initWidget();
		helper = new VelrorexSQLiteHelper(LoginActivity.this,null, null,
				1);
		db = helper.getWritableDatabase();
		mHandler = new Handler() {

			public void handleMessage(Message msg) {
				// A reply that arrives after onDestroy closed db is dropped.
				if (!db.isOpen()) return;
				// Only the "1" message posted by LoginIn is handled; each outcome below calls
				// alertMessage with 1, matching the call with 0 made when the request started.
				if (((String) msg.obj).equals("1")) {
					if (user == null) {
						alertMessage(context, 1);
						Toast toast = Toast.makeText(
								LoginActivity.this,
								"网络连接异常！",
								Integer.parseInt("0"));
						toast.show();
					} else {
						// A result code of -1 is a rejected login; the server's message is shown
						// and nothing is stored.
						if (user.getResult().getCode() == -1) {
							alertMessage(context, 1);
							Toast toast = Toast.makeText(
									LoginActivity.this,
									user.getResult().getMsg(),
									Integer.parseInt("0"));
							toast.show();
						} else {
							ConstantList.user = user;
							// If the typed account differs from the stored one, the row for the
							// new user's touristId is deleted and a fresh row is inserted;
							// otherwise only the URL-encoded password is updated.
							if (!helper.IsTouristIdSame(db,username_edit.getText().toString())) {
								helper.deleteTourist(
										db, ConstantList.user.getTouristId());
								initDatabase(db);
							} else {
								try {
									helper.UpdateTourist(db,URLEncoder.encode(password_edit.getText().toString(),"UTF-8"), ConstantList.user.getTouristId());
								} catch (Exception e) {
									e.printStackTrace();
								}
								
							}
							
							// When the launching intent carries a "comment" extra, finsh() is
							// called instead of opening MyVelrorexActivity; only the latter path
							// closes db before finish().
							if(getIntent().getStringExtra("comment") != null){
								finsh();
							}else{
								
								Intent intent = new Intent();
								intent.setClass(LoginActivity.this, MyVelrorexActivity.class);
								LoginActivity.this.startActivity(intent);
								overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
								db.close();
								finish();
							}
							
							alertMessage(context, 1);
							
						}
					}
				}
			}
		};

		// 当数据库存在Tourist表
		if (helper.tabIsExist(table_name))
		{
			// The stored account and password were URL-encoded by initDatabase, so they are
			// decoded here before filling the fields; a decode failure is only logged.
			Map<String, Object> map = helper.IsTouristIdHave1(db);
			if (map != null) {
				try {
					String opcode = map.get("lgOpcode").toString();
					String passWord = map.get("password").toString();
					username_edit.setText(URLDecoder.decode(opcode,"UTF-8"));
					password_edit.setText(URLDecoder.decode(passWord,"UTF-8") );
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The flag is the value written by the check box listener; "1" goes directly to
				// MyVelrorexActivity without any server request.
				if (helper.getAutoLogin(db)!=null&&helper.getAutoLogin(db).equals("1")) {
					helper.IsTouristIdHave(db);
					Intent inte = new Intent();
					inte.setClass(context, MyVelrorexActivity.class);
					startActivity(inte);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					this.finsh();
				}
				
				
			}
		}
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	// 初始化控件
	public void initWidget() {
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		// Round-trips the integer screen height through a double and DecimalFormat("0"), which
		// gives back the same whole number, e.g. 1920 stays 1920 and each of the six rows below
		// gets 1920 / 15 = 128 px.
		Double m_windHeightD = (double) mDisplay.heightPixels;
		int layoutHeight = Integer.parseInt(new DecimalFormat("0")
				.format(m_windHeightD));
		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		loginButton = (Button) findViewById(R.id.signin_button);
		username_edit = (EditText) findViewById(R.id.username_edit);
		password_edit = (EditText) findViewById(R.id.password_edit);
		checkBox = (CheckBox) findViewById(R.id.checkBox);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finsh();
			}
		});
		// This listener uses login_use_layout and login_password_layout, which are assigned
		// further down in this method; that works because a click cannot arrive before initWidget
		// returns. An empty account is checked before an empty password, the first failure shakes
		// its row and stops, and LoginIn runs only when both are filled.
		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				if (username_edit.getText().toString().equals("")) {
					login_use_layout.setAnimation(shakeAnimation(5));
					Toast toast = Toast.makeText(LoginActivity.this,
							"登录帐号不能为空。", Integer.parseInt("0"));
					toast.show();
					return;
				}else if(password_edit.getText().toString().equals("")){
					login_password_layout.setAnimation(shakeAnimation(5));
					Toast toast = Toast.makeText(LoginActivity.this,
							"登录密码不能为空。", Integer.parseInt("0"));
					toast.show();
					return;
				}else{
					LoginIn();
				}
			}
		});
		login_use_layout = (LinearLayout) findViewById(R.id.login_user_layout);
		login_password_layout = (LinearLayout) findViewById(R.id.login_password_layout);
		LinearLayout forget_password_layout = (LinearLayout) findViewById(R.id.forget_password_layout);
		LinearLayout nonmember_layout = (LinearLayout)findViewById(R.id.nonmember_layout);
		forget_password_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent forgetIntent = new Intent();
				forgetIntent.setClass(LoginActivity.this,
						ForgotPassWordActivity.class);
				startActivity(forgetIntent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		LinearLayout registration_id_layout = (LinearLayout) findViewById(R.id.registration_id_layout);
		registration_id_layout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						intent.setClass(LoginActivity.this, LoginNewActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				});

		ViewGroup.LayoutParams m_params1 = login_use_layout
				.getLayoutParams();
		ViewGroup.LayoutParams m_params2 = login_password_layout
				.getLayoutParams();
		ViewGroup.LayoutParams m_params3 = forget_password_layout
				.getLayoutParams();
		ViewGroup.LayoutParams m_params4 = registration_id_layout
				.getLayoutParams();
		ViewGroup.LayoutParams m_params5 = loginButton
				.getLayoutParams();
		ViewGroup.LayoutParams nonmember = nonmember_layout.getLayoutParams();
		m_params1.height = layoutHeight / 15;
		m_params2.height = layoutHeight / 15;
		m_params3.height = layoutHeight / 15;
		m_params4.height = layoutHeight / 15;
		m_params5.height = layoutHeight / 15;
		nonmember.height= layoutHeight / 15;
		login_use_layout.setLayoutParams(m_params1);
		login_password_layout.setLayoutParams(m_params2);
		forget_password_layout.setLayoutParams(m_params3);
		registration_id_layout.setLayoutParams(m_params4);
		loginButton.setLayoutParams(m_params5);
		nonmember_layout.setLayoutParams(nonmember);
		// Writes "1" or "0" to the stored auto-login flag each time the box changes, which
		// onCreate reads on the next launch; it relies on helper and db, which onCreate sets right
		// after initWidget.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					helper.AutoLogin(db, "1");
				}else{
					helper.AutoLogin(db, "0");
				}
			}
		});
		
		nonmember_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent non = new Intent(context, NonmemberGetCodeActivity.class);
				startActivity(non);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
	}

	public void LoginIn() {
		alertMessage(context,0);
		 // The server call runs off the main thread; if getObject throws, the exception is logged
		 // and no message is posted, so mHandler does not run for that attempt.
		 new Thread(){
         	
             @Override
             public void run() {
                 
            	 LoginVelrorexDao dao = new LoginVelrorexDao();
                 try {
                	 user = dao.getObject(username_edit.getText().toString(),password_edit.getText().toString());
                	 mHandler.obtainMessage(1, "1").sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
				}
             }

         }.start();
		
		
	}


	// 登录时把账号信息存到数据库
	public void initDatabase(SQLiteDatabase db) {
		// Account and password are URL-encoded with UTF-8 so onCreate can decode them; the other
		// columns come from ConstantList.user, which the handler sets before calling this.
		ContentValues cv = new ContentValues();
		try {
			cv.put("lgOpcode", URLEncoder.encode(username_edit.getText().toString(),"UTF-8"));
			cv.put("password", URLEncoder.encode(password_edit.getText().toString(),"UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		cv.put("touristId",ConstantList.user.getTouristId());
		cv.put("name", ConstantList.user.getName());
		cv.put("nickname",ConstantList.user.getNickname());
		cv.put("sex",ConstantList.user.getSex());
		cv.put("cellphone", ConstantList.user.getCellphone());
		cv.put("email", ConstantList.user.getEmail());
		cv.put("birthday", ConstantList.user.getBirthday());
		cv.put("address", ConstantList.user.getAddress());
		cv.put("interest", ConstantList.user.getInterest());
		cv.put("picUrl", ConstantList.user.getPicUrl());
		db.insert(table_name, "", cv);
	}
	
	// 百度统计
	protected void onPause() {
	StatService.onPause(context);	
	super.onPause();

    }
    protected void onResume() {
	StatService.onResume(context);	
	super.onResume();
}
    @Override
    protected void onDestroy() {
	// Closing here is why mHandler first checks db.isOpen(); the check also avoids a second close
	// after the handler's own close.
	if (db != null && db.isOpen()) {
		db.close();
	}
	super.onDestroy();
    }
    /**
     * Moves the view up to 10 px either side of its position; CycleInterpolator repeats counts
     * sine cycles over 1000 ms, so 5 gives five swings of 200 ms each.
     */
    public Animation shakeAnimation(int counts){
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}
}
