// Stand-in for the OpenWeatherMap client's model (see OWService): the current-weather answer.
package az.openweatherapi.model.gson.current_day;

import az.openweatherapi.model.gson.common.Main;
import az.openweatherapi.model.gson.common.Weather;
import az.openweatherapi.model.gson.common.Wind;

import java.util.List;

public class CurrentWeather {
    List<Weather> weather;
    Main main;
    Wind wind;
    String name;

    public List<Weather> getWeather() {
        return weather;
    }

    public Main getMain() {
        return main;
    }

    public Wind getWind() {
        return wind;
    }

    public String getName() {
        return name;
    }
}
