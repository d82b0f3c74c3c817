/*
 * Keeps one Retrofit for ESL's BASE_URL: the first getClient call builds it through
 * ApiVelreno.client, and later calls reuse it.
 */
package com.velreno.cekresi.rest;

import retrofit2.Retrofit;

/**
 * Retrofit client of ESL's area search.
 */
public class ApiESL {
    public static final String BASE_URL = "http://esl-api.example/esl/";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = ApiVelreno.client(BASE_URL);
        }
        return retrofit;
    }
}
