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

/**
 * Tracking screen for one ARK EXPRESS waybill. It normalises the number from the launching intent,
 * fetches its history through VelrenoInterface and draws it as a vertical step list, with banner and
 * interstitial ads around it.
 */
public class ARK extends AppCompatActivity {

    Toolbar toolbar;
    FloatingActionButton floatingActionButton;
    JSONArray data = null;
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
    TextView txt_detail;

    List<String> list0;
    String list1;
    List<String> listshare;
    VelrenoInterface apiService;

    String detail, riwayat, lokasi, asal, tujuan, status, statusjalan, sdata, sriwayat;

    private AdView adView;
    private FrameLayout adContainerView;
    private AdRequest adRequest;

    private InterstitialAd mInterstitialAd;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views pick it up.
        setTheme(Constant.theme);

        setContentView(R.layout.activity_ark);
        txt_detail =(TextView) findViewById(R.id.txt_detail);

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
                ARK.this.loadBanner();
            }
        });

        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        mInterstitialAd.setAdListener(new AdListener(){
            public void onAdClosed() {
                // Closing the interstitial also ends the screen, because showAds() only shows it
                // on the way out.
                finish();
            }
        });

        // Load the interstitial only on every third opening
        SharedPreferences sp = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editorSP = sp.edit();
        // The counter runs 1, 2, 3 and then back to 1, so the interstitial is requested on every
        // third opening. A missing key counts as 1. The "LoadResi" file and key are shared with
        // CHINAPOST, so opening either screen advances the same count.
        int kDisplayTimes = sp.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes",String.valueOf(kDisplayTimes));
        if(kDisplayTimes == 3){
            mInterstitialAd.loadAd(adRequest);
            editorSP.putInt("kDisplayTimes", 1);
        } else {
            editorSP.putInt("kDisplayTimes", kDisplayTimes + 1);
        }
        // commit() writes synchronously, so the next opening reads the updated count.
        editorSP.commit();

        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = findViewById(R.id.floatingActionButton);

        // add toolbar to the activity
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar above, so this
        // order must stay.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("ARK EXPRESS");

        nodata = (TextView)findViewById(R.id.nodata);
        dataada = (ScrollView)findViewById(R.id.dataada);

        // The launching intent must carry a "resi" extra, or trim() throws a NullPointerException.
        // Spaces and hyphens are stripped, so " AB-12 34 " becomes "AB1234".
        sresi = getIntent().getStringExtra("resi");
        sresi = sresi.trim();
        sresi = sresi.replace(" ","");
        sresi = sresi.replace("-","");

        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<String>();
        listshare = new ArrayList<>();

        // Runs after the lists are created, since the response callback appends to them.
        ARK.this.getResi(sresi);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT,text);
                startActivity(Intent.createChooser(i,"Share Cek resi"));
            }
        });
    }

    /**
     * Retrofit on Android delivers these callbacks on the main thread, so views are updated
     * directly inside them.
     */
    private void getResi(final String resi) {
        progress = findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);
        Call<ResponseARK> call = apiService.getResiARK(resi);
        call.enqueue(new Callback<ResponseARK>() {
            @Override
            public void onResponse(Call<ResponseARK> call, Response<ResponseARK> response) {
                // Only HTTP 200 fills the screen. Any other code is logged and shows the no-data view.
                if (response.code() == 200) {
                    if (response.body().isError()){
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        txt_detail.setText(response.body().getDetail());

                        // "Packing" is always the first step, whatever the history holds.
                        list0.add("Packing");
                        // Each history entry is shown as its date and description on two lines.
                        for (int i = 0; i < response.body().getRiwayat().size(); i++) {
                            String tanggal = response.body().getRiwayat().get(i).getTanggal();
                            String keterangan = response.body().getRiwayat().get(i).getKeterangan();
                            HashMap<String, String> map = new HashMap();
                            list1 = new String(tanggal+"\n"+keterangan);
                            list0.add(list1);
                            listshare.add(list1);
                        }

                        // A blank last step follows the real entries. With entries e1 and e2,
                        // list0 is [Packing, e1, e2, " "], so its size is 4 and position
                        // 4-2=2 marks e2 as the completed step.
                        list0.add(" ");
                        progress.setVisibility(View.GONE);

                        // The share text leaves out "Packing" and the blank step, and separates
                        // entries with an empty line.
                        String shareText= TextUtils.join("\n\n",listshare);
                        text = new String("--Riwayat Pengiriman--\n\n"+shareText+"\n\n"+"Shared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");
                        dataada.setVisibility(View.VISIBLE);
                        // The share button becomes visible only here, after text has been built.
                        floatingActionButton.setVisibility(View.VISIBLE);

                        @SuppressLint("WrongViewCast") VerticalStepView step_view0 = (VerticalStepView) findViewById(R.id.step_view0);
                        step_view0
                                .setStepsViewIndicatorComplectingPosition(list0.size()-2)//设置完成的步数
                                .reverseDraw(false)
                                .setStepViewTexts(list0)//总步骤
                                .setLinePaddingProportion(1.5f)
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(ARK.this, android.R.color.white))//设置StepsViewIndicator完成线的颜色
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(ARK.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                                .setStepViewComplectedTextColor(ContextCompat.getColor(ARK.this, android.R.color.white))//设置StepsView text完成线的颜色
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(ARK.this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(ARK.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(ARK.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(ARK.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon
                    }
                } else {
                    Log.d(resi, "Tidak ada data");
                    progress.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseARK> call, Throwable t) {
                // Network failures are logged, and the no-data view replaces the progress bar.
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner() has run, so lifecycle callbacks must
        // check it.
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

    /** Called for creating and loading banner ad into the container */
    private void loadBanner() {

        // Create an ad view.
        adView = new AdView(this);

        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // The container is cleared so that this ad view is the only one it holds.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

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

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The pixel width is converted to dp. For example, 1080 px at density 2.625 gives 411 dp,
        // since the cast truncates.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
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
        // The interstitial is loaded only on every third opening. Otherwise the screen finishes
        // directly with a fade; when the ad is shown, onAdClosed finishes it instead.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        return;
    }
}
