/*
 * Top-level shape of a job detail response: one job section and a list of boxes. Gson fills both
 * from the jobinfo and boxinfo keys, and each box carries its own nested boxinfo list.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobinfoboxDetailResponse {

    @SerializedName("jobinfo")
    @Expose
    private JobinfoboxDetailJobinfo jobinfo;
    /**
     * Initialized to null and left null when the key is absent, so an empty result can arrive
     * either as null or as an empty list.
     */
    @SerializedName("boxinfo")
    @Expose
    private List<JobinfoboxDetailBoxinfo> boxinfo = null;

    public JobinfoboxDetailJobinfo getJobinfo() {
        return jobinfo;
    }

    public void setJobinfo(JobinfoboxDetailJobinfo jobinfo) {
        this.jobinfo = jobinfo;
    }

    public List<JobinfoboxDetailBoxinfo> getBoxinfo() {
        return boxinfo;
    }

    public void setBoxinfo(List<JobinfoboxDetailBoxinfo> boxinfo) {
        this.boxinfo = boxinfo;
    }

}
