// Stand-in for SmartLocation's listener (the library is not served by any registry here).
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
