/*
 * Holds one parsed reply describing a box on a job: its identifiers, names and list of box
 * details. Gson fills it from the JSON keys given in each @SerializedName, and the values are read
 * back through plain getters and setters.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewboxinfoResponse {

    @SerializedName("jobid")
    @Expose
    private String jobid;
    @SerializedName("boxid")
    @Expose
    private Object boxid;
    @SerializedName("boxname")
    @Expose
    private String boxname;
    @SerializedName("createdby")
    @Expose
    private String createdby;
    @SerializedName("jobno")
    @Expose
    private String jobno;
    @SerializedName("estimateno")
    @Expose
    private String estimateno;
    @SerializedName("boxinfo")
    @Expose
    private List<ViewboxinfoBoxinfo> boxinfo = null;

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public Object getBoxid() {
        return boxid;
    }

    public void setBoxid(Object boxid) {
        this.boxid = boxid;
    }

    public String getBoxname() {
        return boxname;
    }

    public void setBoxname(String boxname) {
        this.boxname = boxname;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public String getJobno() {
        return jobno;
    }

    public void setJobno(String jobno) {
        this.jobno = jobno;
    }

    public String getEstimateno() {
        return estimateno;
    }

    public void setEstimateno(String estimateno) {
        this.estimateno = estimateno;
    }

    public List<ViewboxinfoBoxinfo> getBoxinfo() {
        return boxinfo;
    }

    public void setBoxinfo(List<ViewboxinfoBoxinfo> boxinfo) {
        this.boxinfo = boxinfo;
    }

}
