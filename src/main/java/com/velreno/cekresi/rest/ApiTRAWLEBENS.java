/*
 * Lazily builds one Retrofit client for the Trawlbens rate API through ApiVelreno.client and
 * reuses it, so its callbacks come on the main thread.
 */
package com.velreno.cekresi.rest;

import retrofit2.Retrofit;

/**
 * Retrofit client of Trawlbens's rate API.
 */
public class ApiTRAWLEBENS {
    public static final String BASE_URL = "http://trawlbens-api.example/trawlbens/";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = ApiVelreno.client(BASE_URL);
        }
        return retrofit;
    }
}
