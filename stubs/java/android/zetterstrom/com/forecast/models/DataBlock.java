// Stand-in for the Dark Sky client's model (see ForecastClient).
package android.zetterstrom.com.forecast.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataBlock {
    @SerializedName("data")
    List<DataPoint> dataPoints;

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }
}
