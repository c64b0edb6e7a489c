/*
 * Wraps a single ImageView reference in a public field.
 */
package com.velrorex.main.vo;

import android.widget.ImageView;

public class SmallImageItem {
	
	public ImageView image;
}
