/*
 * Groups seven text views, one image view and an id string.
 */
package com.velrorex.main.vo;

import android.widget.ImageView;
import android.widget.TextView;

public class MainListVo {
	
	public TextView name,tel,lowestPrice,textView8,textView6, lowestPrice2, lowestPrice1;

	public ImageView image;
	
	public String id;
}
