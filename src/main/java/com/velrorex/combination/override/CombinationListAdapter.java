/*
 * Feeds an Android list with rows built from a List<CombinationList>. It inflates
 * combination_list_item once per new row and caches the row's child views in a CombinationListItem
 * set as the view's tag, so recycled rows skip the lookups. The image size is computed once in the
 * constructor from the screen metrics. It is reapplied on every bind, together with the text
 * column height, because recycled views arrive carrying whatever layout params they last had. Row
 * backgrounds alternate by position parity, and each image is fetched through the supplied
 * ImageLoader with the caller's display options and listener.
 */
package com.velrorex.combination.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.combination.vo.CombinationList;
import com.velrorex.combination.vo.CombinationListItem;
import com.velrorex.util.ConstantList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

public class CombinationListAdapter extends BaseAdapter {
	LayoutInflater inflater = null;
	List<CombinationList> list = null;
	DisplayImageOptions options;
	Context context = null;
	ProgressBar bar;
	ImageLoader imageLoader;
	DisplayMetrics mDisplay;
	ImageLoadingListener animateFirstListener;
	/**
	 * Scratch holder that getView reuses for both the image params and the text column params; it
	 * keeps only the last value and is not tied to any row.
	 */
	ViewGroup.LayoutParams params;
	int picWidth;
	int picHeight;

	public CombinationListAdapter(Context context,
			final List<CombinationList> list, ProgressBar bar,
			DisplayImageOptions options, ImageLoader imageLoader,DisplayMetrics mDisplay,ImageLoadingListener animateFirstListener) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
		this.bar = bar;
		this.options = options;
		this.imageLoader = imageLoader;
		this.mDisplay = mDisplay;
		this.animateFirstListener = animateFirstListener;
		// Width is half the screen times 1.3, with the integer division done first: widthPixels
		// 1080 gives 540 * 1.3 = 702.0, formatted as "702", and an odd 1081 also gives 702 because
		// the halving drops the remainder. DecimalFormat("0") rounds to a whole number before
		// parseInt, and the height is a quarter of the screen, so 1920 gives 480.
		Double width = mDisplay.widthPixels/2*1.3;
		picWidth = Integer.parseInt(new DecimalFormat("0").format(width));
		picHeight = mDisplay.heightPixels/4;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an id does not follow its item when the list changes.
		return position;
	}
	
	/**
	 * Reuses convertView through its tag holder when one is passed in. Any exception while binding
	 * prints the stack trace and returns the row as far as it was bound, or an empty view.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CombinationListItem item = null;
		try{
		//取得當前取到的資料Entity
		final CombinationList ei = list.get(position);
		// A convertView whose tag is not a CombinationListItem is treated like null and replaced
		// by a freshly inflated row.
		if(convertView==null || !(convertView.getTag() instanceof CombinationListItem)){
			//再創建新的實作
			item = new CombinationListItem();
			convertView = inflater.inflate(R.layout.combination_list_item, parent,false);
			//設定存取類別物件
			ImageView image = (ImageView)convertView.findViewById(R.id.combination_list_item_image);
			TextView price = (TextView)convertView.findViewById(R.id.combination_price);
			TextView name = (TextView)convertView.findViewById(R.id.combination_name);
			LinearLayout layout = (LinearLayout)convertView.findViewById(R.id.combination_list_item_linear);
			LinearLayout layout2 = (LinearLayout)convertView.findViewById(R.id.combination_loyut);
			item.image = image;
			item.price = price;
			item.name = name;
			item.layout = layout;
			item.layout2 = layout2;
			convertView.setTag(item);
		}else{
			item = (CombinationListItem)convertView.getTag();
		}
		
		params = item.image.getLayoutParams();
		params.width = picWidth;
		params.height = picHeight;
		item.image.setLayoutParams(params);
		//設定取得的資料在畫面上
		item.combinationId = ei.getCombinationId();
		item.name.setText(ei.getName());
		String price = new StringBuilder().append(ConstantList.priceLoad(ei.getPrice())).append(" 元").toString();
		item.price.setText(price);
		// alternate row backgrounds
		if (position%2 == 0 ) {
			item.name.setBackgroundResource(R.drawable.combination_item_bk);
			item.price.setBackgroundResource(R.drawable.combination_item_bk);
			convertView.setBackgroundResource(R.drawable.combination_item_bk);
			item.layout2.setBackgroundResource(R.drawable.combination_item_bk);
		}else{
			item.name.setBackgroundResource(R.drawable.combination_item_bk2);
			item.price.setBackgroundResource(R.drawable.combination_item_bk2);
			convertView.setBackgroundResource(R.drawable.combination_item_bk2);
			item.layout2.setBackgroundResource(R.drawable.combination_item_bk2);
		}
		// Keeps the text column the same height as the image, picHeight.
		params = item.layout.getLayoutParams();
		params.height = picHeight;
		item.layout.setLayoutParams(params);
		//將取得的URL顯示在item 中的Imageview，並設定顯示option 和animationListener
		imageLoader.displayImage(ei.getPicUrl(), item.image, options, animateFirstListener);
		
		}catch(Exception e){
			e.printStackTrace();
			if(convertView==null){
				convertView = new View(context);
			}
		}
		return convertView;
	}
	
	
	
}
