// Stand-in for com.google.android.gms.location.places.Place (Google's places SDK is not served here):
// the place that the place picker hands back.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public class Place {
    CharSequence name, address;
    LatLng latLng;

    public Place(CharSequence name, LatLng latLng, CharSequence address) {
        this.name = name;
        this.latLng = latLng;
        this.address = address;
    }

    public CharSequence getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public CharSequence getAddress() {
        return address;
    }
}
