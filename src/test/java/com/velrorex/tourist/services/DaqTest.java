/*
 * Drives the collected-resource screens through Robolectric: the list, the four-tab detail and its
 * picture pager, adding a resource with a location and photos, and editing one along with its
 * pictures. Each test starts a screen and clicks through it. It checks the Intent the screen
 * launches with next, starts that Intent's target, and passes the result back with giveBack so the
 * calling screen reacts as it would on a device. Tests read and change rows in server.data, so
 * later assertions depend on what earlier steps saved.
 */
package com.velrorex.tourist.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velrorex.R;
import com.velrorex.tourist.activity.DagAddActivity;
import com.velrorex.tourist.activity.DagEdtActivity;
import com.velrorex.tourist.activity.DagEdtToAddActivity;
import com.velrorex.tourist.activity.DaqActivity;
import com.velrorex.tourist.activity.DaqActivityDetail;
import com.velrorex.tourist.activity.DaqActivityDetailViewPager;
import com.velrorex.tourist.activity.DaqDelActivity;
import com.velrorex.tourist.activity.DaqEdtDelActivity;

/** Collected resources: the list, the four-tab detail with its pictures, adding and editing one. */
public class DaqTest extends ServicesTest {

	/**
	 * Selects page index on the detail pager, then waits until the fragment for that page has a
	 * view. The tag "android:switcher:<pager id>:<index>" is the one FragmentPagerAdapter gives
	 * its pages. The one-element array lets the lambda hand the found fragment back, because a
	 * captured local must be effectively final.
	 */
	static View tab(FragmentActivity a, int index) {
		((ViewPager) a.findViewById(R.id.mViewPager)).setCurrentItem(index);
		Fragment[] f = new Fragment[1];
		await(() -> (f[0] = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager
				+ ":" + index)) != null && f[0].getView() != null);
		return f[0].getView();
	}

	/**
	 * Starts the detail screen and returns only once its pager has an adapter, so tab can page
	 * through it straight away.
	 */
	static DaqActivityDetail detail(Intent open) {
		DaqActivityDetail d = start(DaqActivityDetail.class, open);
		await(() -> ((ViewPager) d.findViewById(R.id.mViewPager)).getAdapter() != null);
		return d;
	}

	@Test
	public void listShowsResourcesAndDetailTabs() {
		DaqActivity list = start(DaqActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.listView);
		// Rows 0 and 1 are used below; the wait accepts three or more rows because other tests may
		// have added resources.
		await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 3);
		View first = row(lv, 0);
		assertEquals("金石滩黄金海岸", text(first, R.id.name));
		assertEquals("审核状态：审核通过", text(first, R.id.chkSts));
		// a recycled row opens its own resource
		clickRecycled(lv, 1, 0);
		// The detail Intent must carry row 1's daqId "2" and Sts "3". Row 0's values here would
		// mean the recycled view kept the first binding.
		Intent open = next(list, DaqActivityDetail.class);
		assertEquals("2", open.getStringExtra("daqId"));
		assertEquals("3", open.getStringExtra("Sts"));

		clickRow(lv, 0);
		DaqActivityDetail d = detail(next(list, DaqActivityDetail.class));
		// For the first resource the right-hand button text is hidden. The edit test opens a
		// resource with Sts "1" and sees it shown.
		assertEquals(View.GONE, d.findViewById(R.id.rightText).getVisibility());
		assertEquals("金石滩黄金海岸", text(tab(d, 0), R.id.textView1));
		assertEquals("乘轻轨3号线至金石滩站，步行10分钟", text(tab(d, 1), R.id.textView4));
		// Only the start of the long introduction is compared.
		assertTrue(text(tab(d, 2), R.id.textView).startsWith("金石滩黄金海岸长约四公里"));
		GridView grid = (GridView) tab(d, 3).findViewById(R.id.gridView);
		assertEquals(2, grid.getAdapter().getCount());
		// turning the phone keeps the tabs' texts
		ActivityController<DaqActivityDetail> turned = Robolectric.buildActivity(DaqActivityDetail.class,
				d.getIntent()).setup();
		// Moves to tab 1 before recreate, so the restored screen has to rebuild a page that was
		// not the first.
		tab(turned.get(), 1);
		turned.recreate();
		assertEquals("金石滩黄金海岸", text(tab(turned.get(), 0), R.id.textView1));
		assertEquals("乘轻轨3号线至金石滩站，步行10分钟", text(tab(turned.get(), 1), R.id.textView4));
		// Clicks grid position 1. The full-size pager must then hold both pictures and open at
		// index 1, the picture that was clicked.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		DaqActivityDetailViewPager big = follow(d, DaqActivityDetailViewPager.class);
		ViewPager pager = (ViewPager) big.findViewById(R.id.adv_pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void addResource() throws Exception {
		DaqActivity list = start(DaqActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.listView);
		await(() -> lv.getAdapter() != null);
		// The list length before adding, so the new resource is expected at position before and
		// the count at before + 1.
		final int before = lv.getAdapter().getCount();
		list.findViewById(R.id.layoutAdd).performClick();
		Intent addRequest = next(list, DagAddActivity.class);
		final DagAddActivity add = start(DagAddActivity.class, addRequest);

		// lay7 submits the form. With the name still empty it only shows the empty-name toast.
		add.findViewById(R.id.lay7).performClick();
		assertEquals("资源名称不能为空！", toast());
		((EditText) add.findViewById(R.id.name)).setText("小平岛");
		((EditText) add.findViewById(R.id.synopsis)).setText("安静的海湾");
		// The location set here is what lay2 shows as "经度：121.5\n纬度：38.8".
		setLocation(121.5, 38.8, "大连");
		add.findViewById(R.id.lay2).performClick();
		await(() -> text(add, R.id.code_num).equals("经度：121.5\n纬度：38.8"));

		// a cancelled camera adds no picture
		add.findViewById(R.id.lay5).performClick();
		// Answers the first camera request with RESULT_CANCELED and no data. Three takePhoto
		// rounds then give exactly 3 thumbnails, so the cancelled shot added none.
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		for (int i = 0; i < 3; i++)
			takePhoto(add, add.findViewById(R.id.lay5));
		LinearLayout pics = (LinearLayout) add.findViewById(R.id.lay6);
		// Thumbnails are the children of the first child of lay6.
		assertEquals(3, ((LinearLayout) pics.getChildAt(0)).getChildCount());
		// the second thumbnail opens the preview at it; 删除 removes the picture shown, twice, with no drag
		((LinearLayout) ((LinearLayout) pics.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
		Intent delRequest = next(add, DaqDelActivity.class);
		// The picture paths are kept so the preview's result can be compared with them.
		List<?> paths = (List<?>) delRequest.getSerializableExtra("list");
		DaqDelActivity del = start(DaqDelActivity.class, delRequest);
		// With three pictures and the preview opened at index 1, the first delete removes path 1
		// and shows path 0. The second delete removes path 0, so only paths.subList(2, 3) is
		// returned.
		del.findViewById(R.id.del_pic).performClick();
		assertEquals("删除成功！", toast());
		del.findViewById(R.id.del_pic).performClick(); // now showing the first
		del.findViewById(R.id.close_btn).performClick();
		assertEquals(paths.subList(2, 3), shadowOf(del).getResultIntent().getSerializableExtra("list"));
		// Passes the preview's result list to the add screen, which keeps a single thumbnail.
		giveBack(add, delRequest, del);
		assertEquals(1, ((LinearLayout) pics.getChildAt(0)).getChildCount());

		add.findViewById(R.id.lay7).performClick();
		await(() -> add.isFinishing());
		assertEquals("提交成功", toast());
		// The saved resource is found by name, and its daqId is used to count its picture rows:
		// one.
		List<Map<String, String>> saved = server.data.where("daq", "name", "小平岛");
		assertEquals(1, server.data.where("daqPic", "daqId", saved.get(0).get("daqId")).size());
		// Passing the add screen's result back makes the list reload, with the new resource
		// appended and still awaiting review.
		giveBack(list, addRequest, add);
		await(() -> lv.getAdapter().getCount() == before + 1);
		assertEquals("小平岛", text(row(lv, before), R.id.name));
		assertEquals("审核状态：待审核", text(row(lv, before), R.id.chkSts));

		// a picture gone from the phone before it is sent is refused, and the form stays as typed
		DagAddActivity refused = start(DagAddActivity.class, addRequest);
		((EditText) refused.findViewById(R.id.name)).setText("星海广场");
		// The location set earlier still applies, so lay2 shows the same coordinates.
		refused.findViewById(R.id.lay2).performClick();
		await(() -> text(refused, R.id.code_num).equals("经度：121.5\n纬度：38.8"));
		takePhoto(refused, refused.findViewById(R.id.lay5));
		// The thumbnail's tag holds its file path. Deleting that file before submitting makes the
		// screen refuse the picture.
		new File((String) refused.findViewById(R.id.item_image).getTag()).delete();
		refused.findViewById(R.id.lay7).performClick();
		// The screen stays open and keeps the typed name after the refusal.
		await(() -> "图片格式不正确！".equals(toast()));
		assertFalse(refused.isFinishing());
		assertEquals("星海广场", text(refused, R.id.name));
	}

	/** Reaching the bottom of a full page brings the next one. */
	@Test
	public void listPagesOnScroll() throws Exception {
		// Gives member 1002 25 resources named 资源1 to 资源25, and loginPager switches the session to
		// that member.
		seed("daq", "daqId", "name", "资源#", "chkSts", "1", "daqLevel", "", "creTime", "2015-07-# 09:00:00");
		loginPager();
		DaqActivity list = start(DaqActivity.class);
		// The first page holds 20 rows. After scrolling, the list grows to 25, and position 20 is
		// the first row of the second page.
		ListView lv = rows(list, R.id.listView, 20);
		scrollForPage(lv);
		rows(list, R.id.listView, 25);
		assertEquals("资源21", text(row(lv, 20), R.id.name));
	}

	@Test
	public void editResourceAndItsPictures() throws Exception {
		// Sts "1" shows the right-hand button, and rightBtn opens the edit screen.
		DaqActivityDetail d = detail(new Intent().putExtra("daqId", "3").putExtra("Sts", "1"));
		assertEquals(View.VISIBLE, d.findViewById(R.id.rightText).getVisibility());
		d.findViewById(R.id.rightBtn).performClick();
		Intent editRequest = next(d, DagEdtActivity.class);
		final DagEdtActivity edit = start(DagEdtActivity.class, editRequest);
		final GridView grid = (GridView) edit.findViewById(R.id.gridview);
		// Resource 3 starts with one picture.
		assertEquals(1, grid.getAdapter().getCount());

		// add a picture
		edit.findViewById(R.id.lay8).performClick();
		Intent toAddRequest = next(edit, DagEdtToAddActivity.class);
		final DagEdtToAddActivity toAdd = start(DagEdtToAddActivity.class, toAddRequest);
		// Clears the latest-dialog record, so the null check after the empty submit shows that no
		// loading dialog was opened.
		ShadowDialog.reset();
		toAdd.findViewById(R.id.lay7).performClick();
		assertEquals("请选择图片！", toast());
		assertNull(ShadowDialog.getLatestDialog()); // no loading box
		// a picture gone from the phone before it is sent is refused, and the screen stays
		DagEdtToAddActivity refused = start(DagEdtToAddActivity.class, toAddRequest);
		takePhoto(refused, refused.findViewById(R.id.lay5));
		// Deleting the photo file behind the thumbnail before submitting makes the screen refuse
		// the picture and stay open.
		new File((String) refused.findViewById(R.id.item_image).getTag()).delete();
		refused.findViewById(R.id.lay7).performClick();
		await(() -> "图片格式不正确！".equals(toast()));
		assertFalse(refused.isFinishing());
		// The first add screen, still open, takes a photo and submits it. After its result is
		// passed back, the edit grid shows two pictures.
		takePhoto(toAdd, toAdd.findViewById(R.id.lay5));
		toAdd.findViewById(R.id.lay7).performClick();
		await(() -> toAdd.isFinishing());
		giveBack(edit, toAddRequest, toAdd);
		await(() -> grid.getAdapter().getCount() == 2);

		// delete the first picture
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.image).performClick();
		Intent delRequest = next(edit, DaqEdtDelActivity.class);
		final DaqEdtDelActivity del = start(DaqEdtDelActivity.class, delRequest);
		del.findViewById(R.id.del_pic).performClick();
		await(() -> "删除成功！".equals(toast()));
		assertEquals(1, server.data.where("daqPic", "daqId", "3").size());
		// The request's "index" extra is the picId of the picture shown. After the delete no row
		// has that picId, and resource 3 keeps one picture.
		assertNull(server.data.find("daqPic", "picId", delRequest.getStringExtra("index"))); // the one shown
		del.findViewById(R.id.close_btn).performClick();
		giveBack(edit, delRequest, del);
		await(() -> grid.getAdapter().getCount() == 1);

		((EditText) edit.findViewById(R.id.name)).setText("付家庄浴场");
		edit.findViewById(R.id.lay7).performClick();
		await(() -> edit.isFinishing());
		assertEquals("提交成功", toast());
		// The new name is stored on the server row for daqId 3.
		assertEquals("付家庄浴场", server.data.find("daq", "daqId", "3").get("name"));
		// Handing the edit result to the detail closes the detail with RESULT_OK.
		giveBack(d, editRequest, edit);
		assertTrue(d.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
	}
}
