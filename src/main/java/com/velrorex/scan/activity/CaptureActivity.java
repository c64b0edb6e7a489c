/*
 * Runs a camera preview scan screen built on a zxing-style camera manager and decode handler.
 * onCreate copies an English traineddata resource to external storage under tesseract/tessdata,
 * sizes the preview area, button and image from the screen width, and initialises CameraManager.
 * onResume opens the camera once the preview surface exists, either directly or later from
 * surfaceCreated, and onPause quits the decode handler and closes the driver. hasSurface links the
 * two paths so the camera is opened once per surface. Decode outcomes reach the user as toasts
 * through handleDecode and handleDecode2.
 */
package com.velrorex.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velrorex.R;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

	private Context context = null;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to decide whether to open
	 * the camera now or wait for the callback.
	 */
	private boolean hasSurface;
	/**
	 * decodeFormats and characterSet are only ever set to null here, so the decode handler always
	 * receives null for both.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Cleared in onResume when the ringer is silent or vibrate, so no beep player is prepared
	 * then.
	 */
	private boolean playBeep;
	private boolean vibrate;
	private ViewfinderView viewfinderView;
	private CaptureActivityHandler handler;
	/**
	 * Vibration length in milliseconds passed to Vibrator.vibrate.
	 */
	private static final long VIBRATE_DURATION = 200L;
	/**
	 * Volume for both channels on MediaPlayer's 0.0 to 1.0 scale.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	int width,height,imageWidth,imageHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		context = this;
		// A failed copy is only logged; the screen still opens.
		try {
			CopyAssets();
		} catch (IOException e) {
			e.printStackTrace();
		}
		DisplayMetrics mDisplay = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		// Example on a 1080-pixel-wide screen: width is 540 - 6 = 534 and height is 270 + 51 = 321
		// with integer division, the size passed to CameraManager.init.
		width = mDisplay.widthPixels / 2 - 6;
		height = mDisplay.widthPixels / 4 + mDisplay.widthPixels / 21;

		Button btnButton = (Button) findViewById(R.id.putcode);
		ViewGroup.LayoutParams btnButtonparams = btnButton.getLayoutParams();
		// A quarter of the width and a fifteenth of the height, e.g. 270 by 128 on a 1080 by 1920
		// screen.
		btnButtonparams.width = mDisplay.widthPixels / 4;
		btnButtonparams.height = mDisplay.heightPixels / 15;
		btnButton.setLayoutParams(btnButtonparams);

		btnButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ipcIntent = new Intent();
				ipcIntent.setClass(CaptureActivity.this,
						InPutCodeActivity.class);
				startActivity(ipcIntent);
				CaptureActivity.this.overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
			}
		});

		// Must run before onResume and onPause, which reach the camera through
		// CameraManager.get().
		CameraManager.init(getApplication(), width, height);
		LinearLayout lay = (LinearLayout) this.findViewById(R.id.camera_lay);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		// Square image half the screen wide, e.g. 540 by 540 on a 1080-wide screen.
		imageWidth = (int) (mDisplay.widthPixels / 2);
		ImageView view = (ImageView) this.findViewById(R.id.camera_image);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = imageWidth;
		params.height = imageWidth;
		view.setLayoutParams(params);
		// Bottom padding is a sixth of the width, 180 pixels on a 1080-wide screen.
		lay.setPadding(0, 0, 0, (int) (mDisplay.widthPixels / 6));
		imageLs.add(view);
		SysApplication.getInstance().addActivity(this); 
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface survived the pause, open the camera now; otherwise register as callback
		// so surfaceCreated opens it.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// Older Android versions need push buffers for a camera preview; newer ones set the
			// type automatically and ignore this call.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Any mode other than normal, that is silent or vibrate, disables the beep.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// Must follow the playBeep decision, since initBeepSound builds a player only when
		// playBeep is true and none exists yet.
		initBeepSound();
		vibrate = true;

	}

	@Override
	protected void onPause() {
		StatService.onPause(context);
		super.onPause();
		// Stop decoding before closing the driver; nulling the handler lets initCamera build a
		// fresh one on the next resume.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		// Releasing the player frees its native resources; nulling it keeps later checks from
		// using a released player.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Shows the toast only when both result and barcode are null; any non-null decode produces no
	 * feedback here.
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		if (result == null && barcode == null) {

			Toast.makeText(this, "获取成功，后台正在对比请稍后。", Toast.LENGTH_SHORT)
					.show();

		}
	}

	/**
	 * Only status "1" or "2" shows a message; any other value is ignored, and a null sts throws
	 * NullPointerException.
	 */
	public void handleDecode2(String sts) {
		if (sts.equals("1")) {
			Toast.makeText(this, "获取成功，后台正在对比请稍后。", 100000).show();
		} else if (sts.equals("2")) {
			Toast.makeText(this, "没有查询到相关信息，请重新扫图。", 100000).show();
		}
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// An IOException or RuntimeException while opening the camera returns quietly, leaving
		// handler null and no preview running.
		try {
			CameraManager.get().openDriver(surfaceHolder, context);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// An existing handler is reused, so repeated calls create at most one.
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a repeated surfaceCreated from opening the camera a second time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is cleared; the camera itself is closed in onPause.
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Null until the camera opens successfully, and again after onPause.
	 */
	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// Volume keys then adjust the music stream, the same stream the beep player uses.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The descriptor can be closed once setDataSource returns, because the player no
				// longer needs it.
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// On failure the player is dropped, so playBeepSoundAndVibrate skips the sound but
				// can still vibrate.
				mediaPlayer = null;
			}
		}
	}

	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		// Vibration depends only on vibrate, which onResume sets to true.
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinds after each play so the next start() begins from the first sample.
			mediaPlayer.seekTo(0);
		}
	};

	private void CopyAssets() throws IOException {
		String houzui = Environment.getExternalStorageDirectory() + "/tesseract";
		File outFile = new File(houzui);
		// mkdir results are not checked; if a directory cannot be made, createNewFile below throws
		// IOException up to onCreate.
		if (!outFile.exists()) {
			outFile.mkdir();
		}
		outFile = new File(houzui + "/tessdata");
		if (!outFile.exists()) {
			outFile.mkdir();
		}
		outFile = new File(houzui + "/tessdata/" + "eng.traineddata");
		// An existing file is left as it is, so the copy runs only when the file is missing.
		if (!outFile.exists()) {
			outFile.createNewFile();
			InputStream is = getResources().openRawResource(R.raw.eng);
			// The data is copied in chunks until the resource ends.
			FileOutputStream out = null;
			// done becomes true only after both streams close without error; otherwise the outer
			// finally deletes the partial file so a later call retries the copy.
			boolean done = false;
			try {
				try {
					byte[] data = new byte[8192];
					out = new FileOutputStream(outFile);
					int n;
					while ((n = is.read(data)) != -1) {
						out.write(data, 0, n);
					}
				} finally {
					// The nested finally closes the input stream even if closing the output stream
					// throws.
					try {
						if (out != null) {
							out.close();
						}
					} finally {
						is.close();
					}
				}
				done = true;
			} finally {
				if (!done) {
					outFile.delete();
				}
			}
		}
	}

}
