package com.velreno.cekresi.rest;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Makes a screen while one of the app's clients (a class here that keeps its Retrofit in a static field
 * "retrofit") points elsewhere, and puts the client back afterwards. The screen's calls then fail or get
 * an error status, as they would with no network or a failing server.
 */
public class Outage {
    /** Nothing listens on this port, so every call fails. */
    public static final String DOWN = "http://velreno-api.example:9/";
    /** The stand-in server has no route below this path, so every call gets 404. */
    public static final String NOT_FOUND = "http://velreno-api.example/none/";

    public static <T> T during(Class<?> client, String url, Callable<T> make) throws Exception {
        Field field = client.getDeclaredField("retrofit");
        field.setAccessible(true);
        Object kept = field.get(null);
        field.set(null, ApiVelreno.client(url));
        try {
            return make.call();
        } finally {
            field.set(null, kept);
        }
    }
}
