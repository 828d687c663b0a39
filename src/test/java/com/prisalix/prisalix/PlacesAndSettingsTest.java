/*
 * Covers the place list, the settings screen and the about screen through their views. It picks a
 * place by answering the picker request, then chooses and deletes saved places. It selects a place
 * in settings, shares, switches theme, and checks the fonts and colours the layouts apply. Results
 * are delivered by hand with receiveResult. follow is applied twice where a screen starts an
 * activity that in turn starts the theme.
 */
package com.prisalix.prisalix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.prisalix.prisalix.ActivityUtil.AboutUs;
import com.prisalix.prisalix.ActivityUtil.AddLocation;
import com.prisalix.prisalix.ActivityUtil.DarkSkyTheme;
import com.prisalix.prisalix.ActivityUtil.Setting;
import com.prisalix.prisalix.ConstantUtil.Constant;

import device.DeviceGeocoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlacesAndSettingsTest extends AppTest {

    // What the place picker hands back when Oslo is picked
    static void pickOslo(Activity activity) {
        // The geocoder is switched to Oslo as well, so any later lookup of the picked coordinates
        // names the same city.
        DeviceGeocoder.addresses = Collections.singletonList(address("Oslo"));
        Intent picked = new Intent().putExtra("name", "Oslo").putExtra("latitude", 59.9139).putExtra("longitude", 10.7522).putExtra("address", "Oslo, Norway");
        // The reply answers the activity's last startActivityForResult request, carrying name,
        // latitude, longitude and address extras.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        idle();
    }

    static void waitForOslo(final Activity theme) throws InterruptedException {
        // Both the place name and the Oslo weather text must show, so the reply for the new
        // coordinates has been bound and not just the name.
        waitUntil(() -> text(theme, R.id.place_Text).equals("Oslo") && text(theme, R.id.morning_Text).equals("Light snow"));
    }

    @Test
    public void placesAreAddedListedChosenAndDeleted() throws Exception {
        storeLocatedPlace(LAHORE_LAT, LAHORE_LON, "Lahore");
        Activity theme = launch();
        theme.findViewById(R.id.add_button).performClick();
        Activity places = follow(theme);
        assertEquals(View.VISIBLE, places.findViewById(R.id.no_location).getVisibility());

        places.findViewById(R.id.search_icon).performClick();
        pickOslo(places);
        ListView list = places.findViewById(R.id.location_listview);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Oslo", text(list.getChildAt(0), R.id.cityName));
        // The row shows coordinates cut to three decimals: 59.9139 becomes 59.913 rather than
        // 59.914, and 10.7522 becomes 10.752.
        assertEquals("Latitude  59.913 \nLongitude 10.752", text(list.getChildAt(0), R.id.addressName));
        // The saved places are stored as JSON, checked here by their cityName entry.
        assertTrue(MyApplication.getInstance().gettingLocation().contains("\"cityName\":\"Oslo\""));

        list.getChildAt(0).findViewById(R.id.itemClick).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(places).getResultCode());
        assertTrue(places.isFinishing());
        // The places activity is finishing, so its result is handed to the theme by hand; the
        // theme then starts another activity, which follow opens.
        shadowOf(theme).receiveResult(places.getIntent(), Activity.RESULT_OK, null);
        waitForOslo(follow(theme));

        // the saved place is listed at the next visit; deleting the last one shows the no-location view
        places = Robolectric.buildActivity(AddLocation.class).setup().get();
        list = places.findViewById(R.id.location_listview);
        list.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        idle();
        assertEquals(View.VISIBLE, places.findViewById(R.id.no_location).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("{\"allPlacesArrayList\":[]}", MyApplication.getInstance().gettingLocation());
    }

    @Test
    public void settingsSelectAPlaceShareAboutAndSwitchTheme() throws Exception {
        storeLocatedPlace(LAHORE_LAT, LAHORE_LON, "Lahore");
        Activity theme = launch();
        theme.findViewById(R.id.setting_icon).performClick();
        Activity setting = follow(theme);
        // Settings opens with the unselected wording; picking Oslo appends the city name to the
        // selected wording.
        assertEquals(Constant.Tags.locationSelector_unselected, text(setting, R.id.location_selector_Text));

        setting.findViewById(R.id.select_Button).performClick();
        pickOslo(setting);
        assertEquals(Constant.Tags.locationSelector_selected + " Oslo", text(setting, R.id.location_selector_Text));
        waitForOslo(follow(follow(setting)));

        setting = Robolectric.buildActivity(Setting.class).setup().get();
        setting.findViewById(R.id.share_Button).performClick();
        // Share opens a chooser wrapping an ACTION_SEND intent whose text ends with the app's
        // package name.
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.prisalix.prisalix"));

        setting.findViewById(R.id.about_Layout).performClick();
        assertTrue(follow(setting) instanceof AboutUs);

        ((Switch) setting.findViewById(R.id.theme_switch)).setChecked(true);
        // Checking the switch stores the second-theme flag and leads through two started
        // activities to the Dark Sky theme.
        assertTrue(MyApplication.getInstance().gettingSecondTheme());
        assertTrue(follow(follow(setting)) instanceof DarkSkyTheme);
    }

    @Test
    public void aboutShowsItsTextAsHtmlWithLinksAndGoesBack() {
        Activity about = Robolectric.buildActivity(AboutUs.class).setup().get();
        TextView aboutText = about.findViewById(R.id.about_text);
        // The about text has been parsed from HTML: no raw bold tags remain, exactly two URL spans
        // exist, and LinkMovementMethod makes them clickable.
        assertFalse(aboutText.getText().toString().contains("<b>"));
        assertEquals(2, ((Spanned) aboutText.getText()).getSpans(0, aboutText.length(), URLSpan.class).length);
        assertTrue(aboutText.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals(Constant.Tags.about, text(about, R.id.menu_Text));

        about.findViewById(R.id.back_Button).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void backWithoutAChoiceAndDeletingTheSelectedPlace() throws Exception {
        Activity places = Robolectric.buildActivity(AddLocation.class).setup().get();
        places.findViewById(R.id.back_Button).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(places).getResultCode());
        assertTrue(places.isFinishing());

        // a selected place, then deleted: the next start no longer shows it but locates the device
        MyApplication.getInstance().savingLocation(59.9139, 10.7522);
        MyApplication.getInstance().savingSelectedLocation("Oslo");
        Activity setting = Robolectric.buildActivity(Setting.class).setup().get();
        setting.findViewById(R.id.delete_btn).performClick();
        assertEquals(Constant.Tags.locationSelector_unselected, text(setting, R.id.location_selector_Text));
        final Activity theme = follow(follow(setting));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        deviceAt(LAHORE_LAT, LAHORE_LON);
        waitUntil(() -> text(theme, R.id.place_Text).equals("Lahore"));
    }

    @Test
    public void appViewsTakeTheirFontsAndColours() {
        Activity about = Robolectric.buildActivity(AboutUs.class).setup().get();
        Typeface bold = ((TextView) about.findViewById(R.id.menu_Text)).getTypeface();
        Typeface regular = ((TextView) about.findViewById(R.id.about_text)).getTypeface();
        // The title and body views differ in typeface, and forecast rows are expected to share the
        // body's regular typeface.
        assertNotEquals(bold, regular);
        View row = LayoutInflater.from(about).inflate(R.layout.forecast_weather_layout, null);
        assertEquals(regular, ((TextView) row.findViewById(R.id.date_Text)).getTypeface());

        View cell = LayoutInflater.from(about).inflate(R.layout.dark_weather_detail_layout, null);
        // The detail layout's title card must carry exactly this ARGB background value.
        assertEquals(0xFF42A5F5, ((CardView) cell.findViewById(R.id.title_card)).getCardBackgroundColor().getDefaultColor());
    }
}
