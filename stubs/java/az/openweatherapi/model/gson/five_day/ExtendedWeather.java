// Stand-in for the OpenWeatherMap client's model (see OWService): the five-day forecast answer.
package az.openweatherapi.model.gson.five_day;

import java.util.List;

public class ExtendedWeather {
    List<WeatherForecastElement> list;

    public List<WeatherForecastElement> getList() {
        return list;
    }
}
