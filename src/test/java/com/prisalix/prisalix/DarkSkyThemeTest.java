/*
 * Drives the Dark Sky theme end to end against the local weather server. It covers the day
 * selector and its detail fields, the hourly list with folding rows, and the home-screen widget.
 * It also covers locating without an address, and the toasts for offline use, a missing cache, a
 * refused connection and the key left at its Tags value. Tests store the second-theme flag, and
 * mostly Lahore's coordinates, before launching, then wait for the selector to fill since the
 * forecast arrives asynchronously.
 */
package com.prisalix.prisalix;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prisalix.prisalix.ActivityUtil.HourlyForecast;
import com.prisalix.prisalix.ConstantUtil.Constant;
import com.prisalix.prisalix.WidgetUtil.WeatherWidget;
import com.ramotion.foldingcell.FoldingCell;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DarkSkyThemeTest extends AppTest {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so asking for
     * such a position throws here.
     */
    static String dayText(RecyclerView days, int position) {
        return ((TextView) days.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.day_Text)).getText().toString();
    }

    /**
     * The second-theme flag must be stored before launch, because the launcher picks the theme
     * from it. Waiting for selector children means the forecast reply has been bound.
     */
    static Activity launchDarkSky() throws InterruptedException {
        MyApplication.getInstance().savingSecondTheme(true);
        storeLocatedPlace(LAHORE_LAT, LAHORE_LON, "Lahore");
        final Activity theme = launch();
        waitUntil(() -> ((RecyclerView) theme.findViewById(R.id.day_selector_recycler)).getChildCount() > 0);
        return theme;
    }

    @Test
    public void daySelectorShowsTodaySelectedAndTappingADayShowsIt() throws Exception {
        Activity theme = launchDarkSky();
        RecyclerView days = theme.findViewById(R.id.day_selector_recycler);

        // Eight rows are expected: position 0 reads Now and position 1 reads tomorrow's
        // abbreviated weekday in the default locale.
        assertEquals(8, days.getAdapter().getItemCount());
        assertEquals("Now", dayText(days, 0));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(new SimpleDateFormat("EEE").format(tomorrow.getTime()), dayText(days, 1));
        assertEquals("Lahore", text(theme, R.id.city_detail_Text));
        assertEquals("Clear throughout the day.", text(theme, R.id.weather_Text));
        assertEquals("0.0%", text(theme, R.id.rain_per_Text));
        assertEquals("0.55%", text(theme, R.id.humidity_per_Text));
        assertEquals("2.1 m/s", text(theme, R.id.wind_per_Text));
        assertEquals("1018.0 hPa", text(theme, R.id.pressure_per_Text));
        assertEquals("6.2\u00B0C", text(theme, R.id.dew_point_per_Text));
        assertEquals("0.05 okta", text(theme, R.id.storm_per_Text));
        assertFalse(text(theme, R.id.sun_per_Text).isEmpty());
        assertTrue(text(theme, R.id.summary_detail_Text).startsWith("Lahore: Clear throughout the day. Now "));

        // Clicking the third row rebinds the detail fields to that day, so weather, rain,
        // temperature, high and summary switch to its rainy values.
        days.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals("Light Rain throughout the day.", text(theme, R.id.weather_Text));
        assertEquals("0.7%", text(theme, R.id.rain_per_Text));
        assertEquals("19", text(theme, R.id.temp_Text));
        assertTrue(text(theme, R.id.high_per_Text).startsWith("19"));
        assertTrue(text(theme, R.id.summary_detail_Text).endsWith(" Rain is expected."));
    }

    @Test
    public void hourlyCardListsTheHourlyPointsAndTappingARowUnfoldsIt() throws Exception {
        Activity theme = launchDarkSky();
        theme.findViewById(R.id.hourly_report_Card).performClick();
        Activity hourly = follow(theme);
        assertTrue(hourly instanceof HourlyForecast);
        final ListView list = hourly.findViewById(R.id.hourly_listview);
        assertEquals(49, list.getAdapter().getCount());

        FoldingCell row = (FoldingCell) list.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.summary_detail_Text)).getText().toString().startsWith("Lahore: Clear. "));
        row.performClick();
        // Unfolding is animated, so the test polls until the first cell reports unfolded and then
        // draws frames to let the view animation finish.
        waitUntil(() -> ((FoldingCell) list.getChildAt(0)).isUnfolded());
        drawFrames(hourly);
        // a refresh of the list binds the open row again: it stays open, its details shown
        FoldingCell open = (FoldingCell) list.getChildAt(0);
        // Handing getView the open cell as its convertView makes the adapter rebind that same
        // cell, as a refresh would.
        list.getAdapter().getView(0, open, list);
        assertEquals(View.VISIBLE, open.findViewById(R.id.content_view).getVisibility());
        list.getChildAt(0).performClick();
        idle();
        drawFrames(hourly);
        assertFalse(((FoldingCell) list.getChildAt(0)).isUnfolded());
    }

    @Test
    public void widgetUpdateShowsTodayAndTheNextFourDays() throws Exception {
        storeLocatedPlace(LAHORE_LAT, LAHORE_LON, "Lahore");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // Creating two widgets triggers their update, and the wait requires both ids to show
        // Today,Lahore, so every created widget is filled and not only the first.
        final int[] ids = shadowOf(appWidgetManager).createWidgets(WeatherWidget.class, R.layout.weather_widget, 2);

        waitUntil(() -> text(shadowOf(appWidgetManager).getViewFor(ids[0]), R.id.widget_date_city_Text).equals("Today,Lahore")
                && text(shadowOf(appWidgetManager).getViewFor(ids[1]), R.id.widget_date_city_Text).equals("Today,Lahore"));
        View widget = shadowOf(appWidgetManager).getViewFor(ids[0]);
        assertEquals("Clear throughout the day.", text(widget, R.id.widget_des_Text));
        assertEquals("19", text(widget, R.id.two_max_temp));
        assertEquals("11", text(widget, R.id.two_min_temp));
        // Only the length of the fourDay label is checked, three letters, because the weekday it
        // names depends on the day the test runs.
        assertEquals(3, text(widget, R.id.fourDay).length());
    }

    @Test
    public void findingNoAddressWhileLocatingStillEndsTheDialogAndFetches() throws Exception {
        MyApplication.getInstance().savingSecondTheme(true);
        final Activity theme = launchWhereNoAddressIsFound();
        // no address for the position: the forecast is fetched all the same
        waitUntil(() -> ((RecyclerView) theme.findViewById(R.id.day_selector_recycler)).getChildCount() > 0);
    }

    @Test
    public void offlineAndErrorPathsShowTheirToasts() throws Exception {
        // The first launch fills the Dark Sky cache online. The offline launch then shows the
        // internet toast but still binds the cached days, starting with Now.
        launchDarkSky();
        offline();
        Activity cached = launch();
        idle();
        assertEquals(Constant.Tags.internetConnectivity, ShadowToast.getTextOfLatestToast());
        assertEquals("Now", dayText((RecyclerView) cached.findViewById(R.id.day_selector_recycler), 0));

        // Saving a null cache leaves nothing to show offline, which the cacheNotAvail toast
        // reports.
        MyApplication.getInstance().savingCachesDarkSky(null);
        launch();
        assertEquals(Constant.Tags.cacheNotAvail, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failingServiceAndPlaceholderKeyShowTheirToasts() throws Exception {
        MyApplication.getInstance().savingSecondTheme(true);
        storeLocatedPlace(LAHORE_LAT, LAHORE_LON, "Lahore");
        // Port 1 on loopback refuses connections, so the forecast request fails and the
        // dweatherReportFailure toast appears.
        System.setProperty("darksky.url", "http://127.0.0.1:1/");
        launch();
        waitUntil(() -> Constant.Tags.dweatherReportFailure.equals(ShadowToast.getTextOfLatestToast()));

        Constant.Credentials.DARK_SKY_API_KEY = Constant.Tags.YOUR_DARK_SKY_MAP_API;
        launch();
        // With the key at its Tags value there is no reply to wait on, so a short real sleep and
        // an idle give the darkNotAvail toast time to post.
        Thread.sleep(300);
        idle();
        assertEquals(Constant.Tags.darkNotAvail, ShadowToast.getTextOfLatestToast());
    }
}
