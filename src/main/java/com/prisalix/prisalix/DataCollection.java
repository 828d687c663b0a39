/*
 * Bundles one Dark Sky response's hourly block, daily block and current point, so
 * Constant.gettingWeatherIcon can pick one by its flags and index; a part passed in as null stays
 * null.
 */
package com.prisalix.prisalix;

import android.zetterstrom.com.forecast.models.DataBlock;
import android.zetterstrom.com.forecast.models.DataPoint;

/**
 * This class holds the parts of a Dark Sky forecast.
 */

public class DataCollection {
    DataBlock dataBlock;
    DataBlock dailyWeather;
    DataPoint dataPoint;

    public DataCollection(DataBlock hourly, DataBlock daily, DataPoint currently) {
        this.dataBlock = hourly;
        this.dailyWeather = daily;
        this.dataPoint = currently;
    }

    public DataBlock getDataBlock() {
        return dataBlock;
    }

    public DataBlock getDailyWeather() {
        return dailyWeather;
    }

    public DataPoint getDataPoint() {
        return dataPoint;
    }
}
