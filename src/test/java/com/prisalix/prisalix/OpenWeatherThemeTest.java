/*
 * Drives the OpenWeather theme from launch to screen. It covers a first run with its locating
 * dialog and GPS fix, locating without an address, and current weather and forecast for a stored
 * place. It also covers an offline launch from cache and the error toasts. Each test launches
 * through the launcher, then uses waitUntil because the weather replies are bound on the main
 * looper only after the server answers.
 */
package com.prisalix.prisalix;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prisalix.prisalix.Adapter.ForecastAdapter;
import com.prisalix.prisalix.ArrayUtil.WeatherDetail;
import com.prisalix.prisalix.ConstantUtil.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpenWeatherThemeTest extends AppTest {

    @Test
    public void firstRunLocatesTheDeviceThenFetchesItsWeather() throws Exception {
        // No place is stored in this test, so launching is expected to show the locating dialog.
        final Activity theme = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The fix is expected to be saved with the geocoded locality Lahore and to close the
        // dialog before the place text fills.
        deviceAt(LAHORE_LAT, LAHORE_LON);

        assertEquals(LAHORE_LAT, MyApplication.getInstance().gettingLatitude(), 0);
        assertEquals(LAHORE_LON, MyApplication.getInstance().gettingLongitude(), 0);
        assertEquals("Lahore", MyApplication.getInstance().getAutoLocationName());
        assertFalse(dialog.isShowing());
        waitUntil(() -> text(theme, R.id.place_Text).equals("Lahore"));
    }

    @Test
    public void findingNoAddressWhileLocatingStillEndsTheDialogAndFetches() throws Exception {
        final Activity theme = launchWhereNoAddressIsFound();
        // no address for the position: the weather is fetched all the same
        waitUntil(() -> theme.findViewById(R.id.weather_image).getVisibility() == View.VISIBLE);
    }

    @Test
    public void storedPlaceShowsCurrentWeatherAndOneForecastRowPerComingDay() throws Exception {
        storeLocatedPlace(59.9139, 10.7522, "Oslo");
        final Activity theme = launch();
        // Waiting for the cache as well ensures the forecast reply has been stored, not just the
        // current weather.
        waitUntil(() -> text(theme, R.id.place_Text).equals("Oslo") && MyApplication.getInstance().gettingCaches() != null);
        assertEquals(View.VISIBLE, theme.findViewById(R.id.weather_image).getVisibility());
        assertEquals("Light snow", text(theme, R.id.morning_Text));
        assertEquals("5.2 m/s", text(theme, R.id.wind_no_Text));
        assertEquals("88", text(theme, R.id.humidity_no_Text));
        assertTrue(text(theme, R.id.temperature_Text).endsWith("\u00B0C"));
        // the cached five-day forecast keeps all forty three-hour entries, one group a day
        int entries = 0;
        // The cache holds a JSON list of days, each a list of WeatherDetail. Each day's first and
        // last entries must share a date, and 40 entries in all is five days of eight three-hour
        // steps.
        for (List<WeatherDetail> day : new Gson().<List<List<WeatherDetail>>>fromJson(MyApplication.getInstance().gettingCaches(),
                new TypeToken<List<List<WeatherDetail>>>() {
                }.getType())) {
            entries += day.size();
            assertEquals(day.get(0).getDate(), day.get(day.size() - 1).getDate());
        }
        assertEquals(40, entries);
        // the forecast rows replace the placeholders as soon as they come, before the panel is opened
        RecyclerView forecast = theme.findViewById(R.id.weather_forecasting_recycler_view);
        idle();
        assertTrue(forecast.getChildViewHolder(forecast.getChildAt(0)) instanceof ForecastAdapter.MyViewHolder);

        expandPanel(theme);
        // Expanding the panel is expected to hide the slider card, and rows are read only after
        // that.
        waitUntil(() -> theme.findViewById(R.id.slider_cardView).getVisibility() == View.GONE);
        assertTrue(forecast.getAdapter().getItemCount() >= 4);
        Set<String> days = new HashSet<>();
        // No row may carry today's date, and the text after the first space must differ per row,
        // so each row is a distinct coming day.
        String today = new SimpleDateFormat(Constant.DateFormat.date).format(Calendar.getInstance().getTime());
        for (int i = 0; i < forecast.getChildCount(); i++) {
            String date = ((TextView) forecast.getChildAt(i).findViewById(R.id.date_Text)).getText().toString();
            assertFalse(date.endsWith(today));
            assertTrue(days.add(date.substring(date.indexOf(' ') + 1)));
        }
        View row = forecast.getChildAt(0);
        // The down icon toggles the row's sub item: the first click shows it and the second hides
        // it again.
        row.findViewById(R.id.down_icon).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.sub_item).getVisibility());
        row.findViewById(R.id.down_icon).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.sub_item).getVisibility());
    }

    @Test
    public void offlineShowsTheCachedForecastWithItsToast() throws Exception {
        storeLocatedPlace(LAHORE_LAT, LAHORE_LON, "Lahore");
        // This online launch fills the cache that the offline launch below then shows under the
        // internet toast.
        launch();
        waitUntil(() -> MyApplication.getInstance().gettingCaches() != null);

        offline();
        Activity theme = launch();
        idle();

        assertEquals(Constant.Tags.internetConnectivity, ShadowToast.getTextOfLatestToast());
        assertEquals("Lahore", text(theme, R.id.place_Text));
    }

    @Test
    public void errorPathsShowTheirToasts() throws Exception {
        storeLocatedPlace(LAHORE_LAT, LAHORE_LON, "Lahore");
        // Port 1 on loopback refuses connections, so the fetch fails with the weatherReportFailure
        // toast.
        System.setProperty("openweathermap.url", "http://127.0.0.1:1/");
        Activity theme = launch();
        waitUntil(() -> Constant.Tags.weatherReportFailure.equals(ShadowToast.getTextOfLatestToast()));
        // no data: the skeleton stays
        assertEquals(View.INVISIBLE, theme.findViewById(R.id.weather_image).getVisibility());

        // placeholder key: no request is made, so the refused connection shows no failure
        Constant.Credentials.OPEN_WEATHER_MAP_API_KEY = Constant.Tags.YOUR_OPEN_WEATHER_MAP_API;
        launch();
        // A short real sleep and an idle let the owmNotAvail toast post before the check.
        Thread.sleep(300);
        idle();
        assertEquals(Constant.Tags.owmNotAvail, ShadowToast.getTextOfLatestToast());

        // The earlier fetch failed, so nothing was cached, and the offline launch shows
        // cacheNotAvail right away.
        Constant.Credentials.OPEN_WEATHER_MAP_API_KEY = "test-key";
        offline();
        launch();
        assertEquals(Constant.Tags.cacheNotAvail, ShadowToast.getTextOfLatestToast());
    }
}
