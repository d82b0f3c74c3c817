/*
 * Gson maps one JSON object with acceptAddress, acceptTime and remark keys onto three String
 * fields. Any key missing from the JSON leaves its field null, and acceptTime stays as unparsed
 * text.
 */
package com.velreno.cekresi.model.jnt;

import com.google.gson.annotations.SerializedName;

public class JNTData {

    @SerializedName("acceptAddress")
    private String acceptAddress;

    @SerializedName("acceptTime")
    private String acceptTime;

    @SerializedName("remark")
    private String remark;

    public void setAcceptAddress(String acceptAddress) {
        this.acceptAddress = acceptAddress;
    }

    public String getAcceptAddress() {
        return acceptAddress;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
