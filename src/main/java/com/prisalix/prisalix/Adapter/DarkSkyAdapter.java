/*
 * Shows one card per day from a list of lists, reading the first element of each inner list as a
 * DarkSkyWeatherDetail with a day name, date, icon and selection flag. Tapping a card makes it the
 * only selected one, or deselects it, and then rebinds every row. While binding, the selected card
 * is coloured by the time-of-day greeting and reports its position to the hosting DarkSkyTheme
 * through onDataChanged. The constructor's context must therefore be a DarkSkyTheme. Selection
 * state lives in the data objects, not in the views.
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

import com.prisalix.prisalix.ActivityUtil.DarkSkyTheme;
import com.prisalix.prisalix.ArrayUtil.DarkSkyWeatherDetail;
import com.prisalix.prisalix.ArrayUtil.WeatherDetail;
import com.prisalix.prisalix.ConstantUtil.Constant;
import com.prisalix.prisalix.R;

import io.rmiri.skeleton.SkeletonGroup;

import java.util.ArrayList;

public class DarkSkyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Scratch field: each bind and each click overwrites it with the row being handled.
     */
    DarkSkyWeatherDetail weatherDetail;
    ArrayList<ArrayList<Object>> weather = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType.
     */
    int PROG_VIEW = 0;
    int ITEM_VIEW = 1;
    boolean isClick = false;
    LayoutInflater layoutInflater;
    Context context;
    String greating, dayText;
    public DarkSkyAdapter(ArrayList<ArrayList<Object>> weather, Context context) {
        this.weather = weather;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same day layout into a MyItemView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_recycler_item, parent, false);
        return new MyItemView(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyItemView) {
            // Only element 0 of each inner list is read for display and selection.
            weatherDetail = (DarkSkyWeatherDetail) weather.get(position).get(0);
            if (weatherDetail.isSelect()) {
                // The greeting for the current time picks the selected card's colour. A value
                // other than the three tags leaves the background as its last bind set it.
                greating = Constant.todayDateIntoType();
                if (greating.equals(Constant.Tags.goodMorning)) {
                    ((MyItemView) holder).day_Card.setCardBackgroundColor(context.getResources().getColor(R.color.MorningTextColor));
                } else if (greating.equals(Constant.Tags.goodAfterNoon)) {
                    ((MyItemView) holder).day_Card.setCardBackgroundColor(context.getResources().getColor(R.color.OrangeTextColor));
                } else if (greating.equals(Constant.Tags.goodNight)) {
                    ((MyItemView) holder).day_Card.setCardBackgroundColor(context.getResources().getColor(R.color.NightTextColor));
                }
                ((MyItemView) holder).day_Text.setTextColor(context.getResources().getColor(R.color.white));
                ((DarkSkyTheme) context).onDataChanged(position);
            } else {
                ((MyItemView) holder).day_Card.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                ((MyItemView) holder).day_Text.setTextColor(context.getResources().getColor(R.color.black));
            }
            // A row dated today reads "Now", while a later row gets its converted day name.
            if (Constant.isToday(Constant.StringToDate(weatherDetail.getDate()))) {
                dayText = "Now";
            }else {
                dayText = Constant.DayConverter(weatherDetail.getNameofDay());
            }
            ((MyItemView) holder).day_Text.setText(dayText);
            ((MyItemView) holder).weather_image.setImageResource(weatherDetail.getIcon());
            ((MyItemView) holder).day_Card.setTag(position);

            ((MyItemView) holder).day_Card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row index comes from the tag set at bind time, read back when the click
                    // happens, rather than from the captured position.
                    weatherDetail = (DarkSkyWeatherDetail) weather.get((Integer) ((MyItemView) holder).day_Card.getTag()).get(0);
                    // Example with three rows and row 0 selected: tapping row 2 sets row 2 true
                    // and rows 0 and 1 false. Tapping row 2 again only sets it false, leaving no
                    // row selected.
                    if (!weatherDetail.isSelect()) {
                        weatherDetail.setSelect(true);
                        for (int i = 0; i < weather.size(); i++) {
                            if (i != (Integer) ((MyItemView) holder).day_Card.getTag()) {
                                ((DarkSkyWeatherDetail) weather.get(i).get(0)).setSelect(false);
                                Constant.Logger("Values", String.valueOf(i));
                            }
                            Constant.Logger("Values 2", String.valueOf(i));
                        }
                    } else {
                        weatherDetail.setSelect(false);
                    }
                    // Rebinds all rows so the colours match the new flags. The selected row's bind
                    // then calls onDataChanged with its position.
                    notifyDataSetChanged();
                    Constant.Logger("Time of Selected", weatherDetail.getTime() + " " + weatherDetail.getName());
                }
            });
        } else if (holder instanceof MyProgressView) {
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
        // The type depends only on the class of element 0 of the inner list.
        if (weather.get(position).get(0) instanceof WeatherDetail) {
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
     * Holder for a day card. Only the image, day text and card are looked up; the other declared
     * views stay null.
     */
    public class MyItemView extends RecyclerView.ViewHolder {
        ImageView weather_image ,   moisture_image,  temp_image , wind_image;
        TextView day_Text, time_Text,   temperature_Text , date_Text , morning_Text , temp_Text , temp_no_Text  , wind_Text , wind_no_Text , humidity_no_Text  , humidity_Text , place_Text;
        CardView day_Card;
        public MyItemView(View itemView) {
            super(itemView);
            weather_image = itemView.findViewById(R.id.weather_image);
            day_Text = itemView.findViewById(R.id.day_Text);
            day_Card = itemView.findViewById(R.id.day_Card);

        }
    }

    /**
     * Placeholder holder with a skeleton group and an image hidden while loading.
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
