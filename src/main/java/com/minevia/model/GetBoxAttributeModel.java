package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Attributes of a box or pole form, in the order the form shows them.
 */
public class GetBoxAttributeModel {

    @SerializedName("response")
    @Expose
    private List<GetBoxAttributeResponse> response;

    public List<GetBoxAttributeResponse> getResponse() {
        return response;
    }

}
