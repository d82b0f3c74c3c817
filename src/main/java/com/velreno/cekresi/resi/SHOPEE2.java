/*
 * Shows tracking for the waybill from the "resi" extra by loading a public tracking page for that
 * number in a WebView, with the number appended to the page path. Ad handling works the same way
 * as in SHOPEE: a banner sized after layout, an interstitial loaded on every third opening through
 * the shared "LoadResi" counter, and showAds run on back or up. A background thread sets
 * isBookmark from the local notification table.
 */
package com.velreno.cekresi.resi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velreno.cekresi.R;
import com.velreno.cekresi.database.DBHandlerNotif;
import com.velreno.cekresi.model.DataNotif;
import com.velreno.cekresi.utilities.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class SHOPEE2 extends AppCompatActivity {

    /**
     * Loaded only on the third counted opening; closing it finishes the activity.
     */
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    private FrameLayout adContainerView;
    private AdView adView;

    String text;

    List<DataNotif> daftardata;

    String sresi;
    ScrollView dataada;
    String no_resi = "";
    Toolbar toolbar;
    private MenuItem menuNotif;
    private boolean isBookmark = false;
    DBHandlerNotif db;

    Map<String, String> extraHeaders = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Constant.theme);
        setContentView(R.layout.activity_shopee);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mainLayout);
        linearLayout.setBackgroundColor(Constant.color);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);

        // Shared by the banner and the interstitial.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();

            }
        });

        final String PREFS_NAME = "LoadResi";
        final String PREF_DISPLAY_TIMES_KEY = "kDisplayTimes";
        // Same preference file and key as SHOPEE, so openings of either screen advance one
        // counter. A first opening reads 1 and stores 2, the next stores 3, and the third loads
        // the ad and resets the counter to 1.
        final int DOESNT_EXIST = 1;

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        int display_times = settings.getInt(PREF_DISPLAY_TIMES_KEY, DOESNT_EXIST);

        Log.d(PREF_DISPLAY_TIMES_KEY, String.valueOf(display_times));

        // Load the interstitial on every third opening
        if (display_times == 3) {
            mInterstitialAd.loadAd(adRequest);

            display_times = 1;
        } else {
            display_times++;
        }

        editor.putInt(PREF_DISPLAY_TIMES_KEY, display_times);
        // Synchronous write, so the next opening sees the updated count.
        editor.commit();

        db = new DBHandlerNotif(this);

        Intent intent = getIntent();
        sresi = intent.getStringExtra("resi");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("Shopee Xpress");

        // Sets isBookmark off the main thread from the intent's number; no menu is refreshed
        // afterwards.
        Thread t1 = new Thread() {
            @Override
            public void run() {

                if (db.CheckResiExist(sresi)) {
                    isBookmark = true;
                } else {
                    isBookmark = false;

                }
            }
        };


        t1.start();


        dataada = (ScrollView) findViewById(R.id.dataada);

        final WebView webView = (WebView) findViewById(R.id.web_view);
        // The page address is the tracking path followed by the number from the intent.
        webView.loadUrl("https://spx.co.id/detail/" + sresi);

        // A plain WebViewClient keeps links and redirects inside this WebView rather than passing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());

        WebSettings webSettings = webView.getSettings();

        // JavaScript and DOM storage are enabled for the loaded page's scripts.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

    }


    @Override
    public void onRestart() {
        super.onRestart();
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Runs after the default back handling, letting showAds show a loaded interstitial or
        // finish with a fade.
        showAds();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true handles up here instead of navigating to a parent activity.
        showAds();
        return true;
    }

    private void showAds() {
        // When the ad is shown, the close listener finishes the activity; otherwise it finishes
        // here with a fade.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until the posted loadBanner has run.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called when leaving the activity
     */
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



    /**
     * Called from a posted runnable so the container's width is known when the ad size is
     * computed.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size with the current orientation. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: 720 px at density 2.0 gives an ad width of 360.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(
                this, adWidth);

    }

}
