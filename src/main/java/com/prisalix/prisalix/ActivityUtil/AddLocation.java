/*
 * Keeps the user's list of saved places and lets one be chosen as the current location. At setup
 * the list is rebuilt from JSON that MyApplication stores, wrapped in a Response, and shown in a
 * ListView, with a placeholder when the list is empty. The search icon opens the Google Place
 * Picker; a picked place is appended, and onChanged then refreshes the list and writes the whole
 * list back as JSON. Choosing an entry copies its city and coordinates into the static
 * Constant.Coordinates fields and returns RESULT_OK, while back returns RESULT_CANCELED.
 */
package com.prisalix.prisalix.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.Gson;
import com.prisalix.prisalix.Adapter.LocationAdapter;
import com.prisalix.prisalix.ConstantUtil.Constant;
import com.prisalix.prisalix.JsonUtil.AllPlaces;
import com.prisalix.prisalix.JsonUtil.Response;
import com.prisalix.prisalix.MyApplication;
import com.prisalix.prisalix.R;
import com.prisalix.prisalix.Util.Utility;

import java.util.ArrayList;

public class AddLocation extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult to recognise the Place Picker's answer.
     */
    static final int PLACE_PICKER_REQUEST = 999;
    ListView location_listview;
    TextView menu_Text;
    ImageView add_button, setting_icon, back_Button, search_Button;
    /**
     * Starts empty so the screen works with nothing stored; replaced by the parsed list when saved
     * JSON exists.
     */
    ArrayList<AllPlaces> allPlacesArrayList = new ArrayList<>();
    LocationAdapter locationAdapter;
    RelativeLayout no_location;
    Gson gson;
    Response response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);

        //Initialize UI
        initUI();
    }

    public void initUI() {

        //Initialize Gson
        gson = new Gson();

        //Storing Locations
        if (MyApplication.getInstance().gettingLocation() != null) {
            // The saved JSON is a Response wrapper, the same shape onChanged writes, so a list
            // saved earlier loads back here.
            response = gson.fromJson(MyApplication.getInstance().gettingLocation(), Response.class);
            allPlacesArrayList = response.getAllPlacesArrayList();
        }
        add_button = findViewById(R.id.add_button);
        add_button.setVisibility(View.GONE);

        setting_icon = findViewById(R.id.setting_icon);
        setting_icon.setVisibility(View.GONE);

        no_location = findViewById(R.id.no_location);

        search_Button = findViewById(R.id.search_icon);
        search_Button.setVisibility(View.VISIBLE);

        back_Button = findViewById(R.id.back_Button);
        back_Button.setVisibility(View.VISIBLE);

        Utility.ShowInterstitialAd(this);

        menu_Text = findViewById(R.id.menu_Text);
        menu_Text.setText(Constant.Tags.addLocationText);

        location_listview = findViewById(R.id.location_listview);

        //Setting Adapter
        locationAdapter = new LocationAdapter(this, allPlacesArrayList);
        location_listview.setAdapter(locationAdapter);

        // An empty list shows the no_location placeholder instead of the ListView; onChanged
        // repeats this check after every change.
        if (allPlacesArrayList.size() < 1) {
            no_location.setVisibility(View.VISIBLE);
            location_listview.setVisibility(View.GONE);
        } else {
            no_location.setVisibility(View.GONE);
            location_listview.setVisibility(View.VISIBLE);
        }

        back_Button.setOnClickListener(this);
        search_Button.setOnClickListener(this);
    }

    /**
     * If Play services are missing or need repair, the exception is only printed, no picker opens
     * and the list stays as it was.
     */
    public void openPlacePicker() {

        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

        try {
            startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must follow every change to allPlacesArrayList: it redraws the list, persists all entries as
     * one JSON string so the next initUI restores them, and updates the empty placeholder.
     */
    public void onChanged() {

        locationAdapter.notifyDataSetChanged();

        //Storing Locations
        MyApplication.getInstance().savingLocation(gson.toJson(new Response(allPlacesArrayList)));

        Constant.d("All Place Gson", gson.toJson(new Response(allPlacesArrayList)));

        if (allPlacesArrayList.size() < 1) {
            no_location.setVisibility(View.VISIBLE);
            location_listview.setVisibility(View.GONE);
        } else {
            no_location.setVisibility(View.GONE);
            location_listview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The choice travels through the static Constant.Coordinates fields, not the result intent,
     * which carries only RESULT_OK; pos must be a valid index into allPlacesArrayList.
     */
    public void onItemClick(int pos) {
        Constant.Logger("Clicking", "Working");
        Constant.Coordinates.cityName = allPlacesArrayList.get(pos).getCityName();
        Constant.Coordinates.latitude = allPlacesArrayList.get(pos).getLatitude();
        Constant.Coordinates.longitude = allPlacesArrayList.get(pos).getLongitude();

        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes leave the list unchanged.
        if (resultCode == RESULT_OK && requestCode == PLACE_PICKER_REQUEST) {
            Place place = PlacePicker.getPlace(this, data);
            String toastMsg = String.format("Place: %s", place.getName());

            double latitude = place.getLatLng().latitude;
            double longitude = place.getLatLng().longitude;

            // The city name is derived from the coordinates through
            // Constant.getCityNameByCoordinates rather than taken from the Place.
            allPlacesArrayList.add(new AllPlaces(latitude, longitude, Constant.getCityNameByCoordinates(this, latitude, longitude), (String) place.getAddress()));
            onChanged();

            Constant.Logger("Place Picker", toastMsg + " Address: " + Constant.getCityNameByCoordinates(this, latitude, longitude));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == back_Button) {
            // Cancelling tells the caller to keep its current location; DarkSkyTheme reacts only
            // to RESULT_OK.
            setResult(RESULT_CANCELED);
            finish();
        }
        if (view == search_Button) {
            openPlacePicker();
        }
    }
}
