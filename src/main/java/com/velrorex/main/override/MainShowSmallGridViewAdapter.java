/*
 * Fills a grid with small tour pictures, one TourPic per cell, each loaded from its small picture
 * URL through the shared ImageLoader. Cells are recycled with a SmallImageItem holder stored as
 * the tag, so the ImageView is looked up only when a cell is first inflated. Each call resizes the
 * picture from the screen width before starting the load.
 */
package com.velrorex.main.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrorex.R;
import com.velrorex.main.vo.SmallImageItem;
import com.velrorex.main.vo.TourPic;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

public class MainShowSmallGridViewAdapter extends BaseAdapter {
	//相册小图浏览器的适配器
	List<TourPic> list = null;
    Context context = null;
    LayoutInflater inflater;
    DisplayImageOptions options;
    ImageLoader imageLoader;
    DisplayMetrics mDisplay;
    ImageLoadingListener animateFirstListener;
    public MainShowSmallGridViewAdapter(Context context, List<TourPic> list,DisplayImageOptions options,ImageLoader imageLoader,DisplayMetrics mDisplay,ImageLoadingListener animateFirstListener){
		inflater=LayoutInflater.from(context);
		this.list=list;
		this.context=context;
		this.options=options;
		this.imageLoader=imageLoader;
		this.mDisplay=mDisplay;
		this.animateFirstListener=animateFirstListener;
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
		// The position serves as the id, so ids shift if the picture list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		TourPic itemvo = list.get(position);
		SmallImageItem vo;
		if (itemView == null) {
			vo = new SmallImageItem();
            // Inflating against parent with attachToRoot false gives the cell layout params from
            // the grid without adding it; the grid adds the returned view itself.
            itemView = inflater.inflate(R.layout.main_show_small_image_item, parent, false);
			final ImageView image = (ImageView) itemView.findViewById(R.id.image);
			
            vo.image = image;
            
            itemView.setTag(vo);
		}else{
			vo = (SmallImageItem) itemView.getTag();
		}
		
		Double dbw = Double.valueOf(mDisplay.widthPixels);
    	DecimalFormat df = new DecimalFormat("0");
    	int width = Integer.parseInt(df.format(dbw));
    	ViewGroup.LayoutParams params = vo.image.getLayoutParams();
       	// Each picture is half the screen width at a 0.6 ratio: with 1080 pixels it is 540 wide
       	// and (int)(540*0.6) = 324 high.
       	params.width = (int) (width/2);
       	params.height = (int) (params.width*0.6);
        vo.image.setLayoutParams(params);
		
        String picUrl = itemvo.getPicUrlS();
		// The load runs through the shared loader with the caller's options and listener and sets
		// the picture on the holder's image view.
		imageLoader.displayImage(picUrl, vo.image, options, animateFirstListener);
		return itemView;
	}
	

}
