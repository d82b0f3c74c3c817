/*
 * Shows shipping costs for one route and weight. It sends one cost request per courier code and
 * puts the successful replies in a list drawn by AdapterOngkir. onCreate reads the route and
 * weight from the launching intent and sets up the banner and interstitial ads, then calls
 * getOngkir once the list and adapter exist. Replies arrive asynchronously in any order, and a
 * shared counter stops the refresh spinner after the last one. Leaving the screen goes through
 * showAds, which either shows a loaded interstitial, whose close handler ends the activity, or
 * finishes at once.
 */
package com.velreno.cekresi.ongkir;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velreno.cekresi.R;
import com.velreno.cekresi.adapter.AdapterOngkir;
import com.velreno.cekresi.model.ongkirnew.ResponseOngkir;
import com.velreno.cekresi.rest.ApiOngkir;
import com.velreno.cekresi.rest.GetCrt;
import com.velreno.cekresi.rest.OngkirInterface;
import com.velreno.cekresi.utilities.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Domestic extends AppCompatActivity {
    /**
     * Its pull listener only hides the spinner after one second and starts no new request.
     */
    SwipeRefreshLayout mSwipeRefreshLayout = null;
    private InterstitialAd mInterstitialAd;
    OngkirInterface apiService;
    AdapterOngkir adapter;
    Toolbar toolbar;
    /**
     * Shared with the adapter: the cost callbacks append to it and then notify the adapter.
     */
    ArrayList<ResponseOngkir> rvList;
    CoordinatorLayout coordinatorLayout;
    /**
     * Counts finished cost calls, successes and failures alike; the callbacks compare it with
     * kurir.length to decide when to stop the spinner.
     */
    Integer count = 0;
    String dari,ke,berat,id_dari,id_ke,tipedari,tipeke,surl;
    RecyclerView rv;
    /**
     * One request goes out per code in this array, so adding a code adds a call and raises the
     * count needed to stop the spinner.
     */
    String kurir[] = {"jne","jnt","pos","tiki","sicepat","wahana"};

    // AdEx
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Built once in onCreate and reused for both the banner load and the interstitial load.
     */
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domestic);
        RelativeLayout mainLayout = findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The completion callback is empty, so nothing later in onCreate waits for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Akses Fungsi AdEx FrameLayout AdEx
        adContainerView = findViewById(R.id.ad_view_container);
        // Create an ad request. To get test ads on this device, enter your own
        // test devices: adb logcat | grep 'Ads:Ad' adb logcat | grep 'Use RequestConfiguration.Builder().setTestDeviceIds'
        adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();
        // AdEx Banner
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until the container has been laid out, so getAdSize can read
                // its real width.
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));

        // The interstitial is only shown when the user is leaving, so closing it ends the
        // activity.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        // The counter is kept in private preferences, so it survives app restarts.
        SharedPreferences sharedPref = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefEdit = sharedPref.edit();

        // A missing key reads as 1: the first visit stores 2, the second stores 3, and the third
        // loads the ad and stores 1 again.
        int displayTimes = sharedPref.getInt("kDisplayTimes",1);
        Log.d("kDisplayTimes", String.valueOf(displayTimes));
        // The interstitial is loaded every third visit, then the counter starts over
        if (displayTimes==3){
            mInterstitialAd.loadAd(adRequest);
            displayTimes = 1;
        }else {
            displayTimes += 1;
        }
        sharedPrefEdit.putInt("kDisplayTimes",displayTimes);
        // commit writes synchronously before onCreate goes on, unlike apply.
        sharedPrefEdit.commit();

        apiService =
                ApiOngkir.getClientVelreno().create(OngkirInterface.class);
        rvList = new ArrayList<>();
        dari = getIntent().getStringExtra("dari");
        ke = getIntent().getStringExtra("ke");
        berat = getIntent().getStringExtra("berat");

        // Requires the "berat" extra; spaces inside it are removed as well, so "1 000" becomes
        // "1000" in both the title and the request.
        berat = berat.trim();
        berat = berat.replace(" ","");
        getSupportActionBar().setTitle("("+berat+" gr)");
        getSupportActionBar().setSubtitle(dari+" --> "+ke);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        id_dari = getIntent().getStringExtra("id_dari");
        id_ke = getIntent().getStringExtra("id_ke");
        tipedari = getIntent().getStringExtra("tipedari");
        tipeke = getIntent().getStringExtra("tipeke");

        // Pull-to-refresh only shows the spinner for 1000 ms and does not call getOngkir, so the
        // list is not reloaded.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });

        rv = findViewById(R.id.rv);
        // rvList is handed to the adapter here, and the cost callbacks later append to it before
        // calling notifyDataSetChanged.
        adapter = new AdapterOngkir(this,rvList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        // Called last so that apiService, the ids, the weight and the adapter are all set before
        // any request starts.
        getOngkir();

    }

    /**
     * Issues kurir.length requests at once with the same route data; they differ only in the
     * courier code.
     */
    private void getOngkir(){
        mSwipeRefreshLayout.setRefreshing(true);

        for (int i=0;i<kurir.length;i++){
            // The first argument is GetCrt.rand applied to a fixed string; the others are the
            // origin id and type, the destination id and type, the weight and the courier code.
            Call<ResponseOngkir> rsp = apiService.getCost(GetCrt.rand("3B579U26!78%8@H34!683B43J0**%H567"),id_dari,tipedari,id_ke,tipeke,berat,kurir[i]);
            rsp.enqueue(new Callback<ResponseOngkir>() {
                @Override
                public void onResponse(Call<ResponseOngkir> call, Response<ResponseOngkir> response) {
                    // Incremented before the body check, so empty or error replies still count
                    // toward finishing.
                    count++;
                    // Only non-null bodies without the error flag become rows, copying just code,
                    // name and costs; rows appear in arrival order, not in kurir order.
                    if (response.body() != null && !response.body().isError()){
                        ResponseOngkir ongkir = new ResponseOngkir();
                        ongkir.setCode(response.body().getCode());
                        ongkir.setName(response.body().getName());
                        ongkir.setCosts(response.body().getCosts());
                        rvList.add(ongkir);
                        adapter.notifyDataSetChanged();
                        Log.d("kurir", String.valueOf(count));
                    }
                    // With six couriers the spinner stops on the sixth finished call, whichever
                    // courier that is, and stays on until then.
                    if(count ==kurir.length){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }else {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                }

                @Override
                public void onFailure(Call<ResponseOngkir> call, Throwable t) {
                    // Failures count too, so a courier whose call fails still lets the spinner
                    // stop.
                    count++;
                    Log.e("Home",t.toString());
                    if(count ==kurir.length){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }else {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        showAds();
        // Returns true to mark the up press as handled, since showAds does the closing.
        return true;
    }

    /**
     * If an interstitial has loaded, the activity stays open until its close handler calls finish;
     * otherwise it finishes at once with a fade transition.
     */
    private void showAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else {
            finish();
            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until the posted loadBanner runs, so each lifecycle method checks it
        // first.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass pause, just as it is destroyed before
        // super.onDestroy.
        if (adView != null) {
            adView.pause();
        }
         super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    // Akses fungsi AdEx Banner Ukuran Dinamis
    private void loadBanner() {
        // A new AdView is built on each call and the container is cleared first, so only one
        // banner is attached.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Penggunaan Banner Ukuran Dinamis Adl adaptif dengan ukuran layar.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        //Menentukan ukuran layar perangkat titik iklan yang ditampilkan sepanjang seluruh lebar layar
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        //Untuk menentukan ukuran banner berdasarkan logika diatas
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Reads 0 when the container has not been measured yet, which triggers the fallback to the
        // full screen width.
        float adWidthPixels = adContainerView.getWidth();
        // Jika lebar tampilan belum dikodekan, kasus ini berlaku saat lebar dipindai ulang, ketinggian dapat diabaikan.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }
        // Converts pixels to dp; for example 1080 px at density 2.75 gives 392.7, truncated to
        // 392.
        int adWidth = (int) (adWidthPixels / density);
        // Akses kode AdEx menggunakan fungsi ukuran banner Adapatif dari layar.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

}
