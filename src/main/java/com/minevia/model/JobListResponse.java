/*
 * Describes one job entry in a list that Gson decodes from JSON, with each field bound to its key
 * by @SerializedName. Most values are Strings, even the counts and lengths; only totallength is
 * typed as a number. Because Gson sets the fields directly, the setters are used only when code
 * builds or edits an entry by hand.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobListResponse {

    @SerializedName("jobid")
    @Expose
    private String jobid;
    @SerializedName("jobno")
    @Expose
    private String jobno;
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
    @SerializedName("job_notes")
    @Expose
    private String jobNotes;
    /**
     * estimatedlength stays a String while totallength is an Integer, so "120" here has to be
     * parsed before it can be compared with a totallength of 120.
     */
    @SerializedName("estimatedlength")
    @Expose
    private String estimatedlength;
    /**
     * totallength is a boxed Integer and stays null when the key is absent or JSON null; unboxing
     * it to an int in that case throws NullPointerException.
     */
    @SerializedName("totallength")
    @Expose
    private Integer totallength;
    /**
     * amountofbox and boxscount come from two different keys and are both held as text; nothing in
     * this class relates one to the other.
     */
    @SerializedName("amountofbox")
    @Expose
    private String amountofbox;
    @SerializedName("boxscount")
    @Expose
    private String boxscount;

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

    public String getEstimatedlength() {
        return estimatedlength;
    }

    public void setEstimatedlength(String estimatedlength) {
        this.estimatedlength = estimatedlength;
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

}
