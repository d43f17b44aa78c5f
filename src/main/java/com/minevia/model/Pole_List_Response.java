/*
 * Wraps one box and the list of its poles as Gson decodes them from the boxinfo and poleinfo keys.
 * Each element of the list becomes a PoleInfo.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pole_List_Response {
    @SerializedName("boxinfo")
    @Expose
    private BoxInfo boxinfo;
    /**
     * Initialized to null and left null if the poleinfo key is absent, so callers check it before
     * iterating.
     */
    @SerializedName("poleinfo")
    @Expose
    private List<PoleInfo> poleinfo = null;
    public BoxInfo getBoxinfo() {
        return boxinfo;
    }

    public void setBoxinfo(BoxInfo boxinfo) {
        this.boxinfo = boxinfo;
    }
    public List<PoleInfo> getPoleinfo() {
        return poleinfo;
    }

    public void setPoleinfo(List<PoleInfo> poleinfo) {
        this.poleinfo = poleinfo;
    }

}
