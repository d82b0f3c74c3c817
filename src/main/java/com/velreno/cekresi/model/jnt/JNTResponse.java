package com.velreno.cekresi.model.jnt;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the J&T tracking router: a result code, and the bills as JSON text in "data".
 */
public class JNTResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
