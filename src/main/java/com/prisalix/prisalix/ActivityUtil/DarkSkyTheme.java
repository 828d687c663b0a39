/*
 * Main weather screen: it shows a horizontal strip of forecast days, a detail panel in a
 * sliding-up layout, and a card that opens hourly data. On create it requests the forecast through
 * CreateBuilder when Constant.Coordinates holds nonzero latitude and longitude; otherwise it takes
 * one location fix with SmartLocation, stores it, reverse-geocodes the city name and only then
 * starts the request. The DarkSkyCallback methods fill forecast and forecastSub and refresh the
 * day adapter, and onDataChanged fills the views for a chosen day. Picking a place in AddLocation
 * restarts the activity so it reloads with the new coordinates.
 */
package com.prisalix.prisalix.ActivityUtil;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisalix.prisalix.Adapter.DarkSkyAdapter;
import com.prisalix.prisalix.ArrayUtil.DarkSkyWeatherDetail;
import com.prisalix.prisalix.BuilderUtil.CreateBuilder;
import com.prisalix.prisalix.ConstantUtil.Constant;
import com.prisalix.prisalix.InterfaceUtil.DarkSkyCallback;
import com.prisalix.prisalix.MyApplication;
import com.prisalix.prisalix.R;
import com.prisalix.prisalix.Util.Utility;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.OnReverseGeocodingListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class DarkSkyTheme extends AppCompatActivity implements DarkSkyCallback, OnLocationUpdatedListener {

    RelativeLayout background_layout;
    ImageView add_button, setting_icon, weather_Image, weather_icon;
    TextView city_detail_Text, weather_Text, temp_detail_Text, summary_detail_Text, rain_per_Text, humidity_per_Text, wind_per_Text, storm_per_Text, pressure_per_Text, dew_point_per_Text, high_per_Text,
            sun_per_Text, sun_Text, sun_set_per_Text, sun_set_Text, day_Textview, temp_Text, city_Text, date_Text, summary_Text;
    RecyclerView day_selector_recycler;
    DarkSkyAdapter darkSkyAdapter;
    CreateBuilder createBuilder;
    GridLayoutManager mLayoutManager;
    SlidingUpPanelLayout mLayout;
    CardView hourly_report_Card;
    ACProgressFlower progressDialog;
    /**
     * One inner list per forecast day, holding that day's DarkSkyWeatherDetail objects typed as
     * Object; the views always read element 0 of a day. The list is only appended to, never
     * reassigned, so the adapter built in initUI keeps working on the same list object.
     */
    ArrayList<ArrayList<Object>> forecast = new ArrayList<>();
    /**
     * Scratch list while days are grouped, and afterwards the hourly details of the first day's
     * first entry; the hourly card opens HourlyForecast with it only once it is non-empty.
     */
    ArrayList<Object> forecastSub = new ArrayList<>();
    String overview_Text, precipetation, greeting;
    /**
     * Request code for AddLocation; only a RESULT_OK under this code reloads the screen.
     */
    int LOCATION_CODE = 1;
    StringTokenizer tokens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dark_sky_theme);

        //Initialize UI
        initUI();

        //Checking Coordinates Availability
        if (checkingLocationAvailability()) {
            //Initialize API Service
            initService();
        }
    }

    public void initUI() {
        // Span count 1 with horizontal orientation lays the days out as a single
        // sideways-scrolling row.
        mLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        day_selector_recycler = findViewById(R.id.day_selector_recycler);
        day_selector_recycler.setLayoutManager(mLayoutManager);

        // Created over the still-empty forecast; it shows days once a callback fills that list and
        // calls notifyDataSetChanged.
        darkSkyAdapter = new DarkSkyAdapter(forecast, this);
        day_selector_recycler.setAdapter(darkSkyAdapter);

        add_button = findViewById(R.id.add_button);
        setting_icon = findViewById(R.id.setting_icon);
        setting_icon.setVisibility(View.VISIBLE);

        city_detail_Text = findViewById(R.id.city_detail_Text);
        weather_Text = findViewById(R.id.weather_Text);
        temp_detail_Text = findViewById(R.id.temp_detail_Text);
        summary_detail_Text = findViewById(R.id.summary_detail_Text);
        rain_per_Text = findViewById(R.id.rain_per_Text);
        humidity_per_Text = findViewById(R.id.humidity_per_Text);
        wind_per_Text = findViewById(R.id.wind_per_Text);
        storm_per_Text = findViewById(R.id.storm_per_Text);
        pressure_per_Text = findViewById(R.id.pressure_per_Text);
        dew_point_per_Text = findViewById(R.id.dew_point_per_Text);
        high_per_Text = findViewById(R.id.high_per_Text);
        sun_per_Text = findViewById(R.id.sun_per_Text);
        sun_Text = findViewById(R.id.sun_Text);
        sun_set_per_Text = findViewById(R.id.sun_set_per_Text);
        sun_set_Text = findViewById(R.id.sun_set_Text);
        weather_Image = findViewById(R.id.weather_Image);
        background_layout = findViewById(R.id.background_layout);
        day_Textview = findViewById(R.id.day_Textview);
        temp_Text = findViewById(R.id.temp_Text);
        city_Text = findViewById(R.id.city_Text);
        date_Text = findViewById(R.id.date_Text);
        weather_icon = findViewById(R.id.weather_icon);
        summary_Text = findViewById(R.id.summary_Text);
        hourly_report_Card = findViewById(R.id.hourly_report_Card);

        //Setting Background according to time
        settingBackgroundColor();

        mLayout = findViewById(R.id.sliding_layout);

        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Constant.Logger("Panel", "onPanelStateChanged " + newState.name());
                // The enum name is compared as text; the interstitial is requested every time the
                // panel settles in the expanded state, not once per screen.
                if(newState.name().equals("EXPANDED")) {
                    Utility.ShowInterstitialAd(DarkSkyTheme.this);
                }
            }
        });

        hourly_report_Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a callback has filled forecastSub. The ArrayList goes
                // into the intent as a Serializable extra, so its elements must be serializable
                // too.
                if (forecastSub.size() > 0) {
                    Intent intent = new Intent(DarkSkyTheme.this, HourlyForecast.class);
                    intent.putExtra(Constant.IntentName.hourlyData, forecastSub);
                    startActivity(intent);
                }
            }
        });

        setting_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DarkSkyTheme.this, Setting.class));
            }
        });

        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for a result so that choosing a place can trigger the reload in
                // onActivityResult.
                startActivityForResult(new Intent(getApplicationContext(), AddLocation.class), LOCATION_CODE);
            }
        });
    }

    /**
     * Exactly 0.0 in either coordinate counts as unset, so latitude 51.5 with longitude 0.0 also
     * triggers a fix. On false the forecast request is not started here; showLocation starts it
     * after geocoding answers.
     */
    public boolean checkingLocationAvailability() {
        if (Constant.Coordinates.latitude == 0.0 || Constant.Coordinates.longitude == 0.0) {
            startLocation();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the request from the static coordinates, the API key and the device locale, registers
     * this activity as the DarkSkyCallback and sends it with process(). Coordinates must be set
     * first, which checkingLocationAvailability or showLocation ensure.
     */
    public void initService() {
        createBuilder = new CreateBuilder()
                .setContext(this)
                .setDarkSkyApi(Constant.Credentials.DARK_SKY_API_KEY)
                .setDarkSkyCallback(this)
                .setLanguage(getResources().getConfiguration().locale)
                .setType(Constant.Type.FIVE_DAYS_FORECASTING)
                .setLoading(Constant.Tags.loading)
                .setCategory(Constant.Type.LIST)
                .setLattitude(Constant.Coordinates.latitude)
                .setLongitude(Constant.Coordinates.longitude);
        createBuilder.process();
    }

    /**
     * Chooses the background drawable, the day text colour and the hourly card colour from the
     * greeting Constant.todayDateIntoType returns; a greeting matching none of the three leaves
     * the previous look in place. Runs at setup and again on each onDataChanged.
     */
    public void settingBackgroundColor() {

        greeting = Constant.todayDateIntoType();
        if (greeting.equals(Constant.Tags.goodMorning)) {
            background_layout.setBackgroundResource(R.drawable.morning_gd_bg);
            day_Textview.setTextColor(getResources().getColor(R.color.DarkBlueTrans));
            hourly_report_Card.setCardBackgroundColor(getResources().getColor(R.color.BlueButton));
        } else if (greeting.equals(Constant.Tags.goodAfterNoon)) {
            background_layout.setBackgroundResource(R.drawable.noon_gd_bg);
            day_Textview.setTextColor(getResources().getColor(R.color.DarKOrangeTrans));
            hourly_report_Card.setCardBackgroundColor(getResources().getColor(R.color.OrangeButton));
        } else if (greeting.equals(Constant.Tags.goodNight)) {
            background_layout.setBackgroundResource(R.drawable.night_gd_bg);
            day_Textview.setTextColor(getResources().getColor(R.color.DarkBlackTrans));
            hourly_report_Card.setCardBackgroundColor(getResources().getColor(R.color.BlackButton));
        }
    }

    /**
     * Groups the incoming days the same way as onSuccess: each pass appends one day's details to
     * forecastSub, adds that list to forecast and then starts a new forecastSub, so no two days
     * share a list. The last, still empty forecastSub then receives the hourly details of day 0's
     * first entry, and that entry is marked selected. At least one day with one entry is required.
     * Another call appends further days to forecast instead of replacing them.
     */
    @Override
    public void onNetworkProblem(ArrayList<ArrayList<DarkSkyWeatherDetail>> darkSkyWeatherDetails) {

        for (int i = 0; i < darkSkyWeatherDetails.size(); i++) {

            forecastSub.addAll(darkSkyWeatherDetails.get(i));

            forecast.add(forecastSub);

            forecastSub = new ArrayList<>();
        }

        forecastSub.addAll(darkSkyWeatherDetails.get(0).get(0).getWeatherDetails());

        ((DarkSkyWeatherDetail) forecast.get(0).get(0)).setSelect(true);

        Constant.Logger("Size at Success", String.valueOf(forecast.size()) + " " + darkSkyWeatherDetails.size());

        // Redraws the strip with the first day already flagged as selected.
        darkSkyAdapter.notifyDataSetChanged();
    }

    /**
     * Example: 5 days of 8 entries each give forecast 5 inner lists of 8 entries, and forecastSub
     * ends as the detail list of day 0's first entry; the grouping rules are as in
     * onNetworkProblem.
     */
    @Override
    public void onSuccess(ArrayList<ArrayList<DarkSkyWeatherDetail>> darkSkyWeatherDetails) {
        for (int i = 0; i < darkSkyWeatherDetails.size(); i++) {

            forecastSub.addAll(darkSkyWeatherDetails.get(i));

            forecast.add(forecastSub);

            forecastSub = new ArrayList<>();
        }

        forecastSub.addAll(darkSkyWeatherDetails.get(0).get(0).getWeatherDetails());

        ((DarkSkyWeatherDetail) forecast.get(0).get(0)).setSelect(true);

        Constant.Logger("Size at Success", String.valueOf(forecast.size()) + " " + darkSkyWeatherDetails.size()+" "+darkSkyWeatherDetails.get(0).get(0).getTemp());

        darkSkyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        // Only a toast appears; forecast and the day strip are left as they were.
        Constant.Toaster(this, Constant.Tags.dweatherReportFailure, Toast.LENGTH_SHORT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Restarts rather than refreshing in place: the new instance runs onCreate with the
        // coordinates AddLocation stored in Constant.Coordinates and sends a fresh request, while
        // this one finishes.
        if (requestCode == LOCATION_CODE && resultCode == RESULT_OK) {
            startActivity(new Intent(this, DarkSkyTheme.class));
            finish();
        }
    }

    /**
     * Fills the detail panel and the header from element 0 of the given day; position must index
     * into forecast, and the rain chance must parse as a number.
     */
    public void onDataChanged(int position) {

        DarkSkyWeatherDetail weatherDetail = ((DarkSkyWeatherDetail) forecast.get(position).get(0));

        // Keeps the text before the first '.', so decimals are cut off without rounding: "23.7"
        // shows as "23", and a value without '.' is used whole.
        tokens = new StringTokenizer(weatherDetail.getTemp(),".");
        String sub_temp = tokens.nextToken();

        // Any chance above zero marks the summary as rainy: "0" gives "no", "15" gives "rain".
        precipetation = (Double.parseDouble(weatherDetail.getRainChances()) > 0 ? "rain" : "no");
        overview_Text = Constant.StringCreator(weatherDetail.getName(), weatherDetail.getTemp(), weatherDetail.getCityName(), precipetation, weatherDetail.getMaxTemp(), weatherDetail.getMaxTime(), weatherDetail.getMinTemp(), weatherDetail.getMinTime(), "", false);

        city_detail_Text.setText(weatherDetail.getCityName());
        weather_Text.setText(weatherDetail.getName());
        temp_detail_Text.setText(sub_temp + Constant.Tags.celcious);
        summary_detail_Text.setText(overview_Text);
        rain_per_Text.setText(weatherDetail.getRainChances() + Constant.Tags.percent);
        humidity_per_Text.setText(weatherDetail.getHumidity() + Constant.Tags.percent);
        wind_per_Text.setText(weatherDetail.getWind() + Constant.Tags.wind);
        pressure_per_Text.setText(weatherDetail.getPressure() + Constant.Tags.pressure);
        dew_point_per_Text.setText(weatherDetail.getDewPoint() + Constant.Tags.celcious);
        high_per_Text.setText(weatherDetail.getMaxTemp() + Constant.Tags.celcious);
        storm_per_Text.setText(weatherDetail.getStormChances() + Constant.Tags.okta);
        sun_per_Text.setText(weatherDetail.getSunRise());
        sun_set_per_Text.setText(weatherDetail.getSunSet());
        weather_Image.setImageResource(weatherDetail.getIcon());

        //Setting Background according to time
        settingBackgroundColor();

        day_Textview.setText(weatherDetail.getNameofDay());
        temp_Text.setText(sub_temp);
        weather_icon.setImageResource(weatherDetail.getIcon());
        city_Text.setText(weatherDetail.getCityName());
        date_Text.setText(weatherDetail.getDate());
        summary_Text.setText(weatherDetail.getName());
    }

    /**
     * Fills only the header, from the first entry of the first day in the lists passed in rather
     * than from forecast, truncating the temperature the same way as onDataChanged.
     */
    public void onDataAdded(ArrayList<ArrayList<DarkSkyWeatherDetail>> darkSkyWeatherDetails) {
        DarkSkyWeatherDetail weatherDetail = darkSkyWeatherDetails.get(0).get(0);
        String sub_temp = new StringTokenizer(weatherDetail.getTemp(),".").nextToken();

        day_Textview.setText(weatherDetail.getNameofDay());
        temp_Text.setText(sub_temp);
        weather_icon.setImageResource(weatherDetail.getIcon());
        city_Text.setText(weatherDetail.getCityName());
        date_Text.setText(weatherDetail.getDate());
        summary_Text.setText(weatherDetail.getName());
    }

    // LOCATION
    @Override
    public void onLocationUpdated(Location location) {
        // Receives the single fix started in startLocation.
        showLocation(location);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location and geocoding work and dismisses the dialog so neither outlives the
        // activity.
        stopLocation();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Requests one fix through the Play services provider, with location-settings checking
     * enabled, and shows a progress dialog until reverse geocoding answers.
     */
    public void startLocation() {
        LocationGooglePlayServicesProvider provider = new LocationGooglePlayServicesProvider();

        provider.setCheckLocationSettings(true);

        progressDialog = Constant.showDialog(this, "Fetching Location..");

        // Logging is turned on for this SmartLocation instance; the fix is delivered to
        // onLocationUpdated.
        SmartLocation smartLocation = new SmartLocation.Builder(this).logging(true).build();

        smartLocation.location(provider).oneFix().start(this);
    }

    /**
     * A null location is ignored. Otherwise the coordinates are written to Constant.Coordinates
     * and saved through MyApplication, and then reverse-geocoded.
     */
    private void showLocation(Location location) {
        if (location != null) {
            final String text = String.format("Latitude %.6f, Longitude %.6f", location.getLatitude(), location.getLongitude());

            Constant.Coordinates.latitude = location.getLatitude();
            Constant.Coordinates.longitude = location.getLongitude();

            //Storing Coordinates
            MyApplication.getInstance().savingLocation(location.getLatitude(), location.getLongitude());

            Constant.Logger("Location MainHome", text);
            // We are going to get the address for the current position
            SmartLocation.with(getApplicationContext()).geocoding().reverse(location, new OnReverseGeocodingListener() {
                @Override
                public void onAddressResolved(Location location, List<Address> results) {

                    // With no address the city name stays as it was, but the dialog is still
                    // dismissed and the forecast still requested below.
                    if (results.size() > 0) {
                        Address address = results.get(0);
                        StringBuilder builder = new StringBuilder();
                        List<String> addressElements = new ArrayList<>();
                        // The maximum line index is inclusive, hence <=; it is -1 when the address
                        // has no lines, so the loop is skipped.
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            addressElements.add(address.getAddressLine(i));
                            Constant.Logger("Location Sub", address.getSubLocality() + " Admin Area " + address.getAdminArea() + " Locality " + address.getLocality() + " Feature Name " + address.getFeatureName() + " Sub Area Name" + address.getSubAdminArea());
                        }
                        builder.append(TextUtils.join(", ", addressElements));

                        // The locality, which the geocoder may leave null, becomes the displayed
                        // city name and is saved through MyApplication.
                        Constant.Coordinates.cityName = address.getLocality();

                        Constant.Logger("Location Address", Constant.Coordinates.cityName);

                        //Storing Location Name
                        MyApplication.getInstance().savingAutoLocationName(Constant.Coordinates.cityName);
                    }

                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    //Initialize API Service
                    initService();
                    // Runs after the request is sent; the coordinates are already stored, so a
                    // later restart of this activity in the same process finds them nonzero and
                    // skips the fix.
                    stopLocation();
                }
            });
        }
    }

    /**
     * Stops location, activity recognition, geofencing and geocoding on SmartLocation for the
     * application context; called after geocoding answers and again from onDestroy.
     */
    private void stopLocation() {
        SmartLocation.with(getApplicationContext()).location().stop();
        // You can also stop the activity recognition service
        SmartLocation.with(getApplicationContext()).activity().stop();

        SmartLocation.with(getApplicationContext()).geofencing().stop();

        SmartLocation.with(getApplicationContext()).geocoding().stop();
    }
}
