/*
 * Gson reads the reply's "error" and "errorMessage" keys into two fields that have no setters, and
 * either getter returns null when its key was absent.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a pole insert or update.
 */
public class PoleInsertModel {

    @SerializedName("error")
    @Expose
    private Integer error;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    public Integer getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
