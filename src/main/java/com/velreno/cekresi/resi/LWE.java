/*
 * Shows the tracking history of one shipment receipt taken from the launching intent, along with a
 * banner ad and an interstitial ad. onCreate applies the theme colours, schedules the banner,
 * bumps a counter kept in shared preferences to decide whether to preload the interstitial,
 * normalises the receipt number and starts getResi. The asynchronous response fills the header
 * fields, a vertical step view and a plain-text summary that the floating button shares. Leaving
 * by back or up goes through showAds, which either shows a loaded interstitial, whose close
 * listener finishes the activity, or finishes at once.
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
import com.velreno.cekresi.model.lwe.ResponseLWE;
import com.velreno.cekresi.model.lwe.RiwayatItem;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.ApiInterface2;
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

public class LWE extends AppCompatActivity {
    TextView txt_nama_pengirim, txt_alamat_pengirim, txt_no_resi, txt_status,txt_service, txt_tanggal_kirim, txt_tanggal_terima, txt_customer_ref, txt_waktu_kirim, txt_pod, nodata;
    String no_resi, tanggal_kirim, tanggal_terima,customer_ref,status, riwayat, list1;
    FloatingActionButton floatingActionButton;
    ProgressBar progress;
    ScrollView dataada;
    Toolbar toolbar;
    ListView listview;
    VelrenoInterface apiService;
    ApiInterface2 apiService2;
    JSONArray data = null;
    String sresi, sriwayat, asal, detail, lokasi, sdata, statusjalan,service, tujuan, pod_receiver, nama_pengirim, alamat_pengirim, waktu_kirim, pod_date, pod_time;
    JSONArray aray_riwayat;
    ArrayList<HashMap<String, String>> jadwalList;
    /**
     * list0 feeds the step view and wraps the history entries between a leading "Packing" step and
     * a trailing blank step; listshare holds only the history entries and feeds the share text.
     */
    List<String> list0, listshare;
    /**
     * Assigned only inside a successful response, so it stays null until getResi fills the screen.
     */
    String text;
    public static String TAG_LOKASI = "lokasi";
    public static String TAG_KET = "keterangan";
    public static String TAG_TANGGAL = "tanggal";
    private InterstitialAd mInterstitialAd;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Built once in onCreate and reused for both the banner load and the interstitial load.
     */
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the inflated layout takes the theme held in Constant.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_lwe);
        LinearLayout mainLayout;
        mainLayout=(LinearLayout)findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);
        // The completion listener is empty, so the ad loads below do not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = findViewById(R.id.ad_view_container);

        adRequest =
                new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();

        // Posting defers loadBanner until after the container has been laid out, so getAdSize can
        // read its real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Closing the interstitial finishes the activity, which makes the ad the last step of
        // leaving the screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                LWE.this.finish();
            }
        });


        // Trace of the saved counter: the first open reads the default 1 and stores 2, the second
        // reads 2 and stores 3, the third reads 3, loads the interstitial and stores 1 again.
        SharedPreferences loadTime = getSharedPreferences("LoadResi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loadTime.edit();
        final int NBR_ELEVEN = 3; // Iklan interstitial dimuat setiap kali ke-3 halaman ini dibuka
        int counter = loadTime.getInt("kDisplayTimes", 1); // Membaca data kDisplayTimes, jika data tersebut tidak ada maka default 1

        Log.d("kDisplayTimes", String.valueOf(counter));

        if (counter == NBR_ELEVEN) {
            mInterstitialAd.loadAd(adRequest);
            counter = 1;
        } else {
            counter++;
        }
        editor.putInt("kDisplayTimes", counter); // Insert data ke sistem
        // commit writes synchronously, so the new count is on disk before the rest of onCreate
        // runs.
        editor.commit(); // applies changes

        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = findViewById(R.id.floatingActionButton);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("LWE");
        txt_nama_pengirim = findViewById(R.id.txt_nama_pengirim);
        txt_alamat_pengirim = findViewById(R.id.txt_alamat_pengirim);
        txt_no_resi = findViewById(R.id.txt_no_resi);
        txt_service = findViewById(R.id.txt_service);
        txt_tanggal_kirim = findViewById(R.id.txt_tanggal_kirim);
        txt_tanggal_terima = findViewById(R.id.txt_tanggal_terima);
        txt_customer_ref = findViewById(R.id.txt_customer_ref);
        nodata = findViewById(R.id.nodata);
        dataada = findViewById(R.id.dataada);
        // The launching intent must carry a non-null "resi" string, since it is trimmed directly;
        // an input such as " 12 34-56 " becomes "123456".
        sresi = getIntent().getStringExtra("resi");
        sresi = sresi.trim();
        sresi = sresi.replace(" ", "");
        sresi = sresi.replace("-", "");
        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<>();
        listshare = new ArrayList<>();
        // Called once per creation, so list0 and listshare start empty for each request.
        getResi(sresi);


        // Shares whatever text holds at click time; the button is made visible only after a
        // successful response has set it.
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


    /**
     * Fetches the receipt asynchronously and fills the views and step list from the callback. The
     * progress bar is visible from the call until its answer or failure is handled.
     */
    private void getResi(final String resi) {
        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);
        // Retrofit on Android delivers these callbacks on the main thread, which is why the views
        // can be changed inside them.
        apiService.getResiLWE(resi).enqueue(new Callback<ResponseLWE>() {
            @Override
            public void onResponse(Call<ResponseLWE> call, Response<ResponseLWE> response) {

                // Only HTTP 200 fills the screen. A false status, any other code and onFailure
                // show the no-data view.
                if (response.code() == 200) {
                    // A 200 reply whose status flag is false is treated the same as a failed
                    // request.
                    if (!response.body().isStatus()) {
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        no_resi = response.body().getData().getResi();
                        tanggal_kirim = response.body().getData().getTanggalKirim();
                        tanggal_terima = response.body().getData().getTanggalTerima();
                        customer_ref = response.body().getData().getCustomerRef();
                        status = response.body().getData().getStatus();
                        // The fixed first step comes before the real history, so step indexes are
                        // shifted by one against the history list.
                        list0.add("Packing");
                        for (int i = 0; i < response.body().getRiwayat().size(); i++){
                            String tanggal = ((RiwayatItem) response.body().getRiwayat().get(i)).getTanggal();
                            String lokasi = ((RiwayatItem) response.body().getRiwayat().get(i)).getLokasi();
                            String keterangan = ((RiwayatItem) response.body().getRiwayat().get(i)).getKeterangan();
                            HashMap<String, String> map = new HashMap<String, String>();
                            // Each history entry is three lines: date, location and description,
                            // in the order the server returned them.
                            list1 = new String (tanggal + "\n" + lokasi + "\n" + keterangan);
                            list0.add(list1);
                            listshare.add(list1);
                        }
                        // The trailing blank step is what keeps the last real history entry from
                        // being the final step of the view.
                        list0.add(" ");
                        progress.setVisibility(View.GONE);
                        // The share text uses only the real history entries, separated by a blank
                        // line, without the "Packing" and blank steps.
                        String riwayat = TextUtils.join("\n\n", listshare);
                        text = new String(
                                "No Resi: " + no_resi + "\n"
                                        + "Tanggal Kirim: " + tanggal_kirim + "\n"
                                        + "--Riwayat Pengiriman--" + "\n\n"
                                        + riwayat + "\n\n"
                                        + "Shared From App: " + "https://play.google.com/store/apps/details?id=com.velreno.cekresi"
                        );
                        dataada.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);
                        txt_no_resi.setText(no_resi);
                        // The toolbar title switches from "LWE" to the shipment status returned by
                        // the server.
                        getSupportActionBar().setTitle(status);
                        txt_tanggal_kirim.setText(tanggal_kirim);
                        txt_tanggal_terima.setText(tanggal_terima);
                        txt_customer_ref.setText(customer_ref);
                        VerticalStepView stepView = (VerticalStepView) findViewById(R.id.step_view0);
                        // The completed position is list0.size() - 2, the last history entry: with
                        // three history items list0 has five steps and position 3 is marked,
                        // leaving the blank step at index 4 uncompleted; with no items, position
                        // 0, "Packing", is marked.
                        stepView
                                .setStepsViewIndicatorComplectingPosition(list0.size() -2)
                                .reverseDraw(false)
                                .setStepViewTexts(list0)
                                .setLinePaddingProportion(1.5f)
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(LWE.this, android.R.color.white))
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(LWE.this, R.color.uncompleted_text_color))
                                .setStepViewComplectedTextColor(ContextCompat.getColor(LWE.this, android.R.color.white))
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(LWE.this, R.color.uncompleted_text_color))
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(LWE.this, R.drawable.complted))
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(LWE.this, R.drawable.default_icon))
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(LWE.this, R.drawable.parcel));
                    }
                } else {
                    // Logs under the receipt number as its tag for any non-200 code.
                    Log.d(resi, "Tidak ada data");
                    progress.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseLWE> call, Throwable t) {
                // Network or parsing failures end in the same no-data view as a false status.
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }

        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, then either shows the interstitial or finishes
        // with a fade.
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        showAds();
        // Returning true marks up navigation as handled, leaving showAds to decide how the screen
        // closes.
        return true;
    }

    private void showAds() {
        // The interstitial is loaded only on every third opening, so most exits take the plain
        // finish path with a fade transition.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is created in a posted runnable, so the AdView can still be null during the
        // first lifecycle calls.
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
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container first keeps at most one banner view in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads zero if the container has not been measured yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units for the adaptive banner: a 1080-pixel width
        // at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }


}
