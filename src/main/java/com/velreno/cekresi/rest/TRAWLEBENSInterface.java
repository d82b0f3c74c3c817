package com.velreno.cekresi.rest;

import com.google.gson.JsonObject;
import com.velreno.cekresi.model.trawlbens.ResponseTrawlebens;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Trawlbens's rate between two cities, asked with a JSON body (originCity, destinationCity, weight,
 * weightUnit).
 */
public interface TRAWLEBENSInterface {
    @POST("rates")
    Call<ResponseTrawlebens> getOngkir(@Body JsonObject body);
}
