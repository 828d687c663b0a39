// Stand-in for the OpenWeatherMap client's units (see OWService).
package az.openweatherapi.utils;

public enum OWSupportedUnits {
    METRIC("metric");

    String unit;

    OWSupportedUnits(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }
}
