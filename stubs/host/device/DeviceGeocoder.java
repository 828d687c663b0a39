// The device's geocoding service, for the host (AppHost) and the tests: Robolectric's own geocoder shadow answers
// only the Geocoder instance it was set on, while the app makes a new Geocoder for each look-up. Every Geocoder
// answers with the addresses set here.
package device;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(Geocoder.class)
public class DeviceGeocoder {
    public static List<Address> addresses = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return addresses;
    }
}
