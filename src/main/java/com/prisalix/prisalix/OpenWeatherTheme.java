/*
 * Shows weather for one stored position: a horizontal pager of current conditions and a vertical
 * list of forecast groups inside a sliding panel. onCreate builds both lists around placeholder
 * data, then requests both forecasts at once when Constant.Coordinates holds nonzero latitude and
 * longitude, or else first takes a single location fix. The fix is stored and reverse geocoded for
 * a city name, and only then are both forecast requests made. Results come back through the
 * Callbacks methods, which replace the placeholders in objectArrayList and forecast and notify the
 * adapters.
 */
package com.prisalix.prisalix;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisalix.prisalix.ActivityUtil.AddLocation;
import com.prisalix.prisalix.ActivityUtil.Setting;
import com.prisalix.prisalix.Adapter.ForecastAdapter;
import com.prisalix.prisalix.Adapter.PagerWeatherAdapter;
import com.prisalix.prisalix.ArrayUtil.WeatherDetail;
import com.prisalix.prisalix.BuilderUtil.CreateBuilder;
import com.prisalix.prisalix.ConstantUtil.Constant;
import com.prisalix.prisalix.InterfaceUtil.Callbacks;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.OnReverseGeocodingListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OpenWeatherTheme extends AppCompatActivity implements Callbacks, OnLocationUpdatedListener {


    /**
     * Overwritten by each forecast request, so it holds only the most recent builder.
     */
    CreateBuilder createBuilder;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManagerForecast;
    RecyclerView weatherRecycler;
    PagerWeatherAdapter pagerWeatherAdapter;
    RecyclerView forecastingRecycler;
    ForecastAdapter forecastAdapter;
    ImageView add_button, setting_icon;
    LinearLayout slider_cardView;
    /**
     * Backs the pager adapter; starts with one empty string as a placeholder, which the callbacks
     * recognise because it is not a WeatherDetail.
     */
    ArrayList<Object> objectArrayList = new ArrayList<>();
    /**
     * Backs the forecast adapter; each inner list is one group of WeatherDetail rows, or the
     * placeholder list before data arrives.
     */
    ArrayList<ArrayList<Object>> forecast = new ArrayList<>();
    /**
     * Buffer filled with one group, added to forecast and then replaced with a new list, so each
     * group in forecast is a distinct list.
     */
    ArrayList<Object> forecastSub = new ArrayList<>();
    ArrayList<Object> dummyObject = new ArrayList<>();
    /**
     * Request code for AddLocation, matched in onActivityResult.
     */
    private static final int LOCATION_CODE = 1;
    SlidingUpPanelLayout mLayout;
    /**
     * Set in startLocation; dismissed once reverse geocoding returns or when the activity is
     * destroyed.
     */
    ACProgressFlower progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);
        // The adapters must exist before any request can call back into this activity.
        initUI();
        // With no stored coordinates this starts a location fix instead, and the requests are then
        // made from showLocation.
        if (checkingLocationAvailability()) {
            currentDayForecasting();
            fiveDayForecasting();
        }


    }

    public void initUI() {
        // Placeholders are added before the adapters are created, so both lists have rows on first
        // layout.
        dummyEntry();
        Constant.Logger("Count", String.valueOf(forecast.size()));
        mLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        mLayoutManagerForecast = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        weatherRecycler = findViewById(R.id.weather_recyler_view);
        weatherRecycler.setLayoutManager(mLayoutManager);
        pagerWeatherAdapter = new PagerWeatherAdapter(objectArrayList, this);
        weatherRecycler.setAdapter(pagerWeatherAdapter);
        setting_icon = findViewById(R.id.setting_icon);
        setting_icon.setVisibility(View.VISIBLE);
        forecastingRecycler = findViewById(R.id.weather_forecasting_recycler_view);
        forecastingRecycler.setLayoutManager(mLayoutManagerForecast);
        forecastAdapter = new ForecastAdapter(this, forecast);
        forecastingRecycler.setAdapter(forecastAdapter);
        slider_cardView = findViewById(R.id.slider_cardView);
        add_button = findViewById(R.id.add_button);
        mLayout = findViewById(R.id.sliding_layout);
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Constant.Logger("Panel", "onPanelStateChanged " + newState.name());
                // Passes the enum name, which initListUi compares as a string.
                initListUi(newState.name());


            }
        });
        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is handled in onActivityResult under LOCATION_CODE.
                startActivityForResult(new Intent(getApplicationContext(), AddLocation.class), LOCATION_CODE);
            }
        });

        setting_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OpenWeatherTheme.this, Setting.class));
            }
        });

    }

    public boolean checkingLocationAvailability() {
        // A coordinate of exactly 0 counts as missing, so latitude 0 with longitude 12.5 also
        // triggers a new fix.
        if (Constant.Coordinates.latitude != 0 && Constant.Coordinates.longitude != 0)
            return true;
        else
            startLocation();

        return false;
    }

    public void initListUi(String name) {
        // Any other panel state leaves the card's visibility as it was.
        if (name.equals("EXPANDED")) {
            slider_cardView.setVisibility(View.GONE);
            // Rebinds the forecast rows each time the panel opens fully.
            forecastAdapter.notifyDataSetChanged();
        } else if (name.equals("COLLAPSED")) {
            slider_cardView.setVisibility(View.VISIBLE);
        }
    }

    public void fiveDayForecasting() {
        // Differs from currentDayForecasting only in type and category; both read the static
        // coordinates at call time.
        createBuilder = new CreateBuilder()
                .setContext(this)
                .setApiKey(Constant.Credentials.OPEN_WEATHER_MAP_API_KEY)
                .setCallback(this)
                .setLanguage(getResources().getConfiguration().locale)
                .setType(Constant.Type.FIVE_DAYS_FORECASTING)
                .setLoading(Constant.Tags.loading)
                .setCategory(Constant.Type.LIST)
                .setLattitude(Constant.Coordinates.latitude)
                .setLongitude(Constant.Coordinates.longitude);
        // Results arrive through onSuccess, onNetworkProblem, onCurrentWeather or onFailure on
        // this activity.
        createBuilder.process();
    }

    public void currentDayForecasting() {
        createBuilder = new CreateBuilder()
                .setContext(this)
                .setApiKey(Constant.Credentials.OPEN_WEATHER_MAP_API_KEY)
                .setCallback(this)
                .setLanguage(getResources().getConfiguration().locale)
                .setType(Constant.Type.CURRENT_FORECASTING)
                .setLoading(Constant.Tags.loading)
                .setCategory(Constant.Type.PAGER)
                .setLattitude(Constant.Coordinates.latitude)
                .setLongitude(Constant.Coordinates.longitude);
        createBuilder.process();
    }


    // Placeholder entries shown until real weather data arrives
    public void dummyEntry() {
        objectArrayList.add("");
        dummyObject.add("Testing");
        // The same dummyObject list is added seven times in all, so after these lines every
        // placeholder row refers to one list holding Testing, Oka, fine and Good.
        forecast.add(dummyObject);
        dummyObject.add("Oka");
        forecast.add(dummyObject);
        dummyObject.add("fine");
        forecast.add(dummyObject);
        dummyObject.add("Good");
        forecast.add(dummyObject);
        forecast.add(dummyObject);
        forecast.add(dummyObject);
        forecast.add(dummyObject);
    }

    @Override
    public void onNetworkProblem(ArrayList<ArrayList<WeatherDetail>> weatherDetailList) {

        // Clears only while the first pager entry is the placeholder string; once a WeatherDetail
        // is there, later data is appended.
        if (objectArrayList.size() > 0 && !(objectArrayList.get(0) instanceof WeatherDetail)) {
            objectArrayList.clear();
        }
        // The first group goes to the pager; groups from index 1 on go to the forecast list.
        objectArrayList.addAll(weatherDetailList.get(0));
        pagerWeatherAdapter.notifyDataSetChanged();

        // Checks the first item of the first group, so the placeholder list is detected by its
        // leading string.
        if (forecast.size() > 0 && !(forecast.get(0).get(0) instanceof WeatherDetail)) {
            // Drop the placeholder entries
            forecast.clear();
        }
        for (int i = 1; i < weatherDetailList.size(); i++) {
            forecastSub.addAll(weatherDetailList.get(i));
            forecast.add(forecastSub);
            forecastSub = new ArrayList<>();
        }
        forecastAdapter.notifyDataSetChanged();


    }

    @Override
    public void onSuccess(ArrayList<ArrayList<WeatherDetail>> weatherDetailList) {

        if (objectArrayList.size() > 0 && !(objectArrayList.get(0) instanceof WeatherDetail)) {
            objectArrayList.clear();
        }


        // Scans the groups in order and puts only the first whose leading item is dated today into
        // the pager.
        for (int i = 0; i < weatherDetailList.size(); i++) {
            try {
                // The date of a group's first item stands for the whole group; a ParseException
                // skips just that group.
                Date date = new SimpleDateFormat(Constant.DateFormat.date).parse(weatherDetailList.get(i).get(0).getDate());
                if (Constant.isToday(date)) {
                    objectArrayList.addAll(weatherDetailList.get(i));
                    pagerWeatherAdapter.notifyDataSetChanged();
                    // Stops at the first match, so a later group with today's date is not added.
                    break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        if (forecast.size() > 0 && !(forecast.get(0).get(0) instanceof WeatherDetail)) {
            // Drop the placeholder entries
            forecast.clear();
        }
        // Index 0 is skipped here even when it was not today's group, so the forecast list starts
        // from the second group.
        for (int i = 1; i < weatherDetailList.size(); i++) {
            forecastSub.addAll(weatherDetailList.get(i));
            forecast.add(forecastSub);
            forecastSub = new ArrayList<>();
        }
        forecastAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCurrentWeather(WeatherDetail weatherDetail) {

        if (objectArrayList.size() > 0 && !(objectArrayList.get(0) instanceof WeatherDetail)) {
            objectArrayList.clear();
        }


        // Adds a single reading; after the first, the placeholder check no longer clears, so
        // repeated calls grow the pager.
        objectArrayList.add(weatherDetail);
        pagerWeatherAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        // Only shows a short toast; both lists keep whatever they held.
        Constant.Toaster(this, Constant.Tags.weatherReportFailure, Toast.LENGTH_SHORT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOCATION_CODE && resultCode == RESULT_OK) {
            // Restarts this activity so onCreate reads Constant.Coordinates again; finish removes
            // the old instance from the back stack.
            startActivity(new Intent(this, OpenWeatherTheme.class));
            finish();

        }
    }

    @Override
    public void onLocationUpdated(Location location) {
        showLocation(location);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops SmartLocation work that may still be running if the activity closes before a fix
        // or geocoding result.
        stopLocation();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    public void startLocation() {
        LocationGooglePlayServicesProvider provider = new LocationGooglePlayServicesProvider();
        // Lets the provider check the device location settings before requesting updates.
        provider.setCheckLocationSettings(true);

        progressDialog = Constant.showDialog(this, "Fetching Location..");


        SmartLocation smartLocation = new SmartLocation.Builder(this).logging(true).build();


        // oneFix asks for a single location, which is delivered to onLocationUpdated.
        smartLocation.location(provider).oneFix().start(this);
    }


    private void showLocation(Location location) {
        // A null location does nothing here, so the progress dialog stays up until onDestroy.
        if (location != null) {
            final String text = String.format("Latitude %.6f, Longitude %.6f",
                    location.getLatitude(),
                    location.getLongitude());


            // Stored in static fields, which the forecast builders read, and persisted through
            // MyApplication.
            Constant.Coordinates.latitude = location.getLatitude();
            Constant.Coordinates.longitude = location.getLongitude();
            MyApplication.getInstance().savingLocation(location.getLatitude(), location.getLongitude());
            Constant.Logger("Location MainHome", text);
            SmartLocation.with(getApplicationContext()).geocoding().reverse(location, new OnReverseGeocodingListener() {
                @Override
                public void onAddressResolved(Location original, List<Address> results) {
                    // With no address, cityName is left unchanged but the forecasts are still
                    // requested below.
                    if (results.size() > 0) {
                        Address result = results.get(0);
                        StringBuilder builder = new StringBuilder();
                        List<String> addressElements = new ArrayList<>();
                        for (int i = 0; i <= result.getMaxAddressLineIndex(); i++) {
                            addressElements.add(result.getAddressLine(i));
                            Constant.Logger("Location Sub", result.getSubLocality() + " Admin Area " + result.getAdminArea() + " Locality " + result.getLocality() + " Feature Name " + result.getFeatureName() + " Sub Area Name" + result.getSubAdminArea());
                        }

                        builder.append(TextUtils.join(", ", addressElements));
                        // Only the locality of the first address becomes the city name.
                        Constant.Coordinates.cityName = result.getLocality();
                        Constant.Logger("Location Address", Constant.Coordinates.cityName);
                        MyApplication.getInstance().savingAutoLocationName(Constant.Coordinates.cityName);
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Forecasts are requested only after geocoding answers, so the city name can
                    // be set first.
                    currentDayForecasting();
                    fiveDayForecasting();
                    // Stops location and geocoding once this single fix has been handled.
                    stopLocation();
                }
            });
        }
    }

    private void stopLocation() {
        // Each SmartLocation service is stopped separately: location, activity recognition,
        // geofencing and geocoding.
        SmartLocation.with(getApplicationContext()).location().stop();
        SmartLocation.with(getApplicationContext()).activity().stop();
        SmartLocation.with(getApplicationContext()).geofencing().stop();
        SmartLocation.with(getApplicationContext()).geocoding().stop();
    }
}
