/*
 * Launch step with no layout of its own. It copies the stored coordinates and place name into
 * Constant.Coordinates, opens DarkSkyTheme or OpenWeatherTheme by the saved theme flag, and then
 * finishes so Back does not return here.
 */
package com.prisalix.prisalix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.prisalix.prisalix.ActivityUtil.DarkSkyTheme;
import com.prisalix.prisalix.ConstantUtil.Constant;

/**
 * Launcher: loads the stored place and opens the chosen theme.
 */

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Selected place first, else the located one
        Constant.Coordinates.latitude = MyApplication.getInstance().gettingLatitude();
        Constant.Coordinates.longitude = MyApplication.getInstance().gettingLongitude();
        // The auto-located name is the fallback and may itself be null. The coordinates read as
        // 0,0 when none were stored.
        if (MyApplication.getInstance().gettingSavedLocation() != null) {
            Constant.Coordinates.cityName = MyApplication.getInstance().gettingSavedLocation();
        } else {
            Constant.Coordinates.cityName = MyApplication.getInstance().getAutoLocationName();
        }

        if (MyApplication.getInstance().gettingSecondTheme()) {
            startActivity(new Intent(this, DarkSkyTheme.class));
        } else {
            startActivity(new Intent(this, OpenWeatherTheme.class));
        }
        finish();
    }
}
