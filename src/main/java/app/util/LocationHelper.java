/*
 * Wraps LocationManager for coarse, low-power location updates and Geocoder lookups. The manager,
 * the registered system listener and the app's callback are kept in static fields. startLocating
 * stores the caller's LocationListener and delivers the last known fix at once through
 * onLocationReceived. It then registers a ForwardingListener that relays each update and status
 * change to whichever listener is stored at that moment. stopLocating unregisters it, while
 * reverseGeocode and getLocality do not touch that state.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.teldero.wisewalk.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationHelper {

    public static LocationManager locationManager;
    /**
     * One ForwardingListener is reused across startLocating calls until stopLocating clears it.
     */
    public static ForwardingListener locationListener;

    public static LocationListener getListener() {
        return listener;
    }

    /**
     * Read at each callback, so a later startLocating redirects updates from an existing
     * registration to the new listener.
     */
    public static LocationListener listener;

    public interface LocationListener {
        public void onLocationReceived(final Location location);

        public void onLocationChanged(Location location);

        public void onStatusChanged(String provider, int status, Bundle extras);
    }

    public static class ForwardingListener implements android.location.LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            if (getListener() != null) {
                getListener().onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int myStatus, Bundle extras) {
            if (getListener() != null) {
                getListener().onStatusChanged(provider, myStatus, extras);
            }
        }

        @Override
        public void onProviderEnabled(String provider) { }

        @Override
        public void onProviderDisabled(String provider) { }
    }

    /**
     * Asks for at most one address; an IOException and an empty result both give null.
     */
    public static Address reverseGeocode(Context context, double lat, double lon) {
        Geocoder geo = new Geocoder(context, Locale.getDefault());
        try {
            final List<android.location.Address> addresses = geo.getFromLocation(lat, lon, 1);
            if (addresses.size() > 0) {
                return addresses.get(0);
            }
        } catch (IOException e) { }
        return null;
    }

    public static Criteria createCriteria() {
        final Criteria result = new Criteria();
        result.setAccuracy(Criteria.ACCURACY_COARSE);
        result.setSpeedRequired(false);
        result.setCostAllowed(false);
        result.setBearingRequired(false);
        result.setAltitudeRequired(false);
        result.setPowerRequirement(Criteria.POWER_LOW);
        return result;
    }

    public static String getLocality(Context context, double lat, double lon) {
        final Address address = reverseGeocode(context, lat, lon);
        if (address == null) return "unknown";
        // Address.getLocality can itself be null, so callers may get null as well as "unknown".
        return address.getLocality();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean startLocating(Context context, long minTime, long minDistance, LocationListener myLocationListener) {
        // A null listener returns false before any static state changes; otherwise listener is
        // replaced even if a later check fails.
        if (myLocationListener == null) return false;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        listener = myLocationListener;
        if (!isLocationEnabled(context)) {
            Toast.makeText(context, R.string.enable_location_access, Toast.LENGTH_SHORT).show();
            return false;
        }
        // With enabledOnly set to true, only providers that are currently on are ranked against
        // the coarse, low-power criteria.
        final String provider = locationManager.getBestProvider(createCriteria(), true);
        // Returns false only when neither fine nor coarse permission is granted; either one is
        // enough.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // A cached fix, if there is one, reaches the caller immediately, before the first update
        // arrives.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            myLocationListener.onLocationReceived(location);
        }
        if (locationListener == null) {
            locationListener = new ForwardingListener();
        }
        locationManager.requestLocationUpdates(provider, minTime, minDistance, locationListener);
        return true;
    }

    public static void stopLocating() {
        if (locationManager != null) {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
                // Nulling both fields makes the next startLocating build a fresh
                // ForwardingListener and fetch the manager again; listener itself stays set.
                locationListener = null;
            }
            locationManager = null;
        }
    }
}
