/*
 * Binds specialty records to rows showing a thumbnail, a name and a synopsis, and reuses inflated
 * rows through a holder stored in the row's tag. The thumbnail size is fixed once in the
 * constructor from the screen width and applied to every row. The shared image loader then fetches
 * the record's picture URL into it. A failure while building any row is printed, and that position
 * gets a null view.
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
import com.velrorex.city.vo.Specialty;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 特产适配器
 * 
 */
public class CityOneSpecialtyListAdapter extends BaseAdapter{
	List<Specialty> specialtyList = null;//特产集合
	Context context = null;
	LayoutInflater inflater;
	DisplayImageOptions options; //图片配置
	ImageLoader imageLoader;
	DisplayMetrics mDisplay;//显示屏
	ImageLoadingListener animateFirstListener;//图片加载监听器
	ViewGroup.LayoutParams params;//图片布局参数
	/**
	 * Set once in the constructor; getView only reads these two sizes.
	 */
	int picWidth;
	int picHeight;
	/**
	 * These three fields hold only the last inflated row's views, and later binds go through the
	 * tag holder.
	 */
	ImageView image;
	TextView name;
	TextView synopsis;
	public CityOneSpecialtyListAdapter(Context context ,List<Specialty> specialtyList,DisplayImageOptions options,ImageLoader imageLoader
			,DisplayMetrics mDisplayMetrics,ImageLoadingListener animateFirstListener) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.specialtyList = specialtyList;
		this.context = context;
		this.options = options;
		this.imageLoader = imageLoader;
		this.mDisplay = mDisplayMetrics;
		this.animateFirstListener = animateFirstListener;
		Double width=(double) mDisplay.widthPixels;
		DecimalFormat fnum = new  DecimalFormat("0");
		// Takes the screen width minus 35 pixels and splits it four ways with integer division,
		// then truncates 80% of that for the height. A 1080-pixel screen gives (1080 − 35) / 4 =
		// 261 wide and 208 high.
		picWidth = (Integer.parseInt(fnum.format(width))-35)/4;
		picHeight= (int) (picWidth*0.8);
	}
	@Override
	public int getCount() {
		return specialtyList.size();
	}

	@Override
	public Object getItem(int position) {
		return specialtyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			//获取每行数据
            Specialty entity = specialtyList.get(position);
            CityOneSpecialtyListItem item;
            if (convertView == null) {
            	item = new CityOneSpecialtyListItem();
                convertView = inflater.inflate(R.layout.city_one_specialty_list_item,parent,false);
                //初始化控件
                image = (ImageView) convertView.findViewById(R.id.city_one_image);
                name = (TextView) convertView.findViewById(R.id.name);
                synopsis = (TextView) convertView.findViewById(R.id.synopsis);
                item.image = image;
                item.name = name;
                item.synopsis = synopsis;
                item.specialtyId = entity.getSpecialtyId();
                convertView.setTag(item);
            } else {
            	//获得行视图实例
                item = (CityOneSpecialtyListItem) convertView.getTag();
                // Refreshing the id on reuse keeps a recycled holder from carrying the previous
                // row's specialty.
                item.specialtyId = entity.getSpecialtyId();
            }
            //向控件中赋值
			 item.name.setText(entity.getName());
			 item.synopsis.setText(entity.getSynopsis());
			 // The layout params are edited in place and set back, so the view is laid out again
			 // at the fixed size.
			 params = item.image.getLayoutParams();
			 params.width = picWidth;
			 params.height = picHeight;
			 item.image.setLayoutParams(params);
			 //图片加载
			 imageLoader.displayImage(entity.getPicUrl(), item.image, options, animateFirstListener);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning null gives the list no view for this position.
            convertView = null;
        }
        return convertView;
	}

}
