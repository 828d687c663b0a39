/*
 * Binds a list of hourly forecast entries into a RecyclerView, each row a folding card whose front
 * shows date, time, short description, temperature and icon, and whose unfolded side shows city,
 * summary and readings. The list is kept by reference, so selection flags set on its
 * DarkSkyWeatherDetail items survive rebinding. A tap flips the tapped item's flag, then
 * notifyDataSetChanged rebinds every row, and onBindViewHolder folds or unfolds each cell to match
 * its flag. The card color follows the time-of-day tag from Constant.todayDateIntoType.
 */
package com.prisalix.prisalix.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalix.prisalix.ArrayUtil.DarkSkyWeatherDetail;
import com.prisalix.prisalix.ArrayUtil.WeatherDetail;
import com.prisalix.prisalix.ConstantUtil.Constant;
import com.prisalix.prisalix.R;
import com.ramotion.foldingcell.FoldingCell;

import io.rmiri.skeleton.SkeletonGroup;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class HourlyForecastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, replaced by the one passed to the constructor; getItemCount reads its size
     * directly, and items are read from it by position.
     */
    ArrayList<Object> weather = new ArrayList<>();
    Context context;
    /**
     * Scratch string holding the time-of-day tag for the row being bound; it is rewritten on every
     * bind.
     */
    String greating, dayText;
    /**
     * Item of the row most recently bound or clicked. It is shared by all rows and overwritten on
     * each bind and each click, so it holds nothing meaningful between calls.
     */
    DarkSkyWeatherDetail weatherDetail;
    LayoutInflater layoutInflater;
    StringTokenizer tokens;
    String overview_Text, precipetation;
    /**
     * View-type codes returned by getItemViewType: 0 for the placeholder and 1 for a forecast row.
     */
    int PROG_VIEW = 0;
    int ITEM_VIEW = 1;
    boolean isClick = false;


    public HourlyForecastAdapter(ArrayList<Object> weather, Context context) {
        this.weather = weather;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.dark_weather_detail_layout, parent, false);
        return new MyItemView(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyItemView) {
            // The cast is unchecked, so an element of any other type at this position throws
            // ClassCastException.
            weatherDetail = (DarkSkyWeatherDetail) weather.get(position);

            // Syncs the fold state with the item's flag on every bind, because a recycled holder
            // keeps the fold state of the row it showed before. Folding runs only when the cell is
            // open.
            if (weatherDetail.isSelect()){
                ((MyItemView) holder).folding_cell.unfold(true);
            }else{
               if( ((MyItemView)holder).folding_cell.isUnfolded()){
                   ((MyItemView)holder).folding_cell.fold(true);
                }
            }

            // When the tag matches none of the three, the card keeps the color it already had,
            // which on a recycled holder is the previous row's color.
            greating = Constant.todayDateIntoType();
            if (greating.equals(Constant.Tags.goodMorning)) {
                ((MyItemView) holder).title_card.setCardBackgroundColor(context.getResources().getColor(R.color.MorningTextColor));
            } else if (greating.equals(Constant.Tags.goodAfterNoon)) {
                ((MyItemView) holder).title_card.setCardBackgroundColor(context.getResources().getColor(R.color.OrangeTextColor));
            } else if (greating.equals(Constant.Tags.goodNight)) {
                ((MyItemView) holder).title_card.setCardBackgroundColor(context.getResources().getColor(R.color.NightTextColor));
            }
            ((MyItemView) holder).day_Text.setTextColor(context.getResources().getColor(R.color.white));

            // Keeps the text before the first dot, so it truncates rather than rounds: "23.7"
            // gives "23" and "-0.4" gives "-0". A value with no dot is kept whole. A value made
            // only of dots has no token, and nextToken throws NoSuchElementException.
            tokens = new StringTokenizer(weatherDetail.getTemp(), ".");
            String temp = tokens.nextToken();

            // Any positive chance, such as "0.5", selects "rain", and "0" selects "no". Text that
            // is not a number throws NumberFormatException.
            if (Double.parseDouble(weatherDetail.getRainChances()) > 0) {
                precipetation = "rain";
            } else {
                precipetation = "no";
            }

            // Summary text built from the name, temperature, city, precipitation word, maximum and
            // minimum temperature with their times, and dew point, with the final flag passed as
            // true.
            overview_Text = Constant.StringCreator(weatherDetail.getName(), weatherDetail.getTemp()
                    , weatherDetail.getCityName(), precipetation,
                    weatherDetail.getMaxTemp(), weatherDetail.getMaxTime(),
                    weatherDetail.getMinTemp(), weatherDetail.getMinTime(), weatherDetail.getDewPoint(),
                    true);

            ((MyItemView) holder).city_detail_Text.setText(weatherDetail.getCityName());
            ((MyItemView) holder).weather_Text.setText(weatherDetail.getName());
            ((MyItemView) holder).temp_detail_Text.setText(temp + Constant.Tags.celcious);
            ((MyItemView) holder).summary_detail_Text.setText(overview_Text);
            ((MyItemView) holder).rain_per_Text.setText(weatherDetail.getRainChances() + Constant.Tags.percent);
            ((MyItemView) holder).humidity_per_Text.setText(weatherDetail.getHumidity() + Constant.Tags.percent);
            ((MyItemView) holder).wind_per_Text.setText(weatherDetail.getWind() + Constant.Tags.wind);
            ((MyItemView) holder).pressure_per_Text.setText(weatherDetail.getPressure() + Constant.Tags.pressure);
            ((MyItemView) holder).dew_point_per_Text.setText(weatherDetail.getDewPoint() + Constant.Tags.celcious);

            ((MyItemView) holder).day_Text.setText(weatherDetail.getDate() + " " + weatherDetail.getTime());
            ((MyItemView) holder).desc_Text.setText(weatherDetail.getName());
            ((MyItemView) holder).temperature_Text.setText(temp + Constant.Tags.celcious);

            ((MyItemView) holder).weather_image.setImageResource(weatherDetail.getIcon());
            ((MyItemView) holder).title_card.setTag(position);
            ((MyItemView) holder).folding_cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position from the card's tag set during bind, so the handler looks
                    // up the row this holder currently shows.
                    weatherDetail = (DarkSkyWeatherDetail) weather.get((Integer) ((MyItemView) holder).title_card.getTag());
                    // Flips only this item's flag and leaves the others as they are, so several
                    // rows can be open at once.
                    if (weatherDetail.isSelect() == false) {
                        weatherDetail.setSelect(true);
                    } else {
                        weatherDetail.setSelect(false);
                    }
                    // Rebinds every row so the fold sync at the top of onBindViewHolder applies
                    // the new flag. Changing the flag alone would not move the cell.
                    notifyDataSetChanged();
                    Constant.Logger("Time of Selected",weatherDetail.getTime()+" "+weatherDetail.getName());
                }
            });

        } else if (holder instanceof MyProgressView) {
            // Placeholder branch: starts the skeleton animation and hides the image.
            Constant.Logger(Constant.Tags.locationTag, "Working");
            ((MyProgressView) holder).skeletonGroup.setAutoPlay(true);
            ((MyProgressView) holder).skeletonGroup.setShowSkeleton(true);
            ((MyProgressView) holder).skeletonGroup.startAnimation();
            ((MyProgressView) holder).weatherImage.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return weather.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Elements that are WeatherDetail instances get ITEM_VIEW, and every other element gets
        // PROG_VIEW. The list size or a marker is logged on each call.
        if (weather.get(position) instanceof WeatherDetail) {
            if (weather != null) {
                Constant.Logger(Constant.Tags.recyleTag, "Item " + weather.size());
                return ITEM_VIEW;
            } else {
                return PROG_VIEW;
            }
        } else {
            Constant.Logger(Constant.Tags.recyleTag, "Pro");
            return PROG_VIEW;
        }
    }

    /**
     * Holder caching the views of the detail layout. Fields with no findViewById call here stay
     * null, so binding code may use only the assigned ones.
     */
    public class MyItemView extends RecyclerView.ViewHolder {
        ImageView weather_image, weather_Image;
        TextView day_Text, desc_Text, temperature_Text;
        CardView title_card;
        TextView city_detail_Text, weather_Text, temp_detail_Text, summary_detail_Text;
        TextView rain_per_Text, humidity_per_Text, wind_per_Text, storm_per_Text, pressure_per_Text,
                dew_point_per_Text, high_per_Text, sun_per_Text, sun_set_per_Text, sun_Text,
                sun_set_Text;
        FoldingCell folding_cell;

        public MyItemView(View itemView) {
            super(itemView);
            weather_image = itemView.findViewById(R.id.weather_image);
            day_Text = itemView.findViewById(R.id.date_Text);
            desc_Text = itemView.findViewById(R.id.desc_Text);
            temperature_Text = itemView.findViewById(R.id.temperature_Text);
            title_card = itemView.findViewById(R.id.title_card);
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
            // The fold state lives in this cell and travels with the holder when it is reused,
            // which is why bind resets it.
            folding_cell = itemView.findViewById(R.id.folding_cell);


        }
    }

    /**
     * Holder for the skeleton placeholder: it keeps the skeleton group and the image that is
     * hidden while the placeholder shows.
     */
    public class MyProgressView extends RecyclerView.ViewHolder {
        ImageView weatherImage;
        SkeletonGroup skeletonGroup;

        public MyProgressView(View itemView) {
            super(itemView);
            skeletonGroup = itemView.findViewById(R.id.skeletonGroup);
            weatherImage = itemView.findViewById(R.id.weather_image);
        }
    }


}
