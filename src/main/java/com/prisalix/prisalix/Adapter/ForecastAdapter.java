/*
 * Shows a forecast list in which each row is an inner list of entries. A row whose first element
 * is a WeatherDetail is drawn as a full weather card, and any other row as an animated skeleton
 * placeholder. onCreateViewHolder picks the layout from getItemViewType's code. onBindViewHolder
 * fills the card from one entry of the row, colours it for night or day and wires a button that
 * expands or collapses extra details. The expanded state is held only in the view's visibility, so
 * a recycled holder keeps whatever state its previous row left.
 */
package com.prisalix.prisalix.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalix.prisalix.ArrayUtil.WeatherDetail;
import com.prisalix.prisalix.ConstantUtil.Constant;
import com.prisalix.prisalix.R;

import io.rmiri.skeleton.SkeletonGroup;

import java.util.ArrayList;

public class ForecastAdapter extends RecyclerView.Adapter {
    /**
     * Scratch field, overwritten on each bind with the entry being shown.
     */
    WeatherDetail weatherDetail;
    /**
     * Type codes shared by getItemViewType and onCreateViewHolder.
     */
    int PROG_VIEW = 0;
    int ITEM_VIEW = 1;
    ArrayList<ArrayList<Object>> weather = new ArrayList<>();
    public Context context;
    public ForecastAdapter(Context context, ArrayList<ArrayList<Object>> weather) {
        this.context = context;
        this.weather = weather;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returned as null only for a type code other than the two handled.
        RecyclerView.ViewHolder viewHolder = null;
        Constant.Logger("Progres View" , "One");
        if (viewType==ITEM_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forecast_weather_layout,parent , false);
            viewHolder = new MyViewHolder(view);
        }else if (viewType==PROG_VIEW){
            Constant.Logger("Progres View" , "Two");
            View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forecast_progress_layout,parent , false);
            viewHolder = new MyProgressHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder){
            ((MyViewHolder) holder).skeletonGroup.setShowSkeleton(false);
            ((MyViewHolder) holder).skeletonGroup.setAutoPlay(false);
            ((MyViewHolder) holder).skeletonGroup.finishAnimation();

            // Picks one entry of the row at random through generateRandomNo, from 0 up to the row
            // size. Rebinding the same row, for example after scrolling back, can therefore show a
            // different entry.
            weatherDetail = (WeatherDetail) weather.get(position).get(Constant.generateRandomNo(0 , weather.get(position).size()));
            Constant.Logger("Time" , weatherDetail.getTime());
            ((MyViewHolder) holder).temp_Text.setText(weatherDetail.getTemp()+ Constant.Tags.celcious);
            ((MyViewHolder) holder).temperature_Text.setText(weatherDetail.getTemp()+ Constant.Tags.celcious);

            ((MyViewHolder) holder).wind_Text.setText(weatherDetail.getWind()+ Constant.Tags.windMeter);
            ((MyViewHolder) holder).humidity_Text.setText(weatherDetail.getHumidity());
            ((MyViewHolder) holder).time_Text.setText(" at " +weatherDetail.getTime());
            ((MyViewHolder) holder).morning_Text.setText(Constant.capitalize(weatherDetail.getName()));
            ((MyViewHolder) holder).date_Text.setText(weatherDetail.getNameofDay() +" "+ weatherDetail.getDate());
            ((MyViewHolder) holder).weather_image.setImageResource(weatherDetail.getIcon());

            // Night entries get a black background with white date, time and temperature text and
            // a white button tint; day entries get the reverse. The other texts keep their layout
            // colours.
            if (weatherDetail.isNight()){
                ((MyViewHolder) holder).skeletonGroup.setBackgroundColor(context.getResources().getColor(R.color.fullBlack));
                ((MyViewHolder) holder).date_Text.setTextColor(context.getResources().getColor(R.color.white));
                ((MyViewHolder) holder).time_Text.setTextColor(context.getResources().getColor(R.color.white));
                ((MyViewHolder) holder).temperature_Text.setTextColor(context.getResources().getColor(R.color.white));
                ((MyViewHolder) holder).down_Button.setColorFilter(ContextCompat.getColor(context, R.color.white));}
            else {
                ((MyViewHolder) holder).skeletonGroup.setBackgroundColor(context.getResources().getColor(R.color.white));
                ((MyViewHolder) holder).date_Text.setTextColor(context.getResources().getColor(R.color.fullBlack));
                ((MyViewHolder) holder).temperature_Text.setTextColor(context.getResources().getColor(R.color.fullBlack));
                ((MyViewHolder) holder).time_Text.setTextColor(context.getResources().getColor(R.color.fullBlack));
                ((MyViewHolder) holder).down_Button.setColorFilter(ContextCompat.getColor(context, R.color.fullBlack));
            }

            ((MyViewHolder) holder).down_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the detail panel and swaps the arrow icon. Any state other than
                    // VISIBLE counts as collapsed, so the first tap expands.
                    if (((MyViewHolder) holder).sub_item.getVisibility() != View.VISIBLE){
                        ((MyViewHolder) holder).sub_item.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).down_Button.setImageResource(R.drawable.up_icon);
                    }else {
                        ((MyViewHolder) holder).sub_item.setVisibility(View.GONE);
                        ((MyViewHolder) holder).down_Button.setImageResource(R.drawable.down_icon);
                    }
                }
            });

        }else if (holder instanceof MyProgressHolder){
            ((MyProgressHolder) holder).skeletonGroup.setShowSkeleton(true);
            ((MyProgressHolder) holder).skeletonGroup.setAutoPlay(true);
            ((MyProgressHolder) holder).skeletonGroup.startAnimation();
        }
    }

    @Override
    public int getItemCount() {
        return weather.size();
    }

    @Override
    public int getItemViewType(int position) {
        Constant.Logger("Progres View" , "Three");
        // The type depends only on whether element 0 of the inner list is a WeatherDetail.
        if (weather.get(position).get(0) instanceof WeatherDetail){
            if (weather!=null) {
                return ITEM_VIEW;
            }else {
                return PROG_VIEW;
            }

        }else {
            Constant.Logger("Progres View" , "Four");
            return PROG_VIEW;
        }
    }

    /**
     * Holder for a full card. down_Button is found under the down_icon id, and sub_item is the
     * collapsible detail panel.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView weather_image , down_Button;
        TextView date_Text, time_Text,   temperature_Text , morning_Text , temp_Text  , wind_Text  , humidity_Text ;
        LinearLayout sub_item;
        SkeletonGroup skeletonGroup;
        public MyViewHolder(View itemView) {
            super(itemView);
            skeletonGroup = itemView.findViewById(R.id.skeletonGroup);
            weather_image = itemView.findViewById(R.id.weather_image);
            date_Text = itemView.findViewById(R.id.date_Text);
            morning_Text = itemView.findViewById(R.id.morning_Text);
            time_Text = itemView.findViewById(R.id.time_Text);
            temperature_Text = itemView.findViewById(R.id.temperature_Text);
            temp_Text = itemView.findViewById(R.id.temp_Text);
            wind_Text = itemView.findViewById(R.id.wind_Text);
            humidity_Text = itemView.findViewById(R.id.humidity_Text);
            down_Button = itemView.findViewById(R.id.down_icon);
            sub_item = itemView.findViewById(R.id.sub_item);
        }
    }

    /**
     * Holder for placeholder rows. The skeleton is switched on in the constructor, and its
     * animation is started again on each bind.
     */
    public class MyProgressHolder extends RecyclerView.ViewHolder {
        SkeletonGroup skeletonGroup;
        public MyProgressHolder(View itemView) {
            super(itemView);
            skeletonGroup = itemView.findViewById(R.id.skeletonGroup);
            skeletonGroup.setAutoPlay(true);
            skeletonGroup.setShowSkeleton(true);
        }
    }
}
