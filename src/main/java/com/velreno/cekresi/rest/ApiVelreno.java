package com.velreno.cekresi.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the app's own tracking API.
 */
public class ApiVelreno {
    public static final String BASE_URL = "http://velreno-api.example/";

    private static Retrofit retrofit;

    public static Retrofit getClientVelreno() {
        if (retrofit == null) {
            retrofit = client(BASE_URL);
        }
        return retrofit;
    }

    /** A Gson client whose callbacks reach the main thread, where the screens update their views. */
    static Retrofit client(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build();
    }
}
