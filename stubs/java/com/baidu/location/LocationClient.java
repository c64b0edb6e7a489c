/*
 * Stand-in for the Baidu location SDK (com.baidu.location): a position device. start() and requestLocation()
 * read Android's last known GPS position and hand it to the registered listeners on the main thread.
 */
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Hands Android's last known GPS position (LocationManager, GPS_PROVIDER) to the listeners as a
 * BDLocation, once per start() or requestLocation(), posted to the main thread. The city comes from
 * the Location's extras under "city". No position known: nothing is delivered.
 */
public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;

	private final Runnable deliver = new Runnable() {
		public void run() {
			if (!started)
				return;
			BDLocation location = read();
			if (location == null)
				return;
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
				l.onReceiveLocation(location);
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
		handler.post(deliver);
	}

	public int requestLocation() {
		if (!started)
			return 1;
		handler.post(deliver);
		return 0;
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(deliver);
	}

	private BDLocation read() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location loc;
		try {
			loc = lm == null ? null : lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} catch (SecurityException e) {
			loc = null;
		}
		if (loc == null)
			return null;
		Bundle extras = loc.getExtras();
		String city = extras == null ? null : extras.getString("city");
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(loc.getTime()));
		return new BDLocation(loc.getLongitude(), loc.getLatitude(), loc.getAccuracy(), loc.getBearing(), city,
				time, BDLocation.TypeGpsLocation);
	}
}
