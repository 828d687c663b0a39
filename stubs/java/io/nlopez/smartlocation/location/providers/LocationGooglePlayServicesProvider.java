// Stand-in for SmartLocation's provider (the library is not served by any registry here):
// fixes come from android's LocationManager.
package io.nlopez.smartlocation.location.providers;

public class LocationGooglePlayServicesProvider {
    boolean checkLocationSettings;

    public void setCheckLocationSettings(boolean checkLocationSettings) {
        this.checkLocationSettings = checkLocationSettings;
    }
}
