/*
 * Carries the two identifiers returned for a pole deletion, boxinfomasterid and poleid, both as
 * Strings bound by @SerializedName; a missing key leaves its field null.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PoleDeleteResponse {
    @SerializedName("boxinfomasterid")
    @Expose
    private String boxinfomasterid;
    @SerializedName("poleid")
    @Expose
    private String poleid;

    public String getBoxinfomasterid() {
        return boxinfomasterid;
    }

    public void setBoxinfomasterid(String boxinfomasterid) {
        this.boxinfomasterid = boxinfomasterid;
    }

    public String getPoleid() {
        return poleid;
    }

    public void setPoleid(String poleid) {
        this.poleid = poleid;
    }
}
