// Stand-in for the Dark Sky client's model (see ForecastClient): the forecast answer.
package android.zetterstrom.com.forecast.models;

public class Forecast {
    DataPoint currently;
    DataBlock hourly, daily;

    public DataPoint getCurrently() {
        return currently;
    }

    public DataBlock getHourly() {
        return hourly;
    }

    public DataBlock getDaily() {
        return daily;
    }
}
