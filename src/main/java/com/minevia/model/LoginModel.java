package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sign-in reply. error is 0 on success, and userid names the signed-in user.
 */
public class LoginModel {

    @SerializedName("error")
    @Expose
    private Integer error;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("userid")
    @Expose
    private String userid;

    public Integer getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUserid() {
        return userid;
    }

}
