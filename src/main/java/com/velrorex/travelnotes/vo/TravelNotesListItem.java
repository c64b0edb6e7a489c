/*
 * View holder for one travel-note row: TravelNotesListAdapter stores it as the row's tag so reused
 * rows keep their looked-up views and the entry's link.
 */
package com.velrorex.travelnotes.vo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/******************************************************
 * 描述：游记主界面ListView列表数据类<br>
 *******************************************************
 */
public class TravelNotesListItem {

	/** 标签 */
	public TextView title;
	public TextView creTime;
	public TextView touristName;
	public TextView praiseHits;

	/** 图片 */
	public ImageView image;
	public LinearLayout lay;

	/** 跳转URL*/
	public String appUrl;

}
