package com.velreno.cekresi.rest;

import retrofit2.Retrofit;

/**
 * Lion Parcel's costs on the app's own API, the client of ApiVelreno (LIONInterface declares no calls).
 */
public class ApiLION {
    public static Retrofit getClient() {
        return ApiVelreno.getClientVelreno();
    }
}
