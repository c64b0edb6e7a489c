/* Stand-in for the Baidu location SDK (com.baidu.location): one position fix. */
package com.baidu.location;

/** A position fix: coordinates, accuracy radius, direction, city and the kind of fix. */
public class BDLocation {
	/** Kinds of fix (getLocType). */
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;

	private final double longitude;
	private final double latitude;
	private final float radius;
	private final float direction;
	private final String city;
	private final String time;
	private final int locType;

	BDLocation(double longitude, double latitude, float radius, float direction, String city, String time,
			int locType) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.radius = radius;
		this.direction = direction;
		this.city = city;
		this.time = time;
		this.locType = locType;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getDirection() {
		return direction;
	}

	/** The city name, or null when the fix carries none. */
	public String getCity() {
		return city;
	}

	public String getTime() {
		return time;
	}

	public int getLocType() {
		return locType;
	}

	/** The address: only the city is known here. */
	public String getAddrStr() {
		return city;
	}
}
