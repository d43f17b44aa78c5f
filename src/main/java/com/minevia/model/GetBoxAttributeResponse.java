/*
 * Gson-mapped attribute that setViews turns into a label and an input. Its flags are strings
 * compared after trim: an isrequired of "1" makes the field required, and a toggle of "1" lets a
 * text area's switch start on. optionvalue is typed Object so that any JSON shape is kept, and
 * setViews serialises it again to tell an array apart. fieldvalue is the only field with a setter.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One attribute of a box or pole form. optionvalue is an array for the select types and a
 * non-array value for the others; coloroptions, toggle and color serve TextareaWithToggleAndColor.
 */
public class GetBoxAttributeResponse {

    @SerializedName("attributename")
    @Expose
    private String attributename;
    @SerializedName("attributetype")
    @Expose
    private String attributetype;
    @SerializedName("fieldid")
    @Expose
    private String fieldid;
    @SerializedName("isrequired")
    @Expose
    private String isrequired;
    @SerializedName("fieldvalue")
    @Expose
    private String fieldvalue;
    /**
     * Holds whatever Gson builds from the JSON: an array becomes a list, and a string stays a
     * string.
     */
    @SerializedName("optionvalue")
    @Expose
    private Object optionvalue;
    @SerializedName("coloroptions")
    @Expose
    private List<String> coloroptions;
    @SerializedName("toggle")
    @Expose
    private String toggle;
    @SerializedName("color")
    @Expose
    private String color;

    public String getAttributename() {
        return attributename;
    }

    public String getAttributetype() {
        return attributetype;
    }

    public String getFieldid() {
        return fieldid;
    }

    public String getIsrequired() {
        return isrequired;
    }

    public String getFieldvalue() {
        return fieldvalue;
    }

    public void setFieldvalue(String fieldvalue) {
        this.fieldvalue = fieldvalue;
    }

    public List<String> getColoroptions() {
        return coloroptions;
    }

    public String getToggle() {
        return toggle;
    }

    public String getColor() {
        return color;
    }

}
