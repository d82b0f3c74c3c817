package com.velreno.cekresi.rest;

import com.velreno.cekresi.model.jnt.JNTResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface JntInterface {
    /** The router's method, its JSON request data, the answer format and the API version. */
    @FormUrlEncoded
    @POST("router")
    Call<JNTResponse> getJNT(@Field("method") String method, @Field("data") String data,
                             @Field("format") String format, @Field("v") String version);
}
