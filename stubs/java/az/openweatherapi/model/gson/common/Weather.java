// Stand-in for the OpenWeatherMap client's model (see OWService): one weather condition.
package az.openweatherapi.model.gson.common;

public class Weather {
    String description, icon;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
