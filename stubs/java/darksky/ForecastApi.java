// Part of the Dark Sky client stand-in (see android.zetterstrom.com.forecast.ForecastClient): its retrofit2 interface,
// kept outside the android.* packages, whose classes Robolectric instruments.
package darksky;

import android.zetterstrom.com.forecast.models.Forecast;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ForecastApi {
    @GET("forecast/{key}/{latitude},{longitude}")
    Call<Forecast> forecast(@Path("key") String key, @Path("latitude") double latitude,
                            @Path("longitude") double longitude, @Query("units") String units);
}
