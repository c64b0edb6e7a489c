/*
 * Plays a video from the "url" extra in a NewVideoView and closes the screen when playback ends.
 * onCreate writes the screen's pixel size into NewVideoView's static WIDTH and HEIGHT, then, for a
 * non-empty url, sets the source, a MediaController and this activity as completion and error
 * listener, starts playback and shows a loading dialog that the prepared callback dismisses.
 * onError logs the code, drops the dialog and shows a toast; returning false there lets the player
 * go on to onCompletion, which finishes the activity. onResume seeks to the start and plays again,
 * and onDestroy closes the dialog if it is still showing.
 */
package com.velrorex.main.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velrorex.R;
import com.velrorex.util.overridecontrol.BaseActivity;
import com.velrorex.util.overridecontrol.NewVideoView;

public class VideoViewActivity extends BaseActivity implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	NewVideoView mVideoView;
	MediaController mMediaCtrl;

	ProgressBar pb;
	ImageView imageview;
	TextView downloadRateView;
	 TextView loadRateView;
	
	String url="";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_videoview);
		pb = (ProgressBar)this.findViewById(R.id.probar);
  
	    DisplayMetrics dm = new DisplayMetrics();   
	    this.getWindowManager().getDefaultDisplay().getMetrics(dm);   
	    // Static fields, so every NewVideoView sees the latest screen size, e.g. 1080 and 1920 on
	    // a 1080x1920 display.
	    NewVideoView.WIDTH = dm.widthPixels;    
	    NewVideoView.HEIGHT = dm.heightPixels;  
		
		mVideoView = (NewVideoView) findViewById(R.id.videoView);
	
		url = getIntent().getStringExtra("url");		
		
		// The "url" extra is required because equals is called on it directly; an empty string
		// skips playback and only shows a toast.
		if (!url.equals("")) {
			// Set the media controller buttons
			mVideoView.setVideoURI(Uri.parse(url));
			mVideoView.setMediaController(new MediaController(this));
			mVideoView.setOnCompletionListener(this);
			mVideoView.setOnErrorListener(this);
			//强制获得焦点
			mVideoView.requestFocus();
			mVideoView.start();
			
			 // Stored in the dialog field so the prepared callback, onError and onDestroy can each
			 // dismiss it.
			 dialog= ProgressDialog.show(this,null,"正在加载...");
			 mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){ 
				 
		
				@Override
		    	public void onPrepared(MediaPlayer mp) {
					dialog.dismiss();
					
				}
			});
			
		}else{
			
			Toast.makeText(this, "视频链接错误！", 1).show();
		}

	}
	
	 Dialog dialog;

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.v("this is error", "onError method is called!!");
		// 100 is MediaPlayer.MEDIA_ERROR_SERVER_DIED and 1 is MediaPlayer.MEDIA_ERROR_UNKNOWN;
		// other codes only get the general log line.
		if (what == 100) {
			Log.v("this is error", "Media Error,Server Died" + extra);
		} else if (what == 1) {
			Log.v("this is error", "Media Error,Error Unknown" + extra);
		}
		
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		Toast.makeText(this, "视频播放错误，请重新选择！",1).show();

		// False tells MediaPlayer the error was not handled, so it then calls onCompletion, which
		// finishes this activity.
		return false;
	}

    public class OnClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
		}
	    	
	    }
	   
	    @Override
	 	protected void onResume() {
	 		super.onResume();
	 		Log.i("回来了", "看看能不能重新播放！");
	 		// onResume also runs right after onCreate, so on first launch start() is called a
	 		// second time; after returning from the background, playback starts again from the
	 		// beginning.
	 		mVideoView.seekTo(0);
	 		mVideoView.start();
	 	}
	    
	    @Override
        protected void onStop() {
	    	super.onStop();
	        
	    }
	    @Override
		protected void onDestroy() {
	    	// Covers leaving before the video is prepared, when onPrepared has not yet dismissed
	    	// the loading dialog.
	    	if (dialog != null && dialog.isShowing()) {
	    		dialog.dismiss();
	    	}
	        super.onDestroy();      
	    }

}
