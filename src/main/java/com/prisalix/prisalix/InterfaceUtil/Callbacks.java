/*
 * Weather result callbacks. onSuccess and onNetworkProblem deliver nested WeatherDetail lists,
 * onFailure carries no data, and onCurrentWeather delivers one item.
 */
package com.prisalix.prisalix.InterfaceUtil;

import com.prisalix.prisalix.ArrayUtil.WeatherDetail;

import java.util.ArrayList;

/**
 * This interface is used for weather callbacks.
 *
 */

public interface Callbacks {
    void onSuccess(ArrayList<ArrayList<WeatherDetail>> weatherDetails);
    void onFailure();
    void onNetworkProblem(ArrayList<ArrayList<WeatherDetail>> weatherDetails);
    void onCurrentWeather(WeatherDetail weatherDetail);
}
