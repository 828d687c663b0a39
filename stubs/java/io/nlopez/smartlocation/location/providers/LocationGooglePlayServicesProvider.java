// Stand-in for SmartLocation's provider (see SmartLocation):
// fixes come from android's LocationManager.
package io.nlopez.smartlocation.location.providers;

public class LocationGooglePlayServicesProvider {
    boolean checkLocationSettings;

    /**
     * Only stored here; the real provider then checks the device's location settings.
     */
    public void setCheckLocationSettings(boolean checkLocationSettings) {
        this.checkLocationSettings = checkLocationSettings;
    }
}
