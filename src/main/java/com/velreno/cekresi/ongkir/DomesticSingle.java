/*
 * Shows the shipping cost options of one courier between two places at one weight, reading the
 * route, weight and courier from the launching Intent. onCreate maps the courier name to a code
 * and starts a chain of up to three asynchronous lookups. getOngkir calls the first service,
 * getOngkir2 repeats the call on the same service with another key string when the status is not
 * 200, and getOngkir3 then asks a second service. The first step that returns a non-empty cost
 * list fills the RecyclerView through CustomAdapter2. The route and weight fields must be set
 * before the chain starts, because every request reads them.
 */
package com.velreno.cekresi.ongkir;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velreno.cekresi.R;
import com.velreno.cekresi.adapter.CustomAdapter2;
import com.velreno.cekresi.model.ongkir.CostsItem;
import com.velreno.cekresi.model.ongkir.OngkirResponse;
import com.velreno.cekresi.model.ongkir.OngkirResponse2;
import com.velreno.cekresi.rest.ApiClient;
import com.velreno.cekresi.rest.ApiClient2;
import com.velreno.cekresi.rest.ApiInterface;
import com.velreno.cekresi.rest.ApiInterface2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DomesticSingle extends AppCompatActivity {

    Toolbar toolbar;

    ApiInterface apiService;
    ApiInterface2 apiService2;

    /**
     * Serves both as the pull-to-refresh control and as the busy indicator that each lookup
     * switches on.
     */
    SwipeRefreshLayout DATAADA = null;

    TextView NODATA;

    /**
     * Filled from Intent extras in onCreate and passed to every request; only berat is changed
     * before use.
     */
    String id_dari, id_ke, tipedari, tipeke, berat, cekkurir;

    String dari, ke, surl;

    /**
     * Holds the cost list from whichever lookup last succeeded and is handed straight to the
     * adapter.
     */
    List<CostsItem> rvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domestic_single);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService2 = ApiClient2.getClient().create(ApiInterface2.class);

        /*Swipe Refresh Layout*/
        DATAADA = findViewById(R.id.swipeRefreshLayout);
        DATAADA.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        DATAADA.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull does not reload anything; it only stops the spinner after 3000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DATAADA.setRefreshing(false);
                    }
                }, 3000);

            }
        });

        NODATA = findViewById(R.id.NODATA);

        dari = getIntent().getStringExtra("dari");
        ke = getIntent().getStringExtra("ke");
        berat = getIntent().getStringExtra("berat");
        // Removes every space from the weight, not just the edges, so " 1 000 " becomes "1000".
        // The title and all three requests then use that value.
        berat = berat.trim();
        berat = berat.replace(" ", "");

        // With berat "1000" the title reads "1000 gr", and the subtitle shows the two place names
        // joined by an arrow.
        getSupportActionBar().setTitle(berat + " gr");
        getSupportActionBar().setSubtitle(dari + " --> " + ke);

        //Ads
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();
        mAdView.loadAd(adRequest);

        // These ids and types go unchanged into every request. They are read here, before the
        // courier dispatch below starts the first lookup.
        id_dari = getIntent().getStringExtra("id_dari");
        id_ke = getIntent().getStringExtra("id_ke");
        tipedari = getIntent().getStringExtra("tipedari");
        tipeke = getIntent().getStringExtra("tipeke");
        cekkurir = getIntent().getStringExtra("cekkurir");

        Log.d("Info Kurir", cekkurir);

        // Maps the display name to the lowercase code the services expect, e.g. "J&T EXPRESS"
        // becomes "jnt". A name not listed here sends no request, so the screen stays empty.
        if (cekkurir.equals("JNE")) {
            getOngkir("jne");
        } else if (cekkurir.equals("TIKI")) {
            getOngkir("tiki");
        } else if (cekkurir.equals("POS")) {
            getOngkir("pos");
        } else if (cekkurir.equals("PCP")) {
            getOngkir("pcp");
        } else if (cekkurir.equals("ESL")) {
            getOngkir("esl");
        } else if (cekkurir.equals("RPX")) {
            getOngkir("rpx");
        } else if (cekkurir.equals("PANDU")) {
            getOngkir("pandu");
        } else if (cekkurir.equals("WAHANA")) {
            getOngkir("wahana");
        } else if (cekkurir.equals("SICEPAT")) {
            getOngkir("sicepat");
        } else if (cekkurir.equals("J&T EXPRESS")) {
            getOngkir("jnt");
        } else if (cekkurir.equals("PAHALA")) {
            getOngkir("pahala");
        } else if (cekkurir.equals("CAHAYA")) {
            getOngkir("cahaya");
        }
    }


    private void getOngkir(final String courier) {
        DATAADA.setRefreshing(true);
        // The arguments are origin id and type, destination id and type, weight, courier code, a
        // key string and an empty final argument.
        apiService.getOngkir(id_dari, tipedari, id_ke, tipeke, berat, courier, "YOUR_RAJAONGKIR_API_KEY", "")
                .enqueue(new Callback<OngkirResponse>() {
                    @Override
                    public void onResponse(Call<OngkirResponse> call, Response<OngkirResponse> response) {
                        // Only a non-200 status moves on to the next source. A 200 whose first
                        // result has no costs leaves the list as it was and shows nothing. Only
                        // the first result's costs are ever read.
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            if (!response.body().getRajaongkir().getResults().get(0).getCosts().isEmpty()) {
                                rvList = response.body().getRajaongkir().getResults().get(0).getCosts();
                                RecyclerView rv = findViewById(R.id.rv);
                                rv.setLayoutManager(new LinearLayoutManager(DomesticSingle.this));
                                rv.setAdapter(new CustomAdapter2(DomesticSingle.this, rvList));
                            }

                        } else {
                            Log.d(courier, "Tidak ada data");
                            // Passes the same courier code on, so the second attempt asks for
                            // exactly the same route.
                            getOngkir2(courier);
                        }
                    }

                    @Override
                    public void onFailure(Call<OngkirResponse> call, Throwable t) {
                        // A transport failure is only logged and does not try the next source.
                        Log.e("Home", t.toString());
                    }
                });
        DATAADA.setRefreshing(false);
    }

    private void getOngkir2(final String courier) {
        DATAADA.setRefreshing(true);
        // Same endpoint and arguments as getOngkir, but with a different key string.
        apiService.getOngkir(id_dari, tipedari, id_ke, tipeke, berat, courier, "YOUR_RAJAONGKIR_API_KEY_2", "")
                .enqueue(new Callback<OngkirResponse>() {
                    @Override
                    public void onResponse(Call<OngkirResponse> call, Response<OngkirResponse> response) {
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            // Success is judged here the same way as in getOngkir: status 200 and
                            // a non-empty first cost list.
                            if (!response.body().getRajaongkir().getResults().get(0).getCosts().isEmpty()) {
                                rvList = response.body().getRajaongkir().getResults().get(0).getCosts();
                                RecyclerView rv = findViewById(R.id.rv);
                                rv.setLayoutManager(new LinearLayoutManager(DomesticSingle.this));
                                rv.setAdapter(new CustomAdapter2(DomesticSingle.this, rvList));
                            }

                        } else {
                            Log.d(courier, "Tidak ada data");
                            // Hands over to the second service, the last step in the chain.
                            getOngkir3(courier);
                        }
                    }

                    @Override
                    public void onFailure(Call<OngkirResponse> call, Throwable t) {
                        Log.e("Home", t.toString());
                    }
                });
        DATAADA.setRefreshing(false);
    }

    private void getOngkir3(final String courier) {
        DATAADA.setRefreshing(true);
        // This interface takes no key argument. Its response wraps the usual result one level
        // deeper, under getData().
        apiService2.getOngkir(id_dari, tipedari, id_ke, tipeke, berat, courier)
                .enqueue(new Callback<OngkirResponse2>() {
                    @Override
                    public void onResponse(Call<OngkirResponse2> call, Response<OngkirResponse2> response) {
                        // This service reports failure through the body's error flag; an error
                        // status has no body and counts as a failure too.
                        if (response.body() != null && !response.body().isError()) {
                            // Reaches the cost list through the extra data wrapper; otherwise the
                            // handling matches the two earlier steps.
                            if (!response.body().getData().getRajaongkir().getResults().get(0).getCosts().isEmpty()) {
                                rvList = response.body().getData().getRajaongkir().getResults().get(0).getCosts();
                                RecyclerView rv = findViewById(R.id.rv);
                                rv.setLayoutManager(new LinearLayoutManager(DomesticSingle.this));
                                rv.setAdapter(new CustomAdapter2(DomesticSingle.this, rvList));
                            }
                        } else {
                            // This is the end of the chain, so a failed reply here leads to the
                            // empty-state message.
                            Log.d(courier, "Tidak ada data");
                            // This is the only place the empty-state text appears. A 200 with an
                            // empty list or a transport failure leaves it hidden.
                            NODATA.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailure(Call<OngkirResponse2> call, Throwable t) {
                        Log.e("Home", t.toString());
                    }
                });
        DATAADA.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        // Leaves with a fade animation instead of the default transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow closes the screen the same way the back button does, with the
        // same fade, and returns true to mark the event handled.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return true;
    }
}
