package com.prisalix.prisalix.InterfaceUtil;

import com.prisalix.prisalix.ArrayUtil.DarkSkyWeatherDetail;

import java.util.ArrayList;

/**
 * This interface is used for DarkSky weather API callback.
 *
 */

public interface DarkSkyCallback {
    /**
     * Same shape as Callbacks, but for DarkSkyWeatherDetail and without a current-weather
     * callback.
     */
    void onSuccess(ArrayList<ArrayList<DarkSkyWeatherDetail>>weatherDetails);
    void onFailure();
    void onNetworkProblem(ArrayList<ArrayList<DarkSkyWeatherDetail>>weatherDetails);
}
