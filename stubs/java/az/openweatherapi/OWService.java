// Stand-in for the OpenWeatherMap client az.openweatherapi (not served by any registry here): a retrofit2 +
// gson client of OpenWeatherMap's current-weather and five-day-forecast calls. Its base URL is the setting
// (system property) openweathermap.url, by default the real service.
package az.openweatherapi;

import az.openweatherapi.listener.OWRequestListener;
import az.openweatherapi.model.OWResponse;
import az.openweatherapi.model.gson.common.Coord;
import az.openweatherapi.model.gson.current_day.CurrentWeather;
import az.openweatherapi.model.gson.five_day.ExtendedWeather;
import az.openweatherapi.utils.OWSupportedUnits;

import java.io.IOException;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class OWService {
    String apiKey;
    String language = Locale.getDefault().getLanguage();
    String loadingText;
    OWSupportedUnits units = OWSupportedUnits.METRIC;
    Api api = new Retrofit.Builder()
            .baseUrl(System.getProperty("openweathermap.url", "https://api.openweathermap.org/data/2.5/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(Api.class);

    interface Api {
        @GET("weather")
        Call<CurrentWeather> current(@Query("lat") double lat, @Query("lon") double lon, @Query("units") String units,
                                     @Query("lang") String lang, @Query("appid") String appid);

        @GET("forecast")
        Call<ExtendedWeather> fiveDay(@Query("lat") double lat, @Query("lon") double lon, @Query("units") String units,
                                      @Query("lang") String lang, @Query("appid") String appid);
    }

    public OWService(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setLanguage(Locale language) {
        this.language = language.getLanguage();
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }

    public void setMetricUnits(OWSupportedUnits units) {
        this.units = units;
    }

    public void getCurrentDayForecast(Coord coord, OWRequestListener<CurrentWeather> listener) {
        enqueue(api.current(coord.getLat(), coord.getLon(), units.getUnit(), language, apiKey), listener);
    }

    public void getFiveDayForecast(Coord coord, OWRequestListener<ExtendedWeather> listener) {
        enqueue(api.fiveDay(coord.getLat(), coord.getLon(), units.getUnit(), language, apiKey), listener);
    }

    static <T> void enqueue(Call<T> call, final OWRequestListener<T> listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    listener.onResponse(new OWResponse<>(response.body()));
                } else {
                    listener.onFailure(new IOException("OpenWeatherMap answered HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                listener.onFailure(t);
            }
        });
    }
}
