/*
 * Gives the Robolectric tests a shared base. Before each test it points the app's clients at a
 * local weather server started once from a places file, sets both API keys, clears the shared
 * coordinates, makes the geocoder shadow answer Lahore and grants fine location. Helpers then
 * drive the app as a user and a device would: launch opens the launcher and the activity it
 * starts, and deviceAt feeds a GPS fix. idle, drawFrames and waitUntil advance the main looper so
 * replies and animations settle before assertions run.
 */
package com.prisalix.prisalix;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prisalix.prisalix.ConstantUtil.Constant;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import device.DeviceGeocoder;

import weatherservice.WeatherServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the weather-service stand-in on loopback, keys set as a user sets them, the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public abstract class AppTest {
    static final double LAHORE_LAT = 31.5497, LAHORE_LON = 74.3436;
    static WeatherServer server;

    @Before
    public void setUpDevice() throws Exception {
        // The server field is static, so it is started by the first test and reused by later ones
        // in the same JVM, while pointing the clients at it still runs before every test.
        if (server == null) {
            server = WeatherServer.start("stubs/server/places.json");
        }
        server.pointClientsHere();
        // Keys and coordinates are static fields that some tests change, for example to a Tags key
        // value, so every test resets them here to start from the same state.
        Constant.Credentials.OPEN_WEATHER_MAP_API_KEY = "test-key";
        Constant.Credentials.DARK_SKY_API_KEY = "test-key";
        Constant.Coordinates.latitude = 0;
        Constant.Coordinates.longitude = 0;
        Constant.Coordinates.cityName = null;
        DeviceGeocoder.addresses = Collections.singletonList(address("Lahore"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static Address address(String city) {
        Address address = new Address(Locale.getDefault());
        address.setLocality(city);
        return address;
    }

    static void storeLocatedPlace(double latitude, double longitude, String city) {
        MyApplication.getInstance().savingLocation(latitude, longitude);
        MyApplication.getInstance().savingAutoLocationName(city);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Returns an empty string when the id is absent, so a condition polled by waitUntil is simply
     * false before the view exists; a view that is not a TextView still throws ClassCastException.
     */
    static String text(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    static void offline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
    }

    // Starts the launcher as the host does, and the activity it opens
    static Activity launch() {
        return follow(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /**
     * Takes the next intent the given activity started and builds, creates and resumes that
     * activity class with it. A missing intent throws NullPointerException, and an unknown class
     * name fails the test as an AssertionError.
     */
    static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Simulating the fix on the shadow LocationManager hands it to the registered location
     * listeners, and the idle afterwards runs whatever they posted to the main looper.
     */
    static void deviceAt(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateLocation(location);
        idle();
    }

    // Starts the launcher where the device's position has no address: locating still ends its dialog
    static Activity launchWhereNoAddressIsFound() {
        // The dialog is captured right after launch and before the fix, so the assertion checks
        // the same dialog that locating opened.
        DeviceGeocoder.addresses = Collections.emptyList();
        Activity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        deviceAt(LAHORE_LAT, LAHORE_LON);
        assertFalse(dialog.isShowing());
        return activity;
    }

    // Slides the panel up as a user does; Robolectric draws no frames, so the panel's settling is driven here
    static void expandPanel(Activity activity) throws InterruptedException {
        final SlidingUpPanelLayout panel = activity.findViewById(R.id.sliding_layout);
        panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // Each poll calls computeScroll to step the panel's settling, since no frame drawing does
        // it here.
        waitUntil(() -> {
            panel.computeScroll();
            return panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED;
        });
    }

    // Two seconds of the screen's frames: Robolectric draws none, and view animations run only while drawn
    static void drawFrames(Activity activity) {
        // Twenty draws with 100 ms of idle after each make up the two seconds; the 320 by 480
        // bitmap only gives draw a target.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            activity.getWindow().getDecorView().draw(canvas);
            idle();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    // Lets the calls to the stand-in service answer and their callbacks run on the main looper
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times, each advancing the looper 100 ms and sleeping 20 ms of real
        // time so network threads can answer. A condition still false after about two seconds of
        // real sleep fails the assertion.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }
}
