package com.velreno.cekresi.rest;

/**
 * The key that Domestic sends with each cost request: it is passed on as given.
 */
public class GetCrt {
    public static String rand(String key) {
        return key;
    }
}
