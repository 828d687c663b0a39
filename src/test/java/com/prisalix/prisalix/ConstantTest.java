/*
 * Checks the Constant helpers the themes rely on without launching any activity: date, time and
 * weekday parsing in WeatherDetail, today detection, icon and night choice for both weather
 * services, the overview sentence in its two wordings, and the random row index. OpenWeather
 * models come from a minimal JSON with one weather entry, and Dark Sky blocks come from small JSON
 * data arrays.
 */
package com.prisalix.prisalix;

import com.google.gson.Gson;
import com.prisalix.prisalix.ArrayUtil.NightDecision;
import com.prisalix.prisalix.ArrayUtil.WeatherDetail;
import com.prisalix.prisalix.ConstantUtil.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import android.zetterstrom.com.forecast.models.DataBlock;
import android.zetterstrom.com.forecast.models.DataPoint;

import az.openweatherapi.model.gson.current_day.CurrentWeather;
import az.openweatherapi.model.gson.five_day.WeatherForecastElement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the themes rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ConstantTest {

    /**
     * Builds an OpenWeather model of the given type whose only weather entry carries this icon
     * code; the description is fixed, so only the icon varies between cases.
     */
    static <T> T openWeather(String icon, Class<T> type) {
        return new Gson().fromJson("{\"weather\":[{\"description\":\"light rain\",\"icon\":\"" + icon + "\"}]}", type);
    }

    @Test
    public void openWeatherDatesDaysAndToday() {
        // The timestamp argument is expected back as a day, short month and year date, a 12-hour
        // time with AM or PM, and the full weekday name, which DayConverter shortens to three
        // letters.
        WeatherDetail detail = new WeatherDetail("Lahore", "clear sky", "12.3", "55", "2.1", R.drawable.clear_day, "2026-12-11 15:00:00", false);
        assertEquals("11 Dec 2026", detail.getDate());
        assertEquals("03:00 PM", detail.getTime());
        assertEquals("Friday", detail.getNameofDay());
        assertEquals("Fri", Constant.DayConverter(detail.getNameofDay()));

        // A detail stamped with todayDate goes through getDate and StringToDate and back to today,
        // while a moment 24 hours earlier does not count as today.
        assertTrue(Constant.isToday(Constant.StringToDate(new WeatherDetail("", "", "", "", "", 0, Constant.todayDate(), false).getDate())));
        assertFalse(Constant.isToday(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L)));
    }

    @Test
    public void openWeatherIconAndNightFollowTheCondition() {
        // The 10n code gives the rain drawable with night set. With today's date, 01d gives clear
        // day and no night, and 01n gives the clear night drawable.
        NightDecision rainyNight = Constant.gettingWeatherIcon(openWeather("10n", WeatherForecastElement.class), "2026-12-11 21:00:00", 0, false, false, false);
        assertEquals(R.drawable.rain, rainyNight.getIcon());
        assertTrue(rainyNight.isNight());

        NightDecision clearDay = Constant.gettingWeatherIcon(openWeather("01d", CurrentWeather.class), Constant.todayDate(), 0, false, false, false);
        assertEquals(R.drawable.clear_day, clearDay.getIcon());
        assertFalse(clearDay.isNight());
        assertEquals(R.drawable.clear_night, Constant.gettingWeatherIcon(openWeather("01n", CurrentWeather.class), Constant.todayDate(), 0, false, false, false).getIcon());

        // the list shows the day's icon whatever the hour
        assertEquals(R.drawable.partly_cloudy_day, Constant.gettingWeatherIconForList(openWeather("02n", CurrentWeather.class)));
        assertEquals(R.drawable.snow, Constant.gettingWeatherIconForList(openWeather("13d", CurrentWeather.class)));
    }

    @Test
    public void darkSkyIconAndNightComeFromTheAskedPoint() {
        Gson gson = new Gson();
        // The expected results show how the arguments are read. The collection holds the hourly
        // block, the daily block and the current point, in that order. The three flags after the
        // index choose hourly, current or daily, and the index picks the entry in the chosen
        // block. The daily rain entry is not night even though the current point is clear-night.
        DataCollection collection = new DataCollection(
                gson.fromJson("{\"data\":[{\"icon\":\"clear-day\"},{\"icon\":\"partly-cloudy-night\"}]}", DataBlock.class),
                gson.fromJson("{\"data\":[{\"icon\":\"clear-day\"},{\"icon\":\"rain\"}]}", DataBlock.class),
                gson.fromJson("{\"icon\":\"clear-night\"}", DataPoint.class));

        NightDecision hourly = Constant.gettingWeatherIcon(collection, Constant.todayDate(), 1, true, false, false);
        assertEquals(R.drawable.partly_cloudy_night, hourly.getIcon());
        assertTrue(hourly.isNight());
        NightDecision current = Constant.gettingWeatherIcon(collection, Constant.todayDate(), 0, false, true, false);
        assertEquals(R.drawable.clear_night, current.getIcon());
        assertTrue(current.isNight());
        NightDecision daily = Constant.gettingWeatherIcon(collection, Constant.todayDate(), 1, false, false, true);
        assertEquals(R.drawable.rain, daily.getIcon());
        assertFalse(daily.isNight());
    }

    @Test
    public void overviewSentenceHasADailyAndAnHourlyWording() {
        // In the false wording the slots are summary, temperature, city, rain flag, high, its
        // time, low and its time. So 12.3 shows as Now 12°C, and rain flag no gives No rain is
        // expected. In the true wording the same slots carry humidity, wind and dew point, the
        // times are null, and -4.5 shows as -4°C.
        assertEquals("Lahore: Clear throughout the day. Now 12\u00B0C, high of 24.0\u00B0C at 03:00 PM, low of 9.0\u00B0C at 03:00 AM. No rain is expected.",
                Constant.StringCreator("Clear throughout the day.", "12.3", "Lahore", "no", "24.0", "03:00 PM", "9.0", "03:00 AM", "", false));
        assertEquals("Oslo: Light Snow. -4\u00B0C, humidity 0.88%, wind 5.2 m/s, dew point -6.0\u00B0C. Rain is expected.",
                Constant.StringCreator("Light Snow.", "-4.5", "Oslo", "rain", "0.88", null, "5.2", null, "-6.0", true));
    }

    @Test
    public void randomRowIndexStaysInRange() {
        for (int i = 0; i < 200; i++) {
            int index = Constant.generateRandomNo(0, 3);
            assertTrue(index >= 0 && index < 3);
        }
        assertEquals(0, Constant.generateRandomNo(0, 1));
    }
}
