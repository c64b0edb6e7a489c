/*
 * Binds a list of themes to rows that show a name over a picture, and reuses inflated rows through
 * a holder kept in each row's tag. Each getView call sizes the picture from the screen width given
 * at construction. It then hands the picture to the shared image loader with the caller's options
 * and listener, and appends the image view to the caller's list.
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
import com.velrorex.city.vo.CityListItem;
import com.velrorex.city.vo.ThemeList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

public class CityListAdapter extends BaseAdapter{
	/**
	 * Holds only the most recently inflated row's text view, so getView reads the row's views from
	 * the tag holder instead.
	 */
	TextView cityexperience;
	Context context = null;
	LayoutInflater inflater;
	List<ThemeList> lsThemeList = null;
	DisplayImageOptions options; 
	ImageLoader imageLoader;
	DisplayMetrics mDisplay;
	ImageLoadingListener animateFirstListener;
	ViewGroup.LayoutParams params;
	/**
	 * The caller owns this list, and getView only appends to it, so a reused row's image view is
	 * added once more on each bind.
	 */
	List<ImageView> imageList;
	ImageView image;
	public CityListAdapter(Context context,
			List<ThemeList> lsThemeList,
			DisplayImageOptions options,ImageLoader imageLoader
			,DisplayMetrics mDisplayMetrics,ImageLoadingListener animateFirstListener, List<ImageView> imageList) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.lsThemeList = lsThemeList;
		this.context = context;
		this.options = options;
		this.imageLoader = imageLoader;
		this.mDisplay = mDisplayMetrics;
		this.animateFirstListener = animateFirstListener;
		this.imageList = imageList;
	}
	@Override
	public int getCount() {
		return lsThemeList.size();
	}

	@Override
	public Object getItem(int position) {
		return lsThemeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			final ThemeList map = lsThemeList.get(position);
            CityListItem item;
            if (convertView == null) {
            	item = new CityListItem();
                convertView = inflater.inflate(R.layout.city_list_item,parent,false);

                cityexperience = (TextView) convertView.findViewById(R.id.cityexperience);
                image = (ImageView) convertView.findViewById(R.id.city_list_item_image);
                item.image = image;
        		item.name = cityexperience;
                item.m_themeId = map.getThemeId();
                convertView.setTag(item);
            } else {
                item = (CityListItem) convertView.getTag();

                // The theme id is refreshed on reuse as well, so a recycled holder does not keep
                // the id of the row it showed before.
                item.m_themeId = map.getThemeId();
                
            }
            
			// The width is converted to an int through a no-fraction DecimalFormat. The picture
			// then gets 80% of it as width and width / 2.5 as height, so a 1080-pixel screen gives
			// 864 by 432.
			Double width=(double) mDisplay.widthPixels;
			DecimalFormat fnum = new  DecimalFormat("0");
			int picWidth = Integer.parseInt(fnum.format(width));
            params = item.image.getLayoutParams();
			params.width=(int) (picWidth*0.8);
			params.height=(int) (picWidth/2.5);
			item.image.setLayoutParams(params);
			item.name.setText(map.getName());
			 imageList.add(item.image);
			 imageLoader.displayImage(map.getPicUrl(), item.image, options,  animateFirstListener);
        return convertView;
	}

}
