/*
 * Shows tracking details for one shipment number passed in the launching Intent as "resi". It
 * loads them asynchronously through a Retrofit service and renders sender and receiver fields plus
 * a vertical step timeline. onCreate sets the theme and layout, prepares an adaptive banner and,
 * on every third opening, an interstitial ad, then normalizes the number and calls getResi. The
 * Retrofit callback fills the shared string fields and lists, builds the share text used by the
 * floating button, and reveals either the data view or the no-data view. Leaving by back or up
 * goes through showAds, which shows a loaded interstitial whose close finishes the activity, or
 * else finishes directly.
 */
package com.velreno.cekresi.resi;

import android.annotation.SuppressLint;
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
import com.velreno.cekresi.model.sicepat.ResponseTrackSICEPAT;
import com.velreno.cekresi.model.sicepat.RiwayatItem;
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

public class SICEPAT2 extends AppCompatActivity {

    public static String TAG_KET = "keterangan";
    public static String TAG_LOKASI = "lokasi";
    public static String TAG_TANGGAL = "tanggal";

    ArrayList<HashMap<String, String>> jadwalList;
    FloatingActionButton floatingActionButton;

    VelrenoInterface apiService;
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private AdRequest adRequest;
    ProgressBar progress;
    String status, statusjalan;
    Toolbar toolbar;
    ScrollView dataada;

    TextView nodata, txt_nama_pengirim, txt_alamat_pengirim, txt_no_resi, txt_tanggal_kirim, txt_service, txt_nama_tujuan, txt_alamat_tujuan,
            txt_pod, txt_status, txt_waktu_kirim;

    /**
     * Filled only inside the successful branch of onResponse; the share text and the visible
     * fields are built from these values.
     */
    String asal, tujuan, pod_receiver, pod_date, pod_time, detail, lokasi, riwayat, no_resi, text, waktu_kirim,
            service, tanggal_kirim, nama_pengirim, alamat_pengirim, nama_tujuan, alamat_tujuan, list1, sresi;

    /**
     * list0 holds the step labels for the step view, including the added "Packing" and blank
     * steps, while listshare holds only the history entries used in the share text.
     */
    List<String> list0;
    List<String> listshare;

    JSONArray data = null;
    JSONArray aray_riwayat;
    ListView listview;

    String sriwayat, sdata;

    //setup admob
    private FrameLayout adContainerView;

    @SuppressLint("ApplySharedPref")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Constant.theme);
        setContentView(R.layout.activity_sicepat);
        LinearLayout mainLayout = findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);

        // The completion callback is empty, so nothing in this screen waits for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        // This single request object is reused by both the banner in loadBanner and the
        // interstitial load in onCreate.
        adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Closing the interstitial finishes the activity, so when showAds displays the ad, the
        // finish happens on close rather than immediately.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }

        });
        // The display counter lives in the "LoadResi" preferences so it survives across openings
        // of this screen.
        SharedPreferences sharedpreferences = getSharedPreferences("LoadResi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        //Iklan

        int kDisplayTimes = sharedpreferences.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes", String.valueOf(kDisplayTimes));
        // Trace: a missing key reads as 1 and is stored as 2, then 2 becomes 3, then 3 triggers
        // loadAd and resets to 1, so the interstitial is requested on every third opening.
        if (kDisplayTimes == 3) {
            mInterstitialAd.loadAd(adRequest);
            kDisplayTimes = 1;
        } else {
            kDisplayTimes++;
        }
        editor.putInt("kDisplayTimes", kDisplayTimes);
        // commit writes synchronously, and the ApplySharedPref suppression on onCreate covers this
        // call.
        editor.commit();


        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);

        setSupportActionBar(toolbar);
        // The up arrow is handled by onSupportNavigateUp, which routes the exit through showAds.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("SICEPAT");


        txt_nama_pengirim = (TextView) findViewById(R.id.txt_nama_pengirim);
        txt_alamat_pengirim = (TextView) findViewById(R.id.txt_alamat_pengirim);
        txt_no_resi = (TextView) findViewById(R.id.txt_no_resi);
        txt_service = (TextView) findViewById(R.id.txt_service);
        txt_tanggal_kirim = (TextView) findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = (TextView) findViewById(R.id.txt_nama_tujuan);
        txt_alamat_tujuan = (TextView) findViewById(R.id.txt_alamat_tujuan);

        nodata = (TextView) findViewById(R.id.nodata);
        dataada = (ScrollView) findViewById(R.id.dataada);


        // Normalization example: " 004 123-456 " trims to "004 123-456", loses spaces to give
        // "004123-456", then loses hyphens to give "004123456".
        sresi = getIntent().getStringExtra("resi");
        sresi = sresi.trim();
        sresi = sresi.replace(" ", "");
        sresi = sresi.replace("-", "");

        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<String>();
        listshare = new ArrayList<String>();

        getResi(sresi);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share_txt = new Intent(Intent.ACTION_SEND);
                share_txt.setType("text/plain");
                // text is read when the button is tapped, so it carries whatever onResponse built
                // last; onResponse is also where the button is made visible.
                share_txt.putExtra(Intent.EXTRA_TEXT, text);

                startActivity(Intent.createChooser(share_txt, "Share Cek resi"));
            }
        });
    }

    /**
     * Shows the progress bar, then enqueues the request so the result arrives on a callback; every
     * outcome hides the progress bar again.
     */
    private void getResi(String waybill) {
        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);
        Call<ResponseTrackSICEPAT> getResi = apiService.getResiSICEPAT(waybill);
        getResi.enqueue(new Callback<ResponseTrackSICEPAT>() {
            @Override
            public void onResponse(Call<ResponseTrackSICEPAT> call, Response<ResponseTrackSICEPAT> response) {
                if (response.code() == 200) {
                    // A 200 reply can still carry status "error" in its body, and that case shows
                    // the no-data view without touching the fields or lists.
                    if (response.body().getStatus().equals("error")){
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        nama_pengirim = response.body().getData2().getPengirim();

                        alamat_pengirim = response.body().getData2().getAlamatPengirim();
                        no_resi = response.body().getData().getAwb();
                        tanggal_kirim = response.body().getData().getTanggal();
                        nama_tujuan = response.body().getData2().getPenerima();
                        alamat_tujuan = response.body().getData2().getAlamatPenerima();
                        // The title shows the newest event, taken as the last history entry. An
                        // empty history keeps the title "SICEPAT".
                        status = response.body().getRiwayat().isEmpty() ? "SICEPAT" : response.body().getRiwayat().get(response.body().getRiwayat().size() - 1).getKeterangan();

                        // A fixed "Packing" step comes before the history entries.
                        list0.add("Packing");
                        // Each history entry becomes "tanggal\nketerangan" and goes into both
                        // lists in server order.
                        for (int i = 0; i < response.body().getRiwayat().size(); i++) {
                            String tanggal = response.body().getRiwayat().get(i).getTanggal();
                            String keterangan = response.body().getRiwayat().get(i).getKeterangan();
                            HashMap<String, String> map = new HashMap<String, String>();

                            list1 = new String(tanggal + "\n" + keterangan);
                            list0.add(list1);
                            listshare.add(list1);
                        }
                        // The trailing blank step combines with the completed position
                        // list0.size() - 2 to mark the last real entry as current. Trace with
                        // three entries: Packing, e1, e2, e3, blank gives size 5 and position 3,
                        // which is e3; with empty history, Packing and blank give position 0,
                        // which is Packing.
                        list0.add(" ");
                        progress.setVisibility(View.GONE);
                        // History entries are separated by a blank line in the shared text.
                        String manyLines = TextUtils.join("\n\n", listshare);
                        text = new String("Pengirim: " + nama_pengirim + "\n" +
                                "Alamat: " + alamat_pengirim + "\n" +
                                "No Resi: " + no_resi + "\n" +
                                "Tanggal Kirim: " + tanggal_kirim + "\n" +
                                "Tujuan: " + nama_tujuan + "\n" +
                                "Alamat: " + alamat_tujuan + "\n\n" +
                                "--Riwayat Pengiriman--" + "\n\n" +
                                manyLines +"\n\n" +

                                "Shared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");
                        dataada.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);
                        txt_nama_pengirim.setText(nama_pengirim);

                        txt_alamat_pengirim.setText(alamat_pengirim);
                        txt_no_resi.setText(no_resi);

                        getSupportActionBar().setTitle(status);
                        txt_tanggal_kirim.setText(tanggal_kirim);
                        txt_nama_tujuan.setText(nama_tujuan);

                        txt_alamat_tujuan.setText(alamat_tujuan);

                        // The step view is configured only on a successful response, after list0
                        // has been filled, because it takes list0 as its step texts.
                        VerticalStepView stepView = findViewById(R.id.step_view0);
                        stepView
                                .setStepsViewIndicatorComplectingPosition(list0.size() - 2)//设置完成的步数
                                .reverseDraw(false)
                                .setStepViewTexts(list0)//总步骤
                                .setLinePaddingProportion(1.5f)
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(SICEPAT2.this, android.R.color.white))//设置StepsViewIndicator完成线的颜色
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(SICEPAT2.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                                .setStepViewComplectedTextColor(ContextCompat.getColor(SICEPAT2.this, android.R.color.white))//设置StepsView text完成线的颜色
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(SICEPAT2.this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(SICEPAT2.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(SICEPAT2.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(SICEPAT2.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon
                    }
                } else {
                    // Non-200 responses are logged and show the no-data view.
                    Log.d(waybill, "Tidak ada data");
                    // The no-data view is the only feedback here; the lists and fields stay
                    // untouched.
                    progress.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<ResponseTrackSICEPAT> call, Throwable t) {
                // Network or parsing failures take this path and end in the same no-data state as
                // an error response.
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });


    }


    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing by the time showAds decides
        // whether to show the interstitial.
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks up navigation as handled, so the exit goes through showAds instead
        // of the default behaviour.
        showAds();
        return true;
    }

    private void showAds() {
        // isLoaded can only be true on the openings where loadAd was called at the third-visit
        // step and the load has completed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            // The fade transition is applied only on this direct exit, not when the interstitial's
            // close finishes the activity.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until the posted loadBanner has run, so each lifecycle hook checks it
        // before use.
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
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container first means only the newly created AdView is ever attached.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Step 3 - Set the ad size on the AdView.
        adView.setAdSize(adSize);

        // Step 4 - Load the ad with the shared ad request.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth is in pixels and is 0 before layout, which the fallback below covers.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units by truncating division. Example: 1080 px at
        // density 2.75 gives 392.7, which becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }


}
