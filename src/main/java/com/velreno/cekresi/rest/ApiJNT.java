/*
 * Holds one Retrofit for the J&T BASE_URL, built by ApiVelreno.client on the first getClient call
 * and returned afterwards.
 */
package com.velreno.cekresi.rest;

import retrofit2.Retrofit;

/**
 * Retrofit client of the J&T tracking router.
 */
public class ApiJNT {
    public static final String BASE_URL = "http://jnt-api.example/";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = ApiVelreno.client(BASE_URL);
        }
        return retrofit;
    }
}
