package com.velreno.cekresi.rest;

import retrofit2.Retrofit;

/**
 * The app's own API, asked for costs in RajaOngkir's shape: the client of ApiVelreno.
 */
public class ApiClient2 {
    public static Retrofit getClient() {
        return ApiVelreno.getClientVelreno();
    }
}
