/*
 * Runs a shipping-cost lookup screen for JET EXPRESS. The user types into one of two full-screen
 * search dialogs, one for origin and one for destination; each keystroke past three characters
 * fetches matching regions into that dialog's list, and tapping a region stores its display text
 * in codeAsal or codeTujuan. The check button validates both picks and the weight, then getOngkir
 * asks a second service for prices and lists the pricing options of the first result. A banner is
 * loaded once the ad container is laid out. An interstitial is loaded on every third opening of
 * the screen; leaving by back or up shows it if loaded, and closing it finishes the activity.
 */
package com.velreno.cekresi.ongkir;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.RecyclerItemClickListener;
import com.velreno.cekresi.adapter.AdapterDaerahJET;
import com.velreno.cekresi.adapter.CustomAdapterOngkirJET;
import com.velreno.cekresi.model.jet.ongkir.PricingOptionsItem;
import com.velreno.cekresi.model.jet.ongkir.ResponseKotaJET;
import com.velreno.cekresi.model.jet.ongkir.ResponseOngkirJET;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.ApiJET;
import com.velreno.cekresi.rest.VelrenoInterface;
import com.velreno.cekresi.rest.JETInterface;
import com.velreno.cekresi.utilities.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.tapadoo.alerter.Alerter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OngkirJETActivity extends AppCompatActivity {
    TextView btn_asal, btn_tujuan, btn_cekongkir;
    Dialog DialogBox1, DialogBox2;
    JETInterface apiService;
    VelrenoInterface apiService2;
    Toolbar toolbar;
    EditText formBerat;
    /**
     * Display text of the chosen origin and destination regions; null until a region is tapped,
     * which the check button treats as missing input.
     */
    String codeAsal, codeTujuan;
    /**
     * Latest region lists for each dialog; the item-click handlers read these fields at tap time,
     * so a tap always indexes the list from the most recent response.
     */
    List<ResponseKotaJET> rvList, rvListTujuan;
    List<PricingOptionsItem> rvListOngkir;

    ////--AdMob--////
    private InterstitialAd mInterstitialAd;
    /**
     * Stays null until loadBanner runs from the posted Runnable, which is why the lifecycle
     * methods check it before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * One request object, built once and reused for both the banner and the interstitial.
     */
    private AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be applied before setContentView so the inflated views pick it up.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_ongkir_jne);

        LinearLayout linearLayout = findViewById(R.id.mainLayout);
        linearLayout.setBackgroundColor(Constant.color);

        ////--AdMob--////
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);

        // The device named in the test_device string receives test ads instead of live ones.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();

        // Posting defers loadBanner until after layout, so getAdSize can read the container's real
        // width instead of zero.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // showAds depends on this listener: when a loaded interstitial is shown, the activity
        // finishes only once the user closes it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                OngkirJETActivity.this.finish();
            }
        });
        SharedPreferences mPrefs = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        // The open counter defaults to 1. Opens go 1→2, 2→3, then at 3 the interstitial loads and
        // the counter resets to 1, so every third open loads an ad.
        int mDisplayTimes = mPrefs.getInt("kDisplayTimes",1);
        Log.d("kDisplayTimes", String.valueOf(mDisplayTimes));
        if (mDisplayTimes==3){
            mInterstitialAd.loadAd(adRequest);
            mDisplayTimes = 1;
        }else{
            mDisplayTimes++;}
        mEditor.
                putInt("kDisplayTimes",mDisplayTimes);
        // commit writes synchronously, so the new count is stored before the screen continues
        // setting up.
        mEditor.commit();
        ////--AdMob--////

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        setSupportActionBar(toolbar);
        // setSupportActionBar just ran, so the action bar is present here; the up arrow routes to
        // onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("JET EXPRESS");
        //API
        apiService = ApiJET.getClient().create(JETInterface.class);
        apiService2 = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        formBerat = findViewById(R.id.berat_id);
        DialogBox1 = new Dialog(this);
        DialogBox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox1.setContentView(R.layout.dialog_wilayah);
        DialogBox1.setCancelable(true);
        DialogBox1.setCanceledOnTouchOutside(true);
        // Copying the dialog's current attributes first keeps its other window settings; only size
        // and gravity are changed so the dialog fills the screen.
        WindowManager.LayoutParams layoutParams1 = new WindowManager.LayoutParams();
        layoutParams1.copyFrom(DialogBox1.getWindow().getAttributes());
        layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams1.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams1.gravity = Gravity.CENTER;
        DialogBox1.getWindow().setAttributes(layoutParams1);

        DialogBox2 = new Dialog(this);
        DialogBox2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox2.setContentView(R.layout.dialog_wilayah);
        DialogBox2.setCancelable(true);
        DialogBox2.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams();
        layoutParams2.copyFrom(DialogBox2.getWindow().getAttributes());
        layoutParams2.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams2.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams2.gravity = Gravity.CENTER;
        DialogBox2.getWindow().setAttributes(layoutParams2);

        // Both dialogs inflate the same layout, so each view must be looked up on its own dialog
        // to get that dialog's copy.
        RelativeLayout relativeLayout_asal= DialogBox1.findViewById(R.id.mainLayout);
        RelativeLayout relativeLayout_tujuan = DialogBox2.findViewById(R.id.mainLayout);
        relativeLayout_asal.setBackgroundColor(Constant.color);
        relativeLayout_tujuan.setBackgroundColor(Constant.color);

        btn_asal = findViewById(R.id.asal_id);
        btn_tujuan = findViewById(R.id.tujuan_id);
        btn_cekongkir = findViewById(R.id.id_cekongkir);

        btn_asal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBox1.show();
            }
        });
        btn_tujuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBox2.show();
            }
        });
        // Declared final so the anonymous watchers below can read them.
        final EditText editText_daerah = DialogBox1.findViewById(R.id.daerah_id);
        final EditText editText_daerahTujuan = DialogBox2.findViewById(R.id.daerah_id);
        editText_daerah.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searching starts at four characters; every further keystroke sends a new request
                // with the full text, e.g. typing "Jakar" sends "Jaka" and then "Jakar".
                if (s.length()>3){
                    getAsal(editText_daerah.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText_daerahTujuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same four-character threshold as the origin search, but the query goes to the
                // destination endpoint and the results fill the second dialog.
                if (s.length()>3){
                    getTujuan(editText_daerahTujuan.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_cekongkir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weight is taken as raw text and passed through to the request unparsed.
                String codeBerat = formBerat.getText().toString();
                // Both regions must have been picked from the dialogs and the weight must be
                // non-empty; otherwise a short toast asks for complete data.
                if (codeAsal == null || codeTujuan == null
                        || codeAsal.isEmpty() || codeTujuan.isEmpty() || codeBerat.isEmpty()){
                    Toast.makeText(OngkirJETActivity.this, "Lengkapi Data !!!", Toast.LENGTH_SHORT).show();
                }else if(codeBerat.length()>2){
                    Alerter.create(OngkirJETActivity.this)
                            .setText("Berat Dalam Kg")
                            .setBackgroundColorRes(R.color.red)
                            .show();
                }else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard's current state rather than forcing it
                    // closed.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    getOngkir(codeAsal, codeTujuan, codeBerat);}
            }
        });


    }

    /**
     * Fetches origin regions matching the typed text and rebuilds the origin dialog's list with
     * them.
     */
    private void getAsal(String daerah){
        apiService.getOrigin(daerah).enqueue(new Callback<List<ResponseKotaJET>>() {
            @Override
            public void onResponse(Call<List<ResponseKotaJET>> call, Response<List<ResponseKotaJET>> response) {
                // Only HTTP 200 fills the list; any other status shows "No Data" and leaves the
                // previous list in place.
                if (response.code() == 200){
                    rvList = response.body();
                    // A new layout manager and adapter are attached on each response, replacing
                    // the previous results in the dialog.
                    RecyclerView rvResi = (RecyclerView) DialogBox1.findViewById(R.id.rv_list);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(OngkirJETActivity.this);
                    rvResi.setLayoutManager(layoutManager);
                    AdapterDaerahJET adapterDaerahJET = new AdapterDaerahJET(OngkirJETActivity.this, rvList);
                    rvResi.setAdapter(adapterDaerahJET);
                    rvResi.addOnItemTouchListener(new RecyclerItemClickListener(OngkirJETActivity.this, rvResi, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            btn_asal.setText(rvList.get(position).getDisplay());
                            // The stored origin is the region's display string, and this same
                            // string is later sent as the origin in the cost request.
                            codeAsal = rvList.get(position).getDisplay();
                            Log.d("codeAsal", codeAsal);
                            // hide keeps the dialog and its search text and results, so reopening
                            // it shows the last search.
                            DialogBox1.hide();
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {

                        }
                    }));

                }else {
                    Toast.makeText(OngkirJETActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ResponseKotaJET>> call, Throwable t) {
                // Network failures are only logged; the dialog keeps whatever list it had.
                Log.e("Home", t.toString());
            }
        });
    }
    /**
     * Mirror of getAsal for the destination: queries the destination endpoint, fills DialogBox2's
     * list and writes codeTujuan and the destination button text.
     */
    private void getTujuan(String daerah){
        apiService.getDest(daerah).enqueue(new Callback<List<ResponseKotaJET>>() {
            @Override
            public void onResponse(Call<List<ResponseKotaJET>> call, Response<List<ResponseKotaJET>> response) {
                if (response.code() == 200){
                    rvListTujuan = response.body();
                    RecyclerView rvResi = (RecyclerView) DialogBox2.findViewById(R.id.rv_list);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(OngkirJETActivity.this);
                    rvResi.setLayoutManager(layoutManager);
                    AdapterDaerahJET adapterDaerahJET = new AdapterDaerahJET(OngkirJETActivity.this, rvListTujuan);
                    rvResi.setAdapter(adapterDaerahJET);
                    rvResi.addOnItemTouchListener(new RecyclerItemClickListener(OngkirJETActivity.this, rvResi, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            btn_tujuan.setText(rvListTujuan.get(position).getDisplay());
                            codeTujuan = rvListTujuan.get(position).getDisplay();
                            Log.d("codeTujuan", codeTujuan);
                            DialogBox2.hide();
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {

                        }
                    }));

                }else {
                    Toast.makeText(OngkirJETActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ResponseKotaJET>> call, Throwable t) {
                Log.e("Home", t.toString());
            }
        });
    }

    /**
     * Drops the old results, hides the result list and shows the progress bar until the cost
     * request answers or fails.
     */
    private void getOngkir(String codeAsal, String codeTujuan, String codeBerat){
        RecyclerView recyclerView = findViewById(R.id.rv);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        recyclerView.setAdapter(null);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The request goes through the second API client, with the two display strings and the
        // weight text as parameters.
        apiService2.getOngkirJET(codeAsal, codeTujuan, codeBerat).enqueue(new Callback<List<ResponseOngkirJET>>() {
            @Override
            public void onResponse(Call<List<ResponseOngkirJET>> call, Response<List<ResponseOngkirJET>> response) {
                // An empty list (a route without service) counts as no data.
                if (response.code() == 200 && !response.body().isEmpty()){
                    // Only the first element of the response is used; its pricing options become
                    // the rows shown.
                    rvListOngkir = response.body().get(0).getPricingOptions();

                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(OngkirJETActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                    CustomAdapterOngkirJET customAdapterOngkirJET = new CustomAdapterOngkirJET(OngkirJETActivity.this, rvListOngkir);
                    recyclerView.setAdapter(customAdapterOngkirJET);
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }else {
                    Log.d("Response", "Tidak ada data");
                    // With no data the list is made visible again, empty.
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<ResponseOngkirJET>> call, Throwable t) {
                Log.e("Home", t.toString());
                // On failure the adapter was already cleared at the start of getOngkir, so the
                // list reappears empty.
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The superclass call already finishes the activity; showAds then either shows a loaded
        // interstitial or calls finish again with a fade transition.
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks up navigation as handled; leaving the screen is left to showAds and
        // the ad's close listener.
        showAds();
        return true;
    }

    private void showAds(){
        // isLoaded is false on opens where no ad was requested or while loading is still in
        // progress, and then the screen simply closes with a fade.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The banner exists only after the posted loadBanner ran, so each lifecycle hook guards
        // against null.
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    public void onPause() {
        // The banner is paused before the superclass call so its activity stops while the screen
        // is still active.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    @Override
    public void onDestroy() {
        // Destroying the banner before the superclass call releases its resources while the
        // activity still exists.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the banner, puts it in the container and starts loading it with the shared request.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container first means a repeated call replaces the banner instead of
        // stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Returns an adaptive banner size whose width, in density-independent pixels, matches the
     * container.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth is zero until the container has been laid out, which the check below handles.
        float initialAdWidth = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (initialAdWidth == 0) {
            initialAdWidth = outMetrics.widthPixels;
        }
        // Pixels are converted to density-independent pixels, e.g. a 1080-pixel width at density
        // 3.0 gives an ad width of 360.
        int adWidth = (int) (initialAdWidth / density);

        // The SDK chooses the banner height for that width in the current orientation.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
}
