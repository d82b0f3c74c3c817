package com.velreno.cekresi.rest;

import retrofit2.Retrofit;

/**
 * Retrofit client of the cost service that answers in RajaOngkir's shape.
 */
public class ApiClient {
    public static final String BASE_URL = "http://ongkir-api.example/api/pro/";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = ApiVelreno.client(BASE_URL);
        }
        return retrofit;
    }
}
