/*
 * Holds the job header that Gson reads from JSON, each field bound to a lowercase key by
 * @SerializedName. All five values are Strings, and a key missing from the JSON leaves its field
 * null. The same five keys open JobListResponse and JobinfoboxDetailJobinfo, which add further
 * fields, so a change to a key here usually has a counterpart in those classes.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobInfoResponse {
    /**
     * jobid is kept as a String, so two jobs are matched with equals rather than numeric
     * comparison.
     */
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
}
