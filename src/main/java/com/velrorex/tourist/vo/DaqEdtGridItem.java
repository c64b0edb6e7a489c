/*
 * Pairs one grid cell's ImageView with a string named sd.
 */
package com.velrorex.tourist.vo;

import android.widget.ImageView;

public class DaqEdtGridItem {
	public ImageView imageView;
	public String sd;
}
