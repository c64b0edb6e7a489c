/*
 * Lets the user share the app with a phone number, either typed in or picked from contacts. The
 * send button checks that the field is not empty; shareApp then calls ShareApp.getObject on a
 * worker thread, stores the Result and posts a message. The Handler shows the server's message and
 * clears the field when the code is 0. The contact icon launches a picker, and onActivityResult
 * turns its reply into a phone number in the input field.
 */
package com.velrorex.home.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velrorex.R;
import com.velrorex.home.dao.ShareApp;
import com.velrorex.util.Result;
import com.velrorex.util.overridecontrol.BaseActivity;

public class ShareAppActivity extends BaseActivity {
	Context context;
	ImageView imageView; 
	EditText inputText;
	Result result;
	Handler mHandler;
	/**
	 * Request code for the contact picker; onActivityResult matches it as the literal 100.
	 */
	final int SEND_SMS_TYPE=100;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_app);
		context=this;
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		LinearLayout leftBtn=(LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		imageView=(ImageView)findViewById(R.id.imageView1);
		inputText=(EditText)findViewById(R.id.inputText);
		LinearLayout inputLayout=(LinearLayout)findViewById(R.id.inputLayout);
		ViewGroup.LayoutParams param1 = inputLayout.getLayoutParams();
		// The input row and the button are sized to the screen, width/1.2 by height/15: for
		// example, 1080x1920 gives 900x128 pixels.
		param1.width=(int) (mDisplay.widthPixels/1.2);
		param1.height=mDisplay.heightPixels/15;
		inputLayout.setLayoutParams(param1);
		Button setbutton=(Button)findViewById(R.id.setbutton);
		ViewGroup.LayoutParams param3=setbutton.getLayoutParams();
		param3.width=(int) (mDisplay.widthPixels/1.2);
		param3.height=mDisplay.heightPixels/15;
		setbutton.setLayoutParams(param3);
		setbutton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the exactly empty string is rejected; whitespace-only text still goes to
				// the server.
				if(inputText.getText().toString().equals("")){
					Toast.makeText(ShareAppActivity.this,"手机号不能为空！",Toast.LENGTH_SHORT).show();	
				}else{
					alertMessage(context, 0);
					shareApp();
				}
			}
		}); 
		 ViewGroup.LayoutParams param2 = imageView.getLayoutParams();
		 // The contact icon is a square whose sides are each one thirteenth of the screen height.
		 param2.width=mDisplay.heightPixels/13;
		 param2.height=mDisplay.heightPixels/13;
		 imageView.setLayoutParams(param2);
		 imageView.setOnClickListener(new OnClickListener(){ 
       	  	@Override
       	  	public void onClick(View arg0) {
       	  		// pick a contact to fill in the phone number
       	  		Intent i = new Intent();
       	  		i.setAction(Intent.ACTION_PICK);
       	  		i.setData(ContactsContract.Contacts.CONTENT_URI);
       	  		startActivityForResult(i,SEND_SMS_TYPE);		
       	  	}
       	});
		mHandler = new Handler(){  
			@Override  
			public void handleMessage(Message msg) {  
				// The worker always posts "1", so the else branch only closes the alert for any
				// other payload.
				if(msg.obj.toString().equals("1")){
					if(result==null){
						alertMessage(context, 1);
						Toast.makeText(ShareAppActivity.this,"数据连接异常！",Toast.LENGTH_SHORT).show();
					}else{
						// Code 0 counts as success: the message is shown and the input cleared.
						// Any other code shows the message and keeps the number for another try.
						if(result.getCode()==0){
							Toast.makeText(ShareAppActivity.this,result.getMsg(),Toast.LENGTH_SHORT).show();
							inputText.setText("");
						}else{
							Toast.makeText(ShareAppActivity.this,result.getMsg(),Toast.LENGTH_SHORT).show();
						}
						alertMessage(context, 1);
					}
				}else{
					alertMessage(context, 1);
				}
			}  
		};
	}
	public void shareApp() {
        //启动线程
        new Thread(){  
            public void run() {  
            	ShareApp dao= new ShareApp() ;
            	try {
            		// The phone text is read from the EditText on this worker thread, after the
            		// button click.
            		result=dao.getObject(inputText.getText().toString());
				} catch (Exception e) {
					// Resetting to null makes the handler show the connection-error toast instead
					// of a stale earlier result.
					result=null;
					e.printStackTrace();
				}
        		mHandler.obtainMessage(1,"1").sendToTarget();
            };  
        }.start(); 
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String phoneNumber = null;
		switch (resultCode)
		{
			case RESULT_OK:
				switch (requestCode)
				{
					case 100:
						if (data != null){
							Uri uri=data.getData();
							if (uri != null) {
								Cursor c = this.managedQuery(uri, null, null, null, null);
								if (c.moveToFirst()) {
									String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
									String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
									// HAS_PHONE_NUMBER comes back as the string "1" when the
									// contact has a number; it is mapped to "true" or "false" for
									// parseBoolean.
									if(hasPhone.equalsIgnoreCase("1")){ 
										hasPhone="true"; 
									} else{ 
										hasPhone="false"; 
									} 
									if (Boolean.parseBoolean(hasPhone)){
										Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{contactId},null);
										// Each phone row of the contact overwrites phoneNumber and
										// the title, so the last row wins.
										while (phones.moveToNext()){
											phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
											setTitle(phoneNumber);
								        }
										phones.close();
								    }
											
								}
								if (phoneNumber != null){
									// Spaces are stripped, so "123 456 7890" fills the field as
									// "1234567890".
									phoneNumber = phoneNumber.replace(" ", "");
									inputText.setText(phoneNumber.trim());
								}
								super.onActivityResult(requestCode, resultCode, data);
							}
						}
							
						// For this request the method returns here; when data or its uri is null,
						// the superclass call is skipped.
						return;

			        }
					break;
				default:
					break;
			}
			// Any other result code or request code reaches the superclass here, exactly once.
			super.onActivityResult(requestCode, resultCode, data);
	}
	
}
