// Stand-in for the Dark Sky client's model (see ForecastClient).
package android.zetterstrom.com.forecast.models;

import com.google.gson.annotations.SerializedName;

public enum PrecipitationType {
    @SerializedName("rain") RAIN("rain"),
    @SerializedName("snow") SNOW("snow"),
    @SerializedName("sleet") SLEET("sleet");

    String text;

    PrecipitationType(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
