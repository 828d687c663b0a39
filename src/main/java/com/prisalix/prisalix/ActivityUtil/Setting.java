/*
 * Lets the user pick or clear a saved location, switch the theme, share the app and open the about
 * screen. initUI binds the views, fills them from values stored in MyApplication and only then
 * registers listeners. onClick, onActivityResult and onCheckedChanged write changes back to
 * MyApplication. Each change of location or theme starts MainActivity and finishes this screen, so
 * the main screen is created again with the new setting.
 */
package com.prisalix.prisalix.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.prisalix.prisalix.ConstantUtil.Constant;
import com.prisalix.prisalix.MainActivity;
import com.prisalix.prisalix.MyApplication;
import com.prisalix.prisalix.R;
import com.prisalix.prisalix.Util.Utility;

public class Setting extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    ImageView back_Button, add_Button;
    TextView menu_Text, select_Button, share_Button , location_selector_Text;
    LinearLayout delete_btn, about_Layout;
    /**
     * Request code that onActivityResult matches to recognise the place picker's result.
     */
    final int PLACE_PICKER_REQUEST = 1;
    Switch theme_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initUI();
    }

    public void initUI() {
        back_Button = findViewById(R.id.back_Button);
        back_Button.setVisibility(View.VISIBLE);
        delete_btn = findViewById(R.id.delete_btn);
        menu_Text = findViewById(R.id.menu_Text);
        menu_Text.setText(Constant.Tags.settingText);
        about_Layout = findViewById(R.id.about_Layout);
        location_selector_Text =findViewById(R.id.location_selector_Text);
        // A null saved location means none was chosen, so the unselected label is shown instead of
        // a name.
        if (MyApplication.getInstance().gettingSavedLocation()!=null) {
            location_selector_Text.setText(Constant.Tags.locationSelector_selected +" "+MyApplication.getInstance().gettingSavedLocation());
        }else {
            location_selector_Text.setText(Constant.Tags.locationSelector_unselected);
        }
        add_Button = findViewById(R.id.add_button);
        add_Button.setVisibility(View.GONE);
        select_Button = findViewById(R.id.select_Button);
        share_Button = findViewById(R.id.share_Button);
        theme_switch = findViewById(R.id.theme_switch);
        // The switch is set before its listener is registered at the end of initUI. In the reverse
        // order, opening this screen would fire onCheckedChanged and restart MainActivity at once.
        theme_switch.setChecked(MyApplication.getInstance().gettingSecondTheme());
        // Requests an interstitial ad each time the settings screen is built.
        Utility.ShowInterstitialAd(Setting.this);
        back_Button.setOnClickListener(this);
        select_Button.setOnClickListener(this);
        share_Button.setOnClickListener(this);
        delete_btn.setOnClickListener(this);
        about_Layout.setOnClickListener(this);
        theme_switch.setOnCheckedChangeListener(this);
    }



    @Override
    public void onClick(View v) {
        // These are separate if checks rather than else-if, but at most one matches, because each
        // compares against a different view.
        if (v == back_Button) {
            finish();
        }
        if (v == select_Button) {
            openPlacePicker();
        }
        if (v == delete_btn) {
            // Clears the stored location and refreshes the label from the store. It then restarts
            // MainActivity so that screen is rebuilt without a chosen location.
            MyApplication.getInstance().clearSelectedLocation();
            if (MyApplication.getInstance().gettingSavedLocation()!=null) {
                location_selector_Text.setText(Constant.Tags.locationSelector_selected +" "+MyApplication.getInstance().gettingSavedLocation());
            }else {
                location_selector_Text.setText(Constant.Tags.locationSelector_unselected);
            }
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();

        }
        if (v == share_Button) {
            Utility.shareApp(Setting.this);
        }
        if (v == about_Layout) {
            Intent aboutIntent = new Intent(getApplicationContext(), AboutUs.class);
            startActivity(aboutIntent);
        }

    }

    public void openPlacePicker() {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

        // If Play services is missing or needs repair, the exception is only printed. No picker
        // opens and no setting changes.
        try {
            startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through and change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == PLACE_PICKER_REQUEST) {
                Place place = PlacePicker.getPlace(this, data);
                String toastMsg = String.format("Place: %s", place.getName());
                double latitude = place.getLatLng().latitude;
                double longitude = place.getLatLng().longitude;
                // The picked coordinates are turned into a city name. Both the coordinates and
                // that name are saved, so the label below, read back through gettingSavedLocation,
                // shows the name.
                String location = Constant.getCityNameByCoordinates(this, latitude, longitude);
                MyApplication.getInstance().savingLocation(latitude, longitude);
                MyApplication.getInstance().savingSelectedLocation(location);

                location_selector_Text.setText(Constant.Tags.locationSelector_selected +" "+MyApplication.getInstance().gettingSavedLocation());
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the new theme flag, then restarts MainActivity. The main screen is therefore
        // created again only after the flag is saved.
        if (buttonView == theme_switch) {
            if (isChecked) {
                MyApplication.getInstance().savingSecondTheme(true);
            } else {
                MyApplication.getInstance().savingSecondTheme(false);
            }
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();

        }

    }
}
