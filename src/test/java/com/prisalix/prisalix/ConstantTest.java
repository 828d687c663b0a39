package com.prisalix.prisalix;

import com.google.gson.Gson;
import com.prisalix.prisalix.ArrayUtil.NightDecision;
import com.prisalix.prisalix.ArrayUtil.WeatherDetail;
import com.prisalix.prisalix.ConstantUtil.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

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

    static <T> T openWeather(String icon, Class<T> type) {
        return new Gson().fromJson("{\"weather\":[{\"description\":\"light rain\",\"icon\":\"" + icon + "\"}]}", type);
    }

    @Test
    public void openWeatherDatesDaysAndToday() {
        WeatherDetail detail = new WeatherDetail("Lahore", "clear sky", "12.3", "55", "2.1", R.drawable.clear_day, "2026-12-11 15:00:00", false);
        assertEquals("11 Dec 2026", detail.getDate());
        assertEquals("03:00 PM", detail.getTime());
        assertEquals("Friday", detail.getNameofDay());
        assertEquals("Fri", Constant.DayConverter(detail.getNameofDay()));

        assertTrue(Constant.isToday(Constant.StringToDate(new WeatherDetail("", "", "", "", "", 0, Constant.todayDate(), false).getDate())));
        assertFalse(Constant.isToday(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L)));
    }

    @Test
    public void openWeatherIconAndNightFollowTheCondition() {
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
    public void randomRowIndexStaysInRange() {
        for (int i = 0; i < 200; i++) {
            int index = Constant.generateRandomNo(0, 3);
            assertTrue(index >= 0 && index < 3);
        }
        assertEquals(0, Constant.generateRandomNo(0, 1));
    }
}
