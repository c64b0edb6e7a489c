package com.velrorex.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velrorex.AppTest;
import com.velrorex.R;
import com.velrorex.main.activity.AreaInfoActivity;
import com.velrorex.main.activity.MainActivity;
import com.velrorex.main.vo.Tour;
import com.velrorex.main.vo.TourArea;
import com.velrorex.scan.activity.CaptureActivity;
import com.velrorex.scan.activity.InPutCodeActivity;

/** Jobs 3 and 4: the scan screen and a code entered by hand. */
public class ScanTest extends AppTest {
	InPutCodeActivity input;

	@Before
	public void reset() {
		ShadowToast.reset();
	}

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
	public void scanScreenOpensCodeEntryAndFindsASpot() {
		// the phone would play the beep file; Robolectric's player needs to be told it is playable
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		assertNotNull(scan.getViewfinderView());
		scan.findViewById(R.id.putcode).performClick();
		Intent toInput = next(scan);
		assertEquals(InPutCodeActivity.class.getName(), toInput.getComponent().getClassName());

		input = Robolectric.buildActivity(InPutCodeActivity.class, toInput).setup().get();
		send("A1001");
		Intent toSpot = next(input);
		assertEquals(MainActivity.class.getName(), toSpot.getComponent().getClassName());
		assertEquals("老虎滩海洋公园", ((Tour) toSpot.getSerializableExtra("info")).getName());
	}

	@Test
	public void areaCodeOpensTheAreaUnknownAndEmptyCodesAreRefused() {
		input = Robolectric.buildActivity(InPutCodeActivity.class).setup().get();
		send("A2001");
		Intent toArea = next(input);
		assertEquals(AreaInfoActivity.class.getName(), toArea.getComponent().getClassName());
		assertEquals("极地馆", ((TourArea) toArea.getSerializableExtra("info")).getName());

		send("Z9999");
		await(() -> "没有查询到数据！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Z9999", ((EditText) input.findViewById(R.id.inputText)).getText().toString());

		send("");
		assertEquals("编码不能为空！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(input).getNextStartedActivity());
	}
}
