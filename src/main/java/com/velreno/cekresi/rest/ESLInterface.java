package com.velreno.cekresi.rest;

import com.velreno.cekresi.model.esl.ResponseKotaESL;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * ESL's area search by the typed text, for a customer code and a kind of transport.
 */
public interface ESLInterface {
    @GET("kota")
    Call<List<ResponseKotaESL>> getKota(@Query("customer") String customer, @Query("keyword") String keyword,
                                        @Query("type") String type);
}
