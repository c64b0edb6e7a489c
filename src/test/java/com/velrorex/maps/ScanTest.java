/*
 * Covers the scan screen and entering codes by hand. A code either opens a spot or an area,
 * carrying the whole object as the "info" extra, or is refused with a toast. The field input is
 * shared between the tests and send, so each test must assign it before calling send. Toasts are
 * reset before each test so a stale toast cannot satisfy a wait.
 */
package com.velrorex.maps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.velrorex.AppTest;
import com.velrorex.R;
import com.velrorex.home.activity.HomeActivity;
import com.velrorex.main.activity.AreaInfoActivity;
import com.velrorex.main.activity.MainActivity;
import com.velrorex.main.vo.Tour;
import com.velrorex.main.vo.TourArea;
import com.velrorex.scan.activity.CaptureActivity;
import com.velrorex.scan.activity.InPutCodeActivity;

/** Jobs 3 and 4: the scan screen and a code entered by hand. */
public class ScanTest extends AppTest {
	/**
	 * Must be assigned before send is called.
	 */
	InPutCodeActivity input;

	@Before
	public void reset() {
		ShadowToast.reset();
	}

	/**
	 * Polls because the tap may start the activity only after asynchronous work.
	 */
	static Intent next(final Activity a) {
		final Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	void send(String code) {
		((EditText) input.findViewById(R.id.inputText)).setText(code);
		input.findViewById(R.id.setbutton).performClick();
	}

	@Test
	public void scanTileOpensTheScanScreenThenCodeEntryFindsASpot() throws Exception {
		// the phone would play the beep file; Robolectric's player needs to be told it is playable
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// With storage mounted, the scan screen copies its OCR data file to external storage,
		// which is checked below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		View tile = home.findViewById(R.id.home_7);
		// The tile is tapped with a raw down and up pair of touch events rather than with
		// performClick.
		tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		Intent toScan = next(home);
		assertEquals(CaptureActivity.class.getName(), toScan.getComponent().getClassName());
		CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, toScan).setup().get();
		File eng = new File(Environment.getExternalStorageDirectory(), "tesseract/tessdata/eng.traineddata");
		// The copied file must be as long as the raw resource it came from.
		assertEquals(scan.getResources().openRawResource(R.raw.eng).available(), eng.length());
		scan.findViewById(R.id.putcode).performClick();
		Intent toInput = next(scan);
		assertEquals(InPutCodeActivity.class.getName(), toInput.getComponent().getClassName());

		input = Robolectric.buildActivity(InPutCodeActivity.class, toInput).setup().get();
		// A1001 resolves to a spot, which MainActivity receives whole as the "info" extra.
		send("A1001");
		Intent toSpot = next(input);
		assertEquals(MainActivity.class.getName(), toSpot.getComponent().getClassName());
		assertEquals("老虎滩海洋公园", ((Tour) toSpot.getSerializableExtra("info")).getName());
	}

	@Test
	public void areaCodeOpensTheAreaUnknownAndEmptyCodesAreRefused() {
		input = Robolectric.buildActivity(InPutCodeActivity.class).setup().get();
		// A2001 resolves to an area instead, which opens AreaInfoActivity.
		send("A2001");
		Intent toArea = next(input);
		assertEquals(AreaInfoActivity.class.getName(), toArea.getComponent().getClassName());
		assertEquals("极地馆", ((TourArea) toArea.getSerializableExtra("info")).getName());

		// An unknown code shows a toast and leaves the typed text in place.
		send("Z9999");
		await(() -> "没有查询到数据！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Z9999", ((EditText) input.findViewById(R.id.inputText)).getText().toString());

		// An empty code is refused at once, with no lookup and no activity started.
		send("");
		assertEquals("编码不能为空！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(input).getNextStartedActivity());
	}
}
