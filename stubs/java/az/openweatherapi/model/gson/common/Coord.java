// Stand-in for the OpenWeatherMap client's model (see OWService).
package az.openweatherapi.model.gson.common;

public class Coord {
    Double lat, lon;

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }
}
