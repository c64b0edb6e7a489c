/*
 * Binds one tourist row: its name view and the string id of the tourist it shows. The id lets a
 * click handler find the record behind the row.
 */
package com.velrorex.touristadmin.vo;

import android.widget.TextView;

public class TouristListItem {
	
	public TextView 
		tourist_name;
	
	
	/**
	 * A plain string id, not a widget, kept with the row so the row's tag carries its record key.
	 */
	public String  
		stringId;

	public String getStringId() {
		return stringId;
	}

	public void setStringId(String stringId) {
		this.stringId = stringId;
	}

	public TextView getTourist_name() {
		return tourist_name;
	}

	public void setTourist_name(TextView tourist_name) {
		this.tourist_name = tourist_name;
	}
	
	
}
