package com.velreno.cekresi.rest;

import com.velreno.cekresi.model.tiki.resi.ResponseTIKI;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's own API: tracking by receipt number, per courier.
 */
public interface VelrenoInterface {
    @GET("resi/tiki")
    Call<ResponseTIKI> getResiTIKI(@Query("resi") String resi);

    @GET("resi/idexpress")
    Call<ResponseTIKI> getResiIDEXPRESS(@Query("resi") String resi);

    @GET("resi/indah")
    Call<ResponseTIKI> getResiINDAH(@Query("resi") String resi);

    @GET("resi/jnt")
    Call<ResponseTIKI> getResiJNT(@Query("resi") String resi);

    @GET("resi/jx")
    Call<ResponseTIKI> getResiJX(@Query("resi") String resi);

    @GET("resi/anteraja")
    Call<ResponseTIKI> getResiAnteraja(@Query("resi") String resi);

    @GET("resi/sap")
    Call<ResponseTIKI> getResiSAP(@Query("resi") String resi);

    @GET("resi/ninja")
    Call<ResponseTIKI> getResiNINJA(@Query("resi") String resi);

    @GET("resi/shopee")
    Call<ResponseTIKI> getResiSHOPEE(@Query("resi") String resi);
}
