/*
 * Gson fills response from the reply's "response" array, and getResponse returns that same list,
 * or null if the reply lacked the key.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A work point's job header and boxes.
 */
public class JobinfoboxDetailModel {

    @SerializedName("response")
    @Expose
    private List<JobinfoboxDetailResponse> response;

    public List<JobinfoboxDetailResponse> getResponse() {
        return response;
    }

}
