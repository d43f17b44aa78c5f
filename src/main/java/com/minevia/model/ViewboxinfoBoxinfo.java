/*
 * Binds five numbered keys, fields21, fields22 and fields26 to fields28, from a box info JSON
 * object, each kept as a String. Only these keys have fields; Gson skips any other key in the same
 * object, such as a fields23, so reading another value means adding a field with a matching
 * @SerializedName. A listed key that is absent leaves its field null.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewboxinfoBoxinfo {
    @SerializedName("fields21")
    @Expose
    private String fields21;
    @SerializedName("fields22")
    @Expose
    private String fields22;
    @SerializedName("fields26")
    @Expose
    private String fields26;
    @SerializedName("fields27")
    @Expose
    private String fields27;
    @SerializedName("fields28")
    @Expose
    private String fields28;

    public String getFields21() {
        return fields21;
    }

    public void setFields21(String fields21) {
        this.fields21 = fields21;
    }

    public String getFields22() {
        return fields22;
    }

    public void setFields22(String fields22) {
        this.fields22 = fields22;
    }

    public String getFields26() {
        return fields26;
    }

    public void setFields26(String fields26) {
        this.fields26 = fields26;
    }

    public String getFields27() {
        return fields27;
    }

    public void setFields27(String fields27) {
        this.fields27 = fields27;
    }

    public String getFields28() {
        return fields28;
    }

    public void setFields28(String fields28) {
        this.fields28 = fields28;
    }
}
