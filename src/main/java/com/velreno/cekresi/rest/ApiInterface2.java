package com.velreno.cekresi.rest;

import com.velreno.cekresi.model.ongkir.OngkirResponse2;
import com.velreno.cekresi.model.resi.ResiResponse2;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface2 {
    /** One courier's costs for the route, wrapped with an error flag; the weight is in grams. */
    @FormUrlEncoded
    @POST("ongkir/rajaongkir")
    Call<OngkirResponse2> getOngkir(@Field("origin") String origin, @Field("originType") String originType,
                                    @Field("destination") String destination,
                                    @Field("destinationType") String destinationType, @Field("weight") String weight,
                                    @Field("courier") String courier);

    /** A waybill's details and history from one courier, wrapped with an error flag. */
    @FormUrlEncoded
    @POST("resi/rajaongkir")
    Call<ResiResponse2> getResi(@Field("waybill") String waybill, @Field("courier") String courier);
}
