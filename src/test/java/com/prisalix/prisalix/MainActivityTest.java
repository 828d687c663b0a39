/*
 * Checks the launcher's routing without opening the theme. With stored Lahore coordinates it
 * starts the OpenWeather theme, finishes itself and copies the place into Constant.Coordinates.
 * With the second-theme flag it starts the Dark Sky theme, and a selected place name wins over the
 * located city name.
 */
package com.prisalix.prisalix;

import android.app.Activity;

import com.prisalix.prisalix.ActivityUtil.DarkSkyTheme;
import com.prisalix.prisalix.ConstantUtil.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void opensOpenWeatherThemeWithTheStoredPlace() {
        storeLocatedPlace(LAHORE_LAT, LAHORE_LON, "Lahore");
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(OpenWeatherTheme.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertEquals(LAHORE_LAT, Constant.Coordinates.latitude, 0);
        assertEquals(LAHORE_LON, Constant.Coordinates.longitude, 0);
        assertEquals("Lahore", Constant.Coordinates.cityName);
    }

    @Test
    public void opensDarkSkyThemeWhenTheSecondThemeIsStored() {
        MyApplication.getInstance().savingSecondTheme(true);
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(DarkSkyTheme.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSelectedPlaceNameComesBeforeTheLocatedOne() {
        // The located name Lahore is stored with other coordinates, so only the saved selected
        // name can explain Oslo ending up in Coordinates.
        storeLocatedPlace(59.9139, 10.7522, "Lahore");
        MyApplication.getInstance().savingSelectedLocation("Oslo");
        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals("Oslo", Constant.Coordinates.cityName);
    }
}
