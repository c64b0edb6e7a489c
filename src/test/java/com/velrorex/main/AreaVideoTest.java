/*
 * Robolectric tests of the scenic-area detail screen, its picture page and the full-screen video
 * player. An area comes either by id from the service or as a whole TourArea extra, and the test
 * checks that the name, intro, audio toggle, video and picture links follow from it. The player
 * tests fire the prepared, error and completion callbacks by hand to check the loading dialog, the
 * error toasts and closing at the end. start, click and text come from SpotTest; await, server and
 * withServiceGone come from AppTest.
 */
package com.velrorex.main;

import static com.velrorex.main.SpotTest.bg;
import static com.velrorex.main.SpotTest.click;
import static com.velrorex.main.SpotTest.start;
import static com.velrorex.main.SpotTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.velrorex.AppTest;
import com.velrorex.R;
import com.velrorex.main.activity.AreaInfoActivity;
import com.velrorex.main.activity.AreaInfoPicActivity;
import com.velrorex.main.activity.VideoViewActivity;
import com.velrorex.main.vo.TourArea;
import com.velrorex.util.overridecontrol.NewVideoView;

/** Scenic areas with their picture, audio guide and video, and the video player. */
public class AreaVideoTest extends AppTest {

	@Test
	public void areaDetailPictureAudioAndVideo() {
		// Area "1" is asked for by id, so its name and intro arrive from the service and are
		// awaited.
		final AreaInfoActivity a = start(AreaInfoActivity.class, "id", "1");
		await(() -> text(a.getWindow().getDecorView(), R.id.main_name).equals("极地馆"));
		assertEquals("极地馆里有企鹅、北极熊和海象。", text(a.getWindow().getDecorView(), R.id.area_info));
		// Registers the audio URL with a 60000 ms duration and no preparation delay, so the shadow
		// player can play it when the button is pressed.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://www.tour-media.example/audio/area1.mp3"),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		Button music = (Button) a.findViewById(R.id.play_music);
		// The button switches between 收听 and 停止 on each press, together with its background.
		music.performClick();
		assertEquals("停止", music.getText().toString());
		assertEquals(R.drawable.stop, bg(music));
		music.performClick();
		assertEquals("收听", music.getText().toString());
		Intent video = click(a, R.id.play_video);
		assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("http://www.tour-media.example/video/area1.mp4", video.getStringExtra("url"));

		Intent pic = click(a, R.id.dwn_image);
		// The picture link is the server's base joined with the area's relative path.
		assertEquals(server.base() + "/media/area1.png", pic.getStringExtra("picUrl"));
		final AreaInfoPicActivity p = start(AreaInfoPicActivity.class, pic);
		// The progress bar is hidden once the picture has loaded, so its visibility is the signal
		// to wait on.
		await(() -> p.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
		assertNotNull(((ImageView) p.findViewById(R.id.picImage)).getDrawable());
		p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(p.isFinishing());

		// an area passed whole, without audio and video
		TourArea t = new TourArea();
		t.setAreaId("2");
		t.setName("珊瑚馆");
		t.setIntro("热带珊瑚");
		t.setPicUrl("");
		t.setAudioUrl("");
		t.setVideoUrl("");
		// Passing the area whole skips the service; its empty audio and video URLs must hide both
		// buttons.
		final AreaInfoActivity b = start(AreaInfoActivity.class, new Intent().putExtra("info", t));
		await(() -> text(b.getWindow().getDecorView(), R.id.main_name).equals("珊瑚馆"));
		assertEquals(View.GONE, b.findViewById(R.id.play_music).getVisibility());
		assertEquals(View.GONE, b.findViewById(R.id.play_video).getVisibility());

		// with the service gone an area by id says so and closes the loading box
		withServiceGone("ws1", () -> {
			start(AreaInfoActivity.class, "id", "1");
			await(() -> "数据连接异常！".equals(ShadowToast.getTextOfLatestToast()));
		});
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void videoPlaysFullScreenAndClosesAtTheEnd() {
		String url = "http://www.tour-media.example/video/tour1.mp4";
		VideoViewActivity v = start(VideoViewActivity.class, "url", url);
		NewVideoView view = (NewVideoView) v.findViewById(R.id.videoView);
		assertEquals(url, shadowOf(view).getVideoURIString());
		// Zero for both specs means UNSPECIFIED with no size, so the view picks its own size, here
		// the static WIDTH and HEIGHT.
		view.measure(0, 0);
		assertTrue(NewVideoView.WIDTH > 0);
		assertEquals(NewVideoView.WIDTH, view.getMeasuredWidth());
		assertEquals(NewVideoView.HEIGHT, view.getMeasuredHeight());
		assertTrue(ShadowDialog.getLatestDialog().isShowing()); // 正在加载...
		// The shadow does not prepare the video on its own, so the prepared callback is fired by
		// hand with no player to close the loading dialog.
		shadowOf(view).getOnPreparedListener().onPrepared(null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(view).getOnErrorListener().onError(null, 1, 0);
		assertEquals("视频播放错误，请重新选择！", ShadowToast.getTextOfLatestToast());
		// The end of playback finishes the activity.
		shadowOf(view).getOnCompletionListener().onCompletion(null);
		assertTrue(v.isFinishing());

		// An empty URL is refused with a toast instead of being played.
		start(VideoViewActivity.class, "url", "");
		assertEquals("视频链接错误！", ShadowToast.getTextOfLatestToast());

		// a video that fails before it is ready closes 正在加载...
		VideoViewActivity bad = start(VideoViewActivity.class, "url", url);
		// An error before the prepared callback must also close the loading dialog.
		shadowOf((NewVideoView) bad.findViewById(R.id.videoView)).getOnErrorListener().onError(null, 1, 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
