package com.velreno.cekresi.rest;

import retrofit2.Retrofit;

/**
 * Retrofit client of JNE's API: area search and prices.
 */
public class ApiJNE2 {
    public static final String BASE_URL = "http://jne-api.example/jne/";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = ApiVelreno.client(BASE_URL);
        }
        return retrofit;
    }
}
