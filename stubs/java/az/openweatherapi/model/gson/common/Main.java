// Stand-in for the OpenWeatherMap client's model (see OWService).
package az.openweatherapi.model.gson.common;

import com.google.gson.annotations.SerializedName;

public class Main {
    Double temp;
    Integer humidity;
    @SerializedName("temp_min")
    Double tempMin;
    @SerializedName("temp_max")
    Double tempMax;

    public Double getTemp() {
        return temp;
    }

    public Integer getHumidity() {
        return humidity;
    }

    public Double getTempMin() {
        return tempMin;
    }

    public Double getTempMax() {
        return tempMax;
    }
}
