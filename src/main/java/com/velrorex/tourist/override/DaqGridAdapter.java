/*
 * Shows DaqPic small images in a grid of square cells, with no click handling. Each cell's
 * ImageView is cached in a DaqGridItem held in the view tag. Every bind clears the old bitmap,
 * sizes the cell from the screen width and hands the small image address to the supplied
 * ImageLoader with the given options and listener.
 */
package com.velrorex.tourist.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrorex.R;
import com.velrorex.tourist.vo.DaqGridItem;
import com.velrorex.tourist.vo.DaqPic;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

public class DaqGridAdapter extends BaseAdapter {
	List<DaqPic> lsDaqPic = null;
	Context context = null;
	LayoutInflater inflater;
	ImageLoadingListener animateFirstListener;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	DisplayMetrics mDisplay;

	ImageView imageView;

	/**
	 * The context passed here is used both to create the inflater and as the stored context.
	 */
	public DaqGridAdapter(Context daqUIFragmentU,
			List<DaqPic> lsDaqPic, DisplayImageOptions options,
			 ImageLoader imageLoader, DisplayMetrics mDisplay,
			 ImageLoadingListener animateFirstListener) {
		inflater = LayoutInflater.from(daqUIFragmentU);
		this.lsDaqPic = lsDaqPic;
		this.context = daqUIFragmentU;
		this.options = options;
		this.imageLoader = imageLoader;
		this.mDisplay = mDisplay;
		this.animateFirstListener = animateFirstListener;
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
			DaqGridItem item = new DaqGridItem();
			view = inflater.inflate(R.layout.daq_detail_u_item, parent,
					false);
			imageView = (ImageView) view.findViewById(R.id.image);
			item.imageView = imageView;
			view.setTag(item);
		}
		DaqGridItem item = (DaqGridItem) view.getTag();
		// Clearing the bitmap keeps a recycled cell from showing its former picture until the new
		// load finishes.
		item.imageView.setImageBitmap(null);
		Double width = (double) mDisplay.widthPixels;
		// The width is rounded to a whole number, then each side becomes width / 4.5, so 720 px
		// gives 160-px cells.
		int picWidth = Integer.parseInt(new DecimalFormat("0").format(width));
		ViewGroup.LayoutParams params = item.imageView.getLayoutParams();
		params.width = (int) (picWidth / 4.5);
		params.height = (int) (picWidth / 4.5);
		item.imageView.setLayoutParams(params);
		// Uses the small-image address; the pager adapter uses the large one.
		String picUrl = daqPic.getPicUrlS();
		imageLoader.displayImage(picUrl, item.imageView,
				options, animateFirstListener);
		return view;
	}
}
