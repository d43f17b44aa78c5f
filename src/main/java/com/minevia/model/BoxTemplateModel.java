package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Box templates that a box can be made from.
 */
public class BoxTemplateModel {

    @SerializedName("response")
    @Expose
    private List<BoxTemplateResponse> response;

    public List<BoxTemplateResponse> getResponse() {
        return response;
    }

}
