/*
 * Binds tour groups to rows that show a picture, a name, a phone number, and a lowest price with
 * two labels beside it. Each row's data is the tour list inside the group at that position, and
 * inflated rows are reused through a holder kept in the tag. The tour's booking status decides
 * whether the price and labels are shown. The picture is sized once in the constructor from the
 * screen width and loaded by the shared image loader.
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
import com.velrorex.city.vo.CityOneThemeVo;
import com.velrorex.main.vo.TourCircum;
import com.velrorex.main.vo.TourList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 主题散拼团适配器
 * 
 */
public class CityOneThemeTourListAdapter extends BaseAdapter{
	List<TourCircum> tourCircumlist = null;//散拼团集合
	Context context = null;
	LayoutInflater inflater;
	DisplayImageOptions options; //图片配置
	ImageLoader imageLoader;
	DisplayMetrics mDisplay;//显示屏
	ImageLoadingListener animateFirstListener;//图片加载监听器
	ViewGroup.LayoutParams params;//图片布局参数
	int picWidth;
	int picHeight;
	public CityOneThemeTourListAdapter(Context context ,List<TourCircum> tourCircumlist,DisplayImageOptions options,ImageLoader imageLoader
			,DisplayMetrics mDisplayMetrics,ImageLoadingListener animateFirstListener) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.tourCircumlist = tourCircumlist;
		this.context = context;
		this.options = options;
		this.imageLoader = imageLoader;
		this.mDisplay = mDisplayMetrics;
		this.animateFirstListener = animateFirstListener;
		Double width=(double) mDisplay.widthPixels;
		DecimalFormat fnum = new  DecimalFormat("0");
		// Width is (screen width − 35) / 4 in integer division, and height is 80% of that,
		// truncated. A 720-pixel screen gives 685 / 4 = 171 wide and 136 high.
		picWidth = (Integer.parseInt(fnum.format(width))-35)/4;
		picHeight = (int) (picWidth*0.8);
	}
	@Override
	public int getCount() {
		return tourCircumlist.size();
	}

	@Override
	public Object getItem(int position) {
		return tourCircumlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any exception here, including a null tour list, is printed, and a blank row is returned
		// in place of the row.
		try {
			//获取每行数据
            TourList entity = tourCircumlist.get(position).getTourList();
            CityOneThemeVo item;
            if (convertView == null) {
            	item = new CityOneThemeVo();
                convertView = inflater.inflate(R.layout.city_one_themetour_list_item,parent,false);
                //初始化控件
                ImageView image = (ImageView) convertView.findViewById(R.id.city_one_image);
                TextView name = (TextView) convertView.findViewById(R.id.name);
                TextView tel = (TextView) convertView.findViewById(R.id.tel);
                TextView lowestPrice = (TextView) convertView.findViewById(R.id.lowestPrice);
                TextView textView6 = (TextView) convertView.findViewById(R.id.textView6);
                TextView textView7 = (TextView) convertView.findViewById(R.id.textView7);
                item.image = image;
                item.name = name;
                item.tel = tel;
                item.lowestPrice = lowestPrice;
                item.text6 = textView6;
                item.text7 = textView7;
                item.id = entity.getTourId();
                // The price is stored in the holder only when the row is first inflated; on reuse
                // only the id is refreshed.
                item.price = entity.getLowestPrice();
                convertView.setTag(item);
            } else {
            	//获得行视图实例
                item = (CityOneThemeVo) convertView.getTag();
                item.id = entity.getTourId();
            }
            //向控件中赋值
			 if("0".equals(entity.getBookSts())){
				 item.lowestPrice.setVisibility(View.INVISIBLE);
				 item.text6.setVisibility(View.INVISIBLE);
				 item.text7.setVisibility(View.INVISIBLE);
			 } else {
				 item.lowestPrice.setVisibility(View.VISIBLE);
				 item.text6.setVisibility(View.VISIBLE);
				 item.text7.setVisibility(View.VISIBLE);
			 }
			 item.name.setText(entity.getName());
			 item.tel.setText(entity.getTel());
			 // The price text is set even while hidden, followed by the 元 unit, so it is current
			 // when the status shows it.
			 item.lowestPrice.setText(entity.getLowestPrice()+"元");
			 params = item.image.getLayoutParams();
			 params.width = picWidth;
			 params.height = picHeight;
			 item.image.setLayoutParams(params);
			 //图片加载
			 imageLoader.displayImage(entity.getPicUrl(), item.image, options, animateFirstListener);
        } catch (Exception e) {
            e.printStackTrace();
            // A freshly inflated, unfilled row from the same layout replaces whatever convertView
            // held, so the list still receives a view.
            convertView = inflater.inflate(R.layout.city_one_themetour_list_item,parent,false);
        }
        return convertView;
	}

}
