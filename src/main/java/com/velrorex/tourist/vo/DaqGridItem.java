/*
 * Has the same shape as DaqEdtGridItem: an ImageView and a string sd for one grid cell.
 */
package com.velrorex.tourist.vo;

import android.widget.ImageView;

public class DaqGridItem {
	public ImageView imageView;
	public String sd;
}
