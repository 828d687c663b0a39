/*
 * Keeps the one Application instance reachable through a static getter, and wraps a private
 * SharedPreferences file named "Prisalix". Each stored item has a saving/getting pair:
 * coordinates, the string of all places, the auto-located and selected names, the theme flag, and
 * one cache string per weather service. Each write uses apply, so reads in the same process see it
 * at once while the disk write happens later. onCreate must have run before getInstance or any
 * accessor is used, otherwise instance or sharedPreferences is still null.
 */
package com.prisalix.prisalix;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * This class keeps the app's stored places, choices and caches.
 */

public class MyApplication extends Application {

    private static MyApplication instance;
    SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sharedPreferences = getSharedPreferences("Prisalix", MODE_PRIVATE);
        // Installs ThreadHandeling as the default handler for exceptions that no thread catches.
        Thread.setDefaultUncaughtExceptionHandler(new ThreadHandeling());
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public void savingLocation(double latitude, double longitude) {
        // SharedPreferences has no double type, so the coordinates are stored as text.
        // String.valueOf keeps enough digits for parseDouble to give back the same value.
        sharedPreferences.edit().putString("latitude", String.valueOf(latitude)).putString("longitude", String.valueOf(longitude)).apply();
    }

    public double gettingLatitude() {
        // A missing key gives "0", so an unset location reads as 0.0 rather than failing.
        return Double.parseDouble(sharedPreferences.getString("latitude", "0"));
    }

    public double gettingLongitude() {
        return Double.parseDouble(sharedPreferences.getString("longitude", "0"));
    }

    /**
     * Shares its name with the coordinate overload; the argument types decide which key is
     * written.
     */
    public void savingLocation(String allPlaces) {
        sharedPreferences.edit().putString("allPlaces", allPlaces).apply();
    }

    public String gettingLocation() {
        return sharedPreferences.getString("allPlaces", null);
    }

    public void savingAutoLocationName(String autoLocationName) {
        sharedPreferences.edit().putString("autoLocationName", autoLocationName).apply();
    }

    public String getAutoLocationName() {
        return sharedPreferences.getString("autoLocationName", null);
    }

    public void savingSelectedLocation(String selectedLocation) {
        sharedPreferences.edit().putString("selectedLocation", selectedLocation).apply();
    }

    public String gettingSavedLocation() {
        return sharedPreferences.getString("selectedLocation", null);
    }

    // The selected place's coordinates are the stored pair: forget them too, so the next start locates the device
    public void clearSelectedLocation() {
        sharedPreferences.edit().remove("selectedLocation").remove("latitude").remove("longitude").apply();
    }

    public void savingSecondTheme(boolean secondTheme) {
        sharedPreferences.edit().putBoolean("secondTheme", secondTheme).apply();
    }

    public boolean gettingSecondTheme() {
        // false by default, so a fresh install opens OpenWeatherTheme.
        return sharedPreferences.getBoolean("secondTheme", false);
    }

    public void savingCaches(String caches) {
        sharedPreferences.edit().putString("caches", caches).apply();
    }

    public String gettingCaches() {
        return sharedPreferences.getString("caches", null);
    }

    public void savingCachesDarkSky(String caches) {
        sharedPreferences.edit().putString("darkSkyCaches", caches).apply();
    }

    public String gettingDarkSkyCaches() {
        return sharedPreferences.getString("darkSkyCaches", null);
    }
}
