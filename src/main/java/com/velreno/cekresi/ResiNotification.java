/*
 * Shows the saved notification entries from DBHandlerNotif in a vertical list, and routes leaving
 * the screen through an interstitial ad. onCreate loads a banner and starts loading an
 * interstitial whose close handler finishes the activity. It then sets up the toolbar and list and
 * calls retrieve. onResume calls retrieve again, so the list is reloaded from the database each
 * time the screen returns to the foreground. Back and up navigation both go through showAds, which
 * shows the interstitial when it has loaded and otherwise finishes with a fade.
 */
package com.velreno.cekresi;

import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.adapter.AdapterNotif;
import com.velreno.cekresi.database.DBHandlerNotif;
import com.velreno.cekresi.model.DataNotif;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ResiNotification extends AppCompatActivity {

    AdapterNotif adapter;
    Toolbar toolbar;
    /**
     * Shared with the adapter; retrieve clears and refills this same instance instead of replacing
     * it.
     */
    ArrayList<DataNotif> datalist = new ArrayList<>();
    RecyclerView rv;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resi_notification);
        //admob

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // One request serves both the banner and the first interstitial load.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));

        //listerner for ending ad
        mInterstitialAd.setAdListener(new AdListener() {
            // Closing the interstitial is what ends this screen, so when showAds displays an ad
            // the activity finishes only after the user dismisses it.
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        mInterstitialAd.loadAd(adRequest);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Daftar Notifikasi");

        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());

        // Built before the first retrieve so that retrieve can attach it as soon as rows exist.
        adapter = new AdapterNotif(this, datalist);

        retrieve();
    }

    /**
     * Reloads datalist from the database. Cursor columns are read by position: 0 id, 1 resi, 2
     * kurir, 3 rid. The adapter is attached only when at least one row exists, so an empty table
     * leaves the list with no adapter.
     */
    private void retrieve() {

        DBHandlerNotif db = new DBHandlerNotif(ResiNotification.this);
        // Clearing first keeps repeated calls from stacking duplicates; on first launch retrieve
        // runs from both onCreate and onResume.
        datalist.clear();
        Cursor cursor = db.getAllRows();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String resi = cursor.getString(1);
            String kurir = cursor.getString(2);
            String rid = cursor.getString(3);
            DataNotif data= new DataNotif(id,resi,kurir,rid);
            datalist.add(data);
        }
        cursor.close();
        db.close();
        if (datalist.size() >= 1) {
            rv.setAdapter(adapter);
        }
    }

    /**
     * Reloading on every resume means entries changed while another screen was on top appear when
     * the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        retrieve();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        showAds();
        // Returns true to report the up action as handled; showAds decides whether the screen
        // closes now or after the ad.
        return true;
    }

    /**
     * Falls back to a plain finish with a fade when the interstitial has not loaded, so leaving
     * does not wait on the ad.
     */
    private void showAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd.loadAd(adRequest);
    }
}
