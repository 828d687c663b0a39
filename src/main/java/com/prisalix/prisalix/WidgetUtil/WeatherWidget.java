/*
 * Home-screen widget that shows the current weather and four following days, with a background
 * tinted by the time-of-day greeting. On each update it builds a RemoteViews and picks coordinates
 * from a saved location, then from an auto-detected name, and otherwise asks for a single location
 * fix. A forecast request is then started, and its callback fills the views and pushes them to the
 * widget ids. State passes through instance fields and the static Constant.Coordinates, so
 * onUpdate must set context and ids before any callback arrives.
 */
package com.prisalix.prisalix.WidgetUtil;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.prisalix.prisalix.ArrayUtil.DarkSkyWeatherDetail;
import com.prisalix.prisalix.BuilderUtil.CreateBuilder;
import com.prisalix.prisalix.ConstantUtil.Constant;
import com.prisalix.prisalix.InterfaceUtil.DarkSkyCallback;
import com.prisalix.prisalix.MyApplication;
import com.prisalix.prisalix.R;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Implementation of App Widget functionality.
 */
public class WeatherWidget extends AppWidgetProvider implements DarkSkyCallback,OnLocationUpdatedListener {
    /**
     * Replaced on every updateAppWidget call, so the forecast callback writes into whichever
     * RemoteViews was built last.
     */
    RemoteViews views;
    /**
     * Set in onUpdate and read in onSuccess, so a callback sends its result to every id from the
     * latest update.
     */
    int[] appWidgetIds;
    /**
     * Set in onUpdate and used later by onFailure and showLocation, which receive no context of
     * their own.
     */
    Context context;
    AppWidgetManager appWidgetManager;
    private CreateBuilder createBuilder;
    private String greeting;
    /**
     * If the greeting matches none of the three tags, the color from the previous call stays,
     * which is 0 on first use.
     */
    private int bgColor;
    private StringTokenizer stringTokenizer;
    private LocationGooglePlayServicesProvider provider;

    /**
     * Called once per widget id, and each call starts its own forecast request or location fix, so
     * three widgets start three requests.
     */
    void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        this.appWidgetManager=appWidgetManager;
        context.getString(R.string.app_name);

        views = new RemoteViews(context.getPackageName(), R.layout.weather_widget);
         greeting = Constant.todayDateIntoType();

        if (greeting.equals(Constant.Tags.goodMorning))
            bgColor = context.getResources().getColor(R.color.MorningTextColor);
        else if (greeting.equals(Constant.Tags.goodAfterNoon))
            bgColor = context.getResources().getColor(R.color.OrangeTextColor);
        else if (greeting.equals(Constant.Tags.goodNight))
            bgColor = context.getResources().getColor(R.color.NightTextColor);

        // RemoteViews records a call to setBackgroundColor on widget_bg, which is replayed when
        // the widget is drawn.
        views.setInt(R.id.widget_bg, "setBackgroundColor", bgColor);

        // A saved location name wins over an auto-detected one; both branches read latitude and
        // longitude from the same stored getters.
        if (MyApplication.getInstance().gettingSavedLocation()!=null) {
            Constant.Coordinates.cityName = MyApplication.getInstance().gettingSavedLocation();
            Constant.Coordinates.latitude = MyApplication.getInstance().gettingLatitude();
            Constant.Coordinates.longitude = MyApplication.getInstance().gettingLongitude();
            initService(context);
        }else if (MyApplication.getInstance().getAutoLocationName()!=null){
            Constant.Coordinates.cityName = MyApplication.getInstance().getAutoLocationName();
            Constant.Coordinates.latitude = MyApplication.getInstance().gettingLatitude();
            Constant.Coordinates.longitude = MyApplication.getInstance().gettingLongitude();
            initService(context);
        }else {
            // With no stored name, a location fix is requested, and showLocation later stores the
            // coordinates and name before it requests the forecast.
            startLocation(context);
        }
        Constant.Logger("Widget","Working");
    }

    /**
     * Reads the static Constant.Coordinates, so they must be filled before this is called; results
     * come back to this object's callbacks.
     */
    public void initService(Context context){
        createBuilder=new CreateBuilder()
                .setContext(context)
                .setDarkSkyApi(Constant.Credentials.DARK_SKY_API_KEY)
                .setDarkSkyCallback(this)
                .setLanguage(context.getResources().getConfiguration().locale)
                .setType(Constant.Type.FIVE_DAYS_FORECASTING)
                .setLoading(Constant.Tags.loading)
                .setCategory(Constant.Type.LIST)
                .setWidget(true)
                .setLattitude(Constant.Coordinates.latitude)
                .setLongitude(Constant.Coordinates.longitude);
        createBuilder.process();

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        this.context=context;
        this.appWidgetIds=appWidgetIds;
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }

    /**
     * Expects at least five inner lists and reads the first item of each, with index 0 as today
     * and 1 to 4 as the next days; a shorter list throws IndexOutOfBoundsException. Today shows
     * one temperature, and the other days show max and min.
     */
    @Override
    public void onSuccess(ArrayList<ArrayList<DarkSkyWeatherDetail>> arrayList) {
        DarkSkyWeatherDetail weatherDetail=arrayList.get(0).get(0);
        views.setImageViewResource(R.id.widget_current_Icon, weatherDetail.getIcon());
        views.setTextViewText(R.id.widget_Temp, Constant.tokenizer(weatherDetail.getTemp()));
        views.setTextViewText(R.id.widget_des_Text, weatherDetail.getName());
        views.setTextViewText(R.id.widget_date_city_Text,  "Today,"+weatherDetail.getCityName());

        weatherDetail=arrayList.get(1).get(0);
        views.setImageViewResource(R.id.oneIcon, weatherDetail.getIcon());
        views.setTextViewText(R.id.oneDay,Constant.DayConverter(weatherDetail.getNameofDay()));
        views.setTextViewText(R.id.one_max_Temp,Constant.tokenizer(weatherDetail.getMaxTemp()));
        views.setTextViewText(R.id.one_min_Temp,Constant.tokenizer(weatherDetail.getMinTemp()));

        weatherDetail=arrayList.get(2).get(0);
        views.setImageViewResource(R.id.twoIcon, weatherDetail.getIcon());
        views.setTextViewText(R.id.twoDay, Constant.DayConverter(weatherDetail.getNameofDay()));
        views.setTextViewText(R.id.two_max_temp,Constant.tokenizer(weatherDetail.getMaxTemp()));
        views.setTextViewText(R.id.two_min_temp,Constant.tokenizer(weatherDetail.getMinTemp()));

        weatherDetail=arrayList.get(3).get(0);
        views.setImageViewResource(R.id.threeIcon, weatherDetail.getIcon());
        views.setTextViewText(R.id.threeDay, Constant.DayConverter(weatherDetail.getNameofDay()));
        views.setTextViewText(R.id.three_max_Temp,Constant.tokenizer(weatherDetail.getMaxTemp()));
        views.setTextViewText(R.id.three_min_temp,Constant.tokenizer(weatherDetail.getMinTemp()));

        weatherDetail=arrayList.get(4).get(0);
        views.setImageViewResource(R.id.fourIcon, weatherDetail.getIcon());
        views.setTextViewText(R.id.fourDay,Constant.DayConverter(weatherDetail.getNameofDay()));
        views.setTextViewText(R.id.four_max_temp,Constant.tokenizer(weatherDetail.getMaxTemp()));
        views.setTextViewText(R.id.four_min_temp,Constant.tokenizer(weatherDetail.getMinTemp()));

        // The same RemoteViews goes to all stored ids, so every instance shows the same forecast.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    /**
     * Nothing is updated here, so the widget keeps whatever it showed before.
     */
    @Override
    public void onNetworkProblem(ArrayList<ArrayList<DarkSkyWeatherDetail>> arrayList) {

    }

    @Override
    public void onFailure() {
        // Uses the context stored by onUpdate, which would be null if this ran before any update.
        Constant.Toaster(context,Constant.Tags.dweatherReportFailure,Toast.LENGTH_SHORT);

    }

    @Override
    public void onLocationUpdated(Location location) {
        showLocation(location);
    }

    /**
     * The oneFix request delivers at most one location to onLocationUpdated.
     * setCheckLocationSettings makes the provider check the device location settings.
     */
    public void startLocation(Context context){
        provider=new LocationGooglePlayServicesProvider();
        provider.setCheckLocationSettings(true);
        Log.e("Location","Starting in Widget");
        SmartLocation smartLocation=new SmartLocation.Builder(context).logging(true).build();
        smartLocation.location(provider).oneFix().start(this);
    }
    private void showLocation(Location location) {
        // A null location is ignored, and then no forecast request is made for this update.
        if (location != null) {
            String str = String.format("Latitude %.6f, Longitude %.6f", location.getLatitude(), location.getLongitude());
            Constant.Coordinates.latitude = location.getLatitude();
            Constant.Coordinates.longitude = location.getLongitude();
            // Persists the coordinates through the application so that later updates can read them
            // instead of asking for another fix.
            MyApplication.getInstance().savingLocation(location.getLatitude(), location.getLongitude());
            Constant.Logger("Location MainHome", str);
            // The city name is derived from the coordinates and saved, so the next update can take
            // the auto-location branch.
            Constant.Coordinates.cityName = Constant.getCityNameByCoordinates(context, location.getLatitude(), location.getLongitude());
            MyApplication.getInstance().savingAutoLocationName(Constant.Coordinates.cityName);
            initService(context);
            // Stops location updates once the forecast request has been started.
            SmartLocation.with(context).location().stop();
        }
    }
}
