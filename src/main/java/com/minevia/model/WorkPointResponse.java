/*
 * Carries a job's work-point reply: job and estimate details, lengths, counts, notes and the list
 * of Workpoint entries, all set by Gson from the keyed JSON fields. Only totallength is numeric;
 * every other scalar value, including the lengths and counts, is kept as text.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkPointResponse {

    @SerializedName("jobid")
    @Expose
    private String jobid;
    @SerializedName("department")
    @Expose
    private String department;
    @SerializedName("estimateno")
    @Expose
    private String estimateno;
    @SerializedName("splitter")
    @Expose
    private String splitter;
    @SerializedName("exchange")
    @Expose
    private String exchange;
    @SerializedName("estimatelength")
    @Expose
    private String estimatelength;
    @SerializedName("amountofbox")
    @Expose
    private String amountofbox;
    /**
     * The JSON key is job_notes with an underscore; renaming this field keeps the mapping, because
     * the key comes from the annotation.
     */
    @SerializedName("job_notes")
    @Expose
    private String jobNotes;
    /**
     * Gson reads this as a whole number: 120 or the quoted "120" both give 120 and null gives
     * null, while a fractional value such as 12.5 makes parsing of the whole reply fail.
     */
    @SerializedName("totallength")
    @Expose
    private Integer totallength;
    /**
     * Kept as a String, so a numeric JSON value like 4 arrives as the text "4" and must be parsed
     * by the caller before any arithmetic.
     */
    @SerializedName("boxscount")
    @Expose
    private String boxscount;
    @SerializedName("workpoint")
    @Expose
    private List<Workpoint> workpoint = null;

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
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

    public String getEstimatelength() {
        return estimatelength;
    }

    public void setEstimatelength(String estimatelength) {
        this.estimatelength = estimatelength;
    }

    public String getAmountofbox() {
        return amountofbox;
    }

    public void setAmountofbox(String amountofbox) {
        this.amountofbox = amountofbox;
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

    public List<Workpoint> getWorkpoint() {
        return workpoint;
    }

    public void setWorkpoint(List<Workpoint> workpoint) {
        this.workpoint = workpoint;
    }


}
