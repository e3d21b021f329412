/*
 * Stand-in for Baidu's LocationClient, a native device service that can't run here. On start() it
 * takes the device's last known location from android.location.LocationManager, its address and
 * city from android.location.Geocoder, and delivers one fix to the listeners on the main thread,
 * unless stop() comes first. With no location or no address, the fix has no address.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        // One fix per start here; Baidu's client keeps reporting at the option's scan span when
        // one is set.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation fix = locate();
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            if (option.openGps) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            location = null;
        }
        if (location == null) {
            // Without a location this gives zero coordinates and a null time; Baidu's client marks
            // failure through its location type code.
            return new BDLocation(0, 0, null, null, null);
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(location.getTime()));
        String addrStr = null;
        String city = null;
        if (option.isNeedAddress) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    addrStr = addresses.get(0).getAddressLine(0);
                    city = addresses.get(0).getLocality();
                }
            } catch (IOException e) {
                addrStr = null;
            }
        }
        // Coordinates pass through unconverted; Baidu's client reports them in the option's
        // coordinate type.
        return new BDLocation(location.getLatitude(), location.getLongitude(), time, addrStr, city);
    }
}
