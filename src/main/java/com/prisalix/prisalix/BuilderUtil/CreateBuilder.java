/*
 * Gathers weather request settings through chained setters, then in process fetches a forecast
 * from Dark Sky or OpenWeatherMap and turns the response into WeatherDetail or
 * DarkSkyWeatherDetail objects grouped by date. The app's second-theme flag picks the provider,
 * and the widget flag can also force the Dark Sky request. When there is no connection, the last
 * cached JSON for the chosen provider is deserialized and handed to the network-problem callback
 * instead. OpenWeatherMap results go to the Callbacks listener and Dark Sky results go to the
 * DarkSkyCallback listener, and each grouped result is also written back to the application cache.
 * The setters must run before process, because every branch reads the fields they fill.
 */
package com.prisalix.prisalix.BuilderUtil;

import android.content.Context;
import android.widget.Toast;
import android.zetterstrom.com.forecast.ForecastClient;
import android.zetterstrom.com.forecast.ForecastConfiguration;
import android.zetterstrom.com.forecast.models.Forecast;
import android.zetterstrom.com.forecast.models.Unit;

import az.openweatherapi.OWService;
import az.openweatherapi.listener.OWRequestListener;
import az.openweatherapi.model.OWResponse;
import az.openweatherapi.model.gson.common.Coord;
import az.openweatherapi.model.gson.current_day.CurrentWeather;
import az.openweatherapi.model.gson.five_day.ExtendedWeather;
import az.openweatherapi.model.gson.five_day.WeatherForecastElement;
import az.openweatherapi.utils.OWSupportedUnits;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prisalix.prisalix.ArrayUtil.DarkSkyWeatherDetail;
import com.prisalix.prisalix.ArrayUtil.NightDecision;
import com.prisalix.prisalix.ArrayUtil.WeatherDetail;
import com.prisalix.prisalix.ConstantUtil.Constant;
import com.prisalix.prisalix.DataCollection;
import com.prisalix.prisalix.InterfaceUtil.Callbacks;
import com.prisalix.prisalix.InterfaceUtil.DarkSkyCallback;
import com.prisalix.prisalix.MyApplication;
import com.prisalix.prisalix.Util.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each setter returns this so calls can chain. process finishes before any result exists, because
 * the anonymous response listeners read and write this builder's fields later, when the network
 * call completes.
 */
public class CreateBuilder {
    /**
     * Receives OpenWeatherMap results and the OpenWeatherMap offline cache. When it is null, every
     * call to it is skipped, and offline nothing is shown.
     */
    Callbacks callback ;
    Context context ;
    /**
     * Selects the OpenWeatherMap request: CURRENT_FORECASTING or FIVE_DAYS_FORECASTING. The Dark
     * Sky branch ignores it.
     */
    int type ;
    double lattitude ;
    double longitude ;
    String openWeatherMapApi ;
    String loading ;
    Locale language ;
    /**
     * Only assigned in the Dark Sky branch, and only when not a widget. In the OpenWeatherMap
     * callbacks it is non-null only if an earlier call on this builder created one.
     */
    ACProgressFlower dialog ;
    WeatherDetail weatherDetail ;
    /**
     * Scratch values overwritten for each forecast entry. The last value carries over between
     * entries and between calls, which matters where a branch sets icon but not isNight.
     */
    int icon ;
    boolean isNight = false ; // for initialization purpose
    NightDecision nightDecision ;
    /**
     * These three lists are used by the OpenWeatherMap five-day path: the flat list, the group
     * being built and the finished groups. Nothing clears them, so a second five-day process on
     * the same instance appends to the earlier results. The Dark Sky path uses locals with the
     * same names instead.
     */
    ArrayList<WeatherDetail> weatherDetails ;
    ArrayList<WeatherDetail> current ;
    ArrayList<ArrayList<WeatherDetail>> weather ;
    Gson gson ;
    String json ;
    /**
     * Chooses the icon routine for current weather, either LIST or PAGER. Any other value leaves
     * icon at its previous value, which starts at 0.
     */
    int category ;
    String cityName ;
    /**
     * When true, the Dark Sky request is used whatever the theme, and no progress dialog is shown.
     */
    boolean isWidget ;
    String darkSkyApi ;
    DarkSkyCallback darkSkyCallback ;

    /**
     * Starts with empty lists and a Gson instance, so the grouping and caching code never meets
     * null collections. isWidget starts false.
     */
    public CreateBuilder() {
        weatherDetails = new ArrayList<>() ;
        current = new ArrayList<>() ;
        weather = new ArrayList<>() ;
        isWidget = false ;
        Constant.Logger(Constant.Tags.builderCreation,Constant.Tags.successfully) ;
        gson = new Gson() ;
    }

    public CreateBuilder setContext(Context context) {
        this.context = context;
        return this ;
    }

    public CreateBuilder setCallback(Callbacks callback) {
        this.callback = callback;
        return this ;
    }

    public CreateBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public CreateBuilder setLattitude(double lattitude) {
        this.lattitude = lattitude;
        return this ;
    }

    public CreateBuilder setLongitude(double longitude) {
        this.longitude = longitude;
        return this ;
    }

    /**
     * This key is handed to OWService. The configured-key check in process compares the
     * Constant.Credentials value instead, so setting a key here does not affect that check.
     */
    public CreateBuilder setApiKey(String openWeatherMapApi) {
        this.openWeatherMapApi = openWeatherMapApi;
        return this;
    }

    public CreateBuilder setLoading(String loading) {
        this.loading = loading;
        return this ;
    }

    public CreateBuilder setLanguage(Locale language) {
        this.language = language;
        return this ;
    }

    public CreateBuilder setCategory(int category) {
        this.category = category;
        return this ;
    }

    /**
     * Passed to ForecastClient.create each time the Dark Sky branch runs.
     */
    public CreateBuilder setDarkSkyApi(String darkSkyApi) {
        this.darkSkyApi = darkSkyApi ;
        return this ;
    }

    public CreateBuilder setDarkSkyCallback(DarkSkyCallback darkSkyCallback) {
        this.darkSkyCallback = darkSkyCallback ;
        return this ;
    }

    public CreateBuilder setWidget(boolean isWidget) {
        this.isWidget = isWidget ;
        return this ;
    }

    /**
     * Runs in three stages. First it stops if the theme's provider credential constant equals its
     * placeholder tag. Then, when offline, it falls back to the cache. Otherwise it starts an
     * asynchronous request. Every offline path and every request path ends by returning without a
     * result, because data only ever arrives through the listeners.
     */
    public void process() {
        if (!MyApplication.getInstance().gettingSecondTheme()) {
            // Shows a long toast and stops before any connectivity check when the OpenWeatherMap
            // credential constant equals YOUR_OPEN_WEATHER_MAP_API.
            if (Constant.Credentials.OPEN_WEATHER_MAP_API_KEY.equals(Constant.Tags.YOUR_OPEN_WEATHER_MAP_API)) {
                Constant.Toaster(context,Constant.Tags.owmNotAvail,Toast.LENGTH_LONG) ;
                return;
            }
        }
        else {
            // With the second theme on, the Dark Sky credential constant is tested the same way
            // against YOUR_DARK_SKY_MAP_API.
            if (Constant.Credentials.DARK_SKY_API_KEY.equals(Constant.Tags.YOUR_DARK_SKY_MAP_API)) {
                Constant.Toaster(context,Constant.Tags.darkNotAvail,Toast.LENGTH_LONG) ;
                return;
            }
        }
        // Offline branch. Every path inside it ends at the return below, so no request is
        // attempted without a connection.
        if (!Utility.checkConnection(context)) {
            if (!MyApplication.getInstance().gettingSecondTheme()) {
                // With no listener, or when only current weather was requested, nothing is shown
                // or delivered offline. Only non-current types are served from the cache.
                if (callback == null || type == Constant.Type.CURRENT_FORECASTING) {

                }
                else {
                    if (MyApplication.getInstance().gettingCaches() == null) {
                        Constant.Toaster(context, Constant.Tags.cacheNotAvail, Toast.LENGTH_LONG);
                    } else {
                        Constant.Toaster(context, Constant.Tags.internetConnectivity, Toast.LENGTH_LONG);
                        // The TypeToken keeps the nested generic type for Gson, which would
                        // otherwise produce untyped maps. The JSON read here is the one
                        // savingCaches stored after a five-day success.
                        Type listType = new TypeToken<List<List<WeatherDetail>>>() {
                        }.getType();
                        ArrayList<ArrayList<WeatherDetail>> datum = gson.fromJson(MyApplication.getInstance().gettingCaches(), listType);
                        // Reads the first entry of the first group, so the cached JSON must hold
                        // at least one non-empty group or this line throws.
                        Constant.d("Dummy Value", datum.get(0).get(0).getTime());
                        if (callback != null)
                            callback.onNetworkProblem(datum);

                    }
                }
            }
            else {
                // The Dark Sky offline path runs whenever the second theme is on, whatever the
                // type and whether or not darkSkyCallback is set.
                if (MyApplication.getInstance().gettingDarkSkyCaches() == null) {
                    Constant.Toaster(context, Constant.Tags.cacheNotAvail, Toast.LENGTH_LONG);
                } else {
                    Constant.Toaster(context, Constant.Tags.internetConnectivity, Toast.LENGTH_LONG);
                    Type listType = new TypeToken<List<List<DarkSkyWeatherDetail>>>() {
                    }.getType();
                    // This cache is the JSON that savingCachesDarkSky stored after the last Dark
                    // Sky success.
                    ArrayList<ArrayList<DarkSkyWeatherDetail>> datum = gson.fromJson(MyApplication.getInstance().gettingDarkSkyCaches(), listType);
                    Constant.d("Dummy Value 2", datum.get(0).get(0).getTime());
                    if (darkSkyCallback != null)
                        darkSkyCallback.onNetworkProblem(datum);

                }
            }
            return;
        }
        // With isWidget true and the theme off, this branch calls Dark Sky, even though the
        // credential and offline checks above took their OpenWeatherMap paths.
        if (MyApplication.getInstance().gettingSecondTheme() || isWidget) {
            Constant.Logger("Dark Sky Api","Working " + darkSkyApi) ;
            Constant.Logger("Coordinate in Dark Sky",lattitude + " Long " + longitude) ;
            // The client is rebuilt on every call with this builder's key and SI units, before
            // getInstance below uses it.
            ForecastClient.create(new ForecastConfiguration.Builder(darkSkyApi).setDefaultUnit(Unit.SI).build());
            if (!isWidget) {
                // For a widget no dialog is created, so the dismiss checks in the listeners find
                // it null unless an earlier call set it.
                dialog = Constant.showDialog(context, loading);
            }
            ForecastClient.getInstance().getForecast(lattitude, longitude, new Callback<Forecast>() {
                @Override
                public void onResponse(Call<Forecast> call, Response<Forecast> response) {
                    // These locals shadow the builder's fields of the same names, so each response
                    // starts from empty lists and leaves the fields untouched.
                    ArrayList<DarkSkyWeatherDetail> weatherDetails = new ArrayList<>() ;
                    ArrayList<DarkSkyWeatherDetail> current = new ArrayList<>() ;
                    ArrayList<ArrayList<DarkSkyWeatherDetail>> weather = new ArrayList<>() ;
                    // response.body() is dereferenced directly, so a successful response must
                    // carry hourly and currently blocks.
                    Constant.Logger("Count of Hourly",String.valueOf(response.body().getHourly().getDataPoints().size()) + " " + response.body().getCurrently().getSummary()) ;
                    DataCollection darkSkyCollection = new DataCollection(response.body().getHourly(),response.body().getDaily(),response.body().getCurrently()) ;
                    Constant.Logger("Count of Hourly dou",String.valueOf(darkSkyCollection.getDataBlock().getDataPoints().size()) + " " + response.body().getCurrently().getSummary()) ;
                    // First pass: one DarkSkyWeatherDetail per point in the collection's data
                    // block. Its icon and night flag come from gettingWeatherIcon called with the
                    // first mode flag set.
                    for (int i = 0;i < darkSkyCollection.getDataBlock().getDataPoints().size() ; i++) {
                        nightDecision = Constant.gettingWeatherIcon(darkSkyCollection,Constant.DateToStringConverter(darkSkyCollection.getDataBlock().getDataPoints().get(i).getTime()),i,true,false,false) ;
                        icon = nightDecision.getIcon() ;
                        isNight = nightDecision.isNight() ;
                        // Rain chance stays "0.0" unless the point's precipitation type text is
                        // exactly "rain". For example, a snow point with probability 0.8 still
                        // records 0.0.
                        String rain = "0.0" ;
                        if (darkSkyCollection.getDataBlock().getDataPoints().get(i).getPrecipitationType() != null && darkSkyCollection.getDataBlock().getDataPoints().get(i).getPrecipitationType().getText().equals("rain")) {
                            rain = String.valueOf(darkSkyCollection.getDataBlock().getDataPoints().get(i).getPrecipProbability()) ;
                        }
                        Constant.Logger("Rain Chances Hourly",rain + " ") ;
                        weatherDetails.add(new DarkSkyWeatherDetail(Constant.Coordinates.cityName,darkSkyCollection.getDataBlock().getDataPoints().get(i).getSummary(),String.valueOf(darkSkyCollection.getDataBlock().getDataPoints().get(i).getTemperature()),String.valueOf(darkSkyCollection.getDataBlock().getDataPoints().get(i).getHumidity()),String.valueOf(darkSkyCollection.getDataBlock().getDataPoints().get(i).getWindSpeed()),icon
                        ,Constant.DateToStringConverter(darkSkyCollection.getDataBlock().getDataPoints().get(i).getTime()),isNight,String.valueOf(darkSkyCollection.getDataBlock().getDataPoints().get(i).getDewPoint()), Constant.DateToStringConverter(darkSkyCollection.getDataBlock().getDataPoints().get(i).getSunriseTime()),Constant.DateToStringConverter(darkSkyCollection.getDataBlock().getDataPoints().get(i).getSunsetTime())
                        ,rain,String.valueOf(darkSkyCollection.getDataBlock().getDataPoints().get(i).getCloudCover()),String.valueOf(darkSkyCollection.getDataBlock().getDataPoints().get(i).getPressure()),String.valueOf(darkSkyCollection.getDataBlock().getDataPoints().get(i).getTemperatureMax()),Constant.DateToStringConverter(darkSkyCollection.getDataBlock().getDataPoints().get(i).getTemperatureMaxTime()),String.valueOf(darkSkyCollection
                                .getDataBlock().getDataPoints().get(i).getTemperatureMin()),Constant.DateToStringConverter(darkSkyCollection.getDataBlock().getDataPoints().get(i).getTemperatureMinTime())));
                    }
                    // collect the daily forecasts
                    nightDecision = Constant.gettingWeatherIcon(darkSkyCollection,Constant.DateToStringConverter(darkSkyCollection.getDataPoint().getTime()),0,false,true,false) ;
                    icon = nightDecision.getIcon() ;
                    isNight = nightDecision.isNight() ;
                    // The get(0) here needs at least one hourly entry in the list.
                    Constant.Logger("Count of Hourly 2",String.valueOf(weatherDetails.size()) + " " + weatherDetails.get(0).getWeatherDetails().size()) ;
                    // Second pass builds the daily list. Day 0 uses the current temperature and
                    // the current data point for its icon, and it receives the whole hourly list.
                    // After that, weatherDetails is replaced, so it ends holding only daily
                    // entries with today first.
                    for (int i = 0; i < darkSkyCollection.getDailyWeather().getDataPoints().size(); i++) {
                        String rainDaily = "0.0" ;
                        if (darkSkyCollection.getDailyWeather().getDataPoints().get(i).getPrecipitationType() != null && darkSkyCollection.getDailyWeather().getDataPoints().get(i).getPrecipitationType().getText().equals("rain")) {
                            rainDaily = String.valueOf(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getPrecipProbability()) ;
                        }
                        DarkSkyWeatherDetail weatherDetail ;
                        // Later days use their maximum temperature as the main temperature. They
                        // get their icon with the third mode flag set and their own index.
                        if (i > 0) {
                            //again we are getting daily forecast
                            nightDecision = Constant.gettingWeatherIcon(darkSkyCollection,Constant.DateToStringConverter(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getTime()),i,false,false,true) ;
                            icon = nightDecision.getIcon() ;
                            isNight = nightDecision.isNight() ;
                            weatherDetail = new DarkSkyWeatherDetail(Constant.Coordinates.cityName,darkSkyCollection.getDailyWeather().getDataPoints().get(i).getSummary(),String.valueOf(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getTemperatureMax()),String.valueOf(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getHumidity())
                                    ,String.valueOf(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getWindSpeed()),icon,Constant.DateToStringConverter(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getTime()),isNight,String.valueOf(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getDewPoint()),
                                    Constant.DateToStringConverter(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getSunriseTime()),Constant.DateToStringConverter(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getSunsetTime()),rainDaily,String.valueOf(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getCloudCover()),String.valueOf(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getPressure()),String.valueOf(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getTemperatureMax()),Constant.DateToStringConverter(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getTemperatureMaxTime()),String.valueOf(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getTemperatureMin()),Constant.DateToStringConverter(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getTemperatureMinTime())) ;
                        }
                        else {
                            nightDecision = Constant.gettingWeatherIcon(darkSkyCollection,Constant.DateToStringConverter(darkSkyCollection.getDataPoint().getTime()),0,false,true,false) ;
                            icon = nightDecision.getIcon() ;
                            isNight = nightDecision.isNight() ;
                            weatherDetail = new DarkSkyWeatherDetail(Constant.Coordinates.cityName,darkSkyCollection.getDailyWeather().getDataPoints().get(i).getSummary(),String.valueOf(darkSkyCollection.getDataPoint().getTemperature()),String.valueOf(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getHumidity())
                                    ,String.valueOf(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getWindSpeed()),icon,Constant.DateToStringConverter(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getTime()),isNight,String.valueOf(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getDewPoint()),
                                    Constant.DateToStringConverter(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getSunriseTime()),Constant.DateToStringConverter(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getSunsetTime()),rainDaily,String.valueOf(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getCloudCover()),String.valueOf(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getPressure()),String.valueOf(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getTemperatureMax()),Constant.DateToStringConverter(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getTemperatureMaxTime()),String.valueOf(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getTemperatureMin()),Constant.DateToStringConverter(darkSkyCollection.getDailyWeather().getDataPoints().get(i).getTemperatureMinTime()),weatherDetails) ;
                            // This must follow the constructor above, which took the hourly list.
                            // Swapping the two steps would hand day 0 an empty list.
                            weatherDetails = new ArrayList<>() ;
                        }
                        // With n daily points the list ends with n entries; for example, 8 points
                        // give 8 entries.
                        weatherDetails.add(weatherDetail) ;
                    }
                    Constant.Logger("Weather Adapter Size",String.valueOf(weatherDetails.size())) ;
                    // Groups neighbouring entries with equal getDate(). For dates A, A, B: at i=0
                    // the next date matches, so it joins current. At i=1 the next date differs, so
                    // [A,A] is pushed and current restarts. At i=2, the last entry, B is added and
                    // [B] pushed, giving [[A,A],[B]]. Only neighbours are compared, so a date that
                    // reappears later starts a new group. An empty list yields no groups.
                    for (int i = 0; i < weatherDetails.size(); i++) {
                        if (i < weatherDetails.size() - 1) {
                            if (weatherDetails.get(i).getDate().equals(weatherDetails.get(i + 1).getDate())) {
                                current.add(weatherDetails.get(i)) ;
                                Constant.Logger(Constant.Tags.locationTagOne,"Adding " + i) ;
                            }
                            else {
                                current.add(weatherDetails.get(i)) ;
                                if (current.size() > 0) {
                                    weather.add(current);
                                    current = new ArrayList<>() ;
                                    Constant.Logger(Constant.Tags.locationTagTwo,"Addings " + i) ;
                                }
                            }
                        }
                        else {
                            current.add(weatherDetails.get(i)) ;
                            weather.add(current) ;
                            Constant.Logger(Constant.Tags.locationTagThree,"Adding " + i) ;
                        }
                    }
                    // CreateBuilder.this.weather is the builder's field, not the local result, so
                    // these loops log what the field holds.
                    for (int i = 0; i < CreateBuilder.this.weather.size(); i++) {
                        for (int j = 0; j < CreateBuilder.this.weather.get(i).size(); j++) {
                            Constant.Logger(Constant.Tags.locationTag,CreateBuilder.this.weather.get(i).get(j).getDate()) ;
                        }
                        Constant.Logger(Constant.Tags.locationTag,"Phase " + i) ;
                    }
                    Constant.Logger("Data Value",String.valueOf(current.size()) + " " + CreateBuilder.this.weather.size() + " " + weather.size()) ;
                    // The dialog is dismissed before the listener runs. The grouped list is then
                    // serialized and stored as the Dark Sky cache that the offline branch reads.
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss() ;
                    if (darkSkyCallback != null)
                        darkSkyCallback.onSuccess(weather);
                    json = gson.toJson(weather) ;
                    MyApplication.getInstance().savingCachesDarkSky(json);
                    Constant.d(Constant.Tags.locationTag,json);
                }

                @Override
                public void onFailure(Call<Forecast> call, Throwable t) {
                    // Failure only dismisses the dialog and notifies the listener. No cache
                    // fallback happens here.
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss() ;
                    if (darkSkyCallback != null)
                        darkSkyCallback.onFailure() ;
                }
            });
        }
        else {
            // A new service is configured on each call with the coordinates, language, loading
            // text and metric units.
            Coord coordinate = new Coord();
            coordinate.setLat(lattitude);
            coordinate.setLon(longitude);
            OWService service = new OWService(openWeatherMapApi);
            service.setLanguage(language);
            service.setLoadingText(loading);
            service.setMetricUnits(OWSupportedUnits.METRIC);
            Constant.Logger("Coordinate in Open Weather",lattitude + " Long " + longitude) ;
            // Only the current and five-day types send a request. Any other type returns with
            // nothing delivered and no listener called.
            if (type == Constant.Type.CURRENT_FORECASTING) {
                service.getCurrentDayForecast(coordinate, new OWRequestListener<CurrentWeather>() {
                    @Override
                    public void onResponse(OWResponse<CurrentWeather> response) {
                        CurrentWeather responseDetail = response.body();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // LIST sets only the icon, leaving isNight at its last value. PAGER sets
                        // both from gettingWeatherIcon with today's date and index 0.
                        if (category == Constant.Type.LIST) {
                            icon = Constant.gettingWeatherIconForList(responseDetail);
                        } else if (category == Constant.Type.PAGER) {
                            nightDecision = Constant.gettingWeatherIcon(responseDetail, Constant.todayDate(), 0, false, false, false);
                            icon = nightDecision.getIcon();
                            isNight = nightDecision.isNight();
                        }
                        // Uses the first weather entry's description, and dates the detail with
                        // today's date rather than a time from the response.
                        weatherDetail = new WeatherDetail(Constant.Coordinates.cityName, responseDetail.getWeather().get(0).getDescription(), responseDetail.getMain().getTemp().toString(), responseDetail.getMain().getHumidity().toString(), responseDetail.getWind().getSpeed().toString(), icon, Constant.todayDate(), isNight);
                        Constant.Logger(Constant.Tags.minTemp, "Max " + responseDetail.getMain().getTempMax() + " Temp " + responseDetail.getMain().getTemp() + " Des " + responseDetail.getWeather().get(0).getDescription() + " Min " + responseDetail.getMain().getTempMin() + " Press " + responseDetail.getWind().getSpeed() + " Humidity " + responseDetail.getMain().getHumidity() + " " + responseDetail.getName());
                        if (callback != null)
                            callback.onCurrentWeather(weatherDetail);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Failure dismisses any dialog, notifies the listener and prints the stack
                        // trace, with no cache fallback.
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        if (callback != null)
                            callback.onFailure();
                        t.printStackTrace();
                    }
                });
            }
            else if (type == Constant.Type.FIVE_DAYS_FORECASTING) {
                service.getFiveDayForecast(coordinate, new OWRequestListener<ExtendedWeather>() {
                    @Override
                    public void onResponse(OWResponse<ExtendedWeather> response) {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        // Each list element becomes a WeatherDetail dated by its getDtTxt string
                        // and is appended to the builder's weatherDetails field.
                        cityName = Constant.Coordinates.cityName ;
                        for (WeatherForecastElement element: response.body().getList()) {
                            nightDecision = Constant.gettingWeatherIcon(element,element.getDtTxt(),0,false,false,false) ;
                            icon = nightDecision.getIcon() ;
                            isNight = nightDecision.isNight() ;
                            weatherDetails.add(new WeatherDetail(cityName,element.getWeather().get(0).getDescription(),element.getMain().getTemp().toString(),element.getMain().getHumidity().toString(),element.getWind().getSpeed().toString(),icon,element.getDtTxt(),isNight));
                        }
                        // Same neighbouring-date grouping as the Dark Sky path, but it fills the
                        // builder's current and weather fields.
                        for (int i = 0; i < weatherDetails.size(); i++) {
                            if (i < weatherDetails.size() - 1) {
                                if (weatherDetails.get(i).getDate().equals(weatherDetails.get(i + 1).getDate())) {
                                    current.add(weatherDetails.get(i)) ;
                                    Constant.Logger(Constant.Tags.locationTagOne,"Adding " + i) ;
                                }
                                else {
                                    current.add(weatherDetails.get(i)) ;
                                    if (current.size() > 0) {
                                        weather.add(current);
                                        current = new ArrayList<>() ;
                                        Constant.Logger(Constant.Tags.locationTagTwo,"Adding " + i) ;
                                    }
                                    Constant.Logger(Constant.Tags.locationTagTwo,"Adding " + i) ;
                                }
                            }
                            else {
                                current.add(weatherDetails.get(i)) ;
                                weather.add(current) ;
                                Constant.Logger(Constant.Tags.locationTagThree,"Adding " + i) ;
                            }
                        }

                        // The cache is saved before onSuccess here, the reverse of the Dark Sky
                        // order, so it is already stored even if the listener throws.
                        json = gson.toJson(weather) ;
                        MyApplication.getInstance().savingCaches(json);
                        Constant.d(Constant.Tags.locationTag,json);

                        // The listener receives the field itself, so later five-day calls on this
                        // builder keep adding to a list the listener may still hold.
                        if (callback != null)
                            callback.onSuccess(weather);
                        for (int i = 0; i < weather.size(); i++) {
                            for (int j = 0; j < weather.get(i).size(); j++) {
                                Constant.Logger(Constant.Tags.locationTag,weather.get(i).get(j).getDate()) ;
                            }
                            Constant.Logger(Constant.Tags.locationTag,"Phase " + i) ;
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Failure dismisses any dialog, notifies the listener and prints the stack
                        // trace. The cache is not consulted.
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        if (callback != null)
                            callback.onFailure();
                        t.printStackTrace();
                    }
                });
            }
        }
    }
}
