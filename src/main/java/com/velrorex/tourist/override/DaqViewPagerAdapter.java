/*
 * Pages through DaqPic large images in a ViewPager, one page per picture. instantiateItem inflates
 * a page, sizes its ImageView to two-thirds of the screen height, starts loading the large image
 * and adds the page to the container. The page view itself is returned as the pager's key object,
 * and its tag holds the ImageView so destroyItem can clear the bitmap before removing the page.
 * Saving and restoring pager state does nothing.
 */
package com.velrorex.tourist.override;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrorex.R;
import com.velrorex.tourist.vo.DaqPic;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

public class DaqViewPagerAdapter extends PagerAdapter {
	List<DaqPic> lsDaqPic = null;
	Context context = null;
	LayoutInflater inflater;
	ImageLoadingListener animateFirstListener;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	DisplayMetrics mDisplay;

	public DaqViewPagerAdapter(Context context,
			List<DaqPic> lsDaqPic, DisplayImageOptions options,
			 ImageLoader imageLoader, DisplayMetrics mDisplay,
			 ImageLoadingListener animateFirstListener) {
		inflater = LayoutInflater.from(context);
		this.lsDaqPic = lsDaqPic;
		this.context = context;
		this.options = options;
		this.imageLoader = imageLoader;
		this.mDisplay = mDisplay;
		this.animateFirstListener = animateFirstListener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the page view returned by instantiateItem, and its tag is the ImageView
		// set there.
		View view = ((View) object);
		ImageView imageView = (ImageView) view
				.getTag();
		// The bitmap is dropped before removal, and System.gc then requests a collection.
		imageView.setImageBitmap(null);
		System.gc();
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return lsDaqPic.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		View imageLayout = inflater.inflate(
				R.layout.daq_detail_u_image_item, view, false);
		DaqPic daqPic = lsDaqPic.get(position);
		assert imageLayout != null;
		ImageView imageView = (ImageView) imageLayout
				.findViewById(R.id.image);
		Double height = (double) mDisplay.heightPixels;
		int picHeight = Integer.parseInt(new DecimalFormat("0").format(height));
		ViewGroup.LayoutParams params = imageView
				.getLayoutParams();
		// The page height is the rounded screen height divided by 1.5, so a 1920-px-high screen
		// gives a 1280-px image.
		params.height = (int) (picHeight / 1.5);
		imageView.setLayoutParams(params);
		String picUrl = daqPic.getPicUrlB();
		imageLoader.displayImage(picUrl, imageView,
				options, animateFirstListener);
		// The page is inserted at index 0 of the container, before the tag is set.
		view.addView(imageLayout, 0);
		// destroyItem reads the image view back from this tag
		imageLayout.setTag(imageView);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Because the key object is the page view itself, plain equality identifies which view
		// belongs to it.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
