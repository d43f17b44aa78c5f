/*
 * Gson maps one work point object onto four String fields that have no setters. The getters return
 * exactly what the reply held, or null for a missing key.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One work point of a job. totalBoxes counts the boxes saved there.
 */
public class Workpoint {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * This is held as text, so any arithmetic on it needs a parse first.
     */
    @SerializedName("total_boxes")
    @Expose
    private String totalBoxes;
    @SerializedName("comments")
    @Expose
    private String comments;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTotalBoxes() {
        return totalBoxes;
    }

    public String getComments() {
        return comments;
    }

}
