// Stand-in for the Dark Sky client's model (see ForecastClient): one point of the forecast.
package android.zetterstrom.com.forecast.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DataPoint {
    Date time, sunriseTime, sunsetTime, temperatureMaxTime, temperatureMinTime;
    String summary, icon;
    @SerializedName("precipType")
    PrecipitationType precipitationType;
    Double precipProbability, temperature, temperatureMax, temperatureMin, dewPoint, humidity, pressure, windSpeed, cloudCover;

    public Date getTime() {
        return time;
    }

    public Date getSunriseTime() {
        return sunriseTime;
    }

    public Date getSunsetTime() {
        return sunsetTime;
    }

    public Date getTemperatureMaxTime() {
        return temperatureMaxTime;
    }

    public Date getTemperatureMinTime() {
        return temperatureMinTime;
    }

    public String getSummary() {
        return summary;
    }

    public String getIcon() {
        return icon;
    }

    public PrecipitationType getPrecipitationType() {
        return precipitationType;
    }

    public Double getPrecipProbability() {
        return precipProbability;
    }

    public Double getTemperature() {
        return temperature;
    }

    public Double getTemperatureMax() {
        return temperatureMax;
    }

    public Double getTemperatureMin() {
        return temperatureMin;
    }

    public Double getDewPoint() {
        return dewPoint;
    }

    public Double getHumidity() {
        return humidity;
    }

    public Double getPressure() {
        return pressure;
    }

    public Double getWindSpeed() {
        return windSpeed;
    }

    public Double getCloudCover() {
        return cloudCover;
    }
}
