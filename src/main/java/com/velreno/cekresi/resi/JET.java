/*
 * Shows the tracking result for one JET Express waybill number passed in the "resi" intent extra.
 * onCreate applies the shared theme and color, sets up a banner ad and an interstitial ad, counts
 * screen openings in SharedPreferences, normalizes the number and hands it to getResi. getResi
 * fetches the record asynchronously through Retrofit. On a good reply the callback fills the
 * sender and recipient views, builds the step list for the vertical step view and composes the
 * plain-text summary that the floating button shares; otherwise it shows the no-data view. Leaving
 * by back or up goes through showAds, where a loaded interstitial delays finish() until the ad is
 * closed.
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
import com.velreno.cekresi.model.jet.ResponseJET;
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

public class JET extends AppCompatActivity {

    public static String TAG_TANGGAL = "tanggal";
    public static String TAG_LOKASI = "lokasi";
    public static String TAG_KET = "keterangan";

    private AdView adView;
    private FrameLayout adContainerView;
    private AdRequest adRequest;
    /**
     * Loaded only on every third opening, so on most visits showAds finds it not loaded and simply
     * finishes the activity.
     */
    private InterstitialAd mInterstitialAd;

    VelrenoInterface apiService;

    ListView listview;
    Toolbar toolbar;
    FloatingActionButton floatingActionButton;

    JSONArray data = null;
    JSONArray aray_riwayat;
    ScrollView dataada;

    TextView
            txt_nama_pengirim, txt_alamat_pengirim, txt_no_resi,
            txt_tanggal_kirim, txt_service, txt_waktu_kirim,
            txt_nama_tujuan, txt_alamat_tujuan, txt_pod,
            txt_status, nodata;

    ProgressBar progress;
    String sresi, list1, sdata, sriwayat;
    String nama_pengirim, alamat_pengirim, no_resi, tanggal_kirim, service,
            waktu_kirim, nama_tujuan, alamat_tujuan;
    String riwayat, tujuan, asal, lokasi, detail;
    String pod_date, pod_receiver, pod_time, status, statusjalan;

    /**
     * list0 feeds the step view: a leading "Packing" step, one entry per history record and a
     * trailing blank step. listshare holds only the history entries, for the share text.
     */
    List<String> list0, listshare;

    /**
     * Stays null until a successful response builds it; the share button is made visible only
     * after that, in the same branch.
     */
    String text;

    ArrayList<HashMap<String, String>> jadwalList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Constant.theme);
        setContentView(R.layout.activity_jet);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(JET.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = findViewById(R.id.ad_view_container);

        adRequest = new AdRequest.Builder()
                .addTestDevice(this.getString(R.string.test_device))
                .build();

        // Posting defers loadBanner until the container has been laid out, so getAdSize can
        // usually read a real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(JET.this);
        mInterstitialAd.setAdUnitId(this.getString(R.string.Interstitial_id));

        // Closing the interstitial finishes the activity, completing the exit that showAds started
        // by showing the ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Counter trace with default 1: the first opening reads 1 and stores 2, the second reads 2
        // and stores 3, the third reads 3, loads the ad and stores 1 again.
        int displayTimes = sharedPreferences.getInt("kDisplayTimes", 1);

        Log.d("kDisplayTimes", String.valueOf(displayTimes));

        // Load the interstitial on every third opening
        if (displayTimes == 3) {
            mInterstitialAd.loadAd(adRequest);
            displayTimes = 1;
        } else {
            displayTimes++;
        }

        editor.putInt("kDisplayTimes", displayTimes);
        // commit() writes synchronously, so the updated count is on disk before the network call
        // starts.
        editor.commit();

        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("JET EXPRESS");

        txt_nama_pengirim = (TextView) findViewById(R.id.txt_nama_pengirim);
        txt_alamat_pengirim = (TextView) findViewById(R.id.txt_alamat_pengirim);
        txt_no_resi = (TextView) findViewById(R.id.txt_no_resi);
        txt_service = (TextView) findViewById(R.id.txt_service);
        txt_tanggal_kirim = (TextView) findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = (TextView) findViewById(R.id.txt_nama_tujuan);
        txt_alamat_tujuan = (TextView) findViewById(R.id.txt_alamat_tujuan);
        nodata = (TextView) findViewById(R.id.nodata);
        dataada = (ScrollView) findViewById(R.id.dataada);

        // The caller must supply the "resi" extra, because trim() is called on it directly.
        sresi = getIntent().getStringExtra("resi");
        sresi = sresi.trim();
        sresi = sresi.replace(" ", "");
        // Spaces and dashes are stripped, so " JT-123 456" is sent as "JT123456".
        sresi = sresi.replace("-", "");

        jadwalList = new ArrayList<HashMap<String, String>>();

        list0 = new ArrayList<>();
        listshare = new ArrayList<>();

        getResi(sresi);


        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(sharingIntent, "Share Cek resi"));
            }
        });
    }

    private void getResi(String resi) {
        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);

        // Retrofit runs the request off the main thread and delivers the callbacks on the main
        // thread, so the views can be touched inside them.
        apiService.getResiJET(resi).enqueue(new Callback<ResponseJET>() {
            @Override
            public void onResponse(Call<ResponseJET> call, Response<ResponseJET> response) {

                // Only HTTP 200 fills the screen. Any other status is logged and shows the no-data view.
                if(response.code() == 200) {
                    // A 200 reply can still carry an error flag in its body, and that case also
                    // shows the no-data view.
                    if (response.body().isError()) {
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        nama_pengirim = response.body().getData().getPengirim();
                        alamat_pengirim = response.body().getData().getAsalPengirim();
                        no_resi = response.body().getData().getResi();
                        // tanggal_kirim receives the layanan value, which is what both the date
                        // view and the "Layanan:" line of the share text display.
                        tanggal_kirim = response.body().getData().getLayanan();
                        nama_tujuan = response.body().getData().getPenerima();
                        alamat_tujuan = response.body().getData().getAsalPenerima();

                        // Fixed first step, drawn before any history entry from the server.
                        list0.add("Packing");

                        for (int i = 0; i < response.body().getRiwayat().size(); i++) {
                            String tanggal = response.body().getRiwayat().get(i).getTanggal();
                            String keterangan = response.body().getRiwayat().get(i).getKeterangan();
                            String lokasi = response.body().getRiwayat().get(i).getLokasi();

                            HashMap<String, String> hashtemp = new HashMap<String, String>();

                            // Each step text has three lines: date, then location, then
                            // description.
                            list1 = new String(tanggal + "\n" + lokasi + "\n" + keterangan);

                            list0.add(list1);
                            listshare.add(list1);
                        }

                        // The blank trailing step stays after the last real entry. With two
                        // history records list0 is [Packing, r1, r2, " "], size 4, and position
                        // size - 2 = 2 marks r2 as the current step. With no records the list is
                        // [Packing, " "] and position 0 marks Packing.
                        list0.add(" ");

                        progress.setVisibility(View.GONE);

                        // A blank line separates the history entries in the shared text.
                        String riwayat = TextUtils.join("\n\n", listshare);

                        // The summary repeats the header fields, then the joined history, then a
                        // footer line; this string is what the share intent sends.
                        text = new String(
                                "Pengirim: " + nama_pengirim + "\n" +
                                        "Alamat: " + alamat_pengirim + "\n" +
                                        "No Resi: " + no_resi + "\n" +
                                        "Layanan: " + tanggal_kirim + "\n" +
                                        "Tujuan: " + nama_tujuan + "\n" +
                                        "Alamat: " + alamat_tujuan + "\n\n" +
                                        "--Riwayat Pengiriman--\n\n" +
                                        riwayat + "\n\n" +
                                        "Shared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");


                        dataada.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);

                        txt_nama_pengirim.setText(nama_pengirim);
                        txt_alamat_pengirim.setText(alamat_pengirim);
                        txt_no_resi.setText(no_resi);
                        txt_tanggal_kirim.setText(tanggal_kirim);

                        txt_nama_tujuan.setText(nama_tujuan);
                        txt_alamat_tujuan.setText(alamat_tujuan);

                        VerticalStepView verticalStepView0 = (VerticalStepView) findViewById(R.id.step_view0);
                        // Uses the size - 2 position explained where the blank trailing step is
                        // added.
                        verticalStepView0.setStepsViewIndicatorComplectingPosition(list0.size() - 2)
                                .reverseDraw(false)
                                .setStepViewTexts(list0)
                                .setLinePaddingProportion(1.5f)
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(JET.this, android.R.color.white))
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(JET.this, R.color.uncompleted_text_color))
                                .setStepViewComplectedTextColor(ContextCompat.getColor(JET.this, android.R.color.white))
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(JET.this, R.color.uncompleted_text_color))
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(JET.this, R.drawable.complted))
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(JET.this, R.drawable.default_icon))
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(JET.this, R.drawable.parcel));
                    }
                } else {
                    // The waybill number is used as the log tag, so each failed lookup is logged
                    // under its own number.
                    Log.d(resi, "Tidak ada data");
                    progress.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseJET> call, Throwable t) {
                // Network or parsing failures end the same way as a non-200 reply: the spinner is
                // hidden and the no-data view is shown.
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // showAds runs after the default back handling.
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up action as handled, so the toolbar's up button goes through
        // the same ad-or-finish path as back.
        showAds();
        return true;
    }

    private void showAds() {
        // When the ad is shown, finishing is left to onAdClosed. Otherwise the activity closes now
        // with a fade transition.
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
        // adView is null until the posted loadBanner has run, so each lifecycle method checks it
        // before forwarding the call.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {

        this.adView = new AdView(this);
        this.adView.setAdUnitId(this.getString(R.string.ad_unit_id));
        // Clearing the container first keeps only the newest banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(this.adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    /**
     * Computes an adaptive banner size from the container width in density-independent pixels.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Fall back to the screen width before the container is laid out
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density gives dp, truncated by the cast. For example, 1080 px at
        // density 2.625 gives 411.43, which becomes 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive size for the current orientation at that width.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
}
