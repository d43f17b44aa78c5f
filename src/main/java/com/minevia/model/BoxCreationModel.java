/*
 * Gson-mapped reply to a box save. An error of 0 marks success, and save then takes boxmasterid as
 * the id for the pole and photo calls. Any other error value makes save show errorMessage as a
 * toast.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a box save. boxmasterid names the saved box.
 */
public class BoxCreationModel {

    @SerializedName("error")
    @Expose
    private Integer error;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("boxmasterid")
    @Expose
    private String boxmasterid;

    public Integer getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getBoxmasterid() {
        return boxmasterid;
    }

}
