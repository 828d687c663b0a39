// Stand-in for the OpenWeatherMap client's model (see OWService).
package az.openweatherapi.model.gson.common;

public class Wind {
    Double speed;

    public Double getSpeed() {
        return speed;
    }
}
