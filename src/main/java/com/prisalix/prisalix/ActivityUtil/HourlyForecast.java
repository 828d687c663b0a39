/*
 * Shows a list of hourly forecast entries handed over by the launching screen. onCreate sets the
 * layout and calls initUI, which reads the list from the intent, sets up the shared header bar and
 * binds the list to a HourlyForecastListAdapter inside a ListView. The back icon is the only click
 * handled, and it closes the screen.
 */
package com.prisalix.prisalix.ActivityUtil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prisalix.prisalix.Adapter.HourlyForecastAdapter;
import com.prisalix.prisalix.Adapter.HourlyForecastListAdapter;
import com.prisalix.prisalix.ConstantUtil.Constant;
import com.prisalix.prisalix.R;

import java.util.ArrayList;

public class HourlyForecast extends AppCompatActivity implements View.OnClickListener {

    ImageView back_Button, add_button, setting_icon;
    TextView menu_Text;
    HourlyForecastAdapter hourlyForecastAdapter;
    /**
     * Starts empty, but initUI replaces it with whatever list the intent carries.
     */
    ArrayList<Object> hourlyForecast = new ArrayList<>();
    ListView hourly_listview;
    HourlyForecastListAdapter hourlyForecastListAdapter;
    RecyclerView hourly_recycler;
    GridLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hourly_forecast);
        initUI();
    }

    public void initUI() {
        // Unchecked cast: the sender must put a serializable list under this key, and the result
        // is passed unchanged to the list adapter below.
        hourlyForecast = (ArrayList<Object>) getIntent().getSerializableExtra(Constant.IntentName.hourlyData);
        back_Button = findViewById(R.id.back_Button);
        // The header views are looked up by shared ids, so this screen shows the back icon and
        // hides the add and settings icons.
        back_Button.setVisibility(View.VISIBLE);
        add_button = findViewById(R.id.add_button);
        add_button.setVisibility(View.GONE);
        setting_icon = findViewById(R.id.setting_icon);
        setting_icon.setVisibility(View.GONE);
        menu_Text = findViewById(R.id.menu_Text);
        menu_Text.setText(Constant.Tags.hourlyForecast);
        hourly_listview = findViewById(R.id.hourly_listview);
        hourlyForecastListAdapter = new HourlyForecastListAdapter(this, hourlyForecast);
        hourly_listview.setAdapter(hourlyForecastListAdapter);

        back_Button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compared by identity, since only the back icon registers this listener.
        if (v == back_Button) {
            finish();
        }
    }
}
