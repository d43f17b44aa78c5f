/*
 * Holds one row of a box's nested boxinfo list, decoded by Gson. The JSON keys here contain spaces
 * and capital letters, which no Java field name can reproduce, so every field relies on
 * @SerializedName to bind. All ten values are Strings, lengths included, and any key that is
 * missing leaves its field null.
 */
package com.minevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobinfoboxDetailBoxinfo_ {

    /**
     * Key matching is exact and case sensitive: "Box Type" binds, but "box type" or "Box_Type" in
     * the JSON would leave boxType null without any error.
     */
    @SerializedName("Box Type")
    @Expose
    private String boxType;
    @SerializedName("Box Template")
    @Expose
    private String boxTemplate;
    @SerializedName("Span Length")
    @Expose
    private String spanLength;
    @SerializedName("Box Loc Number")
    @Expose
    private String boxLocNumber;
    @SerializedName("Which Reroute")
    @Expose
    private String whichReroute;
    @SerializedName("Cable Type")
    @Expose
    private String cableType;
    @SerializedName("Section Outcome")
    @Expose
    private String sectionOutcome;
    /**
     * Lengths such as "Length mts" and "Span Length" are kept as text, so arithmetic on them needs
     * parsing first, and a value that is not a number fails at that point rather than during
     * decoding.
     */
    @SerializedName("Length mts")
    @Expose
    private String lengthMts;
    @SerializedName("Pole Loc Number")
    @Expose
    private String poleLocNumber;
    /**
     * "Cable Types to Install" is a separate key from "Cable Type" above; the two are filled
     * independently and can differ.
     */
    @SerializedName("Cable Types to Install")
    @Expose
    private String cableTypesToInstall;

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public String getBoxTemplate() {
        return boxTemplate;
    }

    public void setBoxTemplate(String boxTemplate) {
        this.boxTemplate = boxTemplate;
    }

    public String getSpanLength() {
        return spanLength;
    }

    public void setSpanLength(String spanLength) {
        this.spanLength = spanLength;
    }

    public String getBoxLocNumber() {
        return boxLocNumber;
    }

    public void setBoxLocNumber(String boxLocNumber) {
        this.boxLocNumber = boxLocNumber;
    }

    public String getWhichReroute() {
        return whichReroute;
    }

    public void setWhichReroute(String whichReroute) {
        this.whichReroute = whichReroute;
    }

    public String getCableType() {
        return cableType;
    }

    public void setCableType(String cableType) {
        this.cableType = cableType;
    }

    public String getSectionOutcome() {
        return sectionOutcome;
    }

    public void setSectionOutcome(String sectionOutcome) {
        this.sectionOutcome = sectionOutcome;
    }

    public String getLengthMts() {
        return lengthMts;
    }

    public void setLengthMts(String lengthMts) {
        this.lengthMts = lengthMts;
    }

    public String getPoleLocNumber() {
        return poleLocNumber;
    }

    public void setPoleLocNumber(String poleLocNumber) {
        this.poleLocNumber = poleLocNumber;
    }

    public String getCableTypesToInstall() {
        return cableTypesToInstall;
    }

    public void setCableTypesToInstall(String cableTypesToInstall) {
        this.cableTypesToInstall = cableTypesToInstall;
    }

}
