// Stand-in for the Dark Sky client android.zetterstrom.com.forecast (not served by any registry here):
// the client's key and unit.
package android.zetterstrom.com.forecast;

import android.zetterstrom.com.forecast.models.Unit;

public class ForecastConfiguration {
    String apiKey;
    Unit defaultUnit;

    ForecastConfiguration(Builder builder) {
        apiKey = builder.apiKey;
        defaultUnit = builder.defaultUnit;
    }

    public static class Builder {
        String apiKey;
        Unit defaultUnit = Unit.SI;

        public Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder setDefaultUnit(Unit defaultUnit) {
            this.defaultUnit = defaultUnit;
            return this;
        }

        public ForecastConfiguration build() {
            return new ForecastConfiguration(this);
        }
    }
}
