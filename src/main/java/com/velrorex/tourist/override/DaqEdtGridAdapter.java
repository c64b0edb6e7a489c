/*
 * Shows DaqPic thumbnails in a grid of square cells inside DagEdtActivity. getView reuses a
 * DaqEdtGridItem holder kept in the view tag, sizes the ImageView from the screen width, tags it
 * with the picture id and hands the small image address to the supplied ImageLoader. Tapping a
 * cell opens DaqEdtDelActivity for a result with the activity's daqResult and the tapped picture
 * id, using request code 3 and a left slide animation.
 */
package com.velrorex.tourist.override;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrorex.R;
import com.velrorex.tourist.activity.DagEdtActivity;
import com.velrorex.tourist.activity.DaqEdtDelActivity;
import com.velrorex.tourist.vo.DaqEdtGridItem;
import com.velrorex.tourist.vo.DaqPic;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

public class DaqEdtGridAdapter extends BaseAdapter {
	List<DaqPic> lsDaqPic = null;
	DagEdtActivity activity;
	LayoutInflater inflater;
	ImageLoadingListener animateFirstListener;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	DisplayMetrics mDisplay;

	/**
	 * A scratch reference set only when a new cell is inflated; binding always goes through the
	 * holder instead.
	 */
	ImageView imageView;

	public DaqEdtGridAdapter(DagEdtActivity activity,
			List<DaqPic> lsDaqPic, DisplayImageOptions options,
			 ImageLoader imageLoader, DisplayMetrics mDisplay,
			 ImageLoadingListener animateFirstListener) {
		inflater = LayoutInflater.from(activity);
		this.lsDaqPic = lsDaqPic;
		this.options = options;
		this.imageLoader = imageLoader;
		this.mDisplay = mDisplay;
		this.animateFirstListener = animateFirstListener;
		this.activity = activity;
	}

	public int getCount() {
		return lsDaqPic.size();
	}

	public Object getItem(int position) {
		return lsDaqPic.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		DaqPic daqPic = lsDaqPic.get(position);
		if (convertView == null) {
			DaqEdtGridItem item = new DaqEdtGridItem();
			view = inflater.inflate(R.layout.daq_edt_grid_item, parent,
					false);
			imageView = (ImageView) view.findViewById(R.id.image);
			item.imageView = imageView;
			view.setTag(item);
		}
		DaqEdtGridItem item = (DaqEdtGridItem) view.getTag();
		// The old bitmap is cleared first so a recycled cell does not keep showing the previous
		// picture while the new one loads.
		item.imageView.setImageBitmap(null);
		Double width = (double) mDisplay.widthPixels;
		// DecimalFormat("0") rounds the width to a whole-number string that is parsed back. Each
		// side is then width / 4.5, so a 1080-px-wide screen gives 240-px square cells.
		int picWidth = Integer.parseInt(new DecimalFormat("0").format(width));
		ViewGroup.LayoutParams params = item.imageView.getLayoutParams();
		params.width = (int) (picWidth / 4.5);
		params.height = (int) (picWidth / 4.5);
		item.imageView.setLayoutParams(params);
		// The click handler reads the id back from v.getTag() rather than capturing it, so a
		// recycled cell reports the picture it currently shows.
		item.imageView.setTag(daqPic.getPicId());
		item.imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity, DaqEdtDelActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("daqResult", activity.daqResult);
				intent.putExtras(bundle);
				intent.putExtra("index", v.getTag().toString());
				// Request code 3 is the value the activity's result callback receives for this
				// screen.
				activity.startActivityForResult(intent, 3);
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			
		});
		imageLoader.displayImage(daqPic.getPicUrlS(), item.imageView,
				options, animateFirstListener);
		return view;
	}
}
