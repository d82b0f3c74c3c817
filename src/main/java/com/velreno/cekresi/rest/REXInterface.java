package com.velreno.cekresi.rest;

import com.velreno.cekresi.model.REX.ResponseKotaREX;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * REX's area search by the typed text: origins (type 1), and destinations from a chosen origin (type 2).
 */
public interface REXInterface {
    @GET("kota")
    Call<List<ResponseKotaREX>> getKotaOri(@Query("type") String type, @Query("keyword") String keyword);

    @GET("kota")
    Call<List<ResponseKotaREX>> getKotaDest(@Query("type") String type, @Query("origin") String origin,
                                            @Query("page") String page, @Query("keyword") String keyword);
}
