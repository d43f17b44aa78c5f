/*
 * Gson fills response from the reply's "response" array, one Pole_List_Response per entry, and
 * getResponse returns null if the key was absent.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A saved box with its poles.
 */
public class Pole_List_Model {

    @SerializedName("response")
    @Expose
    private List<Pole_List_Response> response;

    public List<Pole_List_Response> getResponse() {
        return response;
    }

}
