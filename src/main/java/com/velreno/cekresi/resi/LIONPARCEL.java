/*
 * Shows one shipment's tracking history and a short header for the number in the launching
 * intent's "resi" extra, and runs the ads on that screen. onCreate applies the shared theme and
 * colour, starts the mobile-ads SDK, posts the banner load until after layout, prepares an
 * interstitial and updates the shared visit counter that decides whether it is loaded. It binds
 * the header text views and calls getResi, whose Retrofit callback fills list0 for the step view,
 * sets the header texts and builds the text shared by the floating button. Back and Up both route
 * through showAds, which shows the interstitial if loaded, otherwise finishes.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.velreno.cekresi.R;
import com.velreno.cekresi.model.DataNotif;
import com.velreno.cekresi.model.lionparcel.ResponseTrackingLion;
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

public class LIONPARCEL extends AppCompatActivity {
    JSONArray aray_riwayat;

    String sdata;
    VelrenoInterface apiService;
    String statusjalan;
    String jmlh_riwayat;
    String riwayat;
    String lokasi;
    String sriwayat;

    /**
     * Starts empty and is set to the looked-up number on success, so the header and share text
     * show that number.
     */
    String no_resi ="";
    String sresi;
    String detail;
    String rid;
    String list1;
    /**
     * Step labels: a fixed "Packing" first, one "date\nnote" entry per history item, and a
     * single-space entry last for the step view.
     */
    List<String> list0;
    /**
     * The same per-item entries without the fixed first and last labels, used only for the share
     * text.
     */
    List<String> listshare;
    /**
     * Null until a successful response; the share button is only shown once this has been built.
     */
    String text;

    ScrollView dataada;
    List<DataNotif> daftardata;
    private FrameLayout adContainerView;
    private AdView adView;
    private AdRequest adRequest;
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
        // Set before setContentView so the inflated layout uses the theme.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_lionparcel);

        LinearLayout linearLayout = findViewById(R.id.mainLayout);
        linearLayout.setBackgroundColor(Constant.color);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set how the banner will be displayed. The correct size will be loaded depending on the size
        // of the container.
        adContainerView = findViewById(R.id.ad_view_container);
        // Built once and reused for both the banner and the interstitial.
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
                // Closing the interstitial finishes the screen, so a shown ad replaces the direct
                // finish in showAds.
                finish();
            }
        });
        // Load the interstitial on every third visit.
        SharedPreferences preferences = getSharedPreferences("LoadResi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int kTotalTimes = 3;
        int current = 1;
        // Uses the same "LoadResi" file and "kDisplayTimes" key as the other tracking screens, so
        // visits to any of them advance one shared count. Trace: 1 becomes 2, 2 becomes 3, 3 loads
        // the ad and stores 1.
        int display = preferences.getInt("kDisplayTimes", current);
        Log.d("kDisplayTimes", String.valueOf(display));
        if (display == kTotalTimes){
            mInterstitialAd.loadAd(adRequest);
            current = 1;
        } else {
            current = display +1;
        }
        editor.putInt("kDisplayTimes", current);
        // commit writes synchronously; its result is not checked.
        editor.commit();

        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        Intent intent = getIntent();
        // Unlike the screen that trims the number, this value is passed to the lookup as received.
        sresi = intent.getStringExtra("resi");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only because the toolbar was set as the action bar just
        // before.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayUseLogoEnabled(true);
        this.getSupportActionBar().setTitle("LION PARCEL");

        txt_nama_pengirim = (TextView) findViewById(R.id.txt_nama_pengirim);
        txt_alamat_pengirim = (TextView) findViewById(R.id.txt_alamat_pengirim);
        txt_no_resi = (TextView) findViewById(R.id.txt_no_resi);
        txt_service = (TextView) findViewById(R.id.txt_service);
        txt_tanggal_kirim = (TextView) findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = (TextView) findViewById(R.id.txt_nama_tujuan);
        txt_alamat_tujuan = (TextView) findViewById(R.id.txt_alamat_tujuan);
        nodata = (TextView) findViewById(R.id.nodata);

        dataada = (ScrollView) findViewById(R.id.dataada);
        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<>();
        listshare = new ArrayList<>();

        // Called after the text views and lists are set up, since the callback writes to both.
        getResi(sresi);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                // Read at click time, so the share carries the text built by the last successful
                // response.
                shareintent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(shareintent, "Share Cek resi"));
            }
        });
    }


    /**
     * Shows the progress bar and enqueues an asynchronous lookup whose callback Retrofit runs on
     * the main thread. A 200 answer with a true status flag fills the views; a false flag or a
     * network failure shows the no-data view; any other HTTP code shows a short "Server
     * Maintenance" toast instead, leaving the no-data view hidden.
     */
    private void getResi(String noresi) {
        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);
        apiService.getResiLionParcel(noresi).enqueue(new Callback<ResponseTrackingLion>() {
            @Override
            public void onResponse(Call<ResponseTrackingLion> call, Response<ResponseTrackingLion> response) {
                if(response.code() == 200){
                    // Here a true flag means success, the opposite of an error flag.
                    if (response.body().isStatus()){
                        // The answer holds no header, so the number shown is the one looked up.
                        no_resi = noresi;

                        // Appended rather than reset, so repeated calls on one instance would
                        // stack entries.
                        list0.add("Packing");

                        // The loop starts at 0, so every riwayat entry is shown and shared.
                        for (int i = 0; i < response.body().getRiwayat().size(); i++) {
                            String tgl = response.body().getRiwayat().get(i).getTanggal();
                            String ktr = response.body().getRiwayat().get(i).getKeterangan();

                            HashMap<String, String> datadiri = new HashMap<String, String>();

                            list1 = new String(tgl + "\n" + ktr);

                            list0.add(list1);
                            listshare.add(list1);
                        }
                        // The blank trailing step comes after the newest entry, so the completed
                        // position below lands on the last real item.
                        list0.add(" ");
                        progress.setVisibility(View.GONE);

                        String joined = TextUtils.join("\n\n", listshare);
                        // Share format: four header lines, then the history joined with blank
                        // lines between entries, then the app link. The header values are whatever
                        // these fields hold when the response arrives.
                        text = new String("Alamat Pengirim: "+alamat_pengirim +"\nNo Resi: "+no_resi+"\nService: "+service+"\nAlamat Tujuan: "+alamat_tujuan +"\n\n--Riwayat Pengiriman--\n\n"+joined+"\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");

                        dataada.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);
                        // Header fields are filled only on success, since the dataada scroll view
                        // holding them stays hidden otherwise.
                        txt_alamat_pengirim.setText(alamat_pengirim);
                        txt_no_resi.setText(no_resi);
                        txt_service.setText(service);
                        txt_alamat_tujuan.setText(alamat_tujuan);

                        VerticalStepView verticalStepView = (VerticalStepView) findViewById(R.id.step_view0);
                        // Completed position is list0.size() - 2: two history items give four
                        // entries and position 2, the newest item; no items gives position 0,
                        // "Packing".
                        verticalStepView
                                .setStepsViewIndicatorComplectingPosition(list0.size() - 2)//设置完成的步数
                                .reverseDraw(false)
                                .setStepViewTexts(list0)//总步骤
                                .setLinePaddingProportion(1.5f)//设置indicator线与线间距的比例系数
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(LIONPARCEL.this, android.R.color.white)) //设置StepsViewIndicator完成线的颜色
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(LIONPARCEL.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                                .setStepViewComplectedTextColor(ContextCompat.getColor(LIONPARCEL.this, android.R.color.white))//设置StepsView text完成线的颜色
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(LIONPARCEL.this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(LIONPARCEL.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(LIONPARCEL.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(LIONPARCEL.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon
                    } else {
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                }else{
                    progress.setVisibility(View.GONE);
                    // Only the progress bar is hidden here; the no-data view and the data view
                    // both stay hidden.
                    Toast.makeText(LIONPARCEL.this,"Server Maintenance",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseTrackingLion> call, Throwable t) {
                // Reached on transport or parse failures rather than on HTTP error codes.
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed(){
        // Default back handling runs first; showAds then shows the interstitial or finishes with a
        // fade.
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {

        // showAds does the closing; returning true marks Up as handled.
        showAds();
        return true;
    }

    private void showAds(){
        // True only on the counter-chosen visit once the interstitial has finished loading.
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        } else {
            finish();
            // Applied right after finish so the fade replaces the default exit animation.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is created by the posted loadBanner, so it can still be null in early lifecycle
        // calls.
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
        // Clearing the container leaves only this banner inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Computed after addView so the container's laid-out width can be used.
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

        // Pixels divided by density gives dp, e.g. 720 px at density 2.0 gives 360 dp for the
        // adaptive size.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
}
