// Stand-in for the AMap location SDK (not served by any registry): locates from Android's LocationManager (the newest last
// known fix of the enabled providers) and, when the option asks for the address, the Geocoder. The work runs off the main
// thread; the result goes to the listener on the main thread, again every interval until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    /**
     * Missing location permission is reported here as code 1. AMap reports it as error code 12, so
     * a caller that compares against AMap's codes won't recognise this failure.
     */
    private static final int ERROR_NO_PERMISSION = 1;
    private static final int ERROR_NO_FIX = 2;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            final AMapLocationClientOption current = option;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final AMapLocation result = locateNow(current);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(result);
                        }
                    });
                }
            }).start();
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(locate);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(locate);
    }

    /** Stops locating and lets go of the listener. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation result) {
        if (!started) {
            return;
        }
        if (listener != null) {
            listener.onLocationChanged(result);
        }
        // Any positive interval repeats exactly as set, even 500 ms, whereas AMap treats 1000 ms
        // as the least interval. An interval of zero or below gives a single result.
        if (started && option.getInterval() > 0) {
            mainHandler.postDelayed(locate, option.getInterval());
        }
    }

    private AMapLocation locateNow(AMapLocationClientOption option) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return new AMapLocation(ERROR_NO_FIX, "no location service");
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(ERROR_NO_PERMISSION, "no location permission: " + e.getMessage());
        }
        if (best == null) {
            return new AMapLocation(ERROR_NO_FIX, "no location fix from the enabled providers");
        }
        AMapLocation result = new AMapLocation(best);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address a = addresses.get(0);
                    result.setAddress(a.getSubLocality(), a.getThoroughfare(), a.getSubThoroughfare(), a.getPremises());
                }
            } catch (Exception e) {
                // No address: the fix is still delivered, with empty address parts.
            }
        }
        return result;
    }
}
