/*
 * Runs the agency, scenery and hotel lists against the test server's data. Each list is searched
 * through its form and the region, type or level picker, and a row is followed into its detail
 * screen. The file also covers paging after 25 rows are inserted, the filters a form hands back
 * when it is confirmed without a new pick, and the error toast shown while the service is gone.
 * Forms and pickers are built from the intents their callers queued, and their results are fed
 * back by hand through TaTest's pick and search.
 */
package com.velrorex.touristadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.velrorex.R;
import com.velrorex.touristadmin.activity.HotelActivity;
import com.velrorex.touristadmin.activity.HotelSearchActivity;
import com.velrorex.touristadmin.activity.HotelSetailActivity;
import com.velrorex.touristadmin.activity.LevelActivity;
import com.velrorex.touristadmin.activity.RegionActivity;
import com.velrorex.touristadmin.activity.SceneryActivity;
import com.velrorex.touristadmin.activity.SceneryDetailActivity;
import com.velrorex.touristadmin.activity.ScenerySearchActivity;
import com.velrorex.touristadmin.activity.TouristActivity;
import com.velrorex.touristadmin.activity.TouristDetailActivity;
import com.velrorex.touristadmin.activity.TouristSearchActivity;
import com.velrorex.touristadmin.activity.TypeActivity;

/** Travel agencies, scenery and hotels: list, search with the region/type/level pickers, detail. */
public class PlacesTest extends TaTest {

	@Test
	public void agenciesSearchByRegionAndOpenOne() {
		TouristActivity list = start(TouristActivity.class, new Intent());
		ListView lv = rows(list, R.id.tourist_admin_tourist_listview, 3);

		search(list, R.id.findBtn, TouristSearchActivity.class, s -> {
			pick(s, s.findViewById(R.id.tourist_admin_tourist_lay2), RegionActivity.class,
					a -> clickRow(rows(a, R.id.tourist_admin_region, 4), R.id.tourist_admin_item_name, "中山区"));
			assertEquals("中山区", text(s, R.id.tourist_admin_tourist_regionId));
		}, R.id.tourist_commit);
		// Two agencies lie in the picked region. The old adapter makes the wait hold out for the
		// reloaded list.
		lv = rows(list, R.id.tourist_admin_tourist_listview, 2, lv.getAdapter());
		// confirming the form again without a new pick keeps the region
		search(list, R.id.findBtn, TouristSearchActivity.class, s -> {}, R.id.tourist_commit);
		lv = rows(list, R.id.tourist_admin_tourist_listview, 2, lv.getAdapter());

		// The row is clicked by its name, so the order the service returns rows in does not
		// matter.
		clickRow(lv, R.id.tourist_admin_name, "海韵国际旅行社");
		TouristDetailActivity detail = follow(list, TouristDetailActivity.class);
		assertEquals("中山区", text(detail, R.id.tourist_detail_region));
		assertEquals("出境旅行社", text(detail, R.id.tourist_detail_type));
		assertEquals("5A级", text(detail, R.id.tourist_detail_level));
		assertEquals("info@haiyun.example", text(detail, R.id.tourist_detail_email));
		assertEquals("116001", text(detail, R.id.tourist_detail_zip));
	}

	@Test
	public void scenerySearchByTypeAndName() {
		SceneryActivity list = start(SceneryActivity.class, new Intent());
		ListView lv = rows(list, R.id.tourist_admin_scenery_listview, 3);

		search(list, R.id.findBtn, ScenerySearchActivity.class, s -> {
			pick(s, s.findViewById(R.id.tourist_admin_scenery_lay3), TypeActivity.class,
					a -> clickRow(rows(a, R.id.tourist_admin_region, 2), R.id.tourist_admin_item_name, "自然景观"));
			((EditText) s.findViewById(R.id.tourist_admin_scenery_name)).setText("金石");
		}, R.id.tourist_commit);
		// The type and the name text together narrow the list to a single scenery row.
		lv = rows(list, R.id.tourist_admin_scenery_listview, 1, lv.getAdapter());

		clickRow(lv, 0);
		SceneryDetailActivity detail = follow(list, SceneryDetailActivity.class);
		assertEquals("金石滩", text(detail, R.id.scenery_detail_name));
		assertEquals("自然景观", text(detail, R.id.scenery_detail_type));
		assertEquals("全天", text(detail, R.id.scenery_detail_opentime));
		assertEquals("6月至9月", text(detail, R.id.scenery_detail_besttime));
	}

	@Test
	public void hotelsSearchByLevel() {
		HotelActivity list = start(HotelActivity.class, new Intent());
		ListView lv = rows(list, R.id.tourist_admin_hotel_listview, 3);

		// The lambda only picks a level; the form has nothing else to fill.
		search(list, R.id.findBtn, HotelSearchActivity.class,
				s -> pick(s, s.findViewById(R.id.tourist_admin_tourist_lay4), LevelActivity.class,
						a -> clickRow(rows(a, R.id.tourist_admin_region, 2), R.id.tourist_admin_item_name, "四星级")),
				R.id.tourist_commit);
		lv = rows(list, R.id.tourist_admin_hotel_listview, 2, lv.getAdapter());

		clickRow(lv, R.id.tourist_admin_name, "西岗商务酒店");
		HotelSetailActivity detail = follow(list, HotelSetailActivity.class);
		assertEquals("西岗区", text(detail, R.id.hotel_detail_region));
		assertEquals("四星级", text(detail, R.id.hotel_detail_level));
		assertEquals("www.xghotel.example", text(detail, R.id.hotel_detail_website));
	}

	/** With 25 more rows (in a region of their own) each list shows 20, and scrolling down adds the rest. */
	@Test
	public void listsPageByTwenty() throws Exception {
		// Each entry holds the activity class, table name, id column and list view id. The casts
		// below read these by position, so this order must be kept.
		Object[][] lists = { { TouristActivity.class, "taAgency", "taId", R.id.tourist_admin_tourist_listview },
				{ SceneryActivity.class, "taScenery", "sceneryId", R.id.tourist_admin_scenery_listview },
				{ HotelActivity.class, "taHotel", "hotelId", R.id.tourist_admin_hotel_listview } };
		for (Object[] l : lists) {
			for (int i = 1; i <= 25; i++) {
				// Copies row 1 of the table, blanks its id and gives it a name numbered 1 to 25.
				// All copies share regionId "9", and the finally block deletes by that value.
				Map<String, String> row = new LinkedHashMap<String, String>(server.data.find((String) l[1], (String) l[2], "1"));
				row.put((String) l[2], "");
				row.put("name", "新增" + i);
				row.put("regionId", "9");
				server.data.insert((String) l[1], (String) l[2], row);
			}
			try {
				// This unchecked cast relies on the first element of each entry being an Activity
				// subclass.
				final ListView lv = rows(start((Class<? extends Activity>) l[0], new Intent()), (Integer) l[3], 20);
				scrollForPage(lv);
				// 3 fixture rows plus 25 inserted makes 28: 20 on the first page and 8 after
				// scrolling.
				await(() -> lv.getAdapter().getCount() == 28);
			} finally {
				server.data.delete((String) l[1], "regionId", "9");
			}
		}
	}

	/** A search form confirmed without a new pick hands back the region, type and level it was given. */
	@Test
	public void searchFormsKeepTheFiltersTheyWereGiven() {
		// All three forms get the same extras. Each must answer with result code 1 and hand back
		// the three ids and the region name, which comes back under "regionIdName", not
		// "regionName".
		for (Class<? extends Activity> form : new Class[] { TouristSearchActivity.class,
				ScenerySearchActivity.class, HotelSearchActivity.class }) {
			Intent in = new Intent().putExtra("name", "").putExtra("regionId", "2").putExtra("typeId", "5")
					.putExtra("levelId", "6").putExtra("regionName", "西岗区").putExtra("typeName", "商务酒店")
					.putExtra("levelName", "四星级").putExtra("objType", "3");
			Activity search = start(form, in);
			search.findViewById(R.id.tourist_commit).performClick();
			// The result is read straight from the form; no list receives it here.
			Intent out = shadowOf(search).getResultIntent();
			assertEquals(1, shadowOf(search).getResultCode());
			assertEquals("2", out.getStringExtra("regionId"));
			assertEquals("5", out.getStringExtra("typeId"));
			assertEquals("6", out.getStringExtra("levelId"));
			assertEquals("西岗区", out.getStringExtra("regionIdName"));
		}
	}

	@Test
	public void unreachableServiceShowsConnectionError() {
		// Both screens are built while ws2 is unavailable, so their loads should end in the
		// connection error toast.
		withServiceGone("ws2", () -> {
			start(TouristActivity.class, new Intent());
			await(() -> "数据连接异常！".equals(ShadowToast.getTextOfLatestToast()));
			// a picker's loading box closes with the error
			ShadowToast.reset();
			// The level picker is started directly with object type "3", the same value the search
			// forms receive above.
			start(LevelActivity.class, new Intent().putExtra("objType", "3"));
			await(() -> "数据连接异常！".equals(ShadowToast.getTextOfLatestToast()));
			// After the error, the picker's latest dialog must no longer be showing.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		});
	}
}
