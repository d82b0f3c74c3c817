package com.velreno.cekresi.rest;

import retrofit2.Retrofit;

/**
 * Retrofit client of SiCepat's customer API: origins, destinations and tariffs.
 */
public class ApiSICEPAT {
    public static final String BASE_URL = "http://sicepat-api.example/customer/";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = ApiVelreno.client(BASE_URL);
        }
        return retrofit;
    }
}
