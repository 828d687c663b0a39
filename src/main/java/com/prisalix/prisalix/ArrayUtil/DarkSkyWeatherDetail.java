/*
 * Holds one weather entry built from raw API strings, keeping each value as received plus display
 * strings derived from its timestamps. Every constructor parses day with
 * Constant.DateFormat.dateFormatForApi and formats that single Date three ways, into date, time
 * and nameofDay. The two long constructors also turn sunRise, sunSet, maxTime and minTime, when
 * non-null, into time-only strings using the same parse-then-format step. Two constructors take a
 * nested list of further entries; the rest leave it as an empty list. Only isSelect and the nested
 * list have setters, so every other value is fixed once constructed.
 */
package com.prisalix.prisalix.ArrayUtil;

import com.prisalix.prisalix.ConstantUtil.Constant;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DarkSkyWeatherDetail implements Serializable {
    /**
     * Stored as strings exactly as passed in; nothing is parsed as a number here, so units and
     * formatting are left to the caller.
     */
    String name, temp, humidity, wind, day, date, time, nameofDay, cityName,
            sunRise, sunSet, rainChances, stormChances, pressure, minTemp, maxTemp, minTime, maxTime,
            dewPoint;
    int icon;
    /**
     * Scratch Date reused by every parse in a constructor; after the long constructors run, it
     * holds the last timestamp parsed, which is not necessarily day.
     */
    Date df = null;
    boolean isNight;
    /**
     * Selection flag, false until setSelect is called.
     */
    boolean isSelect = false;
    /**
     * Defaults to an empty list, so constructors without a list argument leave getWeatherDetails
     * returning an empty, non-null list.
     */
    ArrayList<DarkSkyWeatherDetail> weatherDetails = new ArrayList<>();

    /**
     * Basic form: stores the core values and derives date, time and nameofDay from day; the
     * sunrise, sunset, min and max fields stay null.
     */
    public DarkSkyWeatherDetail(String cityName, String name, String temp, String humidity, String win,
                                int icon, String day, boolean isNight) {
        this.name = name;
        this.temp = temp;
        this.humidity = humidity;
        this.wind = win;
        this.icon = icon;
        this.day = day;
        this.isNight = isNight;
        this.cityName = cityName;

        try {

            // A new SimpleDateFormat per call means no formatter, a class that is not thread-safe,
            // is shared between instances.
            df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(day);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // All three display strings come from the one parsed Date, so they describe the same
        // instant.
        date = new SimpleDateFormat(Constant.DateFormat.date).format(df);
        time = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        nameofDay =  new SimpleDateFormat(Constant.DateFormat.day).format(df);

        Constant.Logger("Temperature 1", temp);
    }

    /**
     * Extended form that adds dew point, rain and storm chances, pressure, and min/max values. The
     * parameter order is maxTemp, maxTime, minTemp, minTime; all four are strings, so swapping a
     * temperature with its time still compiles.
     */
    public DarkSkyWeatherDetail(String cityName, String name, String temp, String humidity, String win, int icon, String day, boolean isNight,
                                String dewPoint, String sunRise, String sunSet, String rainChances, String stormChances, String pressure,
                                String maxTemp, String maxTime, String minTemp, String minTime) {
        this.name = name;
        this.temp = temp;
        this.humidity = humidity;
        this.wind = win;
        this.icon = icon;
        this.day = day;
        this.isNight = isNight;
        this.cityName = cityName;
        this.dewPoint = dewPoint;
       this.rainChances = rainChances;
      this.stormChances = stormChances;
        this.maxTemp = maxTemp;
       this.minTemp = minTemp;
      // sunRise, sunSet, maxTime and minTime are not copied here; they are stored below only after
      // being reformatted.
      this.pressure = pressure;

       Constant.Logger("Rain Chances", rainChances);

        try {

            df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(day);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        date = new SimpleDateFormat(Constant.DateFormat.date).format(df);
        time = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        nameofDay =  new SimpleDateFormat(Constant.DateFormat.day).format(df);

        // Each optional timestamp is parsed with the API format and kept as a time-only string. A
        // null argument leaves its field null, so getSunRise and the matching getters can return
        // null.
        if(sunRise!=null) {

            try {

                df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(sunRise);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            this.sunRise = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        }

        if(sunSet!=null) {

            try {

                df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(sunSet);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            this.sunSet = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        }

        // maxTime and minTime are handled like the sun times, keeping only the clock time of each
        // extreme.
        if(maxTime!=null) {
            try {

                df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(maxTime);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            this.maxTime = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        }

        if(minTime!=null) {

            try {

                df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(minTime);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            this.minTime = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        }

        Constant.Logger("Temperature 1", temp);
    }


    /**
     * Same as the extended constructor, but it also stores the given nested list by reference in
     * place of the empty default.
     */
    public DarkSkyWeatherDetail(String cityName, String name, String temp, String humidity, String win, int icon, String day, boolean isNight,
                                String dewPoint, String sunRise, String sunSet, String rainChances, String stormChances, String pressure,
                                String maxTemp, String maxTime, String minTemp, String minTime, ArrayList<DarkSkyWeatherDetail> weatherDetails) {
        this.name = name;
        this.temp = temp;
        this.humidity = humidity;
        this.wind = win;
        this.icon = icon;
        this.day = day;
        this.isNight = isNight;
        this.cityName = cityName;
        this.dewPoint = dewPoint;
        this.rainChances = rainChances;
        this.stormChances = stormChances;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.pressure = pressure;
        this.weatherDetails = weatherDetails;

        Constant.Logger("Rain Chances", rainChances);

        try {

            df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(day);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        date = new SimpleDateFormat(Constant.DateFormat.date).format(df);
        time = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        nameofDay =  new SimpleDateFormat(Constant.DateFormat.day).format(df);

        if(sunRise!=null) {

            try {

                df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(sunRise);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            this.sunRise = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        }

        if(sunSet!=null) {

            try {

                df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(sunSet);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            this.sunSet = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        }

        if(maxTime!=null) {
            try {

                df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(maxTime);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            this.maxTime = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        }

        if(minTime!=null) {

            try {

                df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(minTime);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            this.minTime = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        }

        Constant.Logger("Temperature 1", temp);
    }

    /**
     * Basic form plus a nested list, stored by reference.
     */
    public DarkSkyWeatherDetail(String cityName, String name, String temp, String humidity, String win,
                                int icon, String day, boolean isNight, ArrayList<DarkSkyWeatherDetail> weatherDetails) {
        this.name = name;
        this.temp = temp;
        this.humidity = humidity;
        this.wind = win;
        this.icon = icon;
        this.day = day;
        this.isNight = isNight;
        this.cityName = cityName;
        this.weatherDetails = weatherDetails;

        try {

            df = new SimpleDateFormat(Constant.DateFormat.dateFormatForApi).parse(day);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        date = new SimpleDateFormat(Constant.DateFormat.date).format(df);
        time = new SimpleDateFormat(Constant.DateFormat.time).format(df);
        nameofDay =  new SimpleDateFormat(Constant.DateFormat.day).format(df);

        Constant.Logger("Temperature 2", temp);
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

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this entry.
     */
    public ArrayList<DarkSkyWeatherDetail> getWeatherDetails() {
        return weatherDetails;
    }

    /**
     * Replaces the nested list by reference; passing null makes getWeatherDetails return null.
     */
    public void setWeatherDetails(ArrayList<DarkSkyWeatherDetail> weatherDetails) {
        this.weatherDetails = weatherDetails;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public String getDewPoint() {
        return dewPoint;
    }

    public String getMaxTemp() {
        return maxTemp;
    }

    public String getMaxTime() {
        return maxTime;
    }

    public String getMinTemp() {
        return minTemp;
    }

    public String getMinTime() {
        return minTime;
    }

    public String getRainChances() {
        return rainChances;
    }

    public String getStormChances() {
        return stormChances;
    }

    public String getPressure() {
        return pressure;
    }

    public String getSunRise() {
        return sunRise;
    }

    public String getSunSet() {
        return sunSet;
    }
}
