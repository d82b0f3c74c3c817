/*
 * Shows the delivery history of one CHINA POST waybill. onCreate cleans the "resi" intent extra
 * and passes it to getResi, which queries VelrenoInterface and, on a good reply, turns each
 * history entry into a step of a VerticalStepView and into the text the floating button shares. A
 * banner is built once the ad container is laid out and kept in adView, whose pause, resume and
 * destroy follow the activity lifecycle. The interstitial is loaded on one opening in three,
 * counted in shared preferences, and showAds either shows it, letting its close listener finish
 * the screen, or finishes directly.
 */
package com.velreno.cekresi.resi;

import android.annotation.SuppressLint;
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
import com.velreno.cekresi.model.chinapost.ResponseChinaPost;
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
 * Tracking screen for one CHINA POST waybill. It cleans the number passed in the intent, requests
 * its history through VelrenoInterface and lays it out as a vertical step list, framed by a banner
 * and an occasional interstitial ad.
 */
public class CHINAPOST extends AppCompatActivity {

    Toolbar toolbar;
    FloatingActionButton floatingActionButton;
    JSONArray data = null;
    /**
     * text stays null until a successful reply builds the share message; the share button is only
     * made visible in that same branch.
     */
    String no_resi, service, pod_date, pod_time, pod_receiver, tanggal_kirim, waktu_kirim, alamat_pengirim, alamat_tujuan, nama_pengirim, nama_tujuan, text, sresi;
    JSONArray aray_riwayat;
    public static String TAG_TANGGAL = "tanggal";
    public static String TAG_KET = "keterangan";
    public static String TAG_LOKASI = "lokasi";

    ArrayList<HashMap<String, String>> jadwalList;

    ProgressBar progress;
    ListView listview;
    TextView nodata;
    ScrollView dataada;

    TextView txt_no_resi, txt_service, txt_pod, txt_tanggal_kirim, txt_waktu_kirim, txt_alamat_pengirim,txt_alamat_tujuan, txt_nama_pengirim, txt_nama_tujuan, txt_status;

    /**
     * list0 holds the step labels ("Packing", one label per history entry, then a blank), while
     * listshare holds only the history labels; list1 is just the most recently built label.
     */
    List<String> list0;
    String list1;
    List<String> listshare;
    /**
     * Created in onCreate before getResi is called, since getResi uses it straight away.
     */
    VelrenoInterface apiService;

    /**
     * Stays null until loadBanner runs from the posted runnable, which is why onResume, onPause
     * and onDestroy check it first.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * One request object is reused by both the banner and the interstitial.
     */
    private AdRequest adRequest;

    private InterstitialAd mInterstitialAd;

    String riwayat, detail, lokasi, asal, tujuan, status, statusjalan, sdata, sriwayat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout is inflated with the theme chosen in
        // Constant.
        setTheme(Constant.theme);

        setContentView(R.layout.activity_chinapost);

        LinearLayout mainLayout = findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);

        // init adMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Gets the ad view defined in layout.
        adContainerView = findViewById(R.id.ad_view_container);

        // Create an ad request; the test device id comes from resources.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();

        // Since we're loading the banner based on the adContainerView size, we need to wait until this view is laid out
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the container has been laid out, so getAdSize can read its real width
                // instead of 0.
                CHINAPOST.this.loadBanner();
            }
        });

        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Closing the interstitial finishes the activity, so showing it in showAds leads to the
        // same exit as the direct finish branch.
        mInterstitialAd.setAdListener(new AdListener(){
            public void onAdClosed() {
                finish();
            }
        });

        // Load the interstitial only on every third opening
        SharedPreferences sp = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editorSP = sp.edit();
        // A missing value counts as 1. Trace: 1 is stored as 2, 2 as 3, and 3 loads the ad and
        // resets to 1, so the third opening is the one with an interstitial. ARK reads and writes
        // the same file and key, so openings of both screens share this count.
        int kDisplayTimes = sp.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes",String.valueOf(kDisplayTimes));
        if(kDisplayTimes == 3){
            mInterstitialAd.loadAd(adRequest);
            editorSP.putInt("kDisplayTimes", 1);
        } else {
            editorSP.putInt("kDisplayTimes", kDisplayTimes + 1);
        }
        // commit writes synchronously, so the next screen opened reads the updated count.
        editorSP.commit();

        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = findViewById(R.id.floatingActionButton);

        // add toolbar to the activity
        setSupportActionBar(toolbar);
        // The up arrow is handled in onSupportNavigateUp, which routes through showAds.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("CHINA POST");

        nodata = (TextView)findViewById(R.id.nodata);
        dataada = (ScrollView)findViewById(R.id.dataada);

        // The launching intent must carry a "resi" extra; without it this is null and trim()
        // throws.
        sresi = getIntent().getStringExtra("resi");
        sresi = sresi.trim();
        // Spaces and dashes are removed, so " AB-123 456 " becomes "AB123456" before it is sent.
        sresi = sresi.replace(" ","");
        sresi = sresi.replace("-","");

        jadwalList = new ArrayList<HashMap<String, String>>();
        // Both lists must exist before getResi, because its callback appends to them.
        list0 = new ArrayList<String>();
        listshare = new ArrayList<>();

        // The request is asynchronous, so onCreate continues and the button listener is set before
        // any reply arrives.
        CHINAPOST.this.getResi(sresi);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                // Shares the text built by the success branch of getResi.
                i.putExtra(Intent.EXTRA_TEXT,text);
                startActivity(Intent.createChooser(i,"Share Cek resi"));
            }
        });
    }

    private void getResi(final String resi) {
        // This progress field is the one both callbacks later hide.
        progress = findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);
        Call<ResponseChinaPost> call = apiService.getResiChinaPost(resi);
        // Retrofit runs the call in the background and delivers these callbacks on the Android
        // main thread, so the views can be changed directly.
        call.enqueue(new Callback<ResponseChinaPost>() {
            @Override
            public void onResponse(Call<ResponseChinaPost> call, Response<ResponseChinaPost> response) {
                // Only status 200 is processed. Other codes are logged and show the no-data view.
                if (response.code() == 200) {
                    // An error flag in the body shows the no-data view and leaves the step list
                    // and share text unbuilt.
                    if (response.body().isError()){
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        // A fixed first step placed before all history entries.
                        list0.add("Packing");
                        // Each history entry becomes "date\ndescription".
                        for (int i = 0; i < response.body().getRiwayat().size(); i++) {
                            String tanggal = response.body().getRiwayat().get(i).getTanggal();
                            String keterangan = response.body().getRiwayat().get(i).getKeterangan();
                            HashMap<String, String> map = new HashMap();
                            list1 = new String(tanggal+"\n"+keterangan);
                            list0.add(list1);
                            listshare.add(list1);
                        }

                        // A blank step is appended after the real ones. For three entries,
                        // list0 holds 5 items, and position 5-2=3 marks the third entry
                        // as completed.
                        list0.add(" ");
                        progress.setVisibility(View.GONE);

                        // Entries are separated by a blank line in the shared text.
                        String shareText= TextUtils.join("\n\n",listshare);
                        text = new String("--Riwayat Pengiriman--\n\n"+shareText+"\n\n"+"Shared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");
                        dataada.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);

                        @SuppressLint("WrongViewCast") VerticalStepView step_view0 = (VerticalStepView) findViewById(R.id.step_view0);
                        // With no history entries list0 is ["Packing", " "], so position 2-2=0
                        // marks only "Packing" as completed.
                        step_view0
                                .setStepsViewIndicatorComplectingPosition(list0.size()-2)//设置完成的步数
                                .reverseDraw(false)
                                .setStepViewTexts(list0)//总步骤
                                .setLinePaddingProportion(1.5f)
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(CHINAPOST.this, android.R.color.white))//设置StepsViewIndicator完成线的颜色
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(CHINAPOST.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                                .setStepViewComplectedTextColor(ContextCompat.getColor(CHINAPOST.this, android.R.color.white))//设置StepsView text完成线的颜色
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(CHINAPOST.this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(CHINAPOST.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(CHINAPOST.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(CHINAPOST.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon
                    }
                } else {
                    // The cleaned waybill number is used as the log tag.
                    Log.d(resi, "Tidak ada data");
                    progress.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseChinaPost> call, Throwable t) {
                // A failed request is logged, and the no-data view replaces the progress bar.
                Log.e("Home", t.toString());
                // Hiding the progress bar here keeps it from spinning forever on a network
                // failure.
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then showAds chooses between the interstitial and
        // finish().
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up navigation as handled; the exit is left to showAds.
        showAds();
        return true;
    }

    private void showAds() {
        // The ad is only ready if this opening was the third in the count and the load has
        // finished; otherwise the screen closes at once.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            finish();
            // The fade transition is used only on the direct exit, not after the interstitial.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        return;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is null if the banner runnable has not run yet.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity itself pauses.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroying the banner releases it before the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Called for creating and loading banner ad into the container */
    private void loadBanner() {

        // Create an ad view.
        adView = new AdView(this);

        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container keeps a repeated call from stacking a second AdView inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Needs the laid-out container width, which is why loadBanner is only called from the
        // posted runnable.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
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

        // getWidth returns 0 until the view has been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp with truncation: 1080 px at density 3.0 gives 360, and 1081 px
        // gives 360.33, cast to 360.
        int adWidth = (int) (adWidthPixels / density);

        // The adaptive banner height is derived from this width for the current orientation.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
}
