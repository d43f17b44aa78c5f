/*
 * Holds a box's name, identifiers, image and a meta list for display, without any Gson
 * annotations, so it is filled by code through the setters rather than decoded. Each field is
 * declared after its accessors. meta starts as null until setMeta is called.
 */
package com.minevia.model;

import java.util.List;

public class OrderViewModel {



    public String getBoxname() {
        return boxname;
    }

    public void setBoxname(String boxname) {
        this.boxname = boxname;
    }

    String boxname;

    public String getBoxmasterid() {
        return boxmasterid;
    }

    public void setBoxmasterid(String boxmasterid) {
        this.boxmasterid = boxmasterid;
    }

    String boxmasterid;

    public String getBoxid() {
        return boxid;
    }

    public void setBoxid(String boxid) {
        this.boxid = boxid;
    }

    String boxid;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    String image;

    public List<JobDeatilMobel> getMeta() {
        return meta;
    }

    public void setMeta(List<JobDeatilMobel> meta) {
        this.meta = meta;
    }

    private List<JobDeatilMobel> meta = null;

}
