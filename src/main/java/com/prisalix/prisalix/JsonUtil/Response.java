/*
 * Gson model for the AllPlaces list stored under the JSON key "allPlacesArrayList".
 */
package com.prisalix.prisalix.JsonUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Response {
    @Expose
    @SerializedName("allPlacesArrayList")
    ArrayList<AllPlaces> allPlacesArrayList = new ArrayList<>();

    /**
     * Replaces the default empty list with the argument as given, so a null argument stays null.
     */
    public Response(ArrayList<AllPlaces> allPlacesArrayList) {
        this.allPlacesArrayList = allPlacesArrayList;
    }

    public ArrayList<AllPlaces> getAllPlacesArrayList() {
        return allPlacesArrayList;
    }
}
