/*
 * Declares a single form-encoded POST to ongkir/cost. It sends an access key, the origin and
 * destination each with its own type field, a weight and a courier code, all as strings, and
 * decodes the answer into the ongkirnew ResponseOngkir model.
 */
package com.velreno.cekresi.rest;

import com.velreno.cekresi.model.ongkirnew.ResponseOngkir;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OngkirInterface {
    /** One courier's services and prices for the route; the weight is in grams. */
    @FormUrlEncoded
    @POST("ongkir/cost")
    Call<ResponseOngkir> getCost(@Field("key") String key, @Field("origin") String origin,
                                 @Field("originType") String originType, @Field("destination") String destination,
                                 @Field("destinationType") String destinationType, @Field("weight") String weight,
                                 @Field("courier") String courier);
}
