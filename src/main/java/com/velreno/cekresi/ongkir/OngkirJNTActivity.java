/*
 * Lets the user pick two areas through two search dialogs, enter a berat value, and fetch a result
 * list for that pair and value into a RecyclerView, while also running a banner ad and an
 * interstitial ad. Typing in either dialog queries the area endpoint on each change, and tapping a
 * row stores the chosen name in codeAsal or codeTujuan. The check button reads those two fields
 * and the berat input, validates them, then calls getOngkir. Leaving the screen goes through
 * showAds, which shows a loaded interstitial whose close listener finishes the activity, or
 * finishes directly with a fade.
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
import com.velreno.cekresi.adapter.AdapterDaerahJNT;
import com.velreno.cekresi.adapter.CustomAdapterOngkirJNT;
import com.velreno.cekresi.model.jnt.DataItem;
import com.velreno.cekresi.model.jnt.ResponseOngkirJNT;
import com.velreno.cekresi.model.jnt.ResponsekotaJNT;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.ApiJNT2;
import com.velreno.cekresi.rest.VelrenoInterface;
import com.velreno.cekresi.rest.JntInterface2;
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

public class OngkirJNTActivity extends AppCompatActivity {

    JntInterface2 apiService;
    VelrenoInterface apiService2;
    public List<String> suggest;
    /**
     * Items of the last successful getOngkir response, handed to CustomAdapterOngkirJNT.
     */
    List<DataItem> rvListOngkir;
    /**
     * Area list from the latest successful getAsal response; the row click handler reads this
     * field when tapped, so it always indexes the list currently shown in the first dialog.
     */
    List<ResponsekotaJNT> rvList;
    /**
     * Same role as rvList, for the second dialog and getTujuan.
     */
    List<ResponsekotaJNT> rvListTujuan;
    EditText formBerat;
    TextView btn_asal,btn_tujuan,btn_cekongkir;
    /**
     * Both dialogs inflate the same dialog_wilayah layout, so their views share ids and must be
     * looked up through the dialog that owns them.
     */
    Dialog DialogBox1,DialogBox2;
    /**
     * Null until a row is tapped in the matching dialog; the check button treats null or empty as
     * incomplete input.
     */
    String codeAsal,codeTujuan;
    Toolbar toolbar;
    private FrameLayout adContainerView;
    private AdView adView;
    private AdRequest adRequest;
    /**
     * Loaded only on some openings (see onCreate), so showAds must check isLoaded before showing
     * it.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_ongkir_jne);

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        this.adContainerView = findViewById(R.id.ad_view_container);
        // Built once and reused for both the banner and the interstitial load.
        adRequest  = new AdRequest .Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read a
        // real container width instead of zero.
        this.adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Closing the interstitial ends the activity, which is how showAds leaves the screen when
        // an ad is shown.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        // The interstitial is only loaded on every third opening
        SharedPreferences prefs = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Counter starts at 1 when never stored. Trace: first opening reads 1 and stores 2, second
        // reads 2 and stores 3, third reads 3, resets to 1 and loads the ad. commit writes
        // synchronously, so the next opening sees the updated count.
        int displayTimes = prefs.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes",String.valueOf(displayTimes));
        if (displayTimes == 3) {
            editor.putInt("kDisplayTimes", 1);
            editor.commit();
            mInterstitialAd.loadAd(adRequest);
        }else{
            editor.putInt("kDisplayTimes", displayTimes + 1);
            editor.commit();
        }

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("JNT");

        apiService            = ApiJNT2.getClient2().create(JntInterface2.class);
        apiService2           = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        formBerat   = (EditText) findViewById(R.id.berat_id);

        DialogBox1 = new Dialog(OngkirJNTActivity.this);
        DialogBox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox1.setContentView(R.layout.dialog_wilayah);
        DialogBox1.setCancelable(true);
        DialogBox1.setCanceledOnTouchOutside(true);
        // The window attributes are copied, widened to fill the screen and written back; changing
        // the width alone would leave the dialog's default size in place.
        WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
        lp1.copyFrom(DialogBox1.getWindow().getAttributes());
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp1.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp1.gravity = Gravity.CENTER;
        DialogBox1.getWindow().setAttributes(lp1);

        DialogBox2 = new Dialog(OngkirJNTActivity.this);
        DialogBox2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox2.setContentView(R.layout.dialog_wilayah);
        DialogBox2.setCancelable(true);
        DialogBox2.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams();
        lp2.copyFrom(DialogBox2.getWindow().getAttributes());
        lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp2.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp2.gravity = Gravity.CENTER;
        DialogBox2.getWindow().setAttributes(lp2);

        // These lookups run on each dialog, not the activity, because both dialogs use the same
        // layout ids.
        RelativeLayout mainLayout1 = (RelativeLayout) DialogBox1.findViewById(R.id.mainLayout);
        RelativeLayout mainLayout2 = (RelativeLayout) DialogBox2.findViewById(R.id.mainLayout);

        mainLayout1.setBackgroundColor(Constant.color);
        mainLayout2.setBackgroundColor(Constant.color);

        btn_asal     = (TextView) findViewById(R.id.asal_id);
        btn_tujuan   = (TextView) findViewById(R.id.tujuan_id);
        btn_cekongkir= (TextView) findViewById(R.id.id_cekongkir);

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

        // Declared final so the anonymous TextWatchers below can capture them.
        final EditText editText_daerah = (EditText) DialogBox1.findViewById(R.id.daerah_id);
        final EditText editText_daerahTujuan = (EditText) DialogBox2.findViewById(R.id.daerah_id);
        editText_daerah.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A request is sent on every non-empty change, so typing three letters sends three
                // lookups; each successful reply replaces the dialog's list, and whichever arrives
                // last is what stays shown. Clearing the field sends nothing and leaves the old
                // list.
                if (s.length() != 0){
                    getAsal(editText_daerah.getText().toString());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        editText_daerahTujuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0){
                    getTujuan(editText_daerahTujuan.getText().toString());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        btn_cekongkir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String berat       = formBerat.getText().toString();
                // Checks run in order: any missing area pick or empty berat gives a toast, and
                // only complete input reaches the length check.
                if ((codeAsal == null || codeAsal.isEmpty()) || (codeTujuan == null || codeTujuan.isEmpty()) || (berat.isEmpty())){
                    Toast.makeText(OngkirJNTActivity.this,"Lengkapi Data !!!",Toast.LENGTH_SHORT).show();
                }else if (berat.length() > 2){
                    Alerter.create(OngkirJNTActivity.this)
                            .setText("Berat Dalam Kg")
                            .setBackgroundColorRes(R.color.red).show();
                }else{
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard's visibility just before the request starts.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    getOngkir(codeAsal,codeTujuan,berat);
                }
            }
        });

    }

    /**
     * Queries areas matching the first dialog's text and binds the reply to that dialog's list; a
     * non-200 status shows a toast and a failure is only logged.
     */
    private void getAsal(String search) {
        Call<List<ResponsekotaJNT>> call = apiService2.getKotaJNT(search);
        call.enqueue(new Callback<List<ResponsekotaJNT>>() {
            @Override
            public void onResponse(Call<List<ResponsekotaJNT>> call, Response<List<ResponsekotaJNT>> response) {
                if (response.code() == 200) {
                    rvList = response.body();
                    RecyclerView recyclerView = (RecyclerView) DialogBox1.findViewById(R.id.rv_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(OngkirJNTActivity.this));
                    recyclerView.setAdapter(new AdapterDaerahJNT(OngkirJNTActivity.this, rvList));
                    // The click listener is attached to the dialog's RecyclerView after the
                    // adapter is set, and resolves the tapped position against rvList at tap time.
                    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(OngkirJNTActivity.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The button shows both names, but only getName() is kept as the value
                            // later sent to getOngkir.
                            btn_asal.setText(rvList.get(position).getName()+", "+rvList.get(position).getName2());
                            codeAsal = rvList.get(position).getName();
                            Log.d("codeAsal",codeAsal);
                            // hide() keeps the dialog alive, so reopening it shows the same search
                            // text and list.
                            DialogBox1.hide();
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {
                        }
                    }));

                } else {
                    Toast.makeText(OngkirJNTActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ResponsekotaJNT>> call, Throwable t) {
                Log.e("Home", t.toString());
            }
        });
    }

    /**
     * Mirror of getAsal for the second dialog, writing rvListTujuan and codeTujuan instead.
     */
    private void getTujuan(String search) {
        Call<List<ResponsekotaJNT>> call = apiService2.getKotaJNT(search);
        call.enqueue(new Callback<List<ResponsekotaJNT>>() {
            @Override
            public void onResponse(Call<List<ResponsekotaJNT>> call, Response<List<ResponsekotaJNT>> response) {
                if (response.code() == 200) {
                    rvListTujuan = response.body();
                    RecyclerView recyclerView = (RecyclerView) DialogBox2.findViewById(R.id.rv_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(OngkirJNTActivity.this));
                    recyclerView.setAdapter(new AdapterDaerahJNT(OngkirJNTActivity.this, rvListTujuan));
                    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(OngkirJNTActivity.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            btn_tujuan.setText(rvListTujuan.get(position).getName()+", "+rvListTujuan.get(position).getName2());
                            codeTujuan = rvListTujuan.get(position).getName();
                            Log.d("codeAsal",codeTujuan);
                            DialogBox2.hide();
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {
                        }
                    }));

                } else {
                    Toast.makeText(OngkirJNTActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ResponsekotaJNT>> call, Throwable t) {
                Log.e("Home", t.toString());
            }
        });
    }

    /**
     * Requests the result list for two area names and a berat value, and drives the result list
     * and progress bar visibility around that request.
     */
    private void getOngkir(String code_asal,String code_tujuan,String berat) {

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The old results are dropped, and the result list is hidden and the progress bar shown
        // while the request runs. Both branches of onResponse and a failure restore them.
        recyclerView.setAdapter(null);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Sent through the VelrenoInterface client, the same one used for the area lookups.
        Call<ResponseOngkirJNT> call = apiService2.getOngkirJNT(code_asal,code_tujuan,berat);
        call.enqueue(new Callback<ResponseOngkirJNT>() {
            @Override
            public void onResponse(Call<ResponseOngkirJNT> call, Response<ResponseOngkirJNT> response) {
                // An error status has no body; it shows no data, as the error flag does.
                if(response.body() != null && response.body().isError() == false) {
                    // The result list and progress bar are swapped back only after the new adapter
                    // is set, so the list never shows stale rows.
                    rvListOngkir = response.body().getData();

                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(OngkirJNTActivity.this);
                    recyclerView.setLayoutManager(mLayoutManager);

                    CustomAdapterOngkirJNT adapter = new CustomAdapterOngkirJNT(OngkirJNTActivity.this,rvListOngkir);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                } else {
                    Log.d("Response", "Tidak ada data");
                    // Since the adapter was cleared before the request, the list becomes visible
                    // but empty here.
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<ResponseOngkirJNT> call, Throwable t) {
                Log.e("Home", t.toString());
                // A network failure leaves the same empty visible list as the no-data branch, with
                // only a log entry.
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The superclass call runs first and showAds follows it, so an ad, if loaded, is shown
        // after the back action begins.
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up action as handled; showAds is what finishes the activity on
        // this path.
        showAds();
        return true;
    }

    /**
     * Either shows the loaded interstitial, whose close listener calls finish, or finishes at once
     * with a fade transition.
     */
    private void showAds(){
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
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks it
        // first.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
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
     * Creates a fresh banner, places it as the container's only child, sizes it to the container
     * and loads it with the shared request.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container keeps at most one banner in it if this runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    /**
     * Works out an adaptive banner size from the container width, converted from pixels to
     * density-independent units.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // A container that has not been measured yet reports 0, so the full screen width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels are divided by density: a 720 px wide container at density 2.0 gives a width of
        // 360.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

}
