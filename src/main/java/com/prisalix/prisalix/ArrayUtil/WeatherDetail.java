/*
 * Holds one weather entry shown by PagerWeatherAdapter: raw strings from the API plus display
 * strings derived from its timestamp. The full constructor parses day with
 * Constant.DateFormat.dateFormatForApi and formats the resulting Date into date, time and
 * nameofDay, which the adapter shows on the card. There are no setters, so values are fixed once
 * constructed.
 */
package com.prisalix.prisalix.ArrayUtil;

import com.prisalix.prisalix.ConstantUtil.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WeatherDetail {
    String name, temp, humidity, wind, day, date, time, nameofDay, cityName;
    int icon;
    Date df = null;
    boolean isNight;
    /**
     * Starts empty, and no constructor or setter replaces it; getWeatherDetails hands out this
     * same list.
     */
    ArrayList<WeatherDetail> weatherDetails = new ArrayList<>();

    public WeatherDetail(String cityName, String name, String temp, String humidity, String win, int icon, String day, boolean isNight) {
        this.name = name;
        this.temp = temp;
        this.humidity = humidity;
        this.wind = win;
        this.icon = icon;
        this.day = day;
        this.isNight = isNight;
        this.cityName = cityName;

        try {

            df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(day);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // All three display strings come from the one parsed Date; the adapter joins nameofDay and
        // time into a single label.
        date = new SimpleDateFormat(Constant.DateFormat.date).format(df);
        time = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        nameofDay =  new SimpleDateFormat(Constant.DateFormat.day).format(df);
    }

    /**
     * Leaves every string field null, icon 0 and isNight false; only the nested list is
     * initialised.
     */
    public WeatherDetail() {
    }

    public String getName() {
        return name;
    }

    public String getTemp() {
        return temp;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getWind() {
        return wind;
    }

    public int getIcon() {
        return icon;
    }

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getNameofDay() {
        return nameofDay;
    }

    public boolean isNight() {
        return isNight;
    }

    public String getCityName() {
        return cityName;
    }

    public ArrayList<WeatherDetail> getWeatherDetails() {
        return weatherDetails;
    }
}
