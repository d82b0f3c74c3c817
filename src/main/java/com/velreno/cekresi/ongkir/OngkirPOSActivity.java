/*
 * An Android screen that quotes postal shipping costs. The user opens one of two full-screen
 * search dialogs for origin and destination; typing there queries a region lookup service, and
 * tapping a result stores its label in codeAsal or codeTujuan. The check button needs both labels
 * and a weight, then sends them to a second service and lists the returned cost rows. An adaptive
 * banner is loaded once the container is laid out, and an interstitial is loaded when a visit
 * counter in shared preferences reads 3. Leaving the screen goes through showAds, which finishes
 * either at once or after the interstitial is closed.
 */
package com.velreno.cekresi.ongkir;

import android.app.Dialog;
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
import com.velreno.cekresi.adapter.AdapterDaerahPOS;
import com.velreno.cekresi.adapter.CustomAdapterOngkirPOS;
import com.velreno.cekresi.model.pos.DaerahPOS;
import com.velreno.cekresi.model.pos.DataItem;
import com.velreno.cekresi.model.pos.ResponseOngkirPOS;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.ApiPOS;
import com.velreno.cekresi.rest.VelrenoInterface;
import com.velreno.cekresi.rest.POSInterface;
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
 * Every network callback here touches views and fields directly, because Retrofit's enqueue
 * delivers callbacks on the Android main thread.
 */
public class OngkirPOSActivity extends AppCompatActivity {
    private AdRequest adRequest;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private FrameLayout adContainerView;

    Toolbar toolbar;
    POSInterface apiService;
    VelrenoInterface apiService2;
    /**
     * Each list is replaced by the latest successful lookup reply, and the tap listeners read the
     * field when a tap happens, so a tapped position indexes whichever list was stored last.
     */
    List<DaerahPOS> rvList,rvListTujuan;
    List<DataItem> rvListOngkir;
    Dialog DialogBox1,DialogBox2;
    EditText formBerat;
    TextView btn_asal, btn_tujuan, btn_cekongkir;

    /**
     * These hold the chosen region's label, not a separate code. They stay null until an item is
     * tapped, and the check button refuses to run while either one is null or empty.
     */
    String codeAsal,codeTujuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView inflates the layout, or the views would be
        // built with the default theme.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_ongkir_pos);

        LinearLayout mainLayout = findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);

        // Every ad call shares this one request, for the banner and the interstitial alike.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();

        // Since we're loading the banner based on the adContainerView size,
        // the adaptive banner request need to be done post by adContainerView.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // The interstitial path closes the screen here, only after the user dismisses the ad,
        // while showAds finishes directly when no ad is loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        SharedPreferences prefs = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The count defaults to 1 when nothing is stored. Trace: the first onCreate reads 1 and
        // writes 2, the second reads 2 and writes 3, the third reads 3, loads the interstitial and
        // writes 1 again.
        final int kDisplayTimes = prefs.getInt("kDisplayTimes", 1);

        Log.d("kDisplayTimes",String.valueOf(kDisplayTimes));

        // The interstitial is only loaded on every third visit
        int displayTimes;
        if(kDisplayTimes==3){
            mInterstitialAd.loadAd(adRequest);
            displayTimes = 1;
        }else{
            displayTimes = kDisplayTimes + 1;
        }

        editor.putInt("kDisplayTimes", displayTimes);
        // commit writes synchronously, so the new count is stored before the screen goes on
        // building.
        editor.commit();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed on the line above, so these calls have
        // an action bar to act on.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("POS INDONESIA");

        apiService = ApiPOS.getClient().create(POSInterface.class);
        apiService2 = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        formBerat = findViewById(R.id.berat_id);
        DialogBox1 = new Dialog(OngkirPOSActivity.this);
        // requestWindowFeature has to come before setContentView, which Android enforces once
        // content has been added.
        DialogBox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox1.setContentView(R.layout.dialog_wilayah);
        DialogBox1.setCancelable(true);
        DialogBox1.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams loWindowParams = new WindowManager.LayoutParams();
        // copyFrom keeps the dialog's other window attributes; only the size and gravity are
        // overridden, so the dialog fills the screen.
        loWindowParams.copyFrom(DialogBox1.getWindow().getAttributes());
        loWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        loWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        loWindowParams.gravity = Gravity.CENTER;
        DialogBox1.getWindow().setAttributes(loWindowParams);

        DialogBox2 = new Dialog(OngkirPOSActivity.this);
        DialogBox2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox2.setContentView(R.layout.dialog_wilayah);
        DialogBox2.setCancelable(true);
        DialogBox2.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams loWindowParams2 = new WindowManager.LayoutParams();
        loWindowParams2.copyFrom(DialogBox2.getWindow().getAttributes());
        loWindowParams2.width = WindowManager.LayoutParams.MATCH_PARENT;
        loWindowParams2.height = WindowManager.LayoutParams.MATCH_PARENT;
        loWindowParams2.gravity = Gravity.CENTER;
        DialogBox2.getWindow().setAttributes(loWindowParams2);

        // Both dialogs inflate the same layout and share view ids, so every lookup must go through
        // the right dialog's own findViewById to reach its views.
        RelativeLayout mainLayout1 = DialogBox1.findViewById(R.id.mainLayout);
        RelativeLayout mainLayout2 = DialogBox2.findViewById(R.id.mainLayout);
        mainLayout1.setBackgroundColor(Constant.color);
        mainLayout2.setBackgroundColor(Constant.color);

        btn_asal = findViewById(R.id.asal_id);
        btn_tujuan = findViewById(R.id.tujuan_id);
        btn_cekongkir = findViewById(R.id.id_cekongkir);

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

        // These are two separate EditText instances, one in each dialog, even though they share
        // one id.
        final EditText editText_daerah = DialogBox1.findViewById(R.id.daerah_id);
        final EditText editText_daerahTujuan = DialogBox2.findViewById(R.id.daerah_id);

        editText_daerah.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // A lookup is sent only once the text is longer than three characters, and every
                // later keystroke sends another one. Deleting back to three characters sends
                // nothing and leaves the last list in place.
                if(charSequence.length()>3){
                    getAsal(editText_daerah.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editText_daerahTujuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if(charSequence.length()>3){
                    getTujuan(editText_daerahTujuan.getText().toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btn_cekongkir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String berat = formBerat.getText().toString();

                // The null checks come before isEmpty so that an unpicked region shows the toast
                // instead of throwing.
                if(codeAsal == null || codeTujuan == null || codeAsal.isEmpty() || codeTujuan.isEmpty() || berat.isEmpty()){
                    Toast.makeText(OngkirPOSActivity.this,"Lengkapi Data !!!",Toast.LENGTH_SHORT).show();

                }else{
                    // Fewer than three characters are rejected with a hint that weight is in
                    // grams; for example "50" shows the alert while "100" goes on to the request.
                    if(berat.length()<3){
                        Alerter.create(OngkirPOSActivity.this)
                                .setText("Berat Dalam Gram")
                                .setBackgroundColorRes(R.color.red)
                                .show();

                    }else{
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard so that the result list is not covered by it.
                        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS,0);

                        // The fields are passed in as arguments, so the request uses the labels as
                        // they stand at the moment of the click.
                        getOngkir(codeAsal,codeTujuan,berat);
                    }
                }
            }
        });
    }

    /**
     * Looks up regions matching the typed text for the origin dialog. A 200 reply fills that
     * dialog's list and makes each row selectable; any other status shows a toast, and a network
     * failure is only logged.
     */
    private void getAsal(String asal){

        Call<List<DaerahPOS>> call = apiService.getDaerahPOS(asal);
        call.enqueue(new Callback<List<DaerahPOS>>() {
            @Override
            public void onResponse(Call<List<DaerahPOS>>call, Response<List<DaerahPOS>> response) {

                int statusCode = response.code();
                // Only status 200 counts as success; other codes leave the previous list
                // untouched.
                if(statusCode==200){

                    rvList = response.body();
                    RecyclerView rv = DialogBox1.findViewById(R.id.rv_list);
                    rv.setLayoutManager(new LinearLayoutManager(OngkirPOSActivity.this));
                    rv.setAdapter(new AdapterDaerahPOS(OngkirPOSActivity.this, rvList));

                    // A tap copies the row's label both onto the origin button and into codeAsal,
                    // which is what the check button later sends.
                    rv.addOnItemTouchListener(new RecyclerItemClickListener(OngkirPOSActivity.this, rv ,new RecyclerItemClickListener.OnItemClickListener() {
                        @Override public void onItemClick(View view, int position) {

                            btn_asal.setText(rvList.get(position).getLabel());
                            codeAsal = rvList.get(position).getLabel();

                            Log.d("codeAsal",codeAsal);

                            // hide keeps the dialog and its list alive, so the same DialogBox1 can
                            // be shown again by the origin button.
                            DialogBox1.hide();

                        }

                        @Override public void onLongItemClick(View view, int position) {
                        }
                    }));

                }else{
                    Toast.makeText(OngkirPOSActivity.this,"No Data",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<DaerahPOS>> call, Throwable t) {
                // Log error here since request failed
                Log.e("Home", t.toString());
            }
        });
    }

    /**
     * Mirrors getAsal for the destination, working on DialogBox2, rvListTujuan, btn_tujuan and
     * codeTujuan instead.
     */
    private void getTujuan(String tujuan){

        Call<List<DaerahPOS>> call = apiService.getDaerahPOS(tujuan);
        call.enqueue(new Callback<List<DaerahPOS>>() {
            @Override
            public void onResponse(Call<List<DaerahPOS>>call, Response<List<DaerahPOS>> response) {

                int statusCode = response.code();
                if(statusCode==200){

                    rvListTujuan = response.body();
                    RecyclerView rv = DialogBox2.findViewById(R.id.rv_list);
                    rv.setLayoutManager(new LinearLayoutManager(OngkirPOSActivity.this));
                    rv.setAdapter(new AdapterDaerahPOS(OngkirPOSActivity.this, rvListTujuan));

                    rv.addOnItemTouchListener(new RecyclerItemClickListener(OngkirPOSActivity.this, rv ,new RecyclerItemClickListener.OnItemClickListener() {
                        @Override public void onItemClick(View view, int position) {

                            btn_tujuan.setText(rvListTujuan.get(position).getLabel());
                            // Both the displayed text and the value sent later come from the same
                            // label.
                            codeTujuan = rvListTujuan.get(position).getLabel();

                            Log.d("codeAsal",codeTujuan);

                            DialogBox2.hide();
                        }

                        @Override public void onLongItemClick(View view, int position) {
                        }
                    }));

                }else{
                    Toast.makeText(OngkirPOSActivity.this,"No Data",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<DaerahPOS>> call, Throwable t) {
                // Log error here since request failed
                Log.e("Home", t.toString());
            }
        });

    }

    /**
     * Requests cost quotes for the origin and destination labels and the weight string, then shows
     * the returned rows in the main list.
     */
    private void getOngkir(String codeAsal, String codeTujuan, String codeBerat){

        RecyclerView recyclerView = findViewById(R.id.rv);
        ProgressBar progressBar = findViewById(R.id.progressBar);

        // The old quotes are dropped, and the list is hidden and the spinner shown while the
        // request runs. Both branches of onResponse and a failure switch them back.
        recyclerView.setAdapter(null);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // This goes through the second service client, not the one used for region lookups.
        Call<ResponseOngkirPOS> call = apiService2.getOngkirPOS(codeAsal,codeTujuan,codeBerat);
        call.enqueue(new Callback<ResponseOngkirPOS>() {
            @Override
            public void onResponse(Call<ResponseOngkirPOS>call, Response<ResponseOngkirPOS> response) {

                ResponseOngkirPOS responseOngkirPOS = response.body();

                // A missing body or an error flag both go to the else branch. There the list is
                // shown again, empty.
                if(responseOngkirPOS != null && !responseOngkirPOS.isError()){

                    // The adapter gets this list directly, and a new layout manager and adapter
                    // are built on every successful reply.
                    rvListOngkir = responseOngkirPOS.getData();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(OngkirPOSActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                    CustomAdapterOngkirPOS customAdapterOngkir = new CustomAdapterOngkirPOS(OngkirPOSActivity.this,rvListOngkir);
                    recyclerView.setAdapter(customAdapterOngkir);

                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }else{
                    // An HTTP error status also ends up here, because Retrofit leaves the body
                    // null for non-2xx replies.
                    Log.d("Response","Tidak ada data");
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseOngkirPOS> call, Throwable t) {
                // Log error here since request failed
                Log.e("Home", t.toString());
                // On failure the list was already emptied before the request, so it shows nothing.
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The superclass handles back first, and then showAds runs.
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports the up action as handled; closing the screen is left to showAds.
        showAds();
        return true;
    }

    /**
     * Ends the screen in one of two ways: a loaded interstitial is shown and its onAdClosed
     * listener calls finish, and otherwise the screen finishes at once.
     */
    private void showAds(){
        // Show the ad if it's ready
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else {
            finish();
            // Called right after finish, so the fade applies to this screen's exit animation.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until the posted loadBanner runs, so each lifecycle hook guards
        // against a banner that does not exist yet.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the banner and places it in its container. It runs from the post in onCreate, so the
     * container width is normally known by then.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container first leaves it holding only this one banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The size must be set before loadAd is called, since an AdView needs its size before it
        // can load.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Works out the banner width in density-independent units from the container width in pixels.
     * Example: a 1080 px container at density 2.75 gives 1080 / 2.75 = 392.7, cast down to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks an adaptive banner height for that width in the current orientation.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
}
