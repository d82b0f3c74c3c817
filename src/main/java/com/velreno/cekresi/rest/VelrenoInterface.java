/*
 * Declares the app server's calls in three groups. GET tracking calls under resi/ each take the
 * receipt number as the resi query. The user endpoints handle login and the saved numbers. Cost
 * calls under ongkir/ come with their area searches. Area searches are GETs with a keyword query,
 * while cost requests are form-encoded POSTs of origin, destination and weight, all passed as
 * strings and each returned as a Retrofit Call for the caller to run.
 */
package com.velreno.cekresi.rest;

import com.velreno.cekresi.model.REX.ResponseOngkirREX;
import com.velreno.cekresi.model.REX.ResponseResiREX;
import com.velreno.cekresi.model.ResponseDaerah;
import com.velreno.cekresi.model.ResponseAkunResi;
import com.velreno.cekresi.model.ResponseLogin;
import com.velreno.cekresi.model.ResponseTambahResi;
import com.velreno.cekresi.model.ark.ResponseARK;
import com.velreno.cekresi.model.chinapost.ResponseChinaPost;
import com.velreno.cekresi.model.esl.ResponseOngkirESL;
import com.velreno.cekresi.model.dakota.ResponseDakota;
import com.velreno.cekresi.model.first.ResponseFirst;
import com.velreno.cekresi.model.first.ResponseKotaFL;
import com.velreno.cekresi.model.first.ongkir.ResponseOngkirFL;
import com.velreno.cekresi.model.jet.ResponseJET;
import com.velreno.cekresi.model.jet.ongkir.ResponseOngkirJET;
import com.velreno.cekresi.model.jne2.ResponseJNE;
import com.velreno.cekresi.model.jnt.ResponseOngkirJNT;
import com.velreno.cekresi.model.jnt.ResponsekotaJNT;
import com.velreno.cekresi.model.lionparcel.ResponseKotaLION;
import com.velreno.cekresi.model.lionparcel.ResponseTrackingLion;
import com.velreno.cekresi.model.lwe.ResponseLWE;
import com.velreno.cekresi.model.pos.ResponseOngkirPOS;
import com.velreno.cekresi.model.pos.ResponseTrackPOS;
import com.velreno.cekresi.model.rpx.ResponseRPX;
import com.velreno.cekresi.model.sicepat.ResponseTrackSICEPAT;
import com.velreno.cekresi.model.tiki.ResponseOngkirTIKI;
import com.velreno.cekresi.model.trawlbens.ResponseKotaTrawlebensItem;
import com.velreno.cekresi.model.tiki.resi.ResponseTIKI;
import com.velreno.cekresi.model.wahana.ResponseKecWAHANA;
import com.velreno.cekresi.model.wahana.ResponseOngkirWahana;
import com.velreno.cekresi.model.wahana.ResponseTrackWAHANA;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's own API: tracking by receipt number, per courier, the user's account, and some couriers'
 * areas and costs (weights in kg, grams for POS).
 */
public interface VelrenoInterface {
    /**
     * Nine couriers, from here through getResiSHOPEE, are decoded into the TIKI tracking model, so
     * renaming or removing a field of ResponseTIKI changes what all nine screens receive.
     */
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

    /**
     * ARK and LEX share ResponseARK in the same way, so a change to that model affects both.
     */
    @GET("resi/ark")
    Call<ResponseARK> getResiARK(@Query("resi") String resi);

    @GET("resi/lex")
    Call<ResponseARK> getResiLEX(@Query("resi") String resi);

    @GET("resi/chinapost")
    Call<ResponseChinaPost> getResiChinaPost(@Query("resi") String resi);

    /**
     * REX tracking has its own model here, while the REX cost below reuses ResponseOngkirREX
     * together with Lion Parcel.
     */
    @GET("resi/rex")
    Call<ResponseResiREX> getResiRex(@Query("resi") String resi);

    @GET("resi/dakota")
    Call<ResponseDakota> getResiDakota(@Query("resi") String resi);

    @GET("resi/first")
    Call<ResponseFirst> getResiFirst(@Query("resi") String resi);

    @GET("resi/jet")
    Call<ResponseJET> getResiJET(@Query("resi") String resi);

    @GET("resi/lionparcel")
    Call<ResponseTrackingLion> getResiLionParcel(@Query("resi") String resi);

    @GET("resi/lwe")
    Call<ResponseLWE> getResiLWE(@Query("resi") String resi);

    @GET("resi/pos")
    Call<ResponseTrackPOS> getResiPOS(@Query("resi") String resi);

    @GET("resi/sicepat")
    Call<ResponseTrackSICEPAT> getResiSICEPAT(@Query("resi") String resi);

    @GET("resi/wahana")
    Call<ResponseTrackWAHANA> getResiWAHANA(@Query("resi") String resi);

    @GET("resi/rpx")
    Call<ResponseRPX> getResiRPX(@Query("resi") String resi);

    /**
     * JNE tracking comes from this server, while JNE areas and prices go to JNEInterface2 with a
     * username and key.
     */
    @GET("resi/jne")
    Call<ResponseJNE> getResiJNE(@Query("resi") String resi);

    @FormUrlEncoded
    @POST("user/login")
    Call<ResponseLogin> login(@Field("email") String email, @Field("password") String password);

    /** The numbers saved to the user's account. */
    @GET("user/resi")
    Call<ResponseAkunResi> getAkunResi(@Query("id_user") String iduser);

    /** Saves a number to the user's account. */
    @FormUrlEncoded
    @POST("user/resi")
    Call<ResponseTambahResi> addResi(@Field("id_user") String iduser, @Field("resi") String resi,
                                     @Field("kurir") String kurir, @Field("title") String title);

    /**
     * J&T's area search sits on this server, while JntInterface posts to a separate router with a
     * method name and JSON data.
     */
    @GET("ongkir/jnt/kota")
    Call<List<ResponsekotaJNT>> getKotaJNT(@Query("keyword") String keyword);

    @FormUrlEncoded
    @POST("ongkir/jnt")
    Call<ResponseOngkirJNT> getOngkirJNT(@Field("origin") String origin, @Field("destination") String destination,
                                         @Field("weight") String weight);

    /**
     * Unlike the other cost posts here, TIKI's sends each end twice, once in a name field and once
     * in the plain origin or destination field.
     */
    @FormUrlEncoded
    @POST("ongkir/tiki")
    Call<ResponseOngkirTIKI> getOngkirTIKI(@Field("origin_name") String originName, @Field("origin") String origin,
                                           @Field("destination_name") String destinationName,
                                           @Field("destination") String destination, @Field("weight") String weight);

    /**
     * The POS areas come from POSInterface's daerah search, not from this server.
     */
    @FormUrlEncoded
    @POST("ongkir/pos")
    Call<ResponseOngkirPOS> getOngkirPOS(@Field("origin") String origin, @Field("destination") String destination,
                                         @Field("weight") String weight);

    /**
     * Wahana has two searches, by city here and by kecamatan below, each answering a plain list;
     * the city list reuses the general ResponseDaerah model.
     */
    @GET("ongkir/wahana/kota")
    Call<List<ResponseDaerah>> getKotaWAHANA(@Query("keyword") String keyword);

    @GET("ongkir/wahana/kecamatan")
    Call<List<ResponseKecWAHANA>> getKecWAHANA(@Query("keyword") String keyword);

    /**
     * The Wahana cost is posted here, since WahanaInterface declares nothing.
     */
    @FormUrlEncoded
    @POST("ongkir/wahana")
    Call<ResponseOngkirWahana> getOngkirWahana(@Field("origin") String origin, @Field("destination") String destination,
                                               @Field("weight") String weight);

    /** ESL's prices; the destination comes first. */
    @FormUrlEncoded
    @POST("ongkir/esl")
    Call<ResponseOngkirESL> getOngkirESL(@Field("destination") String destination, @Field("origin") String origin,
                                         @Field("weight") String weight);

    /**
     * The FL area search and the cost post after it decode into the models of the first package.
     */
    @GET("ongkir/first/kota")
    Call<List<ResponseKotaFL>> getKotaFL(@Query("keyword") String keyword);

    @FormUrlEncoded
    @POST("ongkir/first")
    Call<ResponseOngkirFL> getOngkirFL(@Field("origin") String origin, @Field("destination") String destination,
                                       @Field("weight") String weight);

    /**
     * Decoded as a list rather than a single object, so the body must be a JSON array or Gson's
     * conversion fails and the callback gets the failure path.
     */
    @FormUrlEncoded
    @POST("ongkir/jet")
    Call<List<ResponseOngkirJET>> getOngkirJET(@Field("origin") String origin, @Field("destination") String destination,
                                               @Field("weight") String weight);

    /** Lion Parcel's routes by the typed text; type is "origin" or "destination". */
    @GET("ongkir/lion/kota")
    Call<ResponseKotaLION> getKotaLION(@Query("keyword") String keyword, @Query("type") String type);

    /**
     * Lion Parcel's cost reuses REX's ResponseOngkirREX, so both cost screens depend on the fields
     * of that one model.
     */
    @FormUrlEncoded
    @POST("ongkir/lion")
    Call<ResponseOngkirREX> getOngkirLION(@Field("origin") String origin, @Field("destination") String destination,
                                          @Field("weight") String weight);

    /**
     * REX's areas come from REXInterface, and only the cost is asked here.
     */
    @FormUrlEncoded
    @POST("ongkir/rex")
    Call<ResponseOngkirREX> getOngkirREX(@Field("origin") String origin, @Field("destination") String destination,
                                         @Field("weight") String weight);

    /**
     * Trawlbens's areas are searched here; the rate between them goes to TRAWLEBENSInterface on
     * ApiTRAWLEBENS's own client, as a JSON body.
     */
    @GET("ongkir/trawlbens/origin")
    Call<List<ResponseKotaTrawlebensItem>> getOriginTRAWLBENS(@Query("keyword") String keyword);

    /**
     * Answers with the same item model as the origin search.
     */
    @GET("ongkir/trawlbens/destination")
    Call<List<ResponseKotaTrawlebensItem>> getDestinationTRAWLBENS(@Query("keyword") String keyword);
}
