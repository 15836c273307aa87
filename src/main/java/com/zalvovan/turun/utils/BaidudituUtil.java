/*
 * State lives in one lazily created singleton. initBaiduMap must run before the getters return
 * anything but defaults, and fixes then arrive on the main thread through the listener. Each fix
 * goes through setLocation, which stores it at once and starts a separate thread that sets city
 * later, so city can still belong to an earlier fix for a while. The fields are volatile so the
 * getters can be called from any thread.
 */
package com.zalvovan.turun.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Device position from Android's LocationManager: the newest last known fix, then updates. The
 * city comes from the Geocoder when one is present.
 */
public class BaidudituUtil {
    private static final double EARTH_RADIUS = 6378137.0;
    /**
     * Updates come at most once a minute (60000 ms) and only after a move of at least 50 metres.
     */
    private static final long MIN_TIME = 60 * 1000;
    private static final float MIN_DISTANCE = 50;

    private static BaidudituUtil baidudituUtil;

    /**
     * Held as the application context, so the singleton keeps no screen alive.
     */
    private Context context;
    private LocationManager locationManager;
    private volatile Location location;
    private volatile String city;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location l) {
            setLocation(l);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private BaidudituUtil() {
    }

    public static synchronized BaidudituUtil getBaidudituUtil() {
        if (baidudituUtil == null) {
            baidudituUtil = new BaidudituUtil();
        }
        return baidudituUtil;
    }

    /**
     * Starts locating. Without the location permission nothing happens and getDWF stays false.
     */
    public void initBaiduMap(Context ctx) {
        context = ctx.getApplicationContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        try {
            // Dropping the listener first clears the requests of an earlier call, including those
            // of providers no longer enabled.
            locationManager.removeUpdates(listener);
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                // Across providers only a fix newer than the one held replaces it, so the loop
                // ends holding the most recent.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    setLocation(last);
                }
                locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void setLocation(Location l) {
        location = l;
        final double lat = l.getLatitude();
        final double lng = l.getLongitude();
        if (!Geocoder.isPresent()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    // Runs off the main thread because getFromLocation blocks on I/O; one result
                    // is enough.
                    List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(lat, lng, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        // Falls back to the admin area when the address has no locality; city
                        // stays unchanged if nothing is found or the lookup fails.
                        city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * True once a position is known.
     */
    public boolean getDWF() {
        return location != null;
    }

    public double getLatitude() {
        Location l = location;
        // One read of the field serves both the null check and the value; 0 before any fix, so
        // callers check getDWF first.
        return l == null ? 0 : l.getLatitude();
    }

    public double getLongitude() {
        Location l = location;
        return l == null ? 0 : l.getLongitude();
    }

    /**
     * Null until the city of the position is known.
     */
    public String getCity() {
        return city;
    }

    /**
     * Great-circle distance in metres (haversine).
     */
    public double DistanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLng = Math.toRadians(lng2) - Math.toRadians(lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Math.min clamps rounding above 1 that would make asin return NaN. Example: a 1° latitude
        // step on one meridian gives h ≈ 7.615e-5, sqrt ≈ 0.0087265, and 2 × 6378137 × 0.0087266 ≈
        // 111319 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
