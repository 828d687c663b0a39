/*
 * Gathers the app's shared static state and helpers: the current place in Coordinates, the API
 * keys, date patterns, user-facing strings, and small Android wrappers for logging, toasts,
 * progress dialogs and reverse geocoding. The icon helpers all end in weatherIcon, which picks a
 * drawable from a Dark Sky-style condition name and wraps it with a night flag in a NightDecision.
 * The OpenWeatherMap overloads first turn an icon code such as "10n" into such a name through
 * openWeatherCondition. The Dark Sky overload passes the point's own icon name. Each date helper
 * builds a new SimpleDateFormat per call, in the device's default locale and time zone.
 */
package com.prisalix.prisalix.ConstantUtil;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.widget.Toast;
import android.zetterstrom.com.forecast.models.DataPoint;

import az.openweatherapi.model.gson.current_day.CurrentWeather;
import az.openweatherapi.model.gson.five_day.WeatherForecastElement;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisalix.prisalix.ArrayUtil.NightDecision;
import com.prisalix.prisalix.DataCollection;
import com.prisalix.prisalix.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * This class holds the app's constants and small helpers.
 */

public class Constant {

    /**
     * Plain mutable statics with no synchronisation. MainActivity fills all three from
     * MyApplication's preferences on every launch. cityName can be null when neither a selected
     * nor an auto-located name was stored.
     */
    public static class Coordinates {
        public static double latitude;
        public static double longitude;
        public static String cityName;
    }

    // Set these to your own keys: while they equal the placeholders no weather is requested
    public static class Credentials {
        public static String OPEN_WEATHER_MAP_API_KEY = Tags.YOUR_OPEN_WEATHER_MAP_API;
        public static String DARK_SKY_API_KEY = Tags.YOUR_DARK_SKY_MAP_API;
    }

    public static class Type {
        public static final int CURRENT_FORECASTING = 1;
        public static final int FIVE_DAYS_FORECASTING = 2;
        public static final int LIST = 3;
        public static final int PAGER = 4;
    }

    public static class IntentName {
        public static final String hourlyData = "hourlyData";
    }

    public static class DateFormat {
        /**
         * HH is the 24-hour clock, unlike hh with the a marker in time. So 3 pm is "15" here and
         * "03 PM" there.
         */
        public static final String dateFormatForApi = "yyyy-MM-dd HH:mm:ss";
        /**
         * Both isToday and StringToDate use this day-level pattern. MMM is a locale-dependent
         * month name, so a string made under one locale may not parse under another.
         */
        public static final String date = "dd MMM yyyy";
        public static final String time = "hh:mm a";
        public static final String day = "EEEE";
    }

    public static class Tags {
        public static final String YOUR_OPEN_WEATHER_MAP_API = "YOUR_OPEN_WEATHER_MAP_API_KEY";
        public static final String YOUR_DARK_SKY_MAP_API = "YOUR_DARK_SKY_API_KEY";
        public static final String owmNotAvail = "OpenWeatherMap is not available: set your OpenWeatherMap API key";
        public static final String darkNotAvail = "Dark Sky is not available: set your Dark Sky API key";
        public static final String weatherReportFailure = "Unable to get the weather report";
        public static final String dweatherReportFailure = "Unable to get the Dark Sky weather report";
        public static final String internetConnectivity = "No internet connection: showing the last forecast";
        public static final String cacheNotAvail = "No internet connection and no saved forecast";
        public static final String loading = "Loading..";
        public static final String celcious = "\u00B0C";
        public static final String percent = "%";
        public static final String wind = " m/s";
        public static final String windMeter = " m/s";
        public static final String pressure = " hPa";
        public static final String okta = " okta";
        public static final String goodMorning = "Good Morning";
        public static final String goodAfterNoon = "Good Afternoon";
        public static final String goodNight = "Good Night";
        public static final String about = "About";
        public static final String addLocationText = "Add Location";
        public static final String settingText = "Settings";
        public static final String hourlyForecast = "Hourly Forecast";
        public static final String locationSelector_selected = "Selected location:";
        public static final String locationSelector_unselected = "No location selected: your current location is used";
        /**
         * Utility.shareApp appends the package name to complete the store link.
         */
        public static final String shareText = "Check the weather with Prisalix: https://play.google.com/store/apps/details?id=";
        public static final String shareVia = "Share Prisalix via";
        public static final String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        public static final String builderCreation = "Builder";
        public static final String successfully = "Created successfully";
        public static final String locationTag = "Location";
        public static final String locationTagOne = "Location One";
        public static final String locationTagTwo = "Location Two";
        public static final String locationTagThree = "Location Three";
        public static final String minTemp = "Temperature";
        public static final String recyleTag = "Recycler";
        /**
         * Holds HTML tags and links, which show literally unless the text is rendered as HTML.
         */
        public static final String about_us = "<p><b>Prisalix</b> shows the weather where you are and at the places you save,"
                + " in two themes.</p><p>Weather data by <a href=\"https://openweathermap.org\">OpenWeatherMap</a>"
                + " and <a href=\"https://darksky.net/poweredby/\">Powered by Dark Sky</a>.</p>";
    }

    public static void Logger(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * duration goes straight to Toast, so it should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void Toaster(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * The dialog is shown at once and handed back. The caller must dismiss it, since nothing here
     * does.
     */
    public static ACProgressFlower showDialog(Context context, String text) {
        ACProgressFlower dialog = new ACProgressFlower.Builder(context).text(text).build();
        dialog.show();
        return dialog;
    }

    /**
     * Compares both instants only at day level, so any two times on the same local calendar day
     * match. For example, 00:10 and 23:50 of today both give true.
     */
    public static boolean isToday(Date date) {
        return new SimpleDateFormat(DateFormat.date).format(date).equals(new SimpleDateFormat(DateFormat.date).format(new Date()));
    }

    /**
     * Any text not in dd MMM yyyy form makes parse throw; the error is logged and null returned,
     * so callers must check for null. A parsed date falls at local midnight.
     */
    public static Date StringToDate(String date) {
        try {
            return new SimpleDateFormat(DateFormat.date).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    // "Monday" -> "Mon"
    public static String DayConverter(String dayName) {
        // Takes the first three characters as given. A name shorter than three characters throws
        // StringIndexOutOfBoundsException.
        return dayName.substring(0, 3);
    }

    /**
     * Buckets the local hour: 5 to 11 is morning, 12 to 16 is afternoon, and 17 to 23 and 0 to 4
     * are night. So 16:59 is afternoon, 17:00 is night and 04:59 is still night.
     */
    public static String todayDateIntoType() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour < 12) {
            return Tags.goodMorning;
        } else if (hour >= 12 && hour < 17) {
            return Tags.goodAfterNoon;
        }
        return Tags.goodNight;
    }

    public static String todayDate() {
        return DateToStringConverter(new Date());
    }

    public static String DateToStringConverter(Date date) {
        // Null in, null out, so a null from StringToDate can be passed through unchecked.
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(DateFormat.dateFormatForApi).format(date);
    }

    // The overview sentence; hourly points have no high and low, their humidity and wind stand there
    public static String StringCreator(String summary, String temp, String cityName, String precipitation, String first, String firstTime,
                                       String second, String secondTime, String dewPoint, boolean isHourly) {
        // Only the exact lowercase "rain" gives the rain sentence; "snow", "Rain" or empty text
        // give the no-rain one. A null precipitation throws.
        String rain = precipitation.equals("rain") ? " Rain is expected." : " No rain is expected.";
        // On this branch firstTime and secondTime are not read. temp is cut at the dot by
        // tokenizer, not rounded, so "24.9" reads 24.
        if (isHourly) {
            return cityName + ": " + summary + " " + tokenizer(temp) + Tags.celcious + ", humidity " + first + Tags.percent + ", wind "
                    + second + Tags.wind + ", dew point " + dewPoint + Tags.celcious + "." + rain;
        }
        // dewPoint is not read here, and only temp passes through tokenizer. For example, summary
        // "Clear.", temp "21.7", first "25", firstTime "3 PM" gives "<city>: Clear. Now 21°C, high
        // of 25°C at 3 PM, low of ...".
        return cityName + ": " + summary + " Now " + tokenizer(temp) + Tags.celcious + ", high of " + first + Tags.celcious + " at " + firstTime
                + ", low of " + second + Tags.celcious + " at " + secondTime + "." + rain;
    }

    /**
     * Upper-cases only the first character and leaves the rest unchanged. An empty string throws
     * StringIndexOutOfBoundsException.
     */
    public static String capitalize(String text) {
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    // A number in [min, max)
    public static int generateRandomNo(int min, int max) {
        // max must be greater than min, since nextInt needs a positive bound; equal or reversed
        // bounds throw IllegalArgumentException. For example, min 1 and max 4 gives 1, 2 or 3.
        return min + new Random().nextInt(max - min);
    }

    /**
     * Asks Geocoder for at most one address and returns its locality. The result is null when the
     * look-up throws IOException, finds nothing, or the address has no locality. The call is
     * synchronous and may use the network, so it belongs off the main thread.
     */
    public static String getCityNameByCoordinates(Context context, double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // "24.5" -> "24"
    public static String tokenizer(String value) {
        // Returns the first token between dots, which truncates: "-3.8" gives "-3". Leading dots
        // are skipped as delimiters, so ".5" gives "5". A value with no dot comes back whole, and
        // "" or "." throws NoSuchElementException.
        return new StringTokenizer(value, ".").nextToken();
    }

    /**
     * Neither OpenWeatherMap overload reads date, index or the flags. Only the first weather
     * entry's icon code decides the result, and an empty weather list throws.
     */
    public static NightDecision gettingWeatherIcon(CurrentWeather currentWeather, String date, int index, boolean isHourly, boolean isCurrent, boolean isDaily) {
        return openWeatherIcon(currentWeather.getWeather().get(0).getIcon());
    }

    public static NightDecision gettingWeatherIcon(WeatherForecastElement element, String date, int index, boolean isHourly, boolean isCurrent, boolean isDaily) {
        return openWeatherIcon(element.getWeather().get(0).getIcon());
    }

    // The Dark Sky point is the hourly one at index, the current one, or the daily one at index
    public static NightDecision gettingWeatherIcon(DataCollection dataCollection, String date, int index, boolean isHourly, boolean isCurrent, boolean isDaily) {
        DataPoint dataPoint;
        // isHourly is checked before isCurrent, and isDaily is never read, so any call with both
        // of those false takes the daily branch. index must lie within the chosen block's points.
        if (isHourly) {
            dataPoint = dataCollection.getDataBlock().getDataPoints().get(index);
        } else if (isCurrent) {
            dataPoint = dataCollection.getDataPoint();
        } else {
            dataPoint = dataCollection.getDailyWeather().getDataPoints().get(index);
        }
        // Night comes from the icon name itself: "clear-night" and "partly-cloudy-night" end in
        // night, and every other icon counts as day.
        return weatherIcon(dataPoint.getIcon(), dataPoint.getIcon().endsWith("night"));
    }

    // The day's icon whatever the hour
    public static int gettingWeatherIconForList(CurrentWeather currentWeather) {
        // Always asks for the day variant, so a "01n" code still gives clear_day. Only the
        // drawable id is returned.
        return weatherIcon(openWeatherCondition(currentWeather.getWeather().get(0).getIcon()), false).getIcon();
    }

    // OpenWeatherMap's icon code ("01d", "10n") names the condition and, by its last letter, day or night
    static NightDecision openWeatherIcon(String code) {
        // For example, "10n" gives condition "rain" and night true: the rain drawable, in a
        // NightDecision marked as night.
        return weatherIcon(openWeatherCondition(code), code.endsWith("n"));
    }

    static String openWeatherCondition(String code) {
        // Only the first two characters are read, and a code shorter than two throws. Any prefix
        // not listed falls to fog.
        switch (code.substring(0, 2)) {
            case "01":
                return "clear";
            case "02":
                return "partly-cloudy";
            case "03":
            case "04":
                return "cloudy";
            case "09":
            case "10":
                return "rain";
            case "11":
                return "thunderstorm";
            case "13":
                return "snow";
            default:
                return "fog";
        }
    }

    // Dark Sky's icon names ("clear-day", "partly-cloudy-night", "rain")
    static NightDecision weatherIcon(String condition, boolean isNight) {
        int icon;
        // startsWith lets the suffixed names such as "clear-day" match, but isNight, not the
        // suffix, picks the variant. Only clear and partly-cloudy have night drawables. So
        // ("rain", true) gives the rain drawable, yet the NightDecision still carries night true.
        if (condition.startsWith("clear")) {
            icon = isNight ? R.drawable.clear_night : R.drawable.clear_day;
        } else if (condition.startsWith("partly-cloudy")) {
            icon = isNight ? R.drawable.partly_cloudy_night : R.drawable.partly_cloudy_day;
        } else if (condition.equals("cloudy") || condition.equals("wind")) {
            icon = R.drawable.cloudy;
        } else if (condition.equals("rain")) {
            icon = R.drawable.rain;
        } else if (condition.equals("snow") || condition.equals("sleet")) {
            icon = R.drawable.snow;
        } else if (condition.equals("thunderstorm")) {
            icon = R.drawable.thunderstorm;
        } else {
            // fog itself and any name not matched above land here.
            icon = R.drawable.fog;
        }
        return new NightDecision(icon, isNight);
    }
}
