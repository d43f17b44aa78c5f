/*
 * Models a pole record with Gson bindings whose Java field names repeat the JSON keys exactly,
 * underscores and all, with @SerializedName stating each one. All nine values are Strings,
 * pole_height included. Compared with PoleInfo, it has no id, comments_checked or comments_color
 * field, and Gson skips such keys when decoding into this class.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PoleResponseModel {

    /**
     * The WP accessors sit above the fields; the field is upper case to match the "WP" key, and
     * the setter parameter shadows it, hence the explicit this.WP.
     */
    public String getWP() {
        return WP;
    }

    public void setWP(String WP) {
        this.WP = WP;
    }

    @SerializedName("WP")
    @Expose
    private String WP;
    @SerializedName("d_pole")
    @Expose
    private String d_pole;
    @SerializedName("pole_size")
    @Expose
    private String pole_size;
    @SerializedName("duct_length")
    @Expose
    private String duct_length;
    /**
     * Typed as a String here, while PoleInfo reads the same key as an Object, so a numeric JSON
     * value is kept as text in this class.
     */
    @SerializedName("pole_height")
    @Expose
    private String pole_height;
    @SerializedName("dp_number")
    @Expose
    private String dp_number;
    @SerializedName("cbt_tail_length")
    @Expose
    private String cbt_tail_length;
    @SerializedName("section_outcome")
    @Expose
    private String section_outcome;
    @SerializedName("pole_comment_box")
    @Expose
    private String pole_comment_box;

    public String getD_pole() {
        return d_pole;
    }

    public void setD_pole(String d_pole) {
        this.d_pole = d_pole;
    }

    public String getPole_size() {
        return pole_size;
    }

    public void setPole_size(String pole_size) {
        this.pole_size = pole_size;
    }

    public String getDuct_length() {
        return duct_length;
    }

    public void setDuct_length(String duct_length) {
        this.duct_length = duct_length;
    }

    public String getPole_height() {
        return pole_height;
    }

    public void setPole_height(String pole_height) {
        this.pole_height = pole_height;
    }

    public String getDp_number() {
        return dp_number;
    }

    public void setDp_number(String dp_number) {
        this.dp_number = dp_number;
    }

    public String getCbt_tail_length() {
        return cbt_tail_length;
    }

    public void setCbt_tail_length(String cbt_tail_length) {
        this.cbt_tail_length = cbt_tail_length;
    }

    public String getSection_outcome() {
        return section_outcome;
    }

    public void setSection_outcome(String section_outcome) {
        this.section_outcome = section_outcome;
    }

    public String getPole_comment_box() {
        return pole_comment_box;
    }

    public void setPole_comment_box(String pole_comment_box) {
        this.pole_comment_box = pole_comment_box;
    }

}
