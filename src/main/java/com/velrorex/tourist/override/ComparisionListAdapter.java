/*
 * Shows one row per ComparisionList entry with a name, two tappable areas and a strip of flower
 * icons, one per vote counted for the entry. Rows are recycled through a ComparisionListItem
 * holder kept in the view tag, and row heights are set from the screen height only when a row is
 * first inflated. On each bind the flower strip is rebuilt from scratch, and both tappable areas
 * get the entry's cpnId as their tag so the click handlers can read it back. The first area opens
 * ComparisionDetailActivity with a web address built from that id. The second opens
 * ComparisionDetailListActivity with the id as an extra.
 */
package com.velrorex.tourist.override;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.tourist.activity.ComparisionDetailActivity;
import com.velrorex.tourist.activity.ComparisionDetailListActivity;
import com.velrorex.tourist.activity.ComparisionListActivity;
import com.velrorex.tourist.vo.ComparisionList;
import com.velrorex.tourist.vo.ComparisionListItem;

import java.util.List;

public class ComparisionListAdapter extends BaseAdapter {
	List<ComparisionList> lsComparision = null;
	Context context = null;
	ComparisionListActivity activity = null;
	LayoutInflater inflater;
	/**
	 * Supplied by the caller; its heightPixels drives the row heights set on first inflation.
	 */
	DisplayMetrics mDisplay;
	ViewGroup.LayoutParams params;
	/**
	 * Rebuilt on every getView call and attached to that row's own flower layout, so the field
	 * only refers to the most recently built strip.
	 */
	LinearLayout line1 ;

	public ComparisionListAdapter(Context context, ComparisionListActivity m_activity,
			List<ComparisionList> lsComparision, DisplayMetrics mDisplay) {
		inflater = LayoutInflater.from(context);
		this.lsComparision = lsComparision;
		this.context = context;
		this.activity = m_activity;
		this.mDisplay = mDisplay;
	}

	@Override
	public int getCount() {
		int i = lsComparision.size();
		Log.i("Tag", i+"");
		return i;
	}

	@Override
	public Object getItem(int position) {
		return lsComparision.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ComparisionList comparis = lsComparision.get(position);
		ComparisionListItem item;
		if (convertView == null) {
			item = new ComparisionListItem();
			view = inflater.inflate(R.layout.tourist_comparisionlist_item,
					parent, false);
			LinearLayout firstl = (LinearLayout) view
					.findViewById(R.id.firstLay);
			LinearLayout secondl = (LinearLayout) view
					.findViewById(R.id.secondLay);
			LinearLayout flowerl = (LinearLayout) view
					.findViewById(R.id.flowerLay);
			TextView name = (TextView) view.findViewById(R.id.nameText);
			params=new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			item.setName(name);
			item.setFirstLay(firstl);
			item.setSecondLay(secondl);
			item.setFlowerLayout(flowerl);
			view.setTag(item);
			
			// Heights are fractions of the screen height using integer division. On a
			// 1920-pixel-high screen the first area becomes 1920/12 = 160 px and the second
			// 1920/14 = 137 px.
			params=item.getFirstLay().getLayoutParams();
			params.height=mDisplay.heightPixels/12;
			item.getFirstLay().setLayoutParams(params);
			params=item.getSecondLay().getLayoutParams();
			params.height=mDisplay.heightPixels/14;
			item.getSecondLay().setLayoutParams(params);
		} else {
			item = (ComparisionListItem) view.getTag();
		}
		// A recycled row still holds the previous entry's strip, so it is cleared first; without
		// this, strips would pile up in the row.
		item.getFlowerLayout().removeAllViews();
		line1=new  LinearLayout(activity);
		line1.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		
		line1.setPadding(2, 2, 2, 2);
		line1.setOrientation(LinearLayout.HORIZONTAL);
		TextView textView1=new TextView(activity);
		textView1.setText("我的投票情况:");
		textView1.setTextColor(Color.parseColor("#616161"));
		line1.addView(textView1);
		// An empty vote count shows only the label, with no flowers and no arrow. Otherwise the
		// count is parsed as an int, so "3" adds three flower views followed by the arrow text.
		if (!comparis.getVoteCount().equals("")) {
			int code = Integer.valueOf(comparis.getVoteCount());
			// one flower per vote
			for (int i = 0; i < code; i++) {
				View addview = LayoutInflater.from(activity).inflate(
						R.layout.flower_layout, null);
				ImageView imageView = (ImageView) addview
						.findViewById(R.id.imageView1);
				imageView.setBackgroundResource(R.drawable.flower);
				line1.addView(addview);
			}
			
			TextView textView=new TextView(activity);
			textView.setText(" >>");
			textView.setTextColor(0xff0000ff);
			line1.addView(textView);
		}
		item.getFlowerLayout().addView(line1);
		// Tags are reset on every bind so a recycled row's click handlers open the entry it now
		// shows, not the one it held before.
		item.getFirstLay().setTag(comparis.getCpnId());
		item.getSecondLay().setTag(comparis.getCpnId());
		item.getFirstLay().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,ComparisionDetailActivity.class);
				// The id is appended between fixed path segments and passed on under "httplink".
				String str = "http://wap.guide.example/comparision/"
						+ v.getTag().toString() + "/";
				intent.putExtra("httplink", str);
				activity.startActivity(intent);
			}
		});
		item.getSecondLay().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,
						ComparisionDetailListActivity.class);
				// Passes the same cpnId string under "cpnId" for the detail list screen.
				intent.putExtra("cpnId", v.getTag().toString());
				activity.startActivity(intent);
			}
		});
		item.getName().setText(comparis.getName());
		return view;
	}

}
