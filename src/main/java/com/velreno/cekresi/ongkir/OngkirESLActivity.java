/*
 * Quotes shipping costs: the user picks an origin and a destination through two full-screen search
 * dialogs, and then enters a weight to fetch a list of rates. Each keystroke in a dialog's search
 * box sends a city lookup through the ESL client. Tapping a result stores its id in codeAsal or
 * codeTujuan and writes its label on the matching button. The check button validates these fields
 * and sends them through the second client, then shows the reply in the main list. An adaptive
 * banner is loaded once the ad container is laid out. An interstitial is loaded on every third
 * creation of the activity and is shown when the user leaves.
 */
package com.velreno.cekresi.ongkir;

import android.annotation.SuppressLint;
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
import com.velreno.cekresi.adapter.AdapterDaerahESL;
import com.velreno.cekresi.adapter.CustomAdapterOngkirESL;
import com.velreno.cekresi.model.esl.DataItem;
import com.velreno.cekresi.model.esl.ResponseKotaESL;
import com.velreno.cekresi.model.esl.ResponseOngkirESL;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.ApiESL;
import com.velreno.cekresi.rest.VelrenoInterface;
import com.velreno.cekresi.rest.ESLInterface;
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

public class OngkirESLActivity extends AppCompatActivity {



    TextView btn_asal, btn_tujuan;
    EditText formBerat;
    /**
     * Latest city lookup results for the origin and destination dialogs; a click handler reads the
     * current list by position, so each successful response replaces what a click resolves to.
     */
    List<ResponseKotaESL>rvList, rvListTujuan;
    /**
     * Rate rows from the last successful cost request, handed to the result adapter.
     */
    List<DataItem>rvListOngkir;
    /**
     * apiService serves city lookups and apiService3 serves the cost query; both are created in
     * onCreate before any listener can fire.
     */
    ESLInterface apiService;
    VelrenoInterface apiService3;
    Toolbar toolbar;
    Dialog DialogBox1;
    Dialog DialogBox2;
    /**
     * Ids of the chosen origin and destination; they stay null until an item is tapped in the
     * matching dialog, which is why the check button tests for null as well as empty.
     */
    String codeAsal, codeTujuan;
    TextView btn_cekongkir;
    private InterstitialAd mInterstitialAd;
    /**
     * Null until loadBanner runs from the posted runnable, so every lifecycle method checks it
     * first.
     */
    private com.google.android.gms.ads.AdView adView;
    private FrameLayout adContainerView;
    private AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Constant.theme);
        setContentView(R.layout.activity_ongkir_jne);

        LinearLayout mainContainer = findViewById(R.id.mainLayout);
        mainContainer.setBackgroundColor(Constant.color);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);

        // Build the ad request with the test device.
        String deviceId = getString(R.string.test_device);
        // This one request object is reused by the banner in loadBanner and by the interstitial
        // load below.
        adRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Closing the interstitial ends the activity, so showAds only has to show the ad; the
        // finish comes from this listener.
        mInterstitialAd.setAdListener(new AdListener(){
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                finish();

            }
        });

        // A visit counter kept in the "LoadResi" preferences under "kDisplayTimes", defaulting to
        // 1 when absent.
        SharedPreferences pref = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        int kDisplayTimes = pref.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes", String.valueOf(kDisplayTimes));
        // Trace from a fresh install: the first open reads 1 and stores 2, the second reads 2 and
        // stores 3, and the third reads 3, loads the ad and stores 1. So the interstitial is
        // loaded on every third creation.
        if (kDisplayTimes == 3) {
            //load the interstitial ad
            mInterstitialAd.loadAd(adRequest);
            kDisplayTimes = 1;
        } else {
            kDisplayTimes = kDisplayTimes + 1;
        }

        editor.putInt("kDisplayTimes", kDisplayTimes);
        // commit writes synchronously, so the updated count is stored before setup continues.
        editor.commit();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayUseLogoEnabled(true);
        this.getSupportActionBar().setTitle("ESL");

        apiService = ApiESL.getClient().create(ESLInterface.class);
        apiService3 = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        formBerat = findViewById(R.id.berat_id);

        // Both dialogs inflate the same dialog_wilayah layout. Each gets its own daerah_id box and
        // rv_list, with DialogBox1 serving the origin and DialogBox2 the destination.
        DialogBox1 = new Dialog(this);
        DialogBox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox1.setContentView(R.layout.dialog_wilayah);
        DialogBox1.setCancelable(true);
        DialogBox1.setCanceledOnTouchOutside(true);
        // The dialog's current window attributes are copied first so only the size and gravity
        // change, making the dialog fill the window.
        WindowManager.LayoutParams wmlp1 = new WindowManager.LayoutParams();
        wmlp1.copyFrom(DialogBox1.getWindow().getAttributes());
        wmlp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp1.height = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp1.gravity = Gravity.CENTER;
        DialogBox1.getWindow().setAttributes(wmlp1);

        DialogBox2 = new Dialog(this);
        DialogBox2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox2.setContentView(R.layout.dialog_wilayah);
        DialogBox2.setCancelable(true);
        DialogBox2.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wmlp2 = new WindowManager.LayoutParams();
        wmlp2.copyFrom(DialogBox2.getWindow().getAttributes());
        wmlp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp2.height = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp2.gravity = Gravity.CENTER;
        DialogBox2.getWindow().setAttributes(wmlp2);

        // The same mainLayout id is looked up inside each dialog, not in the activity, so the tint
        // goes to the dialog roots.
        RelativeLayout layout1 = DialogBox1.findViewById(R.id.mainLayout);
        RelativeLayout layout2 = DialogBox2.findViewById(R.id.mainLayout);
        layout1.setBackgroundColor(Constant.color);
        layout2.setBackgroundColor(Constant.color);

        btn_asal = findViewById(R.id.asal_id);
        btn_tujuan = findViewById(R.id.tujuan_id);

        btn_cekongkir = findViewById(R.id.id_cekongkir);

        btn_asal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is only hidden after a pick, so showing it again brings back the last
                // search text and results.
                DialogBox1.show();
            }
        });

        btn_tujuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBox2.show();
            }
        });


        EditText editText_daerah = DialogBox1.findViewById(R.id.daerah_id);
        EditText editText_daerahTujuan = DialogBox2.findViewById(R.id.daerah_id);


        editText_daerah.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("LongLogTag")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty edit sends a new lookup with the whole current text. Clearing the
                // box sends nothing and leaves the previous results on screen.
                if (s.length() != 0) {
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

            @SuppressLint("LongLogTag")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    // Same as the origin box, but results go to the destination dialog through
                    // getTujuan.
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

                String berat = formBerat.getText().toString();

                // All three inputs are required; a missing id or blank weight only shows a toast
                // and sends no request.
                if (codeAsal == null || codeTujuan == null
                        || codeAsal.isEmpty() || codeTujuan.isEmpty() || berat.isEmpty()) {
                    Toast.makeText(OngkirESLActivity.this, "Lengkapi Data !!!",
                            Toast.LENGTH_SHORT).show();
                }
                else {
                    // The weight is checked by character count, not by value. For example, "25"
                    // passes, while "100" or "2.5" (three characters) triggers the "Berat Dalam
                    // Kg" alert and no request is sent.
                    if (berat.length() > 2) {
                        Alerter.create(OngkirESLActivity.this)
                                .setText("Berat Dalam Kg")
                                .setBackgroundColorRes(R.color.red)
                                .show();
                    } else {
                        InputMethodManager mgr = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        // toggleSoftInput flips the keyboard's current visibility before the
                        // request is sent.
                        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        // The method's own parameters shadow the fields of the same name, so the
                        // values are the ones read at this click.
                        getOngkir(codeAsal, codeTujuan, berat);
                    }
                }

            }
        });




    }


    private void getAsal(String daerah) {
        // Sends the typed text between two fixed arguments and fills the origin dialog's list. Any
        // other status shows "No Data", and a failure is only logged.
        Call<List<ResponseKotaESL>> call = apiService.getKota("KPN00001", daerah, "VEHICLE");
        call.enqueue(new Callback<List<ResponseKotaESL>>() {
            @Override
            public void onResponse(Call<List<ResponseKotaESL>>call, Response<List<ResponseKotaESL>> response) {
                if (response.code() == 200) {
                    // The body replaces rvList, and the click handler below indexes into this
                    // field. A position always refers to the list the adapter was built from at
                    // that moment.
                    rvList = response.body();

                    RecyclerView recyclerView = DialogBox1.findViewById(R.id.rv_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(OngkirESLActivity.this));

                    AdapterDaerahESL adapter = new AdapterDaerahESL(OngkirESLActivity.this, rvList);
                    recyclerView.setAdapter(adapter);
                    // A fresh layout manager, adapter and item touch listener are attached on
                    // every successful response.
                    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(OngkirESLActivity.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                        @SuppressLint("LongLogTag")
                        @Override
                        public void onItemClick(View view,  int position) {
                            // A tap copies the label to the origin button and the id to codeAsal,
                            // which the check button needs before it will send a request.
                            btn_asal.setText(rvList.get(position).getLabel());
                            codeAsal = rvList.get(position).getId();
                            Log.d("codeAsal", codeAsal);
                            DialogBox1.hide();

                        }

                        @Override
                        public void onLongItemClick(View view, int position) {
                        }
                    }));

                } else {
                    Toast.makeText(OngkirESLActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ResponseKotaESL>>call, Throwable t) {
                Log.e("Home", t.toString());
            }
        });
    }


    private void getTujuan(String daerah) {
        // Mirrors getAsal with the same fixed arguments, but writes to rvListTujuan, DialogBox2,
        // btn_tujuan and codeTujuan.
        Call<List<ResponseKotaESL>> call = apiService.getKota("KPN00001", daerah, "VEHICLE");
        call.enqueue(new Callback<List<ResponseKotaESL>>() {
            @Override
            public void onResponse(Call<List<ResponseKotaESL>>call, Response<List<ResponseKotaESL>> response) {
                if (response.code() == 200) {
                    rvListTujuan = response.body();

                    RecyclerView recyclerView = DialogBox2.findViewById(R.id.rv_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(OngkirESLActivity.this));

                    AdapterDaerahESL adapter = new AdapterDaerahESL(OngkirESLActivity.this, rvListTujuan);
                    recyclerView.setAdapter(adapter);
                    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(OngkirESLActivity.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                        @SuppressLint("LongLogTag")
                        @Override
                        public void onItemClick(View view,  int position) {
                            // Sets the destination label and codeTujuan, then hides the
                            // destination dialog.
                            btn_tujuan.setText(rvListTujuan.get(position).getLabel());
                            codeTujuan = rvListTujuan.get(position).getId();
                            Log.d("codeTujuan", rvListTujuan.get(position).getId());
                            DialogBox2.hide();
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {
                        }
                    }));

                } else {
                    Toast.makeText(OngkirESLActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ResponseKotaESL>>call, Throwable t) {
                Log.e("Home", t.toString());
            }
        });
    }

    private void getOngkir(String codeAsal, String codeTujuan, String berat) {

        // Both views belong to the activity layout, not to a dialog, and they are captured by the
        // callbacks below.
        RecyclerView recyclerView = findViewById(R.id.rv);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        // The old results are dropped and the list hidden while the request runs; both response
        // branches and a failure show it again.
        recyclerView.setAdapter(null);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Called with the destination id first, then the origin id, then the weight string as
        // typed.
        Call<ResponseOngkirESL> call = apiService3.getOngkirESL(codeTujuan, codeAsal, berat);

        call.enqueue(new Callback<ResponseOngkirESL>(){
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<ResponseOngkirESL>call, Response<ResponseOngkirESL> response) {
                if (response.code() == 200) {
                    ResponseOngkirESL responseOngkirESL = response.body();

                    // The response's data list becomes the result list, and a new layout manager
                    // and adapter are built for each successful reply.
                    rvListOngkir = responseOngkirESL.getData();

                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                            OngkirESLActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                    CustomAdapterOngkirESL adapter = new CustomAdapterOngkirESL(OngkirESLActivity.this, rvListOngkir);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    Log.d("Response", "Tidak ada data");
                    // On a non-200 reply the list is shown again, empty.
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseOngkirESL>call, Throwable t) {
                Log.e("Home", t.toString());
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }



    @Override
    public void onBackPressed() {
        // The default back handling runs first, then showAds decides between the interstitial and
        // a plain finish.
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up navigation as handled here, so leaving goes through showAds.
        showAds();
        return true;
    }

    /**
     * With a loaded interstitial, the ad is shown and its onAdClosed listener finishes the
     * activity. Otherwise the activity finishes at once with a fade. Outside the third-visit load,
     * isLoaded is false and the fade path runs.
     */
    private void showAds(){
        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            // fade transition on close
            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the banner only once loadBanner has created it.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call, while the activity is still in its
        // resumed state.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down. The null check covers an activity
        // destroyed before the posted runnable ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs from the runnable posted in onCreate, so the container has usually been measured when
     * getAdSize reads its width. Once adView is assigned, the lifecycle methods start forwarding
     * to it.
     */
    private void loadBanner() {
        // [START set_ad_unit_id]
        // Instantiate an AdView object.
        // NOTE: The AdView must be created dynamically based on the container size (in
        // the loadBanner method) for adaptive banner ads.
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // [END set_ad_unit_id]

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // After removeAllViews the container holds only this banner.
        adContainerView.addView(adView);

        // [START create_ad_size]
        AdSize adSize = getAdSize();
        // Step 3 - Set the adSize on the AdView.
        adView.setAdSize(adSize);

        // [END create_ad_size]

        // [START load_ad]
        // Step 4 - Create an AdRequest for the adView (already done above) then load the ad.
        adView.loadAd(adRequest);
        // [END load_ad]
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        // The display metrics supply the density used to turn pixels into density-independent
        // units for the adaptive size.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's measured width is read in pixels and is 0 if it has not been laid out
        // yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The pixel width is divided by density and truncated. For example, 1080 px at density
        // 2.75 gives 392.7, which becomes 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The adaptive banner height is chosen for the current orientation from this width in dp.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

}
