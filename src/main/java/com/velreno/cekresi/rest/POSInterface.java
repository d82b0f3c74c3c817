package com.velreno.cekresi.rest;

import com.velreno.cekresi.model.pos.DaerahPOS;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * POS Indonesia's area search by the typed text.
 */
public interface POSInterface {
    @GET("daerah")
    Call<List<DaerahPOS>> getDaerahPOS(@Query("keyword") String keyword);
}
