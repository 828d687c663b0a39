/*
 * Fills a ListView with the same folding hourly forecast cards, using the convertView pattern:
 * getView inflates the detail layout only when no view is given, stores a MyItemView in its tag,
 * and reuses that holder afterwards. Selection lives on each DarkSkyWeatherDetail item. A tap
 * flips the item's flag, and notifyDataSetChanged makes the list call getView again, which toggles
 * the cell without animation to match. The title card and the content card are both tinted from
 * the time-of-day tag.
 */
package com.prisalix.prisalix.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalix.prisalix.ArrayUtil.DarkSkyWeatherDetail;
import com.prisalix.prisalix.ConstantUtil.Constant;
import com.prisalix.prisalix.R;
import com.ramotion.foldingcell.FoldingCell;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class HourlyForecastListAdapter extends BaseAdapter {
    /**
     * List kept by reference from the constructor; getCount, getItem and the click handler all
     * read it.
     */
    ArrayList<Object> weather = new ArrayList<>();
    Context context;
    String greating;
    /**
     * Shared scratch item, overwritten on each getView call and each click.
     */
    DarkSkyWeatherDetail weatherDetail;
    LayoutInflater layoutInflater;
    StringTokenizer tokens;
    String overview_Text, precipetation;


    public HourlyForecastListAdapter(Context context, ArrayList<Object> weather) {
        this.context = context;
        this.weather = weather;
    }

    @Override
    public int getCount() {
        return weather.size();
    }

    @Override
    public Object getItem(int i) {
        return weather.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids follow positions rather than items.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final MyItemView holder;
        // A null view means there is no row to recycle. The holder is then built once and kept in
        // the view's tag for later calls.
        if (view == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.dark_weather_detail_layout, null);
            holder = new MyItemView(view);
            view.setTag(holder);
        } else {
            holder = (MyItemView) view.getTag();
        }


        // The cast is unchecked, so an element of any other type throws ClassCastException.
        weatherDetail = (DarkSkyWeatherDetail) weather.get(position);
        // toggle(false) flips the cell without animation. It is called only when the current state
        // differs from the flag, because an unconditional call would invert a cell that already
        // matches.
        if (weatherDetail.isSelect()) {
            if (!holder.folding_cell.isUnfolded()) {
                holder.folding_cell.toggle(false);
            }
        } else {
            if (holder.folding_cell.isUnfolded()) {
                holder.folding_cell.toggle(false);
            }
        }
        // With no matching tag, both cards keep whatever colors the recycled view had.
        greating = Constant.todayDateIntoType();
        if (greating.equals(Constant.Tags.goodMorning)) {
            holder.title_card.setCardBackgroundColor(context.getResources().getColor(R.color.MorningTextColor));
            holder.content_view.setCardBackgroundColor(context.getResources().getColor(R.color.MorningTextColor));
        } else if (greating.equals(Constant.Tags.goodAfterNoon)) {
            holder.title_card.setCardBackgroundColor(context.getResources().getColor(R.color.OrangeTextColor));
            holder.content_view.setCardBackgroundColor(context.getResources().getColor(R.color.OrangeTextColor));
        } else if (greating.equals(Constant.Tags.goodNight)) {
            holder.title_card.setCardBackgroundColor(context.getResources().getColor(R.color.NightTextColor));
            holder.content_view.setCardBackgroundColor(context.getResources().getColor(R.color.NightTextColor));
        }
        holder.day_Text.setTextColor(context.getResources().getColor(R.color.white));

        // Takes the text before the first dot, so "18.9" shows as "18".
        tokens = new StringTokenizer(weatherDetail.getTemp(), ".");
        String temp = tokens.nextToken();

        // A positive chance yields "rain"; zero or a negative value yields "no".
        if (Double.parseDouble(weatherDetail.getRainChances()) > 0) {
            precipetation = "rain";
        } else {
            precipetation = "no";
        }

        // Summary built from the name, temperature, city, precipitation word, humidity, max time,
        // wind, min time and dew point, with the final flag true.
        overview_Text = Constant.StringCreator(weatherDetail.getName(), weatherDetail.getTemp()
                , weatherDetail.getCityName(), precipetation, weatherDetail.getHumidity()
                , weatherDetail.getMaxTime(), weatherDetail.getWind(), weatherDetail.getMinTime()
                , weatherDetail.getDewPoint(), true);

        holder.city_detail_Text.setText(weatherDetail.getCityName());
        holder.weather_Text.setText(weatherDetail.getName());
        holder.temp_detail_Text.setText(temp + Constant.Tags.celcious);
        holder.summary_detail_Text.setText(overview_Text);
        holder.rain_per_Text.setText(weatherDetail.getRainChances() + Constant.Tags.percent);
        holder.humidity_per_Text.setText(weatherDetail.getHumidity() + Constant.Tags.percent);
        holder.wind_per_Text.setText(weatherDetail.getWind() + Constant.Tags.wind);
        holder.pressure_per_Text.setText(weatherDetail.getPressure() + Constant.Tags.pressure);
        holder.dew_point_per_Text.setText(weatherDetail.getDewPoint() + Constant.Tags.celcious);
        holder.storm_per_Text.setText(weatherDetail.getStormChances() + Constant.Tags.okta);

        holder.day_Text.setText(weatherDetail.getDate() + " " + weatherDetail.getTime());
        holder.desc_Text.setText(weatherDetail.getName());
        holder.temperature_Text.setText(temp + Constant.Tags.celcious);
        holder.weather_image.setImageResource(weatherDetail.getIcon());
        // Both image views are given the same icon resource.
        holder.weather_Image.setImageResource(weatherDetail.getIcon());
        // The click handler reads the row position back from this tag.
        holder.title_card.setTag(position);
        holder.folding_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resolves the item through the tag, so it matches the row this view was last
                // bound to.
                weatherDetail = (DarkSkyWeatherDetail) weather.get((Integer) holder.title_card.getTag());
                if (weatherDetail.isSelect() == false) {
                    weatherDetail.setSelect(true);
                } else {
                    weatherDetail.setSelect(false);
                }
                // Makes the ListView call getView for its rows, where the toggle logic applies the
                // new flag.
                notifyDataSetChanged();
                Constant.Logger("Time of Selected",weatherDetail.getTime()+" "+weatherDetail.getName());
            }
        });


        return view;
    }

    /**
     * Inner, not static, class so it can reach the adapter's context when it sets up the folding
     * cell.
     */
    public class MyItemView {
        ImageView weather_image, weather_Image;
        TextView day_Text, desc_Text, temperature_Text;
        CardView title_card;
        CardView content_view;
        TextView city_detail_Text, weather_Text, temp_detail_Text, summary_detail_Text;
        TextView rain_per_Text, humidity_per_Text, wind_per_Text, storm_per_Text, pressure_per_Text,
                dew_point_per_Text, high_per_Text, sun_per_Text, sun_set_per_Text, sun_Text,
                sun_set_Text;
        FoldingCell folding_cell;

        public MyItemView(View itemView) {
            weather_image = itemView.findViewById(R.id.weather_image);
            weather_Image = itemView.findViewById(R.id.weather_Image);
            day_Text = itemView.findViewById(R.id.date_Text);
            desc_Text = itemView.findViewById(R.id.desc_Text);
            temperature_Text = itemView.findViewById(R.id.temperature_Text);
            title_card = itemView.findViewById(R.id.title_card);
            content_view = itemView.findViewById(R.id.content_view);
            city_detail_Text = itemView.findViewById(R.id.city_detail_Text);
            weather_Text = itemView.findViewById(R.id.weather_Text);
            temp_detail_Text = itemView.findViewById(R.id.temp_detail_Text);
            summary_detail_Text = itemView.findViewById(R.id.summary_detail_Text);
            rain_per_Text = itemView.findViewById(R.id.rain_per_Text);
            humidity_per_Text = itemView.findViewById(R.id.humidity_per_Text);
            wind_per_Text = itemView.findViewById(R.id.wind_per_Text);
            storm_per_Text = itemView.findViewById(R.id.storm_per_Text);
            pressure_per_Text = itemView.findViewById(R.id.pressure_per_Text);
            dew_point_per_Text = itemView.findViewById(R.id.dew_point_per_Text);
            folding_cell = itemView.findViewById(R.id.folding_cell);
            // Arguments follow FoldingCell.initialize: animation duration in milliseconds,
            // back-side color, and additional flip count. This runs once per inflated view, since
            // holders are built only for new views.
            folding_cell.initialize(1500, context.getResources().getColor(R.color.Greyish), 5);

        }
    }

}
