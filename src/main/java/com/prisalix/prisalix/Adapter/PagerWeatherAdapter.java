/*
 * Binds a mixed list of objects to weather cards in a RecyclerView. getItemViewType looks at each
 * element's runtime class: WeatherDetail entries become ITEM_VIEW and anything else becomes
 * PROG_VIEW, a loading placeholder. onCreateViewHolder builds the matching holder.
 * onBindViewHolder then either fills a MyItemView from the WeatherDetail and paints it in a night
 * or day colour scheme, or starts the skeleton shimmer on a MyProgressView. The list is held by
 * reference, so later calls see whatever the caller has put in it.
 */
package com.prisalix.prisalix.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalix.prisalix.ArrayUtil.WeatherDetail;
import com.prisalix.prisalix.ConstantUtil.Constant;
import com.prisalix.prisalix.R;

import io.rmiri.skeleton.SkeletonGroup;

import java.util.ArrayList;

public class PagerWeatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Elements are either WeatherDetail, drawn as a real card, or any other object, drawn as a
     * loading placeholder; the Object element type is what allows the two to mix.
     */
    ArrayList<Object> weather = new ArrayList<>();
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to differ from each other.
     */
    int PROG_VIEW =0;
    int ITEM_VIEW =1;
    LayoutInflater layoutInflater;
    Context context;
    /**
     * Scratch field overwritten on each bind of an item card; it carries no state from one
     * position to the next.
     */
    WeatherDetail weatherDetail;

    /**
     * Stores the caller's list itself rather than a copy, and keeps the context for resolving
     * colours during binding.
     */
    public PagerWeatherAdapter(ArrayList<Object> weather, Context context) {
        this.weather = weather;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder holder = null;

            // Both view types inflate the same card layout, so a placeholder takes the same space
            // as the real card it stands in for; only the holder class differs. Any other view
            // type leaves holder null.
            if (i == ITEM_VIEW) {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.current_weather_layout, viewGroup, false);

                holder = new MyItemView(view);
            } else if (i == PROG_VIEW) {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.current_weather_layout, viewGroup, false);

                holder = new MyProgressView(view);
            }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Dispatch is on the holder class built for the view type, not on the list element, so the
        // cast below relies on getItemViewType returning ITEM_VIEW only for WeatherDetail
        // elements.
        if (viewHolder instanceof MyItemView) {
            MyItemView holder = (MyItemView) viewHolder;
            // Turns the shimmer off before real values are shown.
            holder.skeletonGroup.finishAnimation();
            weatherDetail = (WeatherDetail) weather.get(position);

            holder.place_Text.setText(weatherDetail.getCityName());
            // Day name and clock time are joined with a single space; WeatherDetail formats both
            // in advance.
            holder.time_Text.setText(weatherDetail.getNameofDay()+" "+weatherDetail.getTime());
            // The temperature string appears twice, here and in temp_no_Text, each time with the
            // Constant.Tags.celcious suffix; humidity below gets no suffix.
            holder.temperature_Text.setText(weatherDetail.getTemp()+ Constant.Tags.celcious);
            holder.morning_Text.setText(Constant.capitalize(weatherDetail.getName()));
            holder.wind_no_Text.setText(weatherDetail.getWind()+Constant.Tags.windMeter);
            holder.humidity_no_Text.setText(weatherDetail.getHumidity());
            holder.date_Text.setText(weatherDetail.getDate());
            holder.temp_no_Text.setText(weatherDetail.getTemp()+Constant.Tags.celcious);
            holder.weather_image.setImageResource(weatherDetail.getIcon());

            // Both branches set every coloured view, so a recycled holder that last showed a night
            // card does not keep white text on a white background.
            if(weatherDetail.isNight()){

                // Night scheme: black background with white labels and white-tinted icons.
                holder.skeletonGroup.setBackgroundColor(context.getResources().getColor(R.color.fullBlack));

                holder.wind_Text.setTextColor(context.getResources().getColor(R.color.white));
                holder.humidity_Text.setTextColor(context.getResources().getColor(R.color.white));
                holder.temp_Text.setTextColor(context.getResources().getColor(R.color.white));
                holder.place_Text.setTextColor(context.getResources().getColor(R.color.white));
                holder.temperature_Text.setTextColor(context.getResources().getColor(R.color.white));

                holder.wind_image.setColorFilter (ContextCompat.getColor(context, R.color.white));
                holder.moisture_image.setColorFilter (ContextCompat.getColor(context, R.color.white));
                holder.temp_image.setColorFilter (ContextCompat.getColor(context, R.color.white));
            }else {
                // Day scheme: the inverse, a white background with black labels and icons.
                holder.skeletonGroup.setBackgroundColor(context.getResources().getColor(R.color.white));

                holder.wind_Text.setTextColor(context.getResources().getColor(R.color.fullBlack));
                holder.humidity_Text.setTextColor(context.getResources().getColor(R.color.fullBlack));
                holder.temp_Text.setTextColor(context.getResources().getColor(R.color.fullBlack));
                holder.place_Text.setTextColor(context.getResources().getColor(R.color.fullBlack));
                holder.temperature_Text.setTextColor(context.getResources().getColor(R.color.fullBlack));

                holder.wind_image.setColorFilter (ContextCompat.getColor(context, R.color.fullBlack));
                holder.moisture_image.setColorFilter (ContextCompat.getColor(context, R.color.fullBlack));
                holder.temp_image.setColorFilter (ContextCompat.getColor(context, R.color.fullBlack));
            }

        } else if (viewHolder instanceof MyProgressView) {
            Constant.Logger(Constant.Tags.locationTag, "Working");
            MyProgressView holder = (MyProgressView) viewHolder;
            // Enables and starts the skeleton so the placeholder animates, and hides the weather
            // image so no old icon shows under it.
            holder.skeletonGroup.setAutoPlay(true);
            holder.skeletonGroup.setShowSkeleton(true);
            holder.skeletonGroup.startAnimation();
            holder.weatherImage.setVisibility(View.INVISIBLE);

        }
    }


    @Override
    public int getItemCount() {
        // One row per list element, placeholders included.
        return weather.size();
    }

    @Override
    public int getItemViewType(int index) {
        // A WeatherDetail element yields ITEM_VIEW, and anything else, including a null element,
        // yields PROG_VIEW. For example, a list of [placeholder, WeatherDetail] gives types 0 then
        // 1.
        if (weather.get(index) instanceof WeatherDetail){
            if(weather!=null){
                Constant.Logger(Constant.Tags.recyleTag, "Item "+weather.size());
            return ITEM_VIEW;}
            else {
                return PROG_VIEW;
            }
        }else{
            Constant.Logger(Constant.Tags.recyleTag, "Pro");
            return PROG_VIEW;
        }

    }

    /**
     * Holds a reference to every view of the card that onBindViewHolder writes; each is looked up
     * once per inflated view.
     */
    public class MyItemView extends RecyclerView.ViewHolder {

        SkeletonGroup skeletonGroup;
        TextView place_Text;
        TextView time_Text;
        TextView temperature_Text;
        TextView morning_Text;
        TextView date_Text;
        TextView wind_no_Text;
        TextView humidity_no_Text;
        TextView temp_no_Text;
        TextView wind_Text;
        TextView humidity_Text;
        TextView temp_Text;
        ImageView weather_image;
        ImageView wind_image ;
        ImageView moisture_image ;
        ImageView temp_image;


        public MyItemView(View itemView) {
            super(itemView);

            // The skeleton is switched off at construction, so a real card does not start
            // shimmering on its own.
            skeletonGroup = itemView.findViewById(R.id.skeletonGroup);
            skeletonGroup.setAutoPlay(false);
            skeletonGroup.setShowSkeleton(false);
            skeletonGroup.finishAnimation();

            place_Text = itemView.findViewById(R.id.place_Text);
            time_Text = itemView.findViewById(R.id.time_Text);
            temperature_Text= itemView.findViewById(R.id.temperature_Text);
            morning_Text = itemView.findViewById(R.id.morning_Text);
            date_Text = itemView.findViewById(R.id.date_Text);
            wind_no_Text = itemView.findViewById(R.id.wind_no_Text);
            humidity_no_Text = itemView.findViewById(R.id.humidity_no_Text);
            temp_no_Text = itemView.findViewById(R.id.temp_no_Text);
            wind_Text = itemView.findViewById(R.id.wind_Text);
            humidity_Text = itemView.findViewById(R.id.humidity_Text);
            temp_Text = itemView.findViewById(R.id.temp_Text);
            weather_image = itemView.findViewById(R.id.weather_image);
            wind_image = itemView.findViewById(R.id.wind_image);
            moisture_image = itemView.findViewById(R.id.moisture_image);
            temp_image = itemView.findViewById(R.id.temp_image);


        }
    }

    /**
     * Keeps only the two views the placeholder bind touches: the skeleton group to animate and the
     * weather image to hide.
     */
    public class MyProgressView extends RecyclerView.ViewHolder {
        SkeletonGroup skeletonGroup;
        ImageView weatherImage;

        public MyProgressView(View itemView) {
            super(itemView);
            skeletonGroup = itemView.findViewById(R.id.skeletonGroup);
            weatherImage = itemView.findViewById(R.id.weather_image);
        }
    }
}
