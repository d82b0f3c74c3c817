package com.velreno.cekresi.rest;

import com.velreno.cekresi.model.ongkir.OngkirResponse;
import com.velreno.cekresi.model.resi.ResiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface {
    /** One courier's costs for the route; the weight is in grams, the keys go in the headers. */
    @FormUrlEncoded
    @POST("cost")
    Call<OngkirResponse> getOngkir(@Field("origin") String origin, @Field("originType") String originType,
                                   @Field("destination") String destination,
                                   @Field("destinationType") String destinationType, @Field("weight") String weight,
                                   @Field("courier") String courier, @Header("key") String key,
                                   @Header("android-key") String androidKey);

    /** A waybill's details and history from one courier; the keys go in the headers. */
    @FormUrlEncoded
    @POST("waybill")
    Call<ResiResponse> getResi(@Field("waybill") String waybill, @Field("courier") String courier,
                               @Header("key") String key, @Header("android-key") String androidKey);
}
