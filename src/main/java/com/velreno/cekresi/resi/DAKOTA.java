/*
 * Looks up one receipt number through Retrofit and shows its history as a vertical step list with
 * a share button, alongside a banner ad and an interstitial ad that loads on every third opening.
 * onCreate sets up the theme, ads, toolbar and lists, then calls getResi once. Its callback fills
 * list0 with the step labels and listshare with the shareable lines, builds text, and only then
 * reveals the data view and the share button. Back and up navigation both go through showAds,
 * which either shows a loaded interstitial, whose close handler finishes the activity, or finishes
 * at once with a fade.
 */
package com.velreno.cekresi.resi;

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
import com.velreno.cekresi.model.dakota.ResponseDakota;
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

/**
 * Shows the tracking history of one receipt number in a vertical step list. The number comes from
 * the "resi" intent extra, and the data is fetched with Retrofit through VelrenoInterface.
 */
public class DAKOTA extends AppCompatActivity {
    JSONArray data = null;
    ArrayList<HashMap<String, String>> jadwalList;
    ListView listview;
    TextView nodata;
    ProgressBar progress;
    ScrollView dataada;
    String service;
    String tujuan;
    String sresi;
    String riwayat;
    String status;
    String list1;
    /**
     * Step labels for the step view, in display order: "Packing", one entry per history item, then
     * a trailing blank label.
     */
    List<String> list0;
    /**
     * One line per history item, joined into the shared text. It holds no "Packing" or blank
     * entries.
     */
    List<String> listshare;
    Toolbar toolbar;


    public static String TAG_TANGGAL = "tanggal";
    public static String TAG_LOKASI = "lokasi";
    public static String TAG_KET = "keterangan";

    FloatingActionButton floatingActionButton;

    private InterstitialAd mInterstitialAd;
    private AdView adView;

    VelrenoInterface apiService;

    private FrameLayout adContainerView;
    private AdRequest adRequest;

    /**
     * Text handed to the share intent. It stays null until a successful response, and the share
     * button is only made visible after it is set.
     */
    String text;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so that the inflated layout picks up the chosen theme.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_dakota);
        LinearLayout layout = findViewById(R.id.mainLayout);
        layout.setBackgroundColor(Constant.color);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        adContainerView = findViewById(R.id.ad_view_container);
        adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();

        // Posted so loadBanner runs after the container has been laid out, which lets getAdSize
        // read a real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Closing the interstitial is what finishes the activity when showAds chose to show the
        // ad.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                finish();
            }
        });
        // The counter lives in the "LoadResi" preferences under "kDisplayTimes", the same store
        // and key EMS uses, so openings of either screen advance the same count.
        SharedPreferences loadTimes = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = loadTimes.edit();
        int kDisplayTimes = loadTimes.getInt("kDisplayTimes", 1);
        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        Log.d("kDisplayTimes", String.valueOf(kDisplayTimes));
        // Cycle of the stored value: 1 becomes 2, 2 becomes 3, and 3 loads the interstitial and
        // resets to 1. Starting from the default of 1, the ad is therefore requested on every
        // third opening.
        if (kDisplayTimes == 3) {
            mInterstitialAd.loadAd(adRequest);
            kDisplayTimes = 1;
        } else kDisplayTimes++;
        editor.putInt("kDisplayTimes", kDisplayTimes);
        // commit writes synchronously, so the new count is stored before the screen continues.
        editor.commit();

        toolbar =  findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = findViewById(R.id.floatingActionButton);
        listshare = new ArrayList<>();

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("DAKOTA");

        nodata = findViewById(R.id.nodata);
        dataada = findViewById(R.id.dataada);

        Intent resi = getIntent();
        sresi = resi.getStringExtra("resi");

        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<>();

        // Both lists must exist before this call, because the response callback appends to them.
        getResi(sresi);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                myIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(myIntent, "Share Cek resi"));

            }
        });

    }

    /**
     * Asynchronous. Retrofit on Android delivers the callback on the main thread, so views are
     * touched directly. A non-200 code and onFailure are logged and show the no-data view.
     */
    private void getResi(String sresi) {
        progress = findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);
        Call<ResponseDakota> call = apiService.getResiDakota(sresi);
        call.enqueue(new Callback<ResponseDakota>() {
            @Override
            public void onResponse(Call<ResponseDakota> call, Response<ResponseDakota> response) {
                // Only exactly 200 counts as success; any other status code, including other 2xx
                // codes, falls to the no-data branch below.
                if (response.code() == 200) {
                    if (response.body().isError()) {
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    } else {

                        // Fixed first step, so the steps read "Packing" followed by the history
                        // items.
                        list0.add("Packing");

                        // History is listed from the oldest entry to the newest
                        for (int i = response.body().getRiwayat().size() - 1; i >= 0; i--) {
                            String tanggal = response.body().getRiwayat().get(i).getTanggal();
                            String keterangan = response.body().getRiwayat().get(i).getKeterangan();
                            String lokasi = response.body().getRiwayat().get(i).getPosisi();

                            HashMap<String, String> map = new HashMap<String, String>();

                            // Each step is three lines: date, description, then the value from
                            // getPosisi.
                            list1 = new String(tanggal + "\n" + keterangan + "\n" + lokasi);

                            list0.add(list1);
                            listshare.add(list1);
                        }
                        // Blank trailing label that sits after the last real entry. Example: with
                        // 3 history items list0 has 5 labels, and size minus 2 gives 3, which is
                        // the third history item rather than the blank.
                        list0.add(" ");

                        progress.setVisibility(View.GONE);
                        // Items are separated by an empty line in the shared text.
                        String shareMessages = TextUtils.join("\n\n", listshare);
                        text = new String("--Riwayat Pengiriman--\n\n" + shareMessages + "\n\nShared From App: https://play.google.com/store/apps/details?id=com.example.cekresi");
                        dataada.setVisibility(View.VISIBLE);
                        // The button is shown only on this path, so a click always finds text set.
                        floatingActionButton.setVisibility(View.VISIBLE);

                        VerticalStepView verticalStepView = findViewById(R.id.step_view0);
                        verticalStepView
                                .setStepsViewIndicatorComplectingPosition(list0.size() - 2)
                                .reverseDraw(false)
                                .setStepViewTexts(list0)
                                .setLinePaddingProportion(2.5f)
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(DAKOTA.this, android.R.color.white))
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(DAKOTA.this, R.color.uncompleted_text_color))
                                .setStepViewComplectedTextColor(ContextCompat.getColor(DAKOTA.this, android.R.color.white))
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(DAKOTA.this, R.color.uncompleted_text_color))
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(DAKOTA.this, R.drawable.complted))
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(DAKOTA.this, R.drawable.default_icon))
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(DAKOTA.this, R.drawable.parcel));

                    }
                } else {
                    Log.d(sresi, "Tidak ada data");
                    progress.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseDakota> call, Throwable t) {
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }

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

    private void showAds() {
        // When the interstitial is loaded, finishing is deferred to its onAdClosed handler.
        // Otherwise the activity finishes now, and overridePendingTransition must follow finish to
        // replace the exit animation.
        if (mInterstitialAd.isLoaded()) mInterstitialAd.show();
        else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity's own pause, and on destroy it is released
        // before super. The null checks cover lifecycle calls that arrive before the posted
        // loadBanner has created adView.
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container first ensures it holds only this one ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The posted call usually reports the laid-out width. A width of 0 means layout has not
        // happened yet, and the full screen width is used instead.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size API takes density-independent pixels. Example: 1080 px at density 2.75
        // is 392.7, and the int cast truncates it to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
}
