package com.velreno.cekresi.rest;

import retrofit2.Retrofit;

/**
 * The Wahana costs on the app's own API, the client of ApiVelreno (WahanaInterface declares no calls).
 */
public class ApiWahana {
    public static Retrofit getClientWahana() {
        return ApiVelreno.getClientVelreno();
    }
}
