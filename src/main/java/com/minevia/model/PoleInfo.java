/*
 * Describes one pole entry that Gson decodes from JSON, each field bound to a snake-case or
 * upper-case key through @SerializedName. Most values are Strings; pole_height and comments_color
 * are Object, so their runtime type depends on what the JSON sends. Pole_List_Response holds a
 * list of these, and PoleResponseModel reads many of the same keys with different field names and
 * types.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PoleInfo {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The key d_pole maps to dPole, whose accessors are named getDPole and setDPole; the field
     * name and accessor names both have to stay in step with the annotation.
     */
    @SerializedName("d_pole")
    @Expose
    private String dPole;
    @SerializedName("dp_number")
    @Expose
    private String dpNumber;
    @SerializedName("pole_size")
    @Expose
    private String poleSize;
    @SerializedName("duct_length")
    @Expose
    private String ductLength;
    /**
     * Unlike pole_height in PoleResponseModel, which is a String, this is an Object: a JSON number
     * arrives as a Double, a JSON string as a String, and null as null, so callers check the type
     * before using it.
     */
    @SerializedName("pole_height")
    @Expose
    private Object poleHeight;
    @SerializedName("cbt_tail_length")
    @Expose
    private String cbtTailLength;
    @SerializedName("section_outcome")
    @Expose
    private String sectionOutcome;
    @SerializedName("pole_comment_box")
    @Expose
    private String poleCommentBox;
    /**
     * comments_checked is held as a String, not a boolean, so any test on it is a string
     * comparison.
     */
    @SerializedName("comments_checked")
    @Expose
    private String commentsChecked;
    /**
     * Untyped like poleHeight; Gson gives a String, a Double, a map or null depending on the JSON
     * value.
     */
    @SerializedName("comments_color")
    @Expose
    private Object commentsColor;
    /**
     * The key is the upper-case "WP" and matching is case sensitive, so a lower-case "wp" in the
     * JSON would leave this field null.
     */
    @SerializedName("WP")
    @Expose
    private String wP;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDpNumber() {
        return dpNumber;
    }

    public void setDpNumber(String dpNumber) {
        this.dpNumber = dpNumber;
    }

    public String getDuctLength() {
        return ductLength;
    }

    public void setDuctLength(String ductLength) {
        this.ductLength = ductLength;
    }

    public String getWP() {
        return wP;
    }

    public void setWP(String wP) {
        this.wP = wP;
    }

    public String getCbtTailLength() {
        return cbtTailLength;
    }

    public void setCbtTailLength(String cbtTailLength) {
        this.cbtTailLength = cbtTailLength;
    }

    public String getDPole() {
        return dPole;
    }

    public void setDPole(String dPole) {
        this.dPole = dPole;
    }

    public String getPoleSize() {
        return poleSize;
    }

    public void setPoleSize(String poleSize) {
        this.poleSize = poleSize;
    }

    public Object getPoleHeight() {
        return poleHeight;
    }

    public void setPoleHeight(Object poleHeight) {
        this.poleHeight = poleHeight;
    }

    public String getPoleCommentBox() {
        return poleCommentBox;
    }

    public void setPoleCommentBox(String poleCommentBox) {
        this.poleCommentBox = poleCommentBox;
    }

    public String getCommentsChecked() {
        return commentsChecked;
    }

    public void setCommentsChecked(String commentsChecked) {
        this.commentsChecked = commentsChecked;
    }

    public Object getCommentsColor() {
        return commentsColor;
    }

    public void setCommentsColor(Object commentsColor) {
        this.commentsColor = commentsColor;
    }

    public String getSectionOutcome() {
        return sectionOutcome;
    }

    public void setSectionOutcome(String sectionOutcome) {
        this.sectionOutcome = sectionOutcome;
    }

}
