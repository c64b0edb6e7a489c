/*
 * Reports whether the GPS location provider is currently enabled, using the Context given to the
 * constructor to reach the location service.
 */
package com.velrorex.util;

import android.content.Context;
import android.location.LocationManager;

public class GpsSts {
	Context context;
	public GpsSts(Context context2){
		context=context2;
		
	}
	public  Boolean valiGPs(){
		LocationManager loction;
		Boolean isFlag=false;
		loction=(LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		isFlag=loction.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);	
		return isFlag;
	}

}
