package com.velreno.cekresi.rest;

import retrofit2.Retrofit;

/**
 * JNE's API, the client of ApiJNE2 (JNEInterface declares no calls).
 */
public class ApiJNE {
    public static Retrofit getClient() {
        return ApiJNE2.getClient();
    }
}
