package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A saved box's attributes, each with the box's value as its fieldvalue.
 */
public class BoxinfoeditModel {

    @SerializedName("response")
    @Expose
    private List<GetBoxAttributeResponse> response;

    public List<GetBoxAttributeResponse> getResponse() {
        return response;
    }

}
