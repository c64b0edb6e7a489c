/* Stand-in for the Baidu location SDK (com.baidu.location): the options of a LocationClient. */
package com.baidu.location;

/** Options of a LocationClient; the stand-in reads the GPS source whatever they are. */
public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
	}

	public void setOpenGps(boolean openGps) {
	}
}
