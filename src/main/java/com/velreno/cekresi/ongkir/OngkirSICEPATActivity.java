/*
 * Lets the user look up a shipping cost: two search dialogs find an origin and a destination from
 * a remote service, and the cost request is sent with a weight typed into a form field. The search
 * calls run through Retrofit. Tapping a result row stores that row's code in codeAsal or
 * codeTujuan, and the check button reads both codes before sending the cost request, so a region
 * must be picked in each dialog first. A banner ad fills a container sized after layout, and an
 * interstitial is loaded on every third visit. Leaving the screen shows the interstitial if it has
 * loaded, and otherwise finishes the activity.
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
import android.view.ViewGroup;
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
import com.velreno.cekresi.adapter.AdapterDaerahSICEPAT;
import com.velreno.cekresi.adapter.AdapterDaerahSICEPAT2;
import com.velreno.cekresi.adapter.CustomAdapterOngkirSICEPAT;
import com.velreno.cekresi.model.sicepat.ResponseOngkirSICEPAT;
import com.velreno.cekresi.model.sicepat.destination.ResponseDestination;
import com.velreno.cekresi.model.sicepat.origin.ResponseOrigin;
import com.velreno.cekresi.model.sicepat.origin.ResultsItem;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.ApiClient4;
import com.velreno.cekresi.rest.ApiInterface4;
import com.velreno.cekresi.rest.ApiSICEPAT;
import com.velreno.cekresi.rest.VelrenoInterface;
import com.velreno.cekresi.rest.SICEPATInterface;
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

/**
 * Every network callback runs back on this activity and writes to its fields and views, so the
 * lists and codes below are shared between the dialogs and the check button.
 */
public class OngkirSICEPATActivity extends AppCompatActivity {

    ApiInterface4 apiService2;
    VelrenoInterface apiService3;
    SICEPATInterface apiService;
    Dialog DialogBox1;
    Dialog DialogBox2;
    /**
     * Origin search results from the latest successful response, indexed by the tapped row
     * position in the origin dialog's click listener.
     */
    List<ResultsItem> rvList;
    /**
     * Cost rows from the latest successful cost response, handed to the result list adapter.
     */
    List<com.velreno.cekresi.model.sicepat.ResultsItem> rvListOngkir;
    /**
     * Destination search results, replaced on each successful response and read by position when a
     * destination row is tapped.
     */
    List<com.velreno.cekresi.model.sicepat.destination.ResultsItem> rvListTujuan;
    TextView btn_cekongkir, btn_asal, btn_tujuan;
    EditText formBerat;
    /**
     * Stays null until an origin row is tapped; the check button treats null or empty as not
     * chosen.
     */
    String codeAsal;
    String codeTujuan;
    /**
     * Stays null until loadBanner runs from the posted runnable, which is why the lifecycle
     * methods check it before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Built once in onCreate and reused for both the banner and the interstitial load.
     */
    private AdRequest adRequest;

    Toolbar toolbar; // Declaring the Toolbar Object
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so the inflated views pick it up.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_ongkir_jne);
        LinearLayout lay = (LinearLayout) findViewById(R.id.mainLayout);
        lay.setBackgroundColor(Constant.color);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = findViewById(R.id.ad_view_container);

        // The device named by the test_device string gets test ads for this request.
        adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read a
        // real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Closing the interstitial ends the activity, so showing the ad in showAds still leaves
        // the screen once it is dismissed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        // Trace of the counter from an empty store: the first visit reads 1 and stores 2, the
        // second reads 2 and stores 3, and the third reads 3, loads the ad and stores 1. The
        // pattern repeats every three visits.
        SharedPreferences mPrefs = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        int mDisplayTimes = mPrefs.getInt("kDisplayTimes", 1); //read the visit count, or 1 if never stored before
        Log.d("kDisplayTimes", String.valueOf(mDisplayTimes)); //log the value of the variable
        if (mDisplayTimes == 3) { //every third visit loads the interstitial
            mInterstitialAd.loadAd(adRequest);
            mDisplayTimes = 1; //reset it back to 1
        } else {
            mDisplayTimes++; //otherwise increase the count by 1
        }
        mEditor.putInt("kDisplayTimes", mDisplayTimes); //update the preference
        // commit writes synchronously, so the new count is on disk before the rest of setup runs.
        mEditor.commit(); //finalize changing the preferences

        toolbar = (Toolbar) findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        toolbar.setBackgroundColor(Constant.color);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("SICEPAT");

        // Only apiService is used for the searches and the cost request; the other two clients are
        // created but not called here.
        apiService = ApiSICEPAT.getClient().create(SICEPATInterface.class);
        apiService2 = ApiClient4.getClient().create(ApiInterface4.class);
        apiService3 = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        formBerat = (EditText) findViewById(R.id.berat_id);
        // Origin picker. It is built once and reused, so each show keeps the last query and result
        // list.
        DialogBox1 = new Dialog(this);
        DialogBox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox1.setContentView(R.layout.dialog_wilayah);
        DialogBox1.setCancelable(true);
        DialogBox1.setCanceledOnTouchOutside(true);

        // Copying the dialog's current attributes keeps its other window settings while only size
        // and gravity are changed to full screen.
        WindowManager.LayoutParams param1 = new WindowManager.LayoutParams();
        param1.copyFrom(DialogBox1.getWindow().getAttributes());
        param1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param1.height = ViewGroup.LayoutParams.MATCH_PARENT;
        param1.gravity = Gravity.CENTER;

        DialogBox1.getWindow().setAttributes(param1);

        // Destination picker, built the same way from the same layout. Because each dialog has its
        // own view tree, each has its own search field and result list.
        DialogBox2 = new Dialog(this);
        DialogBox2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox2.setContentView(R.layout.dialog_wilayah);
        DialogBox2.setCancelable(true);
        DialogBox2.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams param2 = new WindowManager.LayoutParams();
        param2.copyFrom(DialogBox2.getWindow().getAttributes());
        param2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param2.height = ViewGroup.LayoutParams.MATCH_PARENT;
        param2.gravity = Gravity.CENTER;

        DialogBox2.getWindow().setAttributes(param2);

        // The lookups go through each dialog, not the activity, because these views live in the
        // dialog layouts.
        RelativeLayout lay1 = (RelativeLayout) DialogBox1.findViewById(R.id.mainLayout);
        RelativeLayout lay2 = (RelativeLayout) DialogBox2.findViewById(R.id.mainLayout);

        lay1.setBackgroundColor(Constant.color);
        lay2.setBackgroundColor(Constant.color);

        btn_asal = (TextView) findViewById(R.id.asal_id);
        btn_tujuan = (TextView) findViewById(R.id.tujuan_id);
        btn_cekongkir = (TextView) findViewById(R.id.id_cekongkir);

        btn_asal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogBox1.show();
            }
        });

        btn_tujuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogBox2.show();
            }
        });

        // Both fields share one id but are found in different dialogs, so they are separate views.
        final EditText editText_daerah = (EditText) DialogBox1.findViewById(R.id.daerah_id);
        final EditText editText_daerahTujuan = (EditText) DialogBox2.findViewById(R.id.daerah_id);

        editText_daerah.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke that leaves text in the field sends a new search. Clearing the
                // field sends nothing, and the last result list stays on screen.
                if (s.length() != 0)
                    getAsal(editText_daerah.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editText_daerahTujuan.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same per-keystroke search as the origin field, aimed at the destination
                // endpoint.
                if (s.length() != 0)
                    getTujuan(editText_daerahTujuan.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btn_cekongkir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String berat = formBerat.getText().toString();
                // Both codes must be set and non-empty and the weight must be typed, or a toast
                // asks for complete data and no request is sent.
                if (codeAsal == null || codeTujuan == null
                        || codeAsal.isEmpty() || codeTujuan.isEmpty() || berat.isEmpty()) {
                    Toast.makeText(OngkirSICEPATActivity.this, "Lengkapi Data !!!", Toast.LENGTH_SHORT).show();
                } else if (berat.length() > 2) {
                    Alerter.create(OngkirSICEPATActivity.this)
                            .setText("Berat Dalam Kg")
                            .setBackgroundColorRes(R.color.red)
                            .show();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // This toggles the soft keyboard rather than explicitly hiding it.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    // Sent with the latest picked codes and the weight text exactly as typed.
                    getOngkir(codeAsal, codeTujuan, berat);
                }
            }
        });
    }

    /**
     * Searches origins matching the keyword and rebuilds the origin dialog's list from the
     * response.
     */
    private void getAsal(String keyword) {
        Call<ResponseOrigin> call1 = apiService.getOriginSICEPAT(keyword);
        call1.enqueue(new Callback<ResponseOrigin>() {
            @Override
            public void onResponse(Call<ResponseOrigin> call, Response<ResponseOrigin> response) {
                // Any HTTP code other than 200 only shows a "No Data" toast and leaves the
                // previous list in the dialog.
                if (response.code() == 200) {
                    rvList = response.body().getSicepat().getResults();
                    RecyclerView recyclerView = (RecyclerView) DialogBox1.findViewById(R.id.rv_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(OngkirSICEPATActivity.this));
                    final AdapterDaerahSICEPAT adapter = new AdapterDaerahSICEPAT(OngkirSICEPATActivity.this, rvList);
                    recyclerView.setAdapter(adapter);
                    // The click handler reads rvList at click time, so it always uses the most
                    // recent results.
                    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(OngkirSICEPATActivity.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Both the label shown on the button and the code sent later come from
                            // the same tapped row.
                            btn_asal.setText(rvList.get(position).getOriginName());
                            codeAsal = rvList.get(position).getOriginCode();
                            Log.d("codeAsal", codeAsal);
                            // hide keeps the dialog, so the next tap on the origin button shows it
                            // again with its last state.
                            DialogBox1.hide();
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {

                        }
                    }));

                } else {
                    Toast.makeText(OngkirSICEPATActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseOrigin> call, Throwable t) {
                // A transport failure is only logged; the dialog keeps whatever list it already
                // had.
                Log.e("Home", t.toString());
            }
        });
    }

    /**
     * Mirrors getAsal for destinations, filling the second dialog and setting codeTujuan.
     */
    private void getTujuan(String keyword) {
        Call<ResponseDestination> call1 = apiService.getDestinationSICEPAT(keyword);
        call1.enqueue(new Callback<ResponseDestination>() {
            @Override
            public void onResponse(Call<ResponseDestination> call, Response<ResponseDestination> response) {
                if (response.code() == 200) {
                    rvListTujuan = response.body().getSicepat().getResults();
                    RecyclerView recyclerView = (RecyclerView) DialogBox2.findViewById(R.id.rv_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(OngkirSICEPATActivity.this));
                    final AdapterDaerahSICEPAT2 adapter = new AdapterDaerahSICEPAT2(OngkirSICEPATActivity.this, rvListTujuan);
                    recyclerView.setAdapter(adapter);
                    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(OngkirSICEPATActivity.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The button label is built as "Subdistrict, City" from the tapped
                            // row, while the stored value is its destination code.
                            btn_tujuan.setText(rvListTujuan.get(position).getSubdistrict() + ", " + rvListTujuan.get(position).getCity());
                            codeTujuan = rvListTujuan.get(position).getDestinationCode();
                            Log.d("codeTujuan", rvListTujuan.get(position).getDestinationCode());
                            DialogBox2.hide();
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {

                        }
                    }));

                } else {
                    Toast.makeText(OngkirSICEPATActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseDestination> call, Throwable t) {
                Log.e("Home", t.toString());
            }
        });
    }

    /**
     * The old costs are dropped, and the cost list is hidden and the progress bar shown until a
     * response arrives or the request fails.
     */
    private void getOngkir(String origin, String destination, String berat) {
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        final ProgressBar pb = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView.setAdapter(null);
        recyclerView.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);
        // The call takes destination before origin, the reverse of this method's own parameter
        // order.
        Call<ResponseOngkirSICEPAT> call1 = apiService.getOngkirSICEPAT(destination, origin, berat);
        call1.enqueue(new Callback<ResponseOngkirSICEPAT>() {
            @Override
            public void onResponse(Call<ResponseOngkirSICEPAT> call, Response<ResponseOngkirSICEPAT> response) {
                // Only HTTP 200 is treated as data. For any other code the list is shown again,
                // empty.
                if (response.code() == 200) {
                    // A new layout manager and adapter are set on each success, replacing whatever
                    // the list held.
                    rvListOngkir = response.body().getSicepat().getResults();
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(OngkirSICEPATActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                    CustomAdapterOngkirSICEPAT adapter = new CustomAdapterOngkirSICEPAT(OngkirSICEPATActivity.this, rvListOngkir);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The progress bar is hidden only after the list is visible, so one of the two
                    // is always on screen.
                    pb.setVisibility(View.GONE);

                } else {
                    Log.d("Response", "Tidak ada data");
                    recyclerView.setVisibility(View.VISIBLE);
                    pb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseOngkirSICEPAT> call, Throwable t) {
                // On failure the list is shown again, but it stays empty because its adapter was
                // cleared before the request.
                Log.e("Home", t.toString());
                recyclerView.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // showAds runs after super.onBackPressed, on the same back press.
        showAds();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up press as handled. Leaving the screen is done by showAds,
        // either through the ad's close listener or by finishing directly.
        showAds();
        return true;
    }

    private void showAds() {
        // isLoaded is false on visits where no load was started, so on those visits the screen
        // finishes directly with a fade.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            // The fade replaces the default exit animation only on this direct path.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        // Resumes the banner's work when the screen returns, once the banner exists.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call, and in onDestroy it is destroyed before
        // the superclass call.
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

    /**
     * Builds the banner view, puts it in the container and starts the load with the shared
     * request.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container first keeps a repeated call from stacking a second banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size must be set before loadAd; it comes from the container's width in dp.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Returns an adaptive banner size for the current orientation, with its width in dp. For
     * example, a 1080-pixel container at density 2.75 gives 1080 / 2.75 = 392.7, which is
     * truncated to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This reads 0 before layout, which is the case the fallback below handles.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates toward zero, so the banner is never wider than the available pixels.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

}
