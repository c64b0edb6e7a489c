/*
 * Binds tour groups to rows of the specialty layout, showing each group's tour name, phone number
 * and picture. Rows are reused through a holder in the tag that also records the tour id. On every
 * call the picture is sized from the screen width, and then the shared image loader fills it.
 */
package com.velrorex.city.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.city.vo.CityOneSpecialtyListItem;
import com.velrorex.main.vo.TourCircum;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

public class SpecialtyDetailListAdapter extends BaseAdapter{
	List<TourCircum> specialtyTour = null;
	Context context = null;
	LayoutInflater inflater;
	DisplayImageOptions options; //图片配置
	ImageLoader imageLoader;
	DisplayMetrics mDisplay;//显示屏
	ImageLoadingListener animateFirstListener;//图片加载监听器
	/**
	 * Only the last inflated row's views stay in these fields, and getView works through the tag
	 * holder.
	 */
	ImageView image;
	TextView name;
	TextView synopsis;
	public SpecialtyDetailListAdapter(Context context ,List<TourCircum> specialtyTour,DisplayImageOptions options,ImageLoader imageLoader
			,DisplayMetrics mDisplayMetrics,ImageLoadingListener animateFirstListener) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.specialtyTour = specialtyTour;
		this.context = context;
		this.options = options;
		this.imageLoader = imageLoader;
		this.mDisplay = mDisplayMetrics;
		this.animateFirstListener = animateFirstListener;
	}
	@Override
	public int getCount() {
		return specialtyTour.size();
	}

	@Override
	public Object getItem(int position) {
		return specialtyTour.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        	// Each use below calls getTourList again, so a group whose tour list is null throws
        	// out of getView.
        	TourCircum entity = specialtyTour.get(position);
            CityOneSpecialtyListItem item;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.city_one_specialty_list_item,parent,false);
                item = new CityOneSpecialtyListItem();
                image = (ImageView) convertView.findViewById(R.id.city_one_image);
                name = (TextView) convertView.findViewById(R.id.name);
                synopsis = (TextView) convertView.findViewById(R.id.synopsis);
                
                item.image = image;
                item.name = name;
                item.synopsis = synopsis;
                // The tour id is written on both paths, so a recycled holder matches the row it
                // now shows.
                item.tourId = entity.getTourList().getTourId();
                convertView.setTag(item);
            } else {
                item = (CityOneSpecialtyListItem) convertView.getTag();
                item.tourId = entity.getTourList().getTourId();
            }
            item.name.setText(entity.getTourList().getName());
			 // The synopsis view receives the tour's phone number rather than a description.
			 item.synopsis.setText(entity.getTourList().getTel());
			 // The size is recomputed on every row: (width − 35) / 4 in integer division, with a
			 // height of 80% of that, truncated. A 1080-pixel screen gives 261 by 208.
			 Double width=(double) mDisplay.widthPixels;
				DecimalFormat fnum = new  DecimalFormat("0");
				int picWidth = Integer.parseInt(fnum.format(width));
				ViewGroup.LayoutParams params = item.image.getLayoutParams();
				params.width=(picWidth-35)/4;
				params.height=(int) (params.width*0.8);
				item.image.setLayoutParams(params);
			 String picUrl = entity.getTourList().getPicUrl();
			 imageLoader.displayImage(picUrl, item.image, options,  animateFirstListener);
        return convertView;
	}

}
