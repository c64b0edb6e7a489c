/*
 * List adapter that shows a List<TravelList> as rows of home_travelnotes_list_item, each with a
 * cover picture, a title, a creation time and the author. The constructor works out a fixed
 * picture size from the screen width once. getView reuses rows through a TravelNotesListItem
 * holder kept as the row tag, fills the text, stores the entry's appUrl on the holder, and asks
 * the shared ImageLoader to load picUrl with the caller's options and listener. The list is kept
 * by reference, so changes to it show only after the adapter is told the data changed.
 */
package com.velrorex.travelnotes.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.travelnotes.vo.TravelList;
import com.velrorex.travelnotes.vo.TravelNotesListItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

public class TravelNotesListAdapter extends BaseAdapter {


	Context context = null;

	LayoutInflater inflater;
	List<TravelList> lsTravelList;
	DisplayImageOptions options;
	ImageLoader imageLoader;

	// 当前屏幕信息
	DisplayMetrics mDisplay;

	// 界面加载动画
	ImageLoadingListener animateFirstListener;

	// 图片宽度，高度
	int picWidth;
	int picHeight;

	// 图片布局参数
	ViewGroup.LayoutParams params;


	/**
	 * The list, metrics and image-loading objects come from the caller and must be non-null.
	 * mDisplay is read at once to size the pictures.
	 */
	public TravelNotesListAdapter(Context context, List<TravelList> lsTravelList,
								  DisplayImageOptions options, com.nostra13.universalimageloader.core.ImageLoader imageLoader2,
								  DisplayMetrics mDisplay, ImageLoadingListener animateFirstListener2) {
		super();

		this.inflater = LayoutInflater.from(context);
		this.lsTravelList = lsTravelList;
		this.context = context;

		this.options = options;
		this.imageLoader = imageLoader2;
		this.mDisplay = mDisplay;
		this.animateFirstListener = animateFirstListener2;

		// 设置参数
		Integer w = mDisplay.widthPixels;
		// Worked example: widthPixels 1080 is formatted by "0" as "1080" and parsed back, then 35
		// is taken off, giving 1045. Integer division by 4 gives a width of 261, and 261 * 0.8 =
		// 208.8 truncates to a height of 208.
		Double wd = (double) w;
		DecimalFormat decimalFormat = new DecimalFormat("0");
		int wi = Integer.parseInt(decimalFormat.format(wd)) - 35;

		// Each picture takes a quarter of the screen width less a 35 px margin, with height at 80%
		// of width.
		this.picWidth = wi / 4;
		this.picHeight = (int) (picWidth * 0.8);

	}

	@Override
	public int getCount() {
		// Reads the size on every call, so it follows changes made to the caller's list.
		return lsTravelList.size();
	}

	@Override
	public Object getItem(int position) {
		return lsTravelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids move when entries are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		try {

			TravelList travelList = lsTravelList.get(position);

			TravelNotesListItem travelNotesListItem;

			// A new row is inflated against the parent without attaching it, and its holder is
			// stored as the tag. A recycled row reads its holder back instead of looking up its
			// child views again.
			if (convertView == null) {

				travelNotesListItem = new TravelNotesListItem();

				// 获得View对象以及对应的控件对象
				view = inflater.inflate(R.layout.home_travelnotes_list_item,
						parent, false);

				travelNotesListItem.image = (ImageView) view
						.findViewById(R.id.travel_list_item_image);
				travelNotesListItem.title = (TextView) view
						.findViewById(R.id.title);
				travelNotesListItem.creTime = (TextView) view
						.findViewById(R.id.creTime);
				travelNotesListItem.touristName = (TextView) view
						.findViewById(R.id.touristName);

				view.setTag(travelNotesListItem);

				// Logs only when a new row is inflated, not when one is reused.
				Log.i("Tag", position + "@!#!@#@!#!@#!@#!@#@!#!@#@!#!@#!@#!@#");

			} else {
				travelNotesListItem = (TravelNotesListItem) view.getTag();
			}

			// 设置图片尺寸
			params = travelNotesListItem.image.getLayoutParams();
			params.width = picWidth;
			params.height = picHeight;

			travelNotesListItem.image.setLayoutParams(params);

			// 存放appURL
			travelNotesListItem.appUrl = travelList.getAppUrl();

			// 填充数据
			travelNotesListItem.title.setText(travelList.getTitle());

			travelNotesListItem.creTime.setText(travelList.getCreTime());

			travelNotesListItem.touristName.setText("作者："
					+ travelList.getTouristName());

			// 加载图片
			String picUrl = travelList.getPicUrl();

			// The image loads asynchronously into the reused ImageView. The listener passed to the
			// constructor is called when loading completes or fails.
			imageLoader.displayImage(picUrl, travelNotesListItem.image,
					options, animateFirstListener);

		} catch (Exception e) {
			// When binding throws, the stack trace is printed and null is returned in place of the
			// row.
			e.printStackTrace();
			view = null;
		}

		return view;
	}

}
