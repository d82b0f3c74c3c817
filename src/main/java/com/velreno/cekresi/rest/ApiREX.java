/*
 * Holds one Retrofit for REX's BASE_URL, built by ApiVelreno.client on the first getClient call
 * and returned afterwards.
 */
package com.velreno.cekresi.rest;

import retrofit2.Retrofit;

/**
 * Retrofit client of REX's area search.
 */
public class ApiREX {
    public static final String BASE_URL = "http://rex-api.example/rex/";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = ApiVelreno.client(BASE_URL);
        }
        return retrofit;
    }
}
