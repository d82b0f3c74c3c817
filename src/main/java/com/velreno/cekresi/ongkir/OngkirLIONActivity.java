/*
 * Quotes parcel shipping rates: the user picks an origin and a destination in two full-screen
 * search dialogs, enters a weight, and the screen asks a backend for the rates and lists them.
 * Typing more than three characters in a dialog's search field starts a lookup that fills that
 * dialog's list. Tapping a row stores its route code in codeAsal or codeTujuan and shows it on the
 * matching button. The check button calls getOngkir only once both codes are set. A banner ad
 * loads after layout, and on every third opening an interstitial is loaded; showAds plays it when
 * the user leaves, and closing it finishes the screen.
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
import com.velreno.cekresi.adapter.AdapterDaerahLION;
import com.velreno.cekresi.adapter.CustomAdapterOngkirREX;
import com.velreno.cekresi.model.REX.ResponseOngkirREX;
import com.velreno.cekresi.model.lionparcel.DataItem;
import com.velreno.cekresi.model.lionparcel.ResponseKotaLION;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.ApiLION;
import com.velreno.cekresi.rest.VelrenoInterface;
import com.velreno.cekresi.rest.LIONInterface;
import com.velreno.cekresi.utilities.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OngkirLIONActivity extends AppCompatActivity {

    Toolbar toolbar;

    EditText formBerat;

    /**
     * Origin picker; btn_asal opens it and later shows the route code picked here.
     */
    Dialog DialogBox1;
    TextView btn_asal;
    
    /**
     * Destination picker, built the same way as DialogBox1 and paired with btn_tujuan.
     */
    Dialog DialogBox2;
    TextView btn_tujuan;

    TextView btn_cekongkir;

    /**
     * The latest origin search results; the row tap handler reads this field at tap time, so a
     * position always refers to the most recent list.
     */
    List<DataItem> rvList;
    List<DataItem> rvListTujuan;
    /**
     * Rate rows for the result list, typed with the REX model's DataItem and read from the rate
     * response.
     */
    List<com.velreno.cekresi.model.REX.DataItem> rvListOngkir;

    /**
     * Both stay null until the user taps a row in the matching dialog; the check button refuses to
     * query until both are set and non-empty.
     */
    String codeAsal,codeTujuan;

    LIONInterface apiService;
    /**
     * Both region lookups and the rate query in this class go through this client.
     */
    VelrenoInterface apiService2;


    ////// Ad
    private AdView adView;
    private FrameLayout adContainerView;

    private InterstitialAd mInterstitialAd;

    private AdRequest adRequest;
    ////// end Ad

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the inflated views pick it up.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_ongkir_jne);

        LinearLayout layout = findViewById(R.id.mainLayout);
        layout.setBackgroundColor(Constant.color);

        LinearLayout layoutFooter = findViewById(R.id.beratlayout);

        //////Ad
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);



        // Create an ad request that also serves test ads on the configured test device.
        adRequest=
                new com.google.android.gms.ads.AdRequest.Builder()
                        .addTestDevice(getString(R.string.test_device))
                        .build();

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        //intersial
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));

        // showAds is only called when the user leaves, so closing the interstitial ends the
        // activity.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        // load interstitial if display times = 3, otherwise count up
        int kDisplayTimes = 0;
        // A counter persisted across openings decides when to preload the interstitial; with the
        // default of 1 the openings go 1→2, 2→3, then 3 loads the ad and resets to 1.
        SharedPreferences sharedPreferences = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        kDisplayTimes = sharedPreferences.getInt("kDisplayTimes", 1);


        Log.d("kDisplayTimes", String.valueOf(kDisplayTimes));

        // Only the opening that finds 3 requests an ad, so showAds finds one loaded on about one
        // visit in three.
        if (kDisplayTimes == 3) {
            mInterstitialAd.loadAd(adRequest);
            kDisplayTimes=1;
        } else {
            kDisplayTimes = kDisplayTimes + 1;
        }
        editor.putInt("kDisplayTimes", kDisplayTimes);
        // commit writes synchronously, so the next opening reads the updated count.
        editor.commit();
        //end interssial


        ////// end Ad


        toolbar= (Toolbar)findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        setSupportActionBar(toolbar);

        // setSupportActionBar just installed the toolbar, so the action bar exists here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        getSupportActionBar().setTitle("LION PARCEL");

        apiService = ApiLION.getClient().create(LIONInterface.class);
        apiService2 = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        formBerat = (EditText) findViewById(R.id.berat_id);

        DialogBox1 = new Dialog(this);
        // The title feature must be requested before setContentView, or the dialog refuses the
        // change.
        DialogBox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox1.setContentView(R.layout.dialog_wilayah);
        DialogBox1.setCancelable(true);
        DialogBox1.setCanceledOnTouchOutside(true);

        // The dialog's current window attributes are copied and then widened to fill the screen,
        // keeping everything else as it was.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(DialogBox1.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        DialogBox1.getWindow().setAttributes(lp);

        DialogBox2 = new Dialog(this);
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

        // Both dialogs inflate the same layout, so the same ids exist in each; looking them up
        // through each dialog returns that dialog's own copy.
        RelativeLayout mainRelative1 = (RelativeLayout) DialogBox1.findViewById(R.id.mainLayout);
        RelativeLayout mainRelative2 = (RelativeLayout) DialogBox2.findViewById(R.id.mainLayout);
        mainRelative1.setBackgroundColor(Constant.color);
        mainRelative2.setBackgroundColor(Constant.color);

        btn_asal = (TextView) findViewById(R.id.asal_id);
        btn_tujuan = (TextView) findViewById(R.id.tujuan_id);

        btn_cekongkir = (TextView) findViewById(R.id.id_cekongkir);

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

        // Same id, two separate fields: one searches origins, the other destinations.
        final EditText editTextDaerah = (EditText) DialogBox1.findViewById(R.id.daerah_id);
        final EditText editTextDaerahTujuan = (EditText) DialogBox2.findViewById(R.id.daerah_id);

        editTextDaerah.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Four or more characters start a lookup, and every further keystroke starts
                // another; typing "bandung" queries "band", "bandu", "bandun" and "bandung".
                if (s.length() > 3) {
                    getAsal(editTextDaerah.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editTextDaerahTujuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 3) {
                    getTujuan(editTextDaerahTujuan.getText().toString());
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
                // Only the route codes are checked; the weight text is passed exactly as typed,
                // including an empty string.
                if(codeAsal != null && codeTujuan != null && !codeAsal.isEmpty() && !codeTujuan.isEmpty())
                {
                    //toggle soft keyboard
                    InputMethodManager inputMethodManager = (InputMethodManager) OngkirLIONActivity.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The soft keyboard state is toggled before the rate request is sent.
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                    getOngkir(codeAsal,codeTujuan,berat);
                } else
                {
                    Toast.makeText(OngkirLIONActivity.this, "Lengkapi Data !!!", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    /**
     * Looks up places matching the keyword in the "origin" role and fills DialogBox1's list; the
     * response arrives on the main thread, so views can be touched directly.
     */
    private void getAsal(String keyword) {

        Call<ResponseKotaLION> mApi = apiService2.getKotaLION(keyword,"origin");
        mApi.enqueue(new Callback<ResponseKotaLION>() {
            @Override
            public void onResponse(Call<ResponseKotaLION> call, Response<ResponseKotaLION> response) {


                // Only HTTP 200 is treated as success; the body is then read without a null check,
                // and any other code shows a toast and leaves the old list in place.
                if (response.code() == 200) {
                    rvList = response.body().getData();
                    // Each successful response installs a new layout manager and adapter on the
                    // dialog's list.
                    RecyclerView rv = DialogBox1.findViewById(R.id.rv_list);
                    rv.setLayoutManager(new LinearLayoutManager(OngkirLIONActivity.this));


                    AdapterDaerahLION myAdapter = new AdapterDaerahLION(OngkirLIONActivity.this, rvList);
                    rv.setAdapter(myAdapter);



                    // Tapping a row copies its route code to the button and to codeAsal, the value
                    // the check button later sends.
                    rv.addOnItemTouchListener(new RecyclerItemClickListener(OngkirLIONActivity.this,rv, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            btn_asal.setText(rvList.get(position).getRouteCode());
                            codeAsal = rvList.get(position).getRouteCode();
                            Log.d("codeAsal",codeAsal);
                            // hide keeps the dialog and its typed text and list for the next time
                            // it opens.
                            DialogBox1.hide();
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {

                        }
                    }));


                } else {

                    Toast.makeText(OngkirLIONActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseKotaLION> call, Throwable t) {
                Log.e("Home", t.toString());
            }
        });

    }

    /**
     * Mirror of getAsal for the "destination" role, filling DialogBox2's list and setting
     * codeTujuan.
     */
    private void getTujuan(String keyword) {

        Call<ResponseKotaLION> mApi = apiService2.getKotaLION(keyword,"destination");
        mApi.enqueue(new Callback<ResponseKotaLION>() {
            @Override
            public void onResponse(Call<ResponseKotaLION> call, Response<ResponseKotaLION> response) {

                if (response.code() == 200) {
                    rvListTujuan = response.body().getData();
                    RecyclerView rv2 = DialogBox2.findViewById(R.id.rv_list);
                    rv2.setLayoutManager(new LinearLayoutManager(OngkirLIONActivity.this));


                    AdapterDaerahLION myAdapter2 = new AdapterDaerahLION(OngkirLIONActivity.this, rvListTujuan);
                    rv2.setAdapter(myAdapter2);



                    rv2.addOnItemTouchListener(new RecyclerItemClickListener(OngkirLIONActivity.this,rv2, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            btn_tujuan.setText(rvListTujuan.get(position).getRouteCode());
                            codeTujuan = rvListTujuan.get(position).getRouteCode();
                            Log.d("codeTujuan",codeTujuan);
                            DialogBox2.hide();
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {

                        }
                    }));

                } else {

                    Toast.makeText(OngkirLIONActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseKotaLION> call, Throwable t) {
                Log.e("Home", t.toString());
            }
        });

    }

    /**
     * Requests rates for the chosen route codes and weight, and shows them in the main list.
     */
    private void getOngkir(final String origin, final String destination, final String weight) {
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The old results are dropped, and the result list is hidden and the spinner shown until
        // a response arrives. Both response branches and a failure switch them back.
        recyclerView.setAdapter(null);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // The weight goes to the server as the raw string from formBerat.
        Call<ResponseOngkirREX> mApi = apiService2.getOngkirLION(origin,destination,weight);
        mApi.enqueue(new Callback<ResponseOngkirREX>() {
            @Override
            public void onResponse(Call<ResponseOngkirREX> call, Response<ResponseOngkirREX> response) {


                if (response.code() == 200) {
                    // Replaces the previous rate list; the adapter reads from this list.
                    rvListOngkir = response.body().getData();

                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(OngkirLIONActivity.this);
                    recyclerView.setLayoutManager(mLayoutManager);

                    CustomAdapterOngkirREX mAdapter = new CustomAdapterOngkirREX(OngkirLIONActivity.this,rvListOngkir);
                    recyclerView.setAdapter(mAdapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {


                    // A non-200 reply leaves the list empty, since its adapter was cleared before
                    // the request.
                    Log.d("Response", "Tidak ada data");
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<ResponseOngkirREX> call, Throwable t) {
                // A network failure is only logged; the list is shown again but stays empty.
                Log.e("Home", t.toString());
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);


            }
        });
    }



    /**
     * After the default back handling, showAds either shows the preloaded interstitial or finishes
     * with a fade.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        /// show interstisial here
        showAds();
    }

    /**
     * Up navigation takes the same exit path as back; returning true marks the event as handled.
     */
    public boolean onSupportNavigateUp() {

        showAds();
        return true;
    }


    /**
     * When an interstitial is ready, finishing is left to onAdClosed; otherwise the activity
     * finishes here with a fade.
     */
    private void showAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            //animation when quit
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

    }

    /* Pause ads on paused mode for save resource */
    @Override
    public void onResume() {
        // adView stays null until the posted loadBanner has run, hence the null checks in this and
        // the following lifecycle methods.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it in onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Request banner ads.
     */
    private void loadBanner() {
        // Create an ad view.
        adView = new AdView(this);
        // Each call creates a fresh AdView with the banner unit id from resources.
        adView.setAdUnitId(getString(R.string.ad_unit_id));

        // Clearing the container first leaves exactly one AdView in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size has to be set before loadAd is called.
        AdSize adSize = getAdSize();
        // Set the adView's AdSize to the size computed from the container.
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    /**
     * Gets the adaptive banner ad size based on the width of the ad container.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // The display metrics supply the density and a fallback width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels; before layout this is 0.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container hasn't been measured yet.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are turned into density-independent units and truncated; a 1080-pixel container
        // at density 2.75 gives 392.7, so 392.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an adaptive banner size for that width in the current orientation.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

}
