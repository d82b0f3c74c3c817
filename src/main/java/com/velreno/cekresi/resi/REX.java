/*
 * Shows the shipment history for a tracking number passed in the launching intent. The number is
 * trimmed and stripped of spaces and hyphens, then fetched asynchronously through the Retrofit
 * service. Each history entry becomes one step of a vertical step view and one paragraph of the
 * text that the floating button shares. An adaptive banner is sized from its container after
 * layout. An interstitial is loaded on every third opening, counted in shared preferences. Leaving
 * through back or up shows the interstitial if it has loaded, and otherwise finishes the activity.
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
import com.velreno.cekresi.model.REX.ResponseResiREX;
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
import retrofit2.Response;

public class REX extends AppCompatActivity {
    String detail, sresi;
    String pod_date;
    String pod_time;
    /**
     * text is the share message; it stays null until a successful response builds it, and the
     * share button is only made visible in that same branch.
     */
    String pod_receiver, service, lokasi, status, text;
    ArrayList<HashMap<String, String>> jadwalList;
    ListView listview;
    ProgressBar progress;
    TextView nodata;
    Toolbar toolbar;
    ScrollView dataada;
    FloatingActionButton floatingActionButton;
    /**
     * Step labels for the step view: a leading "Packing" step, one "date\ndescription" entry per
     * history item, then a blank trailing step.
     */
    List<String> list0;
    String list1;
    VelrenoInterface apiService;
    /**
     * The same history entries as list0 without the leading and trailing steps; they are joined
     * into text for sharing.
     */
    List<String> listshare;

    JSONArray data = null;
    JSONArray aray_riwayat = null;
    String sdata, no_resi, nama_pengirim, alamat_pengirim;
    String nama_tujuan, alamat_tujuan, tanggal_kirim, waktu_kirim;
    String sriwayat;
    String statusjalan;
    TextView txt_no_resi, txt_nama_pengirim, txt_alamat_pengirim, txt_nama_tujuan, txt_alamat_tujuan, txt_tanggal_kirim, txt_waktu_kirim,
            txt_service, txt_status, txt_pod;
    String tujuan, asal, riwayat;
    /**
     * Null until the posted loadBanner runs, which is why the lifecycle methods check it before
     * resuming, pausing or destroying.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Built once in onCreate and reused for both the banner and the interstitial, so it must exist
     * before either load starts.
     */
    private AdRequest adRequest;
    public static String TAG_KET = "keterangan";
    public static String TAG_LOKASI = "lokasi";
    public static String TAG_TANGGAL = "tanggal";
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_chinapost);
        LinearLayout mainLayout = findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        adContainerView = findViewById(R.id.ad_view_container);
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        // Posting defers loadBanner until the container has been attached and laid out, so
        // getAdSize can read its real width; if that width still reads 0, the full screen width is
        // used instead.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Closing the interstitial finishes the activity, so showAds leaves the screen whether or
        // not an ad was shown.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        // Load the interstitial only on every third opening
        SharedPreferences prefs = this.getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The stored value cycles 1, 2, 3: opening with 1 stores 2, opening with 2 stores 3, and
        // opening with 3 loads the ad and stores 1 again, so only every third opening loads an
        // interstitial.
        int displayTimes = prefs.getInt("kDisplayTimes", 1); // 1 is the default value

        Log.d("kDisplayTimes", String.valueOf(displayTimes));

//condition to check display times.
        if (displayTimes == 3) {
            mInterstitialAd.loadAd(adRequest);
            displayTimes = 1;
        } else {
            displayTimes++;
        }
        // commit writes synchronously; ROSALIA uses the same preference file and key, so both
        // screens advance one shared counter.
        editor.putInt("kDisplayTimes", displayTimes);
        editor.commit();
        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = findViewById(R.id.floatingActionButton);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("REX");
        nodata = findViewById(R.id.nodata);
        dataada = findViewById(R.id.dataada);
        //get resi
        Intent l = getIntent();
        // The number is cleaned before the request, e.g. " 12-34 5 " becomes "12345".
        sresi = l.getStringExtra("resi");
        sresi = sresi.trim();
        sresi = sresi.replace(" ", "");
        sresi = sresi.replace("-", "");

        //generate list
        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<String>();
        listshare = new ArrayList<String>();
        // Called only after list0 and listshare exist, because the response callback appends to
        // both.
        getResi(sresi);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Sends whatever text holds at click time; the button only becomes visible once a
                // successful response has set it.
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share Cek resi"));
            }
        });
    }

    /**
     * Shows the progress bar and enqueues the request; the result is handled in one of the two
     * callbacks, each of which hides the progress bar and shows either the history or the no-data
     * view.
     */
    private void getResi(String noresi) {
        progress = findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);
        apiService.getResiRex(noresi).enqueue(new retrofit2.Callback<ResponseResiREX>() {
            @Override
            public void onResponse(Call<ResponseResiREX> call, Response<ResponseResiREX> response) {

                // Any status other than 200 is logged and shows the no-data view.
                if (response.code() == 200) {
                    // A 200 response whose body flags an error is treated like missing data.
                    if (response.body().isError()) {
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        // With three history items list0 ends up as "Packing", the three entries
                        // and " ", five labels in all.
                        list0.add("Packing");
                        for (int i = 0; i < response.body().getRiwayat().size(); i++) {
                            String tanggal = response.body().getRiwayat().get(i).getTanggal();
                            String keterangan = response.body().getRiwayat().get(i).getKeterangan();
                            HashMap<String, String> jadwal = new HashMap<String, String>();
                            list1 = tanggal + "\n" + keterangan;
                            list1 = new String(list1);
                            list0.add(list1);
                            listshare.add(list1);
                        }
                        // The blank trailing step is the one left uncompleted, so every real entry
                        // draws as completed.
                        list0.add(" ");
                        //hide control
                        progress.setVisibility(View.GONE);
                        // Entries are separated by a blank line, e.g. "d1\nk1\n\nd2\nk2".
                        String joinedStrings = TextUtils.join("\n\n", listshare);

                        text = new String("--Riwayat Pengiriman--\n\n" + joinedStrings + "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");
                        dataada.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);
                        VerticalStepView setpview0 = findViewById(R.id.step_view0);
                        // list0.size() - 2 is the index of the last real entry: three items give
                        // size 5 and position 3; no items give size 2 and position 0, the
                        // "Packing" step.
                        setpview0.setStepsViewIndicatorComplectingPosition(list0.size() - 2)//设置完成的步数
                                .reverseDraw(false)
                                .setStepViewTexts(list0)//总步骤
                                .setLinePaddingProportion(1.5f)//设置indicator线与线间距的比例系数
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(REX.this, android.R.color.white))//设置StepsViewIndicator完成线的颜色
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(REX.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                                .setStepViewComplectedTextColor(ContextCompat.getColor(REX.this, android.R.color.white))//设置StepsView text完成线的颜色
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(REX.this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(REX.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(REX.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(REX.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon
                    }
                } else {
                    // The tracking number is used as the log tag here.
                    Log.d(noresi, "Tidak ada data");
                    progress.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseResiREX> call, Throwable t) {
                // A network failure is logged and shows the no-data view.
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first, then showAds either shows the loaded
        // interstitial or finishes with a fade.
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks up navigation as handled; leaving the screen is left to showAds.
        showAds();
        return true;
    }

    private void showAds() {
        // If the interstitial has not loaded, including every opening where the counter did not
        // request it, the activity finishes at once.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            // The fade replaces the default transition for this exit only.
            overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume the AdView.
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

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container first keeps exactly one ad view in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to density-independent units and asks for an
     * adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // The cast truncates, e.g. 1080 px at density 2.75 gives 392.7, so 392 is used.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
}
