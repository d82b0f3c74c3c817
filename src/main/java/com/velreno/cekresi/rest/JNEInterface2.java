package com.velreno.cekresi.rest;

import com.velreno.cekresi.model.jne2.ongkir.ResponseKode;
import com.velreno.cekresi.model.jne2.ongkir.ResponseOngkir;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * JNE's API: origin and destination areas by the typed text, and the prices between two area codes
 * for a weight in kg.
 */
public interface JNEInterface2 {
    @FormUrlEncoded
    @POST("origin")
    Call<ResponseKode> getKodeOrig(@Field("username") String username, @Field("api_key") String apiKey,
                                   @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("destination")
    Call<ResponseKode> getKodeDest(@Field("username") String username, @Field("api_key") String apiKey,
                                   @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("price")
    Call<ResponseOngkir> getOngkirJNE(@Field("origin") String origin, @Field("destination") String destination,
                                      @Field("weight") String weight, @Field("username") String username,
                                      @Field("api_key") String apiKey);
}
