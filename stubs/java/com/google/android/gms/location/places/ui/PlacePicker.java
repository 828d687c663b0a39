// Stand-in for Google's place picker (the places SDK is not served here): build() gives the picker's
// Intent; the picked place comes back in the result Intent as the extras name, latitude, longitude
// and address, and getPlace() reads it from there.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {

    public static Place getPlace(Context context, Intent intent) {
        return new Place(intent.getStringExtra("name"),
                new LatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0)),
                intent.getStringExtra("address"));
    }

    public static class IntentBuilder {
        /**
         * Never throws, unlike the real builder when Google Play services is missing or needs
         * repair.
         */
        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent("com.google.android.gms.location.places.ui.PICK_PLACE");
        }
    }
}
