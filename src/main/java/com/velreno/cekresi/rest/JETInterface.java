package com.velreno.cekresi.rest;

import com.velreno.cekresi.model.jet.ongkir.ResponseKotaJET;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * JET Express's origin and destination searches by the typed text.
 */
public interface JETInterface {
    @GET("origin")
    Call<List<ResponseKotaJET>> getOrigin(@Query("keyword") String keyword);

    @GET("destination")
    Call<List<ResponseKotaJET>> getDest(@Query("keyword") String keyword);
}
