package com.velreno.cekresi.rest;

import retrofit2.Retrofit;

/**
 * SiCepat's API, the client of ApiSICEPAT (ApiInterface4 declares no calls).
 */
public class ApiClient4 {
    public static Retrofit getClient() {
        return ApiSICEPAT.getClient();
    }
}
