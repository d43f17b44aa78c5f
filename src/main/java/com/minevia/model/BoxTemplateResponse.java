/*
 * Carries one box template record that Gson decodes from JSON, each field bound to its JSON key
 * through @SerializedName. All five values are Strings, the boxid and jobid identifiers included,
 * so callers compare or parse them as text. There are no initializers, so a key absent from the
 * JSON leaves its field null.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BoxTemplateResponse {

    @SerializedName("boxid")
    @Expose
    private String boxid;
    @SerializedName("jobid")
    @Expose
    private String jobid;
    @SerializedName("boxname")
    @Expose
    private String boxname;
    /**
     * image and boximage are read from two separate keys and filled independently; one may be
     * present while the other stays null.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("boximage")
    @Expose
    private String boximage;

    public String getBoxid() {
        return boxid;
    }

    public void setBoxid(String boxid) {
        this.boxid = boxid;
    }

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getBoxname() {
        return boxname;
    }

    public void setBoxname(String boxname) {
        this.boxname = boxname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBoximage() {
        return boximage;
    }

    public void setBoximage(String boximage) {
        this.boximage = boximage;
    }
}
