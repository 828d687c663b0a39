/*
 * Holds one saved place as a Gson model: its exposed fields map to the JSON keys latitude,
 * longitude, cityName and address. The constructor sets all four fields, and getters read back
 * three of them.
 */
package com.prisalix.prisalix.JsonUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllPlaces {
    @Expose
    @SerializedName("latitude")
    double latitude;
    @Expose
    @SerializedName("longitude")
    double longitude;
    @Expose
    @SerializedName("cityName")
    String cityName;
    @Expose
    @SerializedName("address")
    String address;

    public AllPlaces(double latitude, double longitude, String cityName, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCityName() {
        return cityName;
    }
}
