/*
 * Keeps one Retrofit for TIKI's BASE_URL: the first getClientTIKI call builds it through
 * ApiVelreno.client, and later calls reuse it.
 */
package com.velreno.cekresi.rest;

import retrofit2.Retrofit;

/**
 * Retrofit client of TIKI's area search.
 */
public class ApiTIKI {
    public static final String BASE_URL = "http://tiki-api.example/tiki/";

    private static Retrofit retrofit;

    public static Retrofit getClientTIKI() {
        if (retrofit == null) {
            retrofit = ApiVelreno.client(BASE_URL);
        }
        return retrofit;
    }
}
