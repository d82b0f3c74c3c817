/*
 * Shows shipment tracking for the receipt number passed in the launching intent. onCreate sets up
 * ads, the toolbar and the views, then calls getResi. getResi starts an asynchronous Retrofit call
 * whose callback fills the text views, the vertical step view and the share text. A launch counter
 * in the "LoadResi" preferences, shared with WAHANA2, decides whether an interstitial is
 * preloaded. Back and the up arrow both go through showAds, which either shows that interstitial
 * and finishes when it closes, or finishes at once. The adaptive banner is built only after
 * layout, and the lifecycle callbacks then pause, resume and destroy it.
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
import com.velreno.cekresi.model.wahana.ResponseTrackWAHANA;
import com.velreno.cekresi.model.wahana.RiwayatItem;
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
 * Shows the tracking result for the receipt number passed in the "resi" intent extra. It fetches
 * the data through VelrenoInterface and shows a banner plus an interstitial on every third visit.
 */
public class WAHANA extends AppCompatActivity {


    private InterstitialAd mInterstitialAd;
    JSONArray data = null;
    JSONArray aray_riwayat = null;
    ArrayList<HashMap<String, String>> jadwalList;



    String no_resi;
    String tanggal_kirim;
    String nama_pengirim;
    String nama_tujuan;
    String alamat_tujuan;
    String status;
    String riwayat;

    TextView txt_no_resi,txt_tanggal_kirim,txt_nama_pengirim,txt_nama_tujuan,txt_alamat_tujuan;
    TextView txt_waktu_kirim,txt_service,txt_pod;
    String asal,tujuan,service,pod_receiver,pod_date,pod_time;
    TextView txt_status;

    String sdata,sresi;

    /**
     * list0 holds the step-view labels: "Packing", one label per history entry, then a trailing
     * blank. listshare holds only the history labels, for the share text.
     */
    List<String> list0,listshare;
    Toolbar toolbar;
    String detail;

    String waktu_kirim;
    String lokasi;
    String statusjalan;

    String list1;
    public static String TAG_TANGGAL = "tanggal";
    public static String TAG_LOKASI = "lokasi";
    public static String TAG_KET = "keterangan";
    FloatingActionButton floatingActionButton;

    /**
     * Share text; it stays null until a successful response builds it.
     */
    String text;
    private AdView adView;
    private FrameLayout adContainerView;
    ListView listview;
    String sriwayat;
    private AdRequest adRequest;

    ProgressBar progress;
    TextView nodata;
    ScrollView dataada;

    /**
     * Must be assigned before getResi runs, because getResi builds its call from it.
     */
    VelrenoInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated views pick it up.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_wahana);
        LinearLayout linearLayout = findViewById(R.id.mainLayout);
        linearLayout.setBackgroundColor(Constant.color);

        // The completion listener is empty, so nothing here waits for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        adContainerView = findViewById(R.id.ad_view_container);
        // This one request object is reused for both the banner and the interstitial.
        adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();

        // Posting delays loadBanner until the container has been laid out, so getAdSize can read
        // its real width instead of falling back to the screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
// set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));

        // showAds relies on this listener: when the interstitial was shown, the activity is
        // finished only after the user closes the ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        final SharedPreferences prefs = getSharedPreferences("LoadResi", MODE_PRIVATE);
        final SharedPreferences.Editor counter = prefs.edit();
        // The counter starts at 1 when absent and cycles 1 → 2 → 3 → 1. On the launch that reads
        // 3, the interstitial is loaded and 1 is stored. For example, the first three launches
        // store 2, 3 and then 1, and only the third one preloads the ad.
        int last = prefs.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes", String.valueOf(last));
        if (last == 3) {
            mInterstitialAd.loadAd(adRequest);
            last = 1;
        } else
        { last += 1;
        }

        // commit writes synchronously, so the next launch of either activity reads the updated
        // count.
        counter.putInt("kDisplayTimes", last);
        counter.commit();

        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = (FloatingActionButton)findViewById(R.id.floatingActionButton);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("WAHANA");

        txt_nama_pengirim = (TextView)findViewById(R.id.txt_nama_pengirim);
        txt_no_resi = (TextView)findViewById(R.id.txt_no_resi);
        txt_service = (TextView)findViewById(R.id.txt_service);
        txt_tanggal_kirim = (TextView)findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = (TextView)findViewById(R.id.txt_nama_tujuan);
        txt_alamat_tujuan = (TextView) findViewById(R.id.txt_alamat_tujuan);

        nodata = (TextView)findViewById(R.id.nodata);
        dataada = (ScrollView)findViewById(R.id.dataada);

        sresi = getIntent().getStringExtra("resi");
        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<>();
        listshare = new ArrayList<>();
        getResi(sresi);



        // The click reads text at click time; the button is made visible only in the success
        // branch, after text has been built.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent sendIntent = new Intent(Intent.ACTION_SEND);
                 sendIntent.setType("text/plain");
                 sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                 startActivity(Intent.createChooser(sendIntent, "Share Cek resi"));
             }
         }
        );

    }

    /**
     * Shows the progress bar, then enqueues the lookup. Retrofit on Android delivers the callbacks
     * on the main thread, so they can touch views directly. Each outcome hides the progress bar: a
     * non-200 code, an error flag in the body, or a network failure shows the nodata view, and
     * only a non-error 200 response fills the screen.
     */
    private void getResi(String resi) {
        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);

        Call<ResponseTrackWAHANA> call = apiService.getResiWAHANA(resi);
        call.enqueue(new Callback<ResponseTrackWAHANA>() {
            @Override
            public void onResponse(Call<ResponseTrackWAHANA> call, Response<ResponseTrackWAHANA> response) {
                // Only HTTP 200 is parsed; any other status code falls through to the no-data
                // branch below.
                if(response.code() == 200){
                    if(response.body().isError()){
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);


                    }else{

                        nama_pengirim = response.body().getData().getPengirim();
                        no_resi = response.body().getData().getNo();
                        tanggal_kirim = response.body().getData().getTanggal();
                        nama_tujuan = response.body().getData().getTujuan();
                        alamat_tujuan = response.body().getData().getKotaTujuan();
                        status = response.body().getData().getStatus();



                        // "Packing" is a fixed first step, so it appears before the first history
                        // entry.
                        list0.add("Packing");

                        int hitung = 0;
                        // Every riwayat entry is shown and shared. An empty list adds nothing here.
                        for (int i = hitung; i < response.body().getRiwayat().size(); i++) {
                            String tanggal = ((RiwayatItem) response.body().getRiwayat().get(i)).getTanggal();
                            String keterangan = ((RiwayatItem) response.body().getRiwayat().get(i)).getKeterangan();
                            HashMap<String, String> Jadwal = new HashMap<>();
                            // Each label is the entry's date and description on two lines; the
                            // same string goes to both the step view and the share list.
                            list1 = new String(tanggal + "\n" + keterangan);
                            list0.add(list1);
                            listshare.add(list1);

                        }
                        // The trailing blank step sits after the last history entry. The
                        // completing position set below is size minus two, which leaves this blank
                        // as the only uncompleted step.
                        list0.add(" ");
                        progress.setVisibility(View.GONE);
                        // History entries are separated by a blank line in the shared text.
                        String sharelist = TextUtils.join("\n\n", listshare);
                        text = new String("Pengirim: " + nama_pengirim + "\nNo Resi: " + no_resi + "\n" +
                                "Tanggal Kirim: " + tanggal_kirim + "\nTujuan: " + nama_tujuan + "\nAlamat: " + alamat_tujuan + "\n\n" + "--Riwayat Pengiriman--\n\n" +
                                sharelist + "\n\nShared From App: https://play.google.com/store/apps/details?id=com.example.parceltracker");
                        dataada.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);
                        txt_nama_pengirim.setText(nama_pengirim);
                        txt_no_resi.setText(no_resi);

                        // The shipment status replaces the "WAHANA" title set in onCreate.
                        getSupportActionBar().setTitle(status);
                        txt_tanggal_kirim.setText(tanggal_kirim);
                        txt_nama_tujuan.setText(nama_tujuan);
                        txt_alamat_tujuan.setText(alamat_tujuan);


                        VerticalStepView setStepsView = (VerticalStepView) findViewById(R.id.step_view0);
                        // With three history entries, list0 is ["Packing", e1, e2, e3, " "]. Its
                        // size is 5, so the completing position is 3, which is e3. With no
                        // entries, the size is 2 and the position is 0, marking only "Packing".
                        setStepsView
                                .setStepsViewIndicatorComplectingPosition(list0.size() - 2)//设置完成的步数
                                .reverseDraw(false)
                                .setStepViewTexts(list0)//总步骤
                                .setLinePaddingProportion(1.5f)//设置indicator线与线间距的比例系数
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(WAHANA.this, android.R.color.white))//设置StepsViewIndicator完成线的颜色
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(WAHANA.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                                .setStepViewComplectedTextColor(ContextCompat.getColor(WAHANA.this, android.R.color.white))//设置StepsView text完成线的颜色
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(WAHANA.this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(WAHANA.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(WAHANA.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(WAHANA.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon

                    }
                }else{
                    // The receipt number is used as the log tag here.
                    Log.d(resi,"Tidak ada data");
                    progress.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseTrackWAHANA> call, Throwable t) {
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

    /**
     * The toolbar up arrow leaves the screen the same way as back. Returning true marks the
     * navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        //tambahkan ini untuk membuat tombol panah dikiri atas
        showAds();
        return true;

    }

    /**
     * If the preloaded interstitial is ready, it is shown and the close listener finishes the
     * activity. Otherwise the activity finishes immediately with a fade transition, which also
     * covers launches where no ad was requested.
     */
    private void showAds(){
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
        // adView is null until the posted loadBanner has run, so lifecycle calls that come earlier
        // must skip it.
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
        // A fresh AdView is created on each call, and removeAllViews drops any previous one from
        // the container before the new one is added.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));

        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Set the adaptive ad size on the ad view.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to density-independent units for an adaptive banner
     * that fits the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A zero width means the container has not been measured yet, so the full screen width
            // is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, a 1080-pixel width at density 3.0 gives a 360 dp ad width; the cast
        // truncates any fraction.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
}
