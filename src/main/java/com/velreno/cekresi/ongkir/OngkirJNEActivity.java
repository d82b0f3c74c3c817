/*
 * Lets the user look up shipping prices: two full-screen search dialogs query a remote service for
 * origin and destination areas, and a button sends the chosen area codes plus a typed weight to a
 * price endpoint whose results fill a list. The codeAsal and codeTujuan fields are the state
 * shared between the dialogs and the button. They start empty and are only set when the user taps
 * a search result, so a price request can only happen after both dialogs have returned data and
 * been used. The screen also shows an adaptive banner ad and, on every third opening, preloads an
 * interstitial that is shown when the user leaves.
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
import com.velreno.cekresi.adapter.AdapterDaerahJNE;
import com.velreno.cekresi.adapter.CustomAdapterOngkirJNE;
import com.velreno.cekresi.model.jne2.ongkir.DetailItem;
import com.velreno.cekresi.model.jne2.ongkir.PriceItem;
import com.velreno.cekresi.model.jne2.ongkir.ResponseKode;
import com.velreno.cekresi.model.jne2.ongkir.ResponseOngkir;
import com.velreno.cekresi.rest.ApiJNE;
import com.velreno.cekresi.rest.ApiJNE2;
import com.velreno.cekresi.rest.JNEInterface;
import com.velreno.cekresi.rest.JNEInterface2;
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

public class OngkirJNEActivity extends AppCompatActivity{

    /**
     * Built in onCreate, but every request in this class goes through apiService3; this client is
     * created and never called.
     */
    JNEInterface apiService;
    JNEInterface2 apiService3;

    Toolbar toolbar;

    TextView btn_asal;
    TextView btn_tujuan;
    TextView btn_cekongkir;

    /**
     * Area codes chosen in the dialogs; an empty string means nothing has been picked yet, which
     * is what the price button checks.
     */
    String codeAsal = "";
    String codeTujuan = "";
    EditText formBerat;

    Dialog DialogBox1;
    Dialog DialogBox2;

    /**
     * Hold the latest search results so the item-click listeners can map a tapped position back to
     * its label and code.
     */
    List<DetailItem> rvList;
    List<DetailItem> rvListTujuan;
    List<PriceItem> rvListOngkir;

    public List<String> suggest;

    /**
     * Exit interstitial; it is only loaded on openings where the display counter reaches 3, so
     * isLoaded() is false otherwise.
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

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Container that holds the banner ad view.
        adContainerView = findViewById(R.id.ad_view_container);

        // The same request object is reused for both the banner and the interstitial.
        String testDeviceID = getString(R.string.test_device);
        // Create an ad request.
        adRequest =
                new AdRequest.Builder()
                        .addTestDevice(testDeviceID)
                        .build();

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read a
        // real container width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Closing the interstitial ends the activity, which makes the ad the last step of leaving
        // the screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        SharedPreferences data = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = data.edit();
        // Counts openings of this screen and persists the count. Starting from the default 1:
        // visits go 1→2, 2→3, and on 3 the ad is loaded and the count resets to 1, so every third
        // opening loads the interstitial.
        int kDisplayTimes = data.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes", String.valueOf(kDisplayTimes));
        if (kDisplayTimes==3){
            mInterstitialAd.loadAd(adRequest);
            kDisplayTimes = 1;
        }else{
            kDisplayTimes++;
        }
        editor.putInt("kDisplayTimes", kDisplayTimes);
        // commit() writes synchronously, so the new count is stored before the rest of setup runs.
        editor.commit();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("JNE");

        apiService = ApiJNE.getClient().create(JNEInterface.class);
        // Both clients are created from their own factories; see the note on apiService3 for which
        // one is actually used.
        apiService3 = ApiJNE2.getClient().create(JNEInterface2.class);

        formBerat = (EditText) findViewById(R.id.berat_id);

        // Two separate dialogs inflate the same layout, one for origin and one for destination, so
        // each keeps its own search box and result list.
        DialogBox1 = new Dialog(OngkirJNEActivity.this);
        DialogBox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox1.setContentView(R.layout.dialog_wilayah);
        DialogBox1.setCancelable(true);
        DialogBox1.setCanceledOnTouchOutside(true);

        // The attributes are copied from the dialog window and then widened to match the parent,
        // making the dialog fill the screen.
        WindowManager.LayoutParams WMLP = new WindowManager.LayoutParams();
        WMLP.copyFrom(DialogBox1.getWindow().getAttributes());
        WMLP.width = WindowManager.LayoutParams.MATCH_PARENT;
        WMLP.height = WindowManager.LayoutParams.MATCH_PARENT;
        WMLP.gravity = Gravity.CENTER;
        DialogBox1.getWindow().setAttributes(WMLP);

        DialogBox2 = new Dialog(OngkirJNEActivity.this);
        DialogBox2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox2.setContentView(R.layout.dialog_wilayah);
        DialogBox2.setCancelable(true);
        DialogBox2.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams WMLP2 = new WindowManager.LayoutParams();
        WMLP2.copyFrom(DialogBox2.getWindow().getAttributes());
        WMLP2.width = WindowManager.LayoutParams.MATCH_PARENT;
        WMLP2.height = WindowManager.LayoutParams.MATCH_PARENT;
        WMLP2.gravity = Gravity.CENTER;
        DialogBox2.getWindow().setAttributes(WMLP2);

        // Both layouts use the id mainLayout, so each lookup is scoped to its own dialog to find
        // the right one.
        RelativeLayout rl1 = (RelativeLayout)DialogBox1.findViewById(R.id.mainLayout);
        RelativeLayout rl2 = (RelativeLayout)DialogBox2.findViewById(R.id.mainLayout);

        rl1.setBackgroundColor(Constant.color);
        rl2.setBackgroundColor(Constant.color);

        btn_asal = (TextView) findViewById(R.id.asal_id);
        btn_tujuan = (TextView) findViewById(R.id.tujuan_id);
        btn_cekongkir = (TextView) findViewById(R.id.id_cekongkir);

        btn_asal.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                DialogBox1.show();
            }
        });

        btn_tujuan.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                DialogBox2.show();
            }
        });

        // The search field id is shared by both dialogs; looking it up through each dialog keeps
        // the two fields apart.
        final EditText editText_daerah = (EditText) DialogBox1.findViewById(R.id.daerah_id);
        final EditText editText_daerahTujuan = (EditText) DialogBox2.findViewById(R.id.daerah_id);

        editText_daerah.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A search only starts once the text has at least three characters; each further
                // keystroke past that sends another request.
                if (s.length()>2)getAsal(editText_daerah.getText().toString());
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
                // Same three-character threshold as the origin search, but results go to the
                // destination dialog.
                if (s.length()>2)getTujuan(editText_daerahTujuan.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btn_cekongkir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("tujuan", codeTujuan);

                String berat = formBerat.getText().toString();

                // All three inputs must be filled: the two codes come from dialog picks and the
                // weight from the text field.
                if (codeAsal.isEmpty()||codeTujuan.isEmpty()||berat.isEmpty()){
                    Toast.makeText(OngkirJNEActivity.this, "Lengkapi Data !!!", Toast.LENGTH_SHORT).show();
                }else if (berat.length()>2){
                    Alerter.create(OngkirJNEActivity.this)
                            .setText("Berat Dalam Kg")
                            .setBackgroundColorRes(R.color.red)
                            .show();
                }else{
                    Log.d("Data: ","Asal= "+codeAsal+" Tujuan= "+codeTujuan+" Berat= "+berat);
                    // The soft keyboard is toggled before the request starts, while the result
                    // list is being replaced.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
                    // The weight goes to the service as the raw text the user typed.
                    getOngkir(codeAsal,codeTujuan,berat);
                }
            }
        });
    }

    /**
     * Sends the typed text to the origin lookup and, on a 200 with details, fills dialog one's
     * list with the matches.
     */
    private void getAsal(String daerah){
        apiService3.getKodeOrig("YOUR_API_USERNAME","YOUR_API_KEY",daerah).enqueue(new Callback<ResponseKode>(){
            @Override
            public void onResponse(Call<ResponseKode> call, Response<ResponseKode> response) {
                int statusCode = response.code();
                // Non-200 responses are ignored without any message; only a 200 with null details
                // shows "No Data".
                if (statusCode==200) {
                    if (response.body().getDetail()!=null){
                        rvList = response.body().getDetail();
                        RecyclerView rv = (RecyclerView) DialogBox1.findViewById(R.id.rv_list);
                        rv.setLayoutManager(new LinearLayoutManager(OngkirJNEActivity.this));
                        rv.setAdapter(new AdapterDaerahJNE(OngkirJNEActivity.this, rvList));
                        // Tapping a result copies its label onto the origin button and its code
                        // into codeAsal, which the price button reads later.
                        RecyclerItemClickListener.OnItemClickListener listener = new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                btn_asal.setText(rvList.get(position).getLabel());
                                codeAsal = rvList.get(position).getCode();
                                Log.d("codeAsal", rvList.get(position).getCode());
                                // hide() keeps the dialog object, so the same one is reopened by
                                // the origin button.
                                DialogBox1.hide();
                            }

                            @Override
                            public void onLongItemClick(View view, int position) {

                            }
                        };
                        // A new touch listener is added on every successful response; the
                        // RecyclerView reference is the one inside dialog one.
                        rv.addOnItemTouchListener(new RecyclerItemClickListener(OngkirJNEActivity.this, rv, listener));
                    }else{
                        Toast.makeText(OngkirJNEActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseKode> call, Throwable t) {
                Log.e("Home", t.toString());
            }

        });
    }

    /**
     * Mirrors getAsal using the destination lookup, dialog two, rvListTujuan and codeTujuan.
     */
    private void getTujuan(String daerah){
        apiService3.getKodeDest("YOUR_API_USERNAME","YOUR_API_KEY",daerah).enqueue(new Callback<ResponseKode>(){
            @Override
            public void onResponse(Call<ResponseKode> call, Response<ResponseKode> response) {
                int statusCode = response.code();
                if (statusCode==200) {
                    if (response.body().getDetail()!=null){
                        rvListTujuan = response.body().getDetail();
                        RecyclerView rv = (RecyclerView) DialogBox2.findViewById(R.id.rv_list);
                        rv.setLayoutManager(new LinearLayoutManager(OngkirJNEActivity.this));
                        rv.setAdapter(new AdapterDaerahJNE(OngkirJNEActivity.this, rvListTujuan));
                        RecyclerItemClickListener.OnItemClickListener listener = new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Sets the destination button's label and, below, codeTujuan,
                                // which lets the price button pass its empty-input check.
                                btn_tujuan.setText(rvListTujuan.get(position).getLabel());
                                codeTujuan = rvListTujuan.get(position).getCode();
                                Log.d("codeTujuan", rvListTujuan.get(position).getCode());
                                DialogBox2.hide();
                            }

                            @Override
                            public void onLongItemClick(View view, int position) {

                            }
                        };
                        rv.addOnItemTouchListener(new RecyclerItemClickListener(OngkirJNEActivity.this, rv, listener));
                    }else{
                        Toast.makeText(OngkirJNEActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseKode> call, Throwable t) {
                Log.e("Home", t.toString());
            }

        });
    }

    /**
     * Arguments arrive in the order origin, destination, weight but are sent with the credentials
     * after them, matching the interface's parameter order.
     */
    private void getOngkir(String origin, String destination, String weight){

        // Both views live in the activity layout, not in a dialog, unlike the lists filled by
        // getAsal and getTujuan.
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The old prices are dropped and the result list stays hidden while the price request
        // is pending.
        recyclerView.setAdapter(null);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // The callback captures the final view references, so the same list and progress bar are
        // updated when the response arrives.
        apiService3.getOngkirJNE(origin,destination,weight,"YOUR_API_USERNAME","YOUR_API_KEY").enqueue(new Callback<ResponseOngkir>(){
            @Override
            public void onResponse(Call<ResponseOngkir> call, Response<ResponseOngkir> response) {
                int statusCode = response.code();
                if (statusCode ==200) {

                    // A fresh layout manager and adapter are set on each success, replacing
                    // whatever the list showed before.
                    rvListOngkir = response.body().getPrice();

                    LinearLayoutManager layoutManager = new LinearLayoutManager(OngkirJNEActivity.this);
                    recyclerView.setLayoutManager(layoutManager);

                    CustomAdapterOngkirJNE adapter = new CustomAdapterOngkirJNE(OngkirJNEActivity.this,rvListOngkir);
                    recyclerView.setAdapter(adapter);

                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }else{
                    // For a non-200 code, the list is shown again, empty.
                    Log.d("Response","Tidak ada data");
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            // Network failures only log; the progress bar is hidden and the list shown again, left
            // empty.
            @Override
            public void onFailure(Call<ResponseOngkir> call, Throwable t) {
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
        showAds();
    }


    @Override
    public boolean onSupportNavigateUp() {
        showAds();
        return true;
    }
    /**
     * With an ad loaded, finish() comes later from the listener's onAdClosed; without one, the
     * activity finishes here with a fade instead of the default transition.
     */
    private void showAds(){
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else{
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }


    /**
     * Banner state: the container is set in onCreate, the request is built there, and the AdView
     * only exists once loadBanner has run, hence the null checks in the lifecycle methods.
     */
    private FrameLayout adContainerView;
    private AdRequest adRequest;
    private AdView adView;

    @Override
    public void onResume()
    {
        super.onResume();
        // The banner may not exist yet if the posted loadBanner has not run, so it is only resumed
        // when present.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause()
    {
        // The banner is paused before the superclass call, mirroring resume, which runs after it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner ad view and put it in the container.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container first avoids stacking a second AdView if the banner is ever
        // loaded again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent pixels and asks the ads
     * library for an adaptive banner size at that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Returns 0 when the container has not been measured, which is the case handled just
        // below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are divided by density to get dp. For example, 1080 pixels at density 3.0 gives
        // 360, and the cast truncates any fraction.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

}
