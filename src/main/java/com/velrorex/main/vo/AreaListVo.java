/*
 * Groups two text views, an image view and an id string.
 */
package com.velrorex.main.vo;

import android.widget.ImageView;
import android.widget.TextView;

public class AreaListVo {
	public TextView text,info;
	public ImageView imageView;
	public String id;
}
