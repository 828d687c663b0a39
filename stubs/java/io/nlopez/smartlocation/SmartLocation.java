// Stand-in for io.nlopez.smartlocation: its served 3.2.4 needs play-services-location 9.0.2, which is not served,
// and its Play services provider needs Google Play services on the device. This one gives
// one location fix from android's LocationManager, reverse geocoding through android's Geocoder.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class SmartLocation {
    // the one fix being waited for, so that any SmartLocation.with(context).location().stop() ends it
    static LocationListener activeListener;
    Context context;

    SmartLocation(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SmartLocation with(Context context) {
        return new Builder(context).build();
    }

    public LocationControl location() {
        return location(new LocationGooglePlayServicesProvider());
    }

    /**
     * The provider argument is ignored, unlike SmartLocation, which takes its fixes from the given
     * provider; here they come from each enabled LocationManager provider.
     */
    public LocationControl location(LocationGooglePlayServicesProvider provider) {
        return new LocationControl();
    }

    // activity recognition and geofencing are never started by this app: there is nothing to stop
    public ServiceControl activity() {
        return new ServiceControl();
    }

    public ServiceControl geofencing() {
        return new ServiceControl();
    }

    public GeocodingControl geocoding() {
        return new GeocodingControl();
    }

    public static class Builder {
        Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The flag is ignored, unlike SmartLocation, which switches its logging with it.
         */
        public Builder logging(boolean logging) {
            return this;
        }

        public SmartLocation build() {
            return new SmartLocation(context);
        }
    }

    public static class ServiceControl {
        public void stop() {
        }
    }

    public class LocationControl {

        /**
         * Sets nothing: start() here always stops after the first fix, while SmartLocation without
         * oneFix() keeps sending updates.
         */
        public LocationControl oneFix() {
            return this;
        }

        public void start(final OnLocationUpdatedListener listener) {
            stop();
            final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            activeListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (activeListener != this) {
                        return;
                    }
                    stop();
                    listener.onLocationUpdated(location);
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
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, 0, 0, activeListener, Looper.getMainLooper());
            }
        }

        public void stop() {
            if (activeListener != null) {
                ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(activeListener);
                activeListener = null;
            }
        }
    }

    public class GeocodingControl {
        public void reverse(Location location, OnReverseGeocodingListener listener) {
            try {
                listener.onAddressResolved(location, new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1));
            } catch (IOException e) {
                listener.onAddressResolved(location, new ArrayList<android.location.Address>());
            }
        }

        // reverse() answers at once, so no look-up is ever pending here
        public void stop() {
        }
    }
}
