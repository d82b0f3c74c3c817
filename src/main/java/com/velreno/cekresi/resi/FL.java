/*
 * Looks up one tracking number through a Retrofit service, then fills sender and recipient fields
 * and a vertical step timeline from the reply. It also builds a plain-text summary that the
 * floating button shares. onCreate sets the theme and colours, prepares the banner and
 * interstitial ads, and advances a launch counter in shared preferences before calling getResi.
 * The asynchronous callback fills the fields that the share button reads, and it switches between
 * the progress, no-data and data views. Back and up navigation both go through showAds, which
 * either shows a loaded interstitial (whose close listener finishes the screen) or finishes at
 * once.
 */
package com.velreno.cekresi.resi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.velreno.cekresi.R;
import com.velreno.cekresi.model.first.ResponseFirst;
import com.velreno.cekresi.model.first.TrackHistoryItem;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.VelrenoInterface;
import com.velreno.cekresi.utilities.Constant;
import com.baoyachi.stepview.VerticalStepView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FL extends AppCompatActivity {

    ProgressBar progress;
    JSONArray data = null;
    VelrenoInterface apiService;
    private FrameLayout adContainerView;
    ListView listview;
    List<String> stepTexts;
    /**
     * Holds only the formatted history lines for the share text, while stepTexts also gets a
     * leading "Packing" step and a trailing blank step for the timeline.
     */
    List<String> listshare;
    ScrollView dataada;
    FloatingActionButton floatingActionButton;
    Toolbar toolbar;

    TextView nodata, txt_nama_pengirim, txt_alamat_pengirim, txt_no_resi,txt_service,txt_tanggal_kirim,txt_nama_tujuan,txt_alamat_tujuan,txt_status,txt_pod,txt_waktu_kirim;

    /**
     * text stays null until a response with data is parsed; the share button sends whatever it
     * holds at the moment of the click.
     */
    String statusjalan,detail, nama_pengirim, alamat_pengirim, no_resi, service, tanggal_kirim, alamat_tujuan, nama_tujuan,status,text,sdata,trackLine,sresi,waktu_kirim;
    JSONArray aray_riwayat;
    String sriwayat,pod_receiver,pod_date,pod_time,tujuan,lokasi,asal,riwayat;
    public static String TAG_TANGGAL = "tanggal";
    public static String TAG_LOKASI = "lokasi";
    public static String TAG_KET = "keterangan";
    /**
     * Loaded only on some openings (see the counter below), so showAds checks isLoaded before
     * showing it.
     */
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView so the inflated views pick it up.
        setTheme(Constant.theme);

        setContentView(R.layout.activity_sicepat);

        LinearLayout main = findViewById(R.id.mainLayout);
        main.setBackgroundColor(Constant.color);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        // The same request object is reused for the banner and the interstitial.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        // Posting defers loadBanner until after the container's layout pass, so getAdSize can
        // usually read a real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        mInterstitialAd.setAdListener(new AdListener() {
            // Closing the interstitial is what leaves the screen, since showAds does not finish
            // when an ad is shown.
            @Override
            public void onAdClosed() {finish();}
        });
        // The interstitial is loaded on every third opening of this screen
        SharedPreferences prefs = this.getSharedPreferences("LoadResi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Defaults to 1 on first run. A stored 1 becomes 2 and a 2 becomes 3; a 3 loads the ad and
        // resets to 1, so the load happens on the third, sixth, ninth opening and so on.
        int retrievedInt = prefs.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes", String. valueOf(retrievedInt));

        if(retrievedInt==3){
            mInterstitialAd.loadAd(adRequest);
            retrievedInt = 1;
        }else{
            retrievedInt++;
        }

        editor.putInt("kDisplayTimes", retrievedInt);

        // commit writes synchronously, so the counter is stored before the screen continues.
        editor.commit();
        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = findViewById(R.id.floatingActionButton);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // This title is replaced by the shipment status once a response with data arrives.
        getSupportActionBar().setTitle("FIRST LOGISTICS");

        txt_nama_pengirim = (TextView) findViewById(R.id.txt_nama_pengirim);
        txt_alamat_pengirim = (TextView) findViewById(R.id.txt_alamat_pengirim);
        txt_no_resi = (TextView) findViewById(R.id.txt_no_resi);
        txt_service = (TextView) findViewById(R.id.txt_service);
        txt_tanggal_kirim = (TextView) findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = (TextView) findViewById(R.id.txt_nama_tujuan);
        txt_alamat_tujuan = (TextView) findViewById(R.id.txt_alamat_tujuan);
        nodata = findViewById(R.id.nodata);
        dataada = findViewById(R.id.dataada);

        Intent intent = getIntent();

        // Requires a "resi" extra; without one, getStringExtra yields null and trim throws. Spaces
        // and dashes are removed, e.g. " 12-34 5" becomes "12345".
        sresi  = intent.getStringExtra("resi").trim().replace(" ","").replace("-","");
        stepTexts = new ArrayList<String>();
        listshare = new ArrayList<String>();

        // Called only after both lists exist, because the callback appends to them.
        getResi(sresi);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share Cek resi"));
            }
        });
    }

    /**
     * Shows the progress bar and enqueues the request; on Android, Retrofit delivers the callback
     * on the main thread, so views are updated directly inside it.
     */
    private void getResi(String s){

        progress = findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);
            Call<ResponseFirst> call = apiService.getResiFirst(s);
            call.enqueue(new Callback<ResponseFirst>() {
                @Override
                public void onResponse(Call<ResponseFirst> call, Response<ResponseFirst> response) {
                    int statusCode = response.code();
                    // Only HTTP 200 is parsed. Any other code, or a failed call, is logged and
                    // shows the no-data view.
                    if(statusCode == 200) {
                        // A 200 reply whose body reports an error is treated like no data; body()
                        // is assumed non-null here.
                        if (response.body().isError()){
                            progress.setVisibility(View.GONE);
                            nodata.setVisibility(View.VISIBLE);
                        }else{

                            nama_pengirim         = response.body().getData().getShipper();
                            alamat_pengirim         = response.body().getData().getSenderContact();
                            no_resi            = response.body().getData().getMhawb();
                            tanggal_kirim            = response.body().getData().getShipmentDate();
                            nama_tujuan            = response.body().getData().getConsignee().getConsigneeName();
                            alamat_tujuan            = response.body().getData().getConsignee().getAddress();
                            status         = response.body().getData().getConsignee().getLastStatus().getStatus();

                            // The first timeline step is a fixed "Packing" label that is not part
                            // of the share text.
                            stepTexts.add("Packing");

                            // History is listed from the oldest entry to the newest
                            for(int i = response.body().getData().getConsignee().getLastStatus().getTrackHistory().size()-1; i >= 0; i--) {

                                String riwayattgl = response.body().getData().getConsignee().getLastStatus().getTrackHistory().get(i).getDateTime();
                                String lokasi = response.body().getData().getConsignee().getLastStatus().getTrackHistory().get(i).getStatus();
                                String keterangan = response.body().getData().getConsignee().getLastStatus().getTrackHistory().get(i).getCity();
                                new HashMap<String, String>();
                                trackLine =  new String(riwayattgl +"\n"+ lokasi + "\n"+ keterangan);
                                stepTexts.add(trackLine);
                                listshare.add(trackLine);
                            }

                            // The trailing blank step makes size minus 2 point at the newest
                            // history line. With three history entries the list has 5 items and
                            // the completing position is 3; with no history the list has 2 items
                            // and the position is 0, the "Packing" step.
                            stepTexts.add(" ");
                            progress.setVisibility(View.GONE);

                            // Separates history entries with one blank line in the shared text.
                            String and = TextUtils.join("\n\n", listshare);

                            // Any null field is rendered as the word "null" by string
                            // concatenation.
                            text = new String("Pengirim: "+ nama_pengirim +"" +
                                    "\nAlamat: "+ alamat_pengirim +"" +
                                    "\nNo Resi: "+ no_resi +"" +
                                    "\nTanggal Kirim: "+ tanggal_kirim +"" +
                                    "\nTujuan: "+ nama_tujuan +"" +
                                    "\nAlamat: "+ alamat_tujuan +"" +
                                    "\n\n--Riwayat Pengiriman--\n\n"+ and +
                                    "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi"
                            );

                            dataada.setVisibility(View.VISIBLE);
                            floatingActionButton.setVisibility(View.VISIBLE);

                            txt_nama_pengirim.setText(nama_pengirim);
                            txt_alamat_pengirim.setText(alamat_pengirim);
                            txt_no_resi.setText(no_resi);
                            // The action bar title shows the last status instead of the courier
                            // name.
                            getSupportActionBar().setTitle(status);
                            txt_tanggal_kirim.setText(tanggal_kirim);
                            txt_nama_tujuan.setText(nama_tujuan);
                            txt_alamat_tujuan.setText(alamat_tujuan);

                            VerticalStepView setpview0 = (VerticalStepView )findViewById(R.id.step_view0);
                            setpview0
                                    .setStepsViewIndicatorComplectingPosition(stepTexts.size() - 2)
                                    .reverseDraw(false)
                                    .setStepViewTexts(stepTexts)
                                    .setLinePaddingProportion(1.5f)
                                    .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(FL.this, android.R.color.white))
                                    .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(FL.this, R.color.uncompleted_text_color))
                                    .setStepViewComplectedTextColor(ContextCompat.getColor(FL.this, android.R.color.white))
                                    .setStepViewUnComplectedTextColor(ContextCompat.getColor(FL.this, R.color.uncompleted_text_color))
                                    .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(FL.this, R.drawable.complted))
                                    .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(FL.this, R.drawable.default_icon))
                                    .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(FL.this, R.drawable.parcel));

                        }
                    } else {
                        // The tracking number itself is used as the log tag.
                        Log.d(s, "Tidak ada data");
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<ResponseFirst> call, Throwable t) {
                    Log.e("Home" , t.toString());
                    progress.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }
            });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, and then showAds either shows the interstitial or
        // finishes the screen with a fade.
        showAds();
    }
    @Override
    public boolean onSupportNavigateUp() {

        // Returning true reports the up action as handled; leaving the screen is left to showAds
        // or to the interstitial's close listener.
        showAds();

        return true;
    }

    private void showAds(){
        // An ad is not loaded on openings that skipped the load, or while the load is still
        // pending, so in those cases the screen finishes immediately.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is null until the posted loadBanner has run, so every lifecycle hook checks for
        // null.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass handles the pause.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroying the banner releases its resources before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clears the container so it holds only this one AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is added, using the container's current width.
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Fall back to the screen width when the container is not laid out yet
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, e.g. 1080 px at density 3.0 gives 360. The
        // adaptive banner is then sized for the current orientation at that width.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

}
