/*
 * Shows one shipment's tracking history for the number in the launching intent's "resi" extra, and
 * runs the ads on that screen. onCreate applies the shared theme and colour, starts the mobile-ads
 * SDK, posts the adaptive banner load until after layout, and prepares an interstitial. A visit
 * counter kept in shared preferences decides whether that interstitial is loaded. onCreate then
 * normalises the number and calls getResi, whose Retrofit callback fills list0 for the step view
 * and builds text for the share button. Back and Up both go through showAds, which either shows
 * the loaded interstitial, whose close finishes the activity, or finishes at once.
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
import com.velreno.cekresi.model.ark.ResponseARK;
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

public class LEX extends AppCompatActivity {
    JSONArray aray_riwayat;

    String sdata;
    VelrenoInterface apiService;
    String statusjalan;
    String riwayat;
    String lokasi;
    String sriwayat;

    String sresi;
    String detail;
    String list1;
    /**
     * Step labels for the step view: a fixed "Packing" first, one "date\nnote" entry per history
     * item, and a single-space entry last.
     */
    List<String> list0;
    /**
     * Holds the same per-item entries as list0 but without the fixed first and last labels, so
     * only real history goes into the shared text.
     */
    List<String> listshare;
    /**
     * Share message; it stays null until a successful response builds it, and the share button is
     * only made visible at that same point.
     */
    String text;

    ScrollView dataada;
    private FrameLayout adContainerView;
    private AdView adView;
    private AdRequest adRequest;
    /**
     * Loaded only on the visit chosen by the counter in onCreate, so on other visits isLoaded in
     * showAds is false and the screen closes without an ad.
     */
    private InterstitialAd mInterstitialAd;
    JSONArray data = null;
    ArrayList<HashMap<String, String>> jadwalList;
    ProgressBar progress;
    TextView nodata;
    ListView listview;
    Toolbar toolbar;
    FloatingActionButton floatingActionButton;

    String waktu_kirim;
    TextView txt_waktu_kirim;
    TextView txt_tanggal_kirim;
    String tanggal_kirim;
    TextView txt_nama_pengirim;
    String nama_pengirim;
    TextView txt_nama_tujuan;
    String nama_tujuan;
    TextView txt_alamat_pengirim;
    String alamat_pengirim;
    TextView txt_alamat_tujuan;
    String alamat_tujuan;
    TextView txt_no_resi;
    String no_resi;
    TextView txt_service;
    String service;
    TextView txt_status;
    String status;
    String pod_date;
    String pod_time;
    String pod_receiver;
    String asal;
    String tujuan;
    TextView txt_pod;


    public static String TAG_LOKASI = "lokasi";
    public static String TAG_KET = "keterangan";
    public static String TAG_TANGGAL = "tanggal";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the inflated views pick it up.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_chinapost);

        LinearLayout linearLayout = findViewById(R.id.mainLayout);
        linearLayout.setBackgroundColor(Constant.color);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set how the banner will be displayed. The correct size will be loaded depending on the size
        // of the container.
        adContainerView = findViewById(R.id.ad_view_container);
        // One request is built here and reused by both the banner and the interstitial.
        adRequest = new AdRequest.Builder().addTestDevice(this.getString(R.string.test_device)).build();
        // Load the banner once the container has been laid out.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getString(R.string.Interstitial_id));
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                // Closing the interstitial ends the screen, so when showAds shows the ad, the ad
                // stands in for the normal finish.
                finish();
            }
        });
        // Load the interstitial on every third visit.
        SharedPreferences preferences = getSharedPreferences("LoadResi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int kTotalTimes = 3;
        int current = 1;
        // The default of 1 is used on first run. Trace: a stored 1 becomes 2, 2 becomes 3, and on
        // 3 the ad is loaded and 1 is stored again.
        int display = preferences.getInt("kDisplayTimes", current);
        Log.d("kDisplayTimes", String.valueOf(display));
        if (display == kTotalTimes){
            mInterstitialAd.loadAd(adRequest);
            current = 1;
        } else {
            current = display +1;
        }
        editor.putInt("kDisplayTimes", current);
        // commit writes synchronously and its boolean result is not checked.
        editor.commit();
        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called with
        // the toolbar just before.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayUseLogoEnabled(true);
        this.getSupportActionBar().setTitle("LAZADA EXPRESS");

        nodata = (TextView) findViewById(R.id.nodata);

        dataada = (ScrollView) findViewById(R.id.dataada);

        Intent intent = getIntent();
        sresi = intent.getStringExtra("resi");
        // The number must be present in the intent; trimming and then removing inner spaces turns
        // " AB 12 " into "AB12" before the lookup.
        sresi = sresi.trim();
        sresi = sresi.replace(" ","");

        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<>();
        listshare = new ArrayList<>();
        // The lists must exist before this call because the response callback appends to list0 and
        // listshare.
        getResi(sresi);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                // text is read at click time, so it carries whatever the last successful response
                // built.
                shareintent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(shareintent, "Share Cek resi"));
            }
        });
    }

    /**
     * Shows the progress bar and enqueues an asynchronous lookup; Retrofit on Android runs the
     * callback on the main thread, so it can touch views directly. Every outcome hides the
     * progress bar: an error flag, a non-200 code or a network failure shows the no-data view, and
     * success fills the step view and the share text.
     */
    private void getResi(String noresi) {
        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);
        apiService.getResiLEX(noresi).enqueue(new Callback<ResponseARK>() {
            @Override
            public void onResponse(Call<ResponseARK> call, Response<ResponseARK> response) {
                // Only HTTP 200 is treated as an answer; any other code is logged and shows the
                // no-data view.
                if(response.code() == 200){
                    // A 200 answer can still carry an error flag, which gets the same no-data view
                    // as a failed request.
                    if (response.body().isError()) {
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }else{

                        // Appended, not reset, so a second call on the same instance would add a
                        // second set of entries to list0.
                        list0.add("Packing");

                            // Every riwayat entry is shown and shared. With none, only "Packing"
                            // and the blank step appear.
                            for (int i = 0; i < response.body().getRiwayat().size(); i++) {
                                String tgl = response.body().getRiwayat().get(i).getTanggal();
                                String ktr = response.body().getRiwayat().get(i).getKeterangan();

                                HashMap<String, String> datadiri = new HashMap<String, String>();

                                list1 = new String(tgl + "\n" + ktr);
                                list0.add(list1);
                                listshare.add(list1);
                            }
                        // The blank trailing step sits after the latest history entry, so the last
                        // real entry can be marked as the completed position.
                        list0.add(" ");
                        progress.setVisibility(View.GONE);
                        // Entries are separated by a blank line, e.g. "d1\nn1\n\nd2\nn2".
                        String joined = TextUtils.join("\n\n", listshare);
                        text = new String("--Riwayat Pengiriman--\n\n"+joined+"\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");

                        dataada.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);

                        VerticalStepView verticalStepView = (VerticalStepView) findViewById(R.id.step_view0);
                        // Completed position is list0.size() - 2: with three history items list0
                        // has five entries and position 3 is the last item; with none it has two
                        // and position 0 is "Packing".
                        verticalStepView
                                .setStepsViewIndicatorComplectingPosition(list0.size() - 2)//设置完成的步数
                                .reverseDraw(false)
                                .setStepViewTexts(list0)//总步骤
                                .setLinePaddingProportion(1.5f)//设置indicator线与线间距的比例系数
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(LEX.this, android.R.color.white)) //设置StepsViewIndicator完成线的颜色
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(LEX.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                                .setStepViewComplectedTextColor(ContextCompat.getColor(LEX.this, android.R.color.white))//设置StepsView text完成线的颜色
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(LEX.this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(LEX.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(LEX.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(LEX.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon
                    }

                }else{
                    Log.d(noresi,"Tidak ada data");
                    progress.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(Call<ResponseARK> call, Throwable t) {
                // Failures such as no connection or an unparseable body arrive here instead of
                // onResponse.
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed(){
        // Default back handling runs first; showAds then either shows the interstitial or finishes
        // with a fade.
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {

        showAds();
        // Returning true marks Up as handled; closing is left to showAds.
        return true;
    }

    private void showAds(){
        // True only if loadAd ran in onCreate on this visit and the ad has finished loading.
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        } else {
            finish();
            // Called right after finish so the fade replaces the default exit animation.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks for
        // null first.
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

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(this.getString(R.string.ad_unit_id));
        // Clearing first leaves the container holding only this banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Size is taken after the view is added, from the container's laid-out width.
        AdSize adSize = getAdSize();

        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size call, e.g. 1080 px at density 3.0 gives 360
        // dp.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
}
