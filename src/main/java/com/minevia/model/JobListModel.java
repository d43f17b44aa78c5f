/*
 * Gson maps a jobs reply onto this type: error and errorMessage carry its status and response
 * holds one JobListResponse per job. The fields have no setters, so every value comes from
 * parsing.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Jobs of one user.
 */
public class JobListModel {

    @SerializedName("error")
    @Expose
    private Integer error;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("response")
    @Expose
    private List<JobListResponse> response;

    public Integer getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<JobListResponse> getResponse() {
        return response;
    }

}
