/*
 * Keeps one Retrofit for POS's BASE_URL: the first getClient call builds it through
 * ApiVelreno.client, and later calls reuse it.
 */
package com.velreno.cekresi.rest;

import retrofit2.Retrofit;

/**
 * Retrofit client of POS Indonesia's area search.
 */
public class ApiPOS {
    public static final String BASE_URL = "http://pos-api.example/pos/";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = ApiVelreno.client(BASE_URL);
        }
        return retrofit;
    }
}
