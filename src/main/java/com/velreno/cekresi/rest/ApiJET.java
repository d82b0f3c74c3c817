/*
 * Keeps one Retrofit for JET's BASE_URL: the first getClient call builds it through
 * ApiVelreno.client, and later calls return it.
 */
package com.velreno.cekresi.rest;

import retrofit2.Retrofit;

/**
 * Retrofit client of JET Express's area search.
 */
public class ApiJET {
    public static final String BASE_URL = "http://jet-api.example/jet/";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = ApiVelreno.client(BASE_URL);
        }
        return retrofit;
    }
}
