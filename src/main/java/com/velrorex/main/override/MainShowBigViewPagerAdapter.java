/*
 * Pages through a tour's pictures at large size, one page per TourPic, loading each from its large
 * picture URL. instantiateItem inflates a page, sets the image height, starts the load, adds the
 * page to the container and tags it with its ImageView. destroyItem reads that tag to clear the
 * bitmap before removing the page. The page view itself serves as the key object, which is why
 * isViewFromObject compares the view with it.
 */
package com.velrorex.main.override;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrorex.R;
import com.velrorex.main.vo.TourPic;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

public class MainShowBigViewPagerAdapter extends PagerAdapter {
	//打开的大图浏览器的适配器
	Context context = null;
    List<TourPic> list = null;
    LayoutInflater inflater;
    DisplayImageOptions options;
    ImageLoader imageLoader;
    DisplayMetrics mDisplay;
    ImageLoadingListener animateFirstListener;
	public MainShowBigViewPagerAdapter(Context context,List<TourPic> list,DisplayImageOptions options,ImageLoader imageLoader,DisplayMetrics mDisplay,ImageLoadingListener animateFirstListener){
		inflater = LayoutInflater.from(context);
		this.list=list;
		this.context=context;
		this.options=options;
		this.imageLoader=imageLoader;
		this.mDisplay=mDisplay;
		this.animateFirstListener=animateFirstListener;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;  
        ((ImageView)view.getTag()).setImageBitmap(null);
        System.gc();
        container.removeView((View) object);  
	}
	
	@Override  
    public int getCount() {  
        return list.size();  
    } 
	
	@Override  
    public Object instantiateItem(ViewGroup view, int position) {  
         View imageLayout = inflater.inflate(R.layout.main_show_big_image_item, view, false);  
		TourPic itemvo = list.get(position);
        assert imageLayout != null; 
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        // Screen height, not width, is read here: with 1920 pixels the image is made 1920/3 = 640
        // high, while its width stays as the layout defines it.
        Double dbw = Double.valueOf(mDisplay.heightPixels);
    	DecimalFormat df = new DecimalFormat("0");
    	int width = Integer.parseInt(df.format(dbw));
    	ViewGroup.LayoutParams params = imageView.getLayoutParams();
       	params.height = (int) (width/3); 
       	imageView.setLayoutParams(params);
        String picUrl = itemvo.getPicUrlB();
		imageLoader.displayImage(picUrl, imageView, options, animateFirstListener);
         
        // The page is added at child index 0 and then returned, so the same view is the key
        // destroyItem and isViewFromObject receive.
        view.addView(imageLayout, 0);  
        imageLayout.setTag(imageView);
        return imageLayout;  
    }
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);  
	}
	
	@Override  
    public void restoreState(Parcelable state, ClassLoader loader) {  
    }  
  
    /**
     * Returning null here and doing nothing in restoreState means the adapter carries no state
     * across a save and restore.
     */
    @Override  
    public Parcelable saveState() {  
        return null;  
    }  
}
