/*
 * Asks the app's own API for a JNE waybill and shows its details, history and share text, with ads
 * around them. onCreate applies Constant's theme and colour, starts the banner, prepares the
 * interstitial, counts openings in SharedPreferences, builds apiService and then calls getJNE with
 * the "resi" extra. getJNE enqueues the request; on success it fills seven text views from one
 * array of values, feeds the history to the step view and builds the string the floating button
 * shares. Back and the up arrow both go through showAds, which shows the interstitial only once it
 * has loaded.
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
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.velreno.cekresi.R;
import com.velreno.cekresi.model.jne2.Cnote;
import com.velreno.cekresi.model.jne2.DetailItem;
import com.velreno.cekresi.model.jne2.HistoryItem;
import com.velreno.cekresi.model.jne2.ResponseJNE;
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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows JNE tracking for the "resi" intent extra: the waybill's sender and receiver, its history as
 * a step list, and a share text.
 */
public class JNE extends AppCompatActivity {
    /**
     * Looked up in getJNE, shown before the request and hidden again in both callbacks.
     */
    ProgressBar progress;
    ScrollView dataada;
    FloatingActionButton floatingActionButton;
    TextView nodata;

    private FrameLayout adContainerView;
    private AdRequest adRequest;
    private AdView adView;
    private InterstitialAd mInterstitialAd;

    /**
     * The share text; it stays null until a successful answer, and only that branch makes the
     * share button visible.
     */
    String text;
    /**
     * Created in onCreate just before getJNE, which enqueues its request on it.
     */
    VelrenoInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the layout inflates with Constant.theme.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_jne3);

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = findViewById(R.id.ad_view_container);
        // One request, with the test device added, is reused for both the banner and the
        // interstitial.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        // Posting waits until the container is laid out, so getAdSize can read its real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Closing the interstitial finishes the screen, so showAds does not call finish itself
        // when it shows the ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        // The interstitial is loaded on every third tracking screen, as on the other couriers' screens.
        SharedPreferences sharedPre = getSharedPreferences("LoadResi", MODE_PRIVATE);
        // Trace from the default 1: the first opening stores 2, the second stores 3, and the third
        // reads 3, loads the ad and stores 1 again.
        int kDisplayTimes = sharedPre.getInt("kDisplayTimes", 1);
        if (kDisplayTimes == 3) {
            mInterstitialAd.loadAd(adRequest);
            kDisplayTimes = 1;
        } else {
            kDisplayTimes++;
        }
        // commit writes synchronously, so the next tracking screen opened reads the updated count.
        sharedPre.edit().putInt("kDisplayTimes", kDisplayTimes).commit();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = findViewById(R.id.floatingActionButton);
        setSupportActionBar(toolbar);
        // The action bar exists here because setSupportActionBar was just called with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("JNE");

        nodata = (TextView) findViewById(R.id.nodata);
        dataada = (ScrollView) findViewById(R.id.dataada);

        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        // The waybill comes only from the "resi" extra of the starting intent.
        getJNE(getIntent().getStringExtra("resi"));

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever text holds at the moment of the click through a plain-text
                // chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(shareIntent, "Share Cek Resi"));
            }
        });
    }

    private void getJNE(String resi) {
        progress = findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);

        apiService.getResiJNE(resi).enqueue(new Callback<ResponseJNE>() {
            @Override
            public void onResponse(@NonNull Call<ResponseJNE> call, @NonNull Response<ResponseJNE> response) {
                progress.setVisibility(View.GONE);
                // Any status but 200 only shows a toast; the no-data view stays hidden.
                if (response.code() != 200) {
                    Toast.makeText(JNE.this, "Server Maintenance", Toast.LENGTH_SHORT).show();
                } else if (response.body().isError()) {
                    nodata.setVisibility(View.VISIBLE);
                } else {
                    Cnote cnote = response.body().getCnote();
                    // Only the first detail entry is read, for the shipper's name and city.
                    DetailItem detail = response.body().getDetail().get(0);
                    // The same seven fields, in the layout's order: sender, its city, number,
                    // service, date, receiver, its city.
                    String[] fields = {detail.getCnoteShipperName(), detail.getCnoteShipperCity(), cnote.getCnoteNo(),
                            cnote.getCnoteServicesCode(), cnote.getCnoteDate(), cnote.getCnoteReceiverName(),
                            cnote.getCityName()};
                    // ids must match fields index for index; the loop sets fields[i] on the view
                    // ids[i].
                    int[] ids = {R.id.txt_nama_pengirim, R.id.txt_alamat_pengirim, R.id.txt_no_resi, R.id.txt_service,
                            R.id.txt_tanggal_kirim, R.id.txt_nama_tujuan, R.id.txt_alamat_tujuan};
                    for (int i = 0; i < ids.length; i++) {
                        ((TextView) findViewById(ids[i])).setText(fields[i]);
                    }

                    // "Packing" and the blank last step frame the history in the step view only.
                    List<String> list0 = new ArrayList<>();
                    // The share list gets the same date-and-description steps, without the framing
                    // entries.
                    List<String> listshare = new ArrayList<>();
                    list0.add("Packing");
                    for (HistoryItem history : response.body().getHistory()) {
                        String step = history.getDate() + "\n" + history.getDesc();
                        list0.add(step);
                        listshare.add(step);
                    }
                    // Trace: three history items give list0 five entries: Packing, the three
                    // steps, then the blank.
                    list0.add(" ");

                    // fields is passed as the seven format arguments, so the seven %s must stay in
                    // step with it; the shared steps follow, joined with blank lines.
                    text = String.format("Pengirim: %s\nAlamat: %s\nNo Resi: %s\nService: %s\nTanggal Kirim: %s\n"
                            + "Tujuan: %s\nAlamat: %s\n\n--Riwayat Pengiriman--\n\n", (Object[]) fields)
                            + TextUtils.join("\n\n", listshare)
                            + "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi";
                    dataada.setVisibility(View.VISIBLE);
                    floatingActionButton.setVisibility(View.VISIBLE);

                    VerticalStepView stepView = (VerticalStepView) findViewById(R.id.step_view0);
                    // With five entries the position is 3, the last history step; an empty history
                    // gives 0, the Packing step.
                    stepView.setStepsViewIndicatorComplectingPosition(list0.size() - 2)
                            .reverseDraw(false)
                            .setStepViewTexts(list0)
                            .setLinePaddingProportion(1.5f)
                            .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(JNE.this, android.R.color.white))
                            .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(JNE.this, R.color.uncompleted_text_color))
                            .setStepViewComplectedTextColor(ContextCompat.getColor(JNE.this, android.R.color.white))
                            .setStepViewUnComplectedTextColor(ContextCompat.getColor(JNE.this, R.color.uncompleted_text_color))
                            .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(JNE.this, R.drawable.complted))
                            .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(JNE.this, R.drawable.default_icon))
                            .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(JNE.this, R.drawable.parcel));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseJNE> call, @NonNull Throwable t) {
                // A network or parsing failure is logged and shown as no data, without the toast.
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The framework handles back first, then showAds runs.
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up action as handled; showAds does the leaving.
        showAds();
        return true;
    }

    /** Shows the interstitial if it is ready (closing it finishes the screen), or finishes with a fade. */
    private void showAds() {
        // isLoaded is false unless this was a third opening whose loadAd has completed.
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
        // adView stays null until the posted loadBanner runs, hence the checks here and in onPause
        // and onDestroy.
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
        // Clearing the container first keeps a single banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is set before loadAd, which needs it.
        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);
    }

    /** An adaptive banner as wide as the container, or the screen if it is not laid out yet. */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels are turned into dp: 1080 px at density 2.75 gives a 392 dp wide banner.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, (int) (adWidthPixels / outMetrics.density));
    }
}
