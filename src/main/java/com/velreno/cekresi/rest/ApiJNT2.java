package com.velreno.cekresi.rest;

import retrofit2.Retrofit;

/**
 * The J&T API, the client of ApiJNT (JntInterface2 declares no calls).
 */
public class ApiJNT2 {
    public static Retrofit getClient2() {
        return ApiJNT.getClient();
    }
}
