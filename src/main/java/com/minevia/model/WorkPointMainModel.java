package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One job's header with its work points.
 */
public class WorkPointMainModel {

    @SerializedName("response")
    @Expose
    private WorkPointResponse response;

    public WorkPointResponse getResponse() {
        return response;
    }

}
