/*
 * Holds the job section of a job detail response, decoded by Gson with @SerializedName binding
 * each field. It repeats the job header keys of JobInfoResponse and adds notes, total length, box
 * count and workpoint data. Most values are Strings; totallength is an Integer, and
 * workpoint_comment is left untyped as Object, so its runtime type follows the JSON.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobinfoboxDetailJobinfo {

    @SerializedName("jobid")
    @Expose
    private String jobid;
    @SerializedName("jobno")
    @Expose
    private String jobno;
    @SerializedName("estimateno")
    @Expose
    private String estimateno;
    @SerializedName("splitter")
    @Expose
    private String splitter;
    @SerializedName("exchange")
    @Expose
    private String exchange;
    /**
     * The snake-case key job_notes maps to the camel-case field jobNotes, as it does in
     * JobListResponse.
     */
    @SerializedName("job_notes")
    @Expose
    private String jobNotes;
    /**
     * A boxed Integer: null when the key is missing or JSON null, so unboxing it without a check
     * throws NullPointerException.
     */
    @SerializedName("totallength")
    @Expose
    private Integer totallength;
    @SerializedName("boxscount")
    @Expose
    private String boxscount;
    /**
     * workpoint is plain text, while workpoint_comment below is read as Object; the two are filled
     * from separate keys.
     */
    @SerializedName("workpoint")
    @Expose
    private String workpoint;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON: a string gives a String, a
     * number a Double, an object a map and null gives null. Callers therefore check the type
     * before casting.
     */
    @SerializedName("workpoint_comment")
    @Expose
    private Object workpointComment;

    public String getWorkpoint() {
        return workpoint;
    }

    public void setWorkpoint(String workpoint) {
        this.workpoint = workpoint;
    }

    public Object getWorkpointComment() {
        return workpointComment;
    }

    public void setWorkpointComment(Object workpointComment) {
        this.workpointComment = workpointComment;
    }

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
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

    public String getSplitter() {
        return splitter;
    }

    public void setSplitter(String splitter) {
        this.splitter = splitter;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getJobNotes() {
        return jobNotes;
    }

    public void setJobNotes(String jobNotes) {
        this.jobNotes = jobNotes;
    }

    public Integer getTotallength() {
        return totallength;
    }

    public void setTotallength(Integer totallength) {
        this.totallength = totallength;
    }

    public String getBoxscount() {
        return boxscount;
    }

    public void setBoxscount(String boxscount) {
        this.boxscount = boxscount;
    }

}
