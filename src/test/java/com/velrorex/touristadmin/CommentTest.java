/*
 * Walks through hotel comments: opening a hotel's comment list, reading a row's text and scores,
 * and writing a comment through the form. It checks the form's length rule, the date picker, a
 * save refused by the server and a save while a service is unreachable. Another test copies an
 * existing comment 25 times onto another object to check that the list loads a second page after
 * scrolling.
 */
package com.velrorex.touristadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.velrorex.R;
import com.velrorex.touristadmin.activity.HotelSetailActivity;
import com.velrorex.touristadmin.activity.TouristCommentActivity;
import com.velrorex.touristadmin.activity.TouristSaveCommentActivity;

/** Reading the comments on a hotel and writing one. */
public class CommentTest extends TaTest {

	@Test
	public void readAndWriteHotelComments() {
		// Hotel 1 is opened by id, name and type, and its comment link leads to the comment list.
		HotelSetailActivity hotel = start(HotelSetailActivity.class,
				new Intent().putExtra("id", "1").putExtra("name", "海景大酒店").putExtra("type", "1"));
		hotel.findViewById(R.id.tourist_admin_comment_detail).performClick();
		TouristCommentActivity comments = follow(hotel, TouristCommentActivity.class);
		assertEquals("查询酒店评价", text(comments, R.id.main_name));
		// Hotel 1 has exactly one comment, scored 5, compared with zero tolerance.
		ListView lv = rows(comments, R.id.tourist_admin_comment_listview, 1);
		View row = row(lv, 0);
		assertEquals("房间干净，能看到海景。", text(row, R.id.content));
		assertEquals(5f, ((RatingBar) row.findViewById(R.id.ratingBar1)).getRating(), 0f);
		assertEquals("卫生", text(row, R.id.name3));

		comments.findViewById(R.id.tourist_admin_write_comment).performClick();
		TouristSaveCommentActivity write = follow(comments, TouristSaveCommentActivity.class);
		assertEquals("新增酒店评价", text(write, R.id.main_name));
		// The form shows its score rows asynchronously, so the test waits for lin4 before reading
		// its label.
		await(() -> write.findViewById(R.id.lin4).getVisibility() == View.VISIBLE);
		assertEquals("服务", text(write, R.id.name2));

		// too short a text is refused
		((EditText) write.findViewById(R.id.content)).setText("很好");
		// A two-character text is refused with the more-than-10-characters toast, and the form
		// stays open.
		write.findViewById(R.id.setBtn).performClick();
		assertEquals("评论内容必须多于10个字", ShadowToast.getTextOfLatestToast());
		assertFalse(write.isFinishing());

		String content = "房间宽敞明亮，早餐丰富，前台服务热情周到。";
		((EditText) write.findViewById(R.id.content)).setText(content);
		((EditText) write.findViewById(R.id.commentName)).setText("周先生");
		((EditText) write.findViewById(R.id.cellPhone)).setText("13900000003");
		((RatingBar) write.findViewById(R.id.overallScore)).setRating(3);
		((RatingBar) write.findViewById(R.id.itemScore2)).setRating(2);
		// lin5 opens a DatePickerDialog. DatePicker months start at 0, so updateDate(2015, 5, 7)
		// is June 7, shown unpadded as "2015-6-7".
		write.findViewById(R.id.lin5).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2015, 5, 7);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the looper runs the date callback before the field is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2015-6-7", text(write, R.id.consumeDate));
		write.findViewById(R.id.setBtn).performClick();
		await(() -> write.isFinishing());
		assertEquals("感谢您的点评，我们会对您的评价进行审核！", ShadowToast.getTextOfLatestToast());

		// the saved comment is listed first
		comments = start(TouristCommentActivity.class,
				new Intent().putExtra("id", "1").putExtra("type", "3").putExtra("name", "海景大酒店"));
		// Reopened with type "3", the list now has two rows, and the new comment comes first.
		row = row(rows(comments, R.id.tourist_admin_comment_listview, 2), 0);
		assertEquals(content, text(row, R.id.content));
		assertEquals("2015-6-7", text(row, R.id.consumeDate));
		assertEquals(3f, ((RatingBar) row.findViewById(R.id.ratingBar1)).getRating(), 0f);
		assertEquals("服务", text(row, R.id.name2));
		// The 2 given to itemScore2 appears as the 服务 score.
		assertEquals("2", text(row, R.id.name2Score));
	}

	@Test
	public void commentsPageByTwenty() throws Exception {
		for (int i = 1; i <= 25; i++) {
			// Copies comment 1's row, so the puts change only the copy. An empty commentId and
			// objType/objId "2" make 25 new comments for that object.
			Map<String, String> c = new LinkedHashMap<String, String>(server.data.find("taComment", "commentId", "1"));
			c.put("commentId", "");
			c.put("objType", "2");
			c.put("objId", "2");
			server.data.insert("taComment", "commentId", c);
		}
		TouristCommentActivity comments = start(TouristCommentActivity.class,
				new Intent().putExtra("id", "2").putExtra("type", "2").putExtra("name", "旅顺博物馆"));
		final ListView lv = rows(comments, R.id.tourist_admin_comment_listview, 20);
		scrollForPage(lv);
		// The first page stops at 20, and scrolling brings in the remaining 5.
		await(() -> lv.getAdapter().getCount() == 25);
	}

	@Test
	public void saveRefusedByTheServerKeepsTheForm() {
		// Object 99 of type 4 shows lin3 but hides lin4, so this form has fewer score rows.
		TouristSaveCommentActivity write = start(TouristSaveCommentActivity.class,
				new Intent().putExtra("id", "99").putExtra("type", "4").putExtra("name", "无此导游"));
		await(() -> write.findViewById(R.id.lin3).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, write.findViewById(R.id.lin4).getVisibility());
		((EditText) write.findViewById(R.id.content)).setText("讲解生动有趣，行程安排周到，值得推荐。");
		((EditText) write.findViewById(R.id.commentName)).setText("吴女士");
		((EditText) write.findViewById(R.id.cellPhone)).setText("13900000004");
		write.findViewById(R.id.setBtn).performClick();
		// The server's refusal comes back as a toast, while the screen stays open and keeps the
		// typed text.
		await(() -> "点评对象不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(write.isFinishing());
		assertTrue(((EditText) write.findViewById(R.id.content)).getText().length() > 0);
		// with the service gone the save fails and the form stays
		withServiceGone("ws2", () -> {
			// Inside withServiceGone for "ws2", submitting the same form fails with the
			// save-failed toast, and the form remains open.
			write.findViewById(R.id.setBtn).performClick();
			await(() -> "评价保存失败".equals(ShadowToast.getTextOfLatestToast()));
		});
		assertFalse(write.isFinishing());
	}
}
