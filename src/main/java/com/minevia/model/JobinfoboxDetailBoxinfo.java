/*
 * Describes one box in a job detail response: its identifiers and name, plus a nested list of box
 * rows. Gson builds it as an element of the boxinfo list in JobinfoboxDetailResponse, and fills
 * the inner list from a key with the same name one level down.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobinfoboxDetailBoxinfo {

    @SerializedName("boxmasterid")
    @Expose
    private String boxmasterid;
    @SerializedName("boxid")
    @Expose
    private String boxid;
    @SerializedName("boxname")
    @Expose
    private String boxname;
    /**
     * Starts as null and stays null when the boxinfo key is missing, so callers check for null
     * before iterating; when present, each JSON object becomes one JobinfoboxDetailBoxinfo_.
     */
    @SerializedName("boxinfo")
    @Expose
    private List<JobinfoboxDetailBoxinfo_> boxinfo = null;

    public String getBoxmasterid() {
        return boxmasterid;
    }

    public void setBoxmasterid(String boxmasterid) {
        this.boxmasterid = boxmasterid;
    }

    public String getBoxid() {
        return boxid;
    }

    public void setBoxid(String boxid) {
        this.boxid = boxid;
    }

    public String getBoxname() {
        return boxname;
    }

    public void setBoxname(String boxname) {
        this.boxname = boxname;
    }

    public List<JobinfoboxDetailBoxinfo_> getBoxinfo() {
        return boxinfo;
    }

    public void setBoxinfo(List<JobinfoboxDetailBoxinfo_> boxinfo) {
        this.boxinfo = boxinfo;
    }

}
