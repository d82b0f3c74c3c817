/*
 * Tracks one receipt through a Retrofit service. onCreate sets up the theme, an adaptive banner
 * and a counter-driven interstitial, cleans the receipt number and calls getResi. getResi's
 * asynchronous callback fills the sender and recipient views, a vertical step timeline and the
 * text the share button sends. The banner is only built after its container has been laid out so
 * its width can be measured, and its AdView is paused, resumed and destroyed with the activity.
 * Leaving through back or up goes through showAds, which shows a preloaded interstitial or
 * finishes at once.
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
import com.velreno.cekresi.model.pos.ResponseTrackPOS;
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

public class POS extends AppCompatActivity {
    JSONArray data = null, aray_riwayat;
    /**
     * The success branch of getResi's callback writes the sender, recipient and date fields, list1
     * and text. text is read by the share button.
     */
    String sdata, nama_pengirim, alamat_pengirim, no_resi, service, tanggal_kirim, nama_tujuan, alamat_tujuan, riwayat,
            lokasi, waktu_kirim, statusjalan, list1,pod_date,pod_receiver,pod_time, detail,sriwayat,text, tujuan, asal, status;
    TextView txt_nama_pengirim, txt_alamat_pengirim, txt_no_resi, txt_service, txt_tanggal_kirim, txt_nama_tujuan, txt_alamat_tujuan, txt_waktu_kirim, txt_status,txt_pod;
    public static String TAG_TANGGAL = "tanggal";
    public static String TAG_LOKASI = "lokasi";
    public static String TAG_KET = "keterangan";
    ProgressBar progress;
    TextView nodata;
    ScrollView dataada;
    ListView listview;
    Toolbar toolbar;
    /**
     * list0 holds the timeline labels with a leading "Packing" and a trailing blank; listshare
     * holds only the history labels for the shared text.
     */
    List<String> list0,listshare;
    ArrayList<HashMap<String, String>> jadwalList;
    FloatingActionButton floatingActionButton;
    String sresi;
    VelrenoInterface apiService;
    ApiInterface2 apiService2;
    /**
     * adView stays null until loadBanner runs from a posted runnable, which is why the lifecycle
     * methods check it. adRequest is shared by the banner and the interstitial.
     */
    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Constant.theme);
        setContentView(R.layout.activity_pos);
        LinearLayout mainLayout = findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);
        // The initialization result is ignored, and ad requests are made regardless of it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = findViewById(R.id.ad_view_container);
        // Stored in a field so the interstitial here and the later loadBanner reuse one request.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                com.velreno.cekresi.resi.POS.this.loadBanner();
            }
        });
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Closing the interstitial finishes the activity, in place of the immediate finish in
        // showAds.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        SharedPreferences prefs = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Same preferences file and key as the other tracking screen shown, so the count is shared
        // across both. Opens go 1 to 2, then 2 to 3, then 3 loads the interstitial and resets to
        // 1.
        int kDisplayTimes = prefs.getInt("kDisplayTimes", 1);
        int j;
        Log.d("kDisplayTimes", String.valueOf(kDisplayTimes));
        if (kDisplayTimes == 3) {
            mInterstitialAd.loadAd(adRequest); j=1;
        } else {
            j = kDisplayTimes+1;
        }
        editor.putInt("kDisplayTimes", j);
        editor.commit();
        // Must be created before getResi runs later in this method, since getResi builds its call
        // from it.
        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = findViewById(R.id.floatingActionButton);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("POS INDONESIA");
        txt_nama_pengirim = findViewById(R.id.txt_nama_pengirim);
        txt_alamat_pengirim = findViewById(R.id.txt_alamat_pengirim);
        txt_no_resi = findViewById(R.id.txt_no_resi);
        txt_service = findViewById(R.id.txt_service);
        txt_tanggal_kirim = findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = findViewById(R.id.txt_nama_tujuan);
        txt_alamat_tujuan = findViewById(R.id.txt_alamat_tujuan);
        nodata = findViewById(R.id.nodata);
        dataada = findViewById(R.id.dataada);

        // The extra is cleaned of spaces and hyphens, so " 1234-5678 " becomes "12345678" before
        // the request.
        sresi = getIntent().getStringExtra("resi");
        sresi = sresi.trim();
        sresi = sresi.replace(" ", "");
        sresi = sresi.replace("-", "");
        jadwalList = new ArrayList<>();
        list0 = new ArrayList<>();
        listshare=new ArrayList<>();

        // The call is asynchronous, so the share listener is attached before any data arrives and
        // text stays null until success.
        getResi(sresi);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share Cek resi"));
            }
        });
    }

    /**
     * Shows the spinner and enqueues the request. Retrofit delivers onResponse or onFailure on
     * Android's main thread, which lets the callbacks touch views directly. Every branch hides the
     * spinner.
     */
    private void getResi(final String sresi) {
        progress = findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);
        Call<ResponseTrackPOS> call = apiService.getResiPOS(sresi);
        call.enqueue(new Callback<ResponseTrackPOS>() {
            @Override
            public void onResponse(Call<ResponseTrackPOS> call, Response<ResponseTrackPOS> response) {
                // Only HTTP 200 fills the screen. Any other code is logged with the receipt number
                // as tag and shows the no-data view.
                if (response.code() == 200) {
                    // Only a body whose status equals "success" fills the screen; any other status
                    // shows the no-data view.
                    if (response.body().getStatus().equals("success")) {
                        nama_pengirim = response.body().getData().getPengirim();
                        alamat_pengirim = response.body().getData().getAlamatPengirim();
                        no_resi = response.body().getData().getResi();
                        tanggal_kirim = response.body().getData().getTanggal();
                        nama_tujuan = response.body().getData().getPenerima();
                        alamat_tujuan = response.body().getData().getAlamatPenerima();
                        // "Packing" is always the first timeline step.
                        list0.add("Packing");
                        for (int i = 0; i < response.body().getRiwayat().size(); i++) {
                            String waktu_kirim = response.body().getRiwayat().get(i).getTanggal();
                            String statusjalan = response.body().getRiwayat().get(i).getStatus();
                            String lokasi = response.body().getRiwayat().get(i).getLokasi();
                            String detail = "";
                            // The first entry gets no keterangan. Entry 0's label ends in a
                            // newline and an empty fourth line, while entry 1 onward ends with its
                            // keterangan.
                            if (i != 0) {
                                detail = response.body().getRiwayat().get(i).getKeterangan();
                            }

                            HashMap<String, String> contact = new HashMap<>();
                            // Date, place, status and detail on four lines, shared by the timeline
                            // and the share text.
                            list1 = new String(waktu_kirim + "\n" + lokasi + "\n" + statusjalan + "\n" + detail);

                            list0.add(list1);
                            listshare.add(list1);
                        }
                        // The trailing blank makes list0.size()-2 point at the last history entry.
                        list0.add(" ");
                        progress.setVisibility(View.GONE);
                        String j = TextUtils.join("\n\n", listshare);
                        // Unlike the status check that gates it, this text is only built on
                        // success here.
                        text = new String("Pengirim: "+nama_pengirim+"\nAlamat: "+alamat_pengirim+"\nNo Resi: "+no_resi+"\nTanggal Kirim: "+tanggal_kirim+"\nTujuan: "+nama_tujuan+"\nAlamat: "+alamat_tujuan+
                                "\n\n--Riwayat Pengiriman--\n"+"\n"+
                                j+"\n\nShared From App: https://play.google.com/store/apps/details?id=com.example.resitracker");
                        dataada.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);
                        txt_nama_pengirim.setText(nama_pengirim);
                        txt_alamat_pengirim.setText(alamat_pengirim);
                        txt_no_resi.setText(no_resi);
                        getSupportActionBar().setTitle("POS INDONESIA");
                        txt_tanggal_kirim.setText(tanggal_kirim);
                        txt_nama_tujuan.setText(nama_tujuan);
                        txt_alamat_tujuan.setText(alamat_tujuan);

                        VerticalStepView step_view0 = findViewById(R.id.step_view0);
                        // With two history entries, list0 has size 4 (Packing, two entries,
                        // blank), so position 2 marks the second entry as current.
                        step_view0.setStepsViewIndicatorComplectingPosition(list0.size() - 2)
                                .reverseDraw(false)
                                .setStepViewTexts(list0)
                                .setLinePaddingProportion(2f)
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(POS.this, android.R.color.white)) //设置StepsViewIndicator完成线的颜色
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(POS.this, R.color.uncompleted_text_color))//设置StepsView未完成线的颜色
                                .setStepViewComplectedTextColor(ContextCompat.getColor(POS.this, android.R.color.white))//设置StepsView text完成线的颜色
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(POS.this, R.color.uncompleted_text_color)) //设置StepsView text未完成线的颜色
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(POS.this, R.drawable.complted)) //设置StepsViewIndicator CompleteIcon
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(POS.this, R.drawable.default_icon)) //设置StepsViewIndicator DefaultIcon
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(POS.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon

                    } else {
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }

                } else {
                    Log.d(sresi, "Tidak ada data");
                    progress.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseTrackPOS> call, Throwable t) {
                // A network error or a body that cannot be converted ends here with the same
                // no-data view.
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });


    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, then showAds either shows the interstitial or
        // finishes.
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is routed through showAds, and returning true marks the event as handled.
        showAds();
        return true;
    }

    private void showAds() {
        // Only true when this open's counter reached 3 and the load finished; the AdListener then
        // finishes after the ad closes.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        // A null check, because onResume can run before the posted loadBanner has created the
        // view.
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
        // Releases the banner before the activity is torn down; skipped if loadBanner never ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Creates a fresh AdView on each call. removeAllViews keeps the container holding only one
     * banner, and the size must be set before loadAd.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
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

        // The container's measured width in pixels, which is 0 before layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: 1080 pixels at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);
        // Returns an adaptive banner size whose height the library picks for this width in the
        // current orientation.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

}
