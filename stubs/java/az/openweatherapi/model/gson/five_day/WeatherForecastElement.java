// Stand-in for the OpenWeatherMap client's model (see OWService): one three-hour forecast entry.
package az.openweatherapi.model.gson.five_day;

import az.openweatherapi.model.gson.common.Main;
import az.openweatherapi.model.gson.common.Weather;
import az.openweatherapi.model.gson.common.Wind;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeatherForecastElement {
    List<Weather> weather;
    Main main;
    Wind wind;
    @SerializedName("dt_txt")
    String dtTxt;

    public List<Weather> getWeather() {
        return weather;
    }

    public Main getMain() {
        return main;
    }

    public Wind getWind() {
        return wind;
    }

    public String getDtTxt() {
        return dtTxt;
    }
}
