/*
 * Shows saved places in a ListView, one row per AllPlaces entry, with the city name and both
 * coordinates cut to six characters. Taps go to the hosting context, which must be an AddLocation
 * activity. Delete removes the entry from the shared list and then calls onChanged, while a row
 * tap calls onItemClick with the row index.
 */
package com.prisalix.prisalix.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalix.prisalix.ActivityUtil.AddLocation;
import com.prisalix.prisalix.JsonUtil.AllPlaces;
import com.prisalix.prisalix.R;

import java.util.ArrayList;

public class LocationAdapter extends BaseAdapter {
    /**
     * List kept by reference, so a deletion here also changes the caller's list.
     */
    ArrayList<AllPlaces> locationArrays = new ArrayList<>();
    LayoutInflater layoutInflater;
    Context context;

    public LocationAdapter(Context context, ArrayList<AllPlaces> locationArrays) {
        this.locationArrays = locationArrays;
        this.context = context;
    }

    @Override
    public int getCount() {
        return locationArrays.size();
    }

    @Override
    public Object getItem(int i) {
        return locationArrays.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        if (view == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.location_item_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.cityName.setText(locationArrays.get(i).getCityName());
        String latitude = String.valueOf(locationArrays.get(i).getLatitude());
        String longitude = String.valueOf(locationArrays.get(i).getLongitude());
        // Keeps at most the first six characters of each coordinate's text: 12.345678 shows as
        // 12.345 and -122.4194 as -122.4. Math.min keeps substring from failing on shorter text
        // such as 0.0.
        holder.addressName.setText("Latitude  " + latitude.substring(0, Math.min(6, latitude.length())) + " \n" +
                "Longitude " + longitude.substring(0, Math.min(6, longitude.length())));

        // Each listener captures i when the row is bound, so its index is valid only until the
        // list changes and the rows are bound again.
        holder.delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The removal comes before onChanged, so the activity sees the updated list. A
                // context that is not AddLocation throws ClassCastException at the cast.
                locationArrays.remove(i);
                ((AddLocation) context).onChanged();
            }
        });

        holder.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AddLocation) context).onItemClick(i);
            }
        });
        return view;
    }

    /**
     * Holder caching the row views, created once per inflated row and stored in that row's tag.
     */
    public class ViewHolder {
        TextView cityName, addressName;
        LinearLayout delete_btn, itemClick;
        ImageView placeImage;

        public ViewHolder(View itemview) {
            cityName = itemview.findViewById(R.id.cityName);
            addressName = itemview.findViewById(R.id.addressName);
            delete_btn = itemview.findViewById(R.id.delete_btn);
            itemClick = itemview.findViewById(R.id.itemClick);
        }
    }

}
