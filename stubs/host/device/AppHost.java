// Stand-in for the device that hosts the app: under Robolectric it starts the launcher MainActivity as the host
// does, with the weather-service stand-in (stubs/server) answering the weather calls and the device position
// and its city given on the command line (-Dlatitude, -Dlongitude, -Dcity). The API keys are set as a user sets
// them, in Constant.Credentials (-Dowm.key, -Ddarksky.key). It follows the activity MainActivity opens, lets the
// device's fix and the weather arrive, and prints what the screen shows.
package device;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalix.prisalix.ConstantUtil.Constant;
import com.prisalix.prisalix.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import weatherservice.WeatherServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        WeatherServer server = WeatherServer.start("stubs/server/places.json");
        server.pointClientsHere();
        Constant.Credentials.OPEN_WEATHER_MAP_API_KEY = System.getProperty("owm.key", "my-openweathermap-key");
        Constant.Credentials.DARK_SKY_API_KEY = System.getProperty("darksky.key", "my-darksky-key");

        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(System.getProperty("latitude", "31.5497")));
        location.setLongitude(Double.parseDouble(System.getProperty("longitude", "74.3436")));
        Address address = new Address(Locale.getDefault());
        address.setLocality(System.getProperty("city", "Lahore"));
        DeviceGeocoder.addresses = Collections.singletonList(address);

        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < 40; i++) {
            shadowOf(locationManager).simulateLocation(location);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        server.stop();
    }

    static void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
