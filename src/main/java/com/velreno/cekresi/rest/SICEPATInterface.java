package com.velreno.cekresi.rest;

import com.velreno.cekresi.model.sicepat.ResponseOngkirSICEPAT;
import com.velreno.cekresi.model.sicepat.destination.ResponseDestination;
import com.velreno.cekresi.model.sicepat.origin.ResponseOrigin;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * SiCepat's customer API: origins and destinations by the typed text, and the tariffs between two
 * codes for a weight in kg.
 */
public interface SICEPATInterface {
    @GET("origin")
    Call<ResponseOrigin> getOriginSICEPAT(@Query("keyword") String keyword);

    @GET("destination")
    Call<ResponseDestination> getDestinationSICEPAT(@Query("keyword") String keyword);

    @GET("tariff")
    Call<ResponseOngkirSICEPAT> getOngkirSICEPAT(@Query("destination") String destination,
                                                 @Query("origin") String origin, @Query("weight") String weight);
}
