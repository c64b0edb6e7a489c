/*
 * Builds rows for travel notes: a thumbnail, a title, a creation time, an author and a review
 * status label. Row views are cached in a TravellogueListItem tag. Each bind resizes the thumbnail
 * from the screen width in mDisplay and copies the text fields and the note's appUrl onto the
 * holder. It then asks the image loader to load the picture URL into the thumbnail, passing the
 * given options and listener.
 */
package com.velrorex.tourist.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.tourist.vo.TravellogueListItem;
import com.velrorex.travelnotes.vo.TravelList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

public class TravellogueListAdapter extends BaseAdapter {
	Context context = null;
	List<TravelList> lsTravelList = null;
	LayoutInflater inflater;
	DisplayImageOptions options;
	DisplayMetrics mDisplay;
	ImageLoader imageLoader;
	ImageLoadingListener animateFirstListener;

	public TravellogueListAdapter(Context context,
			List<TravelList> lsTravelList, DisplayImageOptions options,
			ImageLoader imageLoader, DisplayMetrics mDisplay,
			ImageLoadingListener animateFirstListener) {
		inflater = LayoutInflater.from(context);
		this.lsTravelList = lsTravelList;
		this.context = context;
		this.options = options;
		this.imageLoader = imageLoader;
		this.mDisplay = mDisplay;
		this.animateFirstListener = animateFirstListener;
	}

	@Override
	public int getCount() {
		return lsTravelList.size();
	}

	@Override
	public Object getItem(int position) {
		return lsTravelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TravelList travelList = lsTravelList.get(position);
		TravellogueListItem itemListVO;
		if (convertView == null) {
			itemListVO = new TravellogueListItem();
			view = inflater.inflate(R.layout.tourist_travelogue_list_item,
					parent, false);
			itemListVO.image = (ImageView) view
					.findViewById(R.id.travel_list_item_image);

			itemListVO.title = (TextView) view.findViewById(R.id.title);
			itemListVO.creTime = (TextView) view.findViewById(R.id.creTime);
			itemListVO.touristName = (TextView) view
					.findViewById(R.id.touristName);
			itemListVO.chkSts = (TextView) view.findViewById(R.id.chkSts);
			view.setTag(itemListVO);
		} else {
			itemListVO = (TravellogueListItem) view.getTag();
		}
		// widthPixels is an int, so formatting it with pattern 0 and parsing it back gives the
		// same whole pixel count; for example, 1080.0 becomes 1080.
		Double width = (double) mDisplay.widthPixels;
		DecimalFormat df = new DecimalFormat("0");
		int picWidth = Integer.parseInt(df.format(width));
		// The params object is changed in place and then set back on the view so the new size is
		// applied.
		ViewGroup.LayoutParams params = itemListVO.image.getLayoutParams();
		// With integer division on a 1080-pixel screen, the width is (1080 - 35) / 4 = 261 and the
		// height is (int)(261 * 0.8) = 208.
		params.width = (picWidth - 35) / 4;
		params.height = (int) (params.width * 0.8);
		itemListVO.image.setLayoutParams(params);
		itemListVO.appUrl = travelList.getAppUrl();
		itemListVO.title.setText(travelList.getTitle());
		itemListVO.creTime.setText(travelList.getCreTime());
		itemListVO.touristName.setText("\u4f5c\u8005\uff1a"+travelList.getTouristName());
		// Codes 0, 1 and 2 choose the label; any other value leaves the label from the row's
		// previous use.
		if (travelList.getChkSts().equals("0")) {
			itemListVO.chkSts.setText("\u5f85\u5ba1\u6838");
		} else if (travelList.getChkSts().equals("1")) {
			itemListVO.chkSts.setText("\u5ba1\u6838\u901a\u8fc7");
		} else if (travelList.getChkSts().equals("2")) {
			itemListVO.chkSts.setText("\u5ba1\u6838\u4e0d\u901a\u8fc7");
		}
		
		String picUrl = travelList.getPicUrl();
		// Called on every bind, including recycled rows, so the thumbnail is requested with the
		// current note's URL.
		imageLoader.displayImage(picUrl, itemListVO.image, options,
				animateFirstListener);
		
		return view;
	}
}
