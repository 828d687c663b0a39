// Stand-in for the Dark Sky client android.zetterstrom.com.forecast (not served by any registry here):
// a retrofit2 + gson client of the Dark Sky forecast call. Its base URL is the setting (system property)
// darksky.url, by default the real service. An answer that is not a success reaches the callback's onFailure.
package android.zetterstrom.com.forecast;

import android.zetterstrom.com.forecast.models.Forecast;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import darksky.ForecastApi;

public class ForecastClient {
    static ForecastClient instance;
    ForecastConfiguration configuration;
    ForecastApi api;

    ForecastClient(ForecastConfiguration configuration) {
        this.configuration = configuration;
        // Dark Sky gives its times as unix seconds
        JsonDeserializer<Date> seconds = new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                return new Date(json.getAsLong() * 1000);
            }
        };
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("darksky.url", "https://api.darksky.net/"))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapter(Date.class, seconds).create()))
                .build().create(ForecastApi.class);
    }

    public static void create(ForecastConfiguration configuration) {
        instance = new ForecastClient(configuration);
    }

    public static ForecastClient getInstance() {
        return instance;
    }

    public Call<Forecast> getForecast(double latitude, double longitude, final Callback<Forecast> callback) {
        Call<Forecast> call = api.forecast(configuration.apiKey, latitude, longitude, configuration.defaultUnit.getText());
        call.enqueue(new Callback<Forecast>() {
            @Override
            public void onResponse(Call<Forecast> call, Response<Forecast> response) {
                if (response.isSuccessful()) {
                    callback.onResponse(call, response);
                } else {
                    callback.onFailure(call, new IOException("Dark Sky answered HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Forecast> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
        return call;
    }
}
