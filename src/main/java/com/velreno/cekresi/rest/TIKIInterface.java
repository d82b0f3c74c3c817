package com.velreno.cekresi.rest;

import com.velreno.cekresi.model.tiki.ResponseDaerahTIKI;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * TIKI's area search by the typed text.
 */
public interface TIKIInterface {
    @GET("daerah")
    Call<List<ResponseDaerahTIKI>> getDaerahTIKI(@Query("keyword") String keyword);
}
