/*
 * Fetches the tracking history of one receipt number from a JSON endpoint on a background thread
 * and shows it as a vertical step list with a share button, with the same banner and
 * every-third-opening interstitial handling as DAKOTA. onCreate sets up views, ads and lists, then
 * starts GetResi. Its doInBackground parses the reply into status, list0, listshare and
 * jadwalList. onPostExecute then runs on the main thread, builds the share text, and shows either
 * the no-data view or the steps. The fields written in the background are read only after
 * doInBackground returns, an ordering that AsyncTask enforces.
 */
package com.velreno.cekresi.resi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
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
import com.velreno.cekresi.ServiceHandler;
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
import org.json.JSONException;
import org.json.JSONObject;

public class EMS extends AppCompatActivity {
    JSONArray data = null;
    JSONArray aray_riwayat;
    ArrayList<HashMap<String, String>> jadwalList;
    ListView listview;
    TextView nodata;
    ProgressBar progress;
    ScrollView dataada;
    String sdata;
    String sresi;
    String riwayat;
    String sriwayat;
    String nama_pengirim;
    String asal;
    String waktu_kirim;
    String service;
    String tanggal_kirim;
    String nama_tujuan;
    String tujuan;
    /**
     * Set only from a parsed reply. It stays null when no reply arrived or the JSON could not be
     * parsed, and onPostExecute treats null like "error".
     */
    String status;
    String statusjalan;
    String alamat_pengirim;
    String alamat_tujuan;
    String pod_receiver;
    String pod_date;
    String pod_time;
    String list1;
    String no_resi;
    String lokasi;
    String detail;
    /**
     * Step labels in display order: "Packing", one entry per history element, then a trailing
     * blank label.
     */
    List<String> list0;
    List<String> listshare;
    Toolbar toolbar;

    TextView txt_nama_pengirim;
    TextView txt_alamat_pengirim;
    TextView txt_no_resi;
    TextView txt_status;
    TextView txt_service;
    TextView txt_tanggal_kirim;
    TextView txt_waktu_kirim;
    TextView txt_nama_tujuan;
    TextView txt_alamat_tujuan;
    TextView txt_pod;


    /**
     * TAG_TANGGAL and TAG_LOKASI serve both as field names inside each history element and as map
     * keys. TAG_KET is only a map key, since its value is read from each element's "status" field.
     */
    public static String TAG_TANGGAL = "tanggal";
    public static String TAG_LOKASI = "lokasi";
    public static String TAG_KET = "keterangan";

    FloatingActionButton floatingActionButton;

    private InterstitialAd mInterstitialAd;
    private AdView adView;

    private FrameLayout adContainerView;
    private AdRequest adRequest;

    /**
     * Share text, built in onPostExecute whatever the status. The share button only becomes
     * visible on the success branch.
     */
    String text;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Constant.theme);
        setContentView(R.layout.activity_ems);
        LinearLayout layout = findViewById(R.id.mainLayout);
        layout.setBackgroundColor(Constant.color);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();

        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                finish();
            }
        });
        // Same preference store and key as DAKOTA, so openings of both screens advance one shared
        // count. Starting from 1, the count goes 1, 2, 3, and at 3 it loads the interstitial and
        // resets to 1.
        SharedPreferences loadTimes = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = loadTimes.edit();
        int kDisplayTimes = loadTimes.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes", String.valueOf(kDisplayTimes));
        if (kDisplayTimes == 3) {
            mInterstitialAd.loadAd(adRequest);
            kDisplayTimes = 1;
        } else kDisplayTimes++;
        editor.putInt("kDisplayTimes", kDisplayTimes);
        editor.commit();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = findViewById(R.id.floatingActionButton);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("EMS POS INDONESIA");

        txt_nama_pengirim = findViewById(R.id.txt_nama_pengirim);
        txt_alamat_pengirim = findViewById(R.id.txt_alamat_pengirim);
        txt_no_resi = findViewById(R.id.txt_no_resi);
        txt_service = findViewById(R.id.txt_service);
        txt_tanggal_kirim = findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = findViewById(R.id.txt_nama_tujuan);
        txt_alamat_tujuan = findViewById(R.id.txt_alamat_tujuan);
        nodata = findViewById(R.id.nodata);
        dataada = findViewById(R.id.dataada);

        Intent resi = getIntent();
        sresi = resi.getStringExtra("resi");

        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<>();
        listshare = new ArrayList<>();
        // Started only after list0, listshare and jadwalList exist, because doInBackground appends
        // to them.
        new GetResi().execute();

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                myIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(myIntent, "Share Cek resi"));
            }
        });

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
        // A shown ad finishes the activity from onAdClosed. Otherwise the activity finishes now
        // with a fade exit.
        if (mInterstitialAd.isLoaded()) mInterstitialAd.show();
        else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // A width of 0 means the container is not laid out yet, and the full screen width in
        // pixels is used instead.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size, truncating. Example: 720 px at density 2.0
        // gives 360.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }


    /**
     * Runs the network call and parsing off the main thread. onPreExecute and onPostExecute touch
     * views on the main thread, and doInBackground only writes fields.
     */
    private class GetResi extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar is looked up here, on the main thread, before the background work
            // starts.
            progress = findViewById(R.id.progressBar);
            progress.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            Log.d("Info", "doInBackground");
            // Normalizes the number before building the URL. Example: " AB 12 3 " becomes "AB123".
            // Uri.encode then escapes any remaining reserved characters.
            sresi = sresi.trim();
            sresi = sresi.replace(" ", "");

            String jsonurl = "https://cekresi.example/ems.php?resi=";

            // second argument is the request method code
            String jsonStr = sh.makeServiceCall(jsonurl + Uri.encode(sresi), 1);

            Log.d("Response: ", "> " + jsonStr);

            // A null reply leaves status null, so onPostExecute shows the no-data view.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Read before the history array, so a reply with "status" but without a usable
                    // "riwayat" still leaves status set.
                    status = new String(jsonObj.getString("status"));

                    JSONArray aray_riwayat = jsonObj.getJSONArray("riwayat");
                    Log.d("array", String.valueOf(aray_riwayat));

                    // Added before the loop, so "Packing" is always the first step.
                    list0.add("Packing");

                    // Every element of "riwayat" is shown, in order.
                    for (int i = 0; i < aray_riwayat.length(); i++) {
                        JSONObject c = aray_riwayat.getJSONObject(i);

                        String tanggal = c.getString(TAG_TANGGAL);
                        String lokasi = c.getString(TAG_LOKASI);
                        // The description comes from the element's own "status" field, not from
                        // the top-level status.
                        String keterangan = c.getString("status");

                        HashMap<String, String> map = new HashMap<String, String>();

                        // Each step is three lines: date, location, then description. The order of
                        // the last two differs from DAKOTA's.
                        list1 = new String(tanggal + "\n" + lokasi + "\n" + keterangan);

                        map.put(TAG_TANGGAL, tanggal);
                        map.put(TAG_LOKASI, lokasi);
                        map.put(TAG_KET, keterangan);

                        // The same values are also kept as keyed maps in jadwalList.
                        jadwalList.add(map);

                        list0.add(list1);
                        listshare.add(list1);
                    }

                    // Trailing blank label. With 2 history elements list0 holds 4 labels, and size
                    // minus 2 gives 2, the last real entry.
                    list0.add(" ");


                    Log.d("STATUS", status);

                } catch (final JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progress.setVisibility(View.GONE);

            // Elements are joined with an empty line between them.
            String shareMessages = TextUtils.join("\n\n", listshare);
            text = new String("--Riwayat Pengiriman--\n\n" + shareMessages + "\n\nShared From App: https://play.google.com/store/apps/details?id=com.example.cekresi");

            // Only a null status or exactly "error" selects the no-data view. Any other status
            // value shows the steps.
            if (status == null || status.equals("error")) {

                nodata.setVisibility(View.VISIBLE);
            } else {

                dataada.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.VISIBLE);

                // Sets the same title as onCreate.
                getSupportActionBar().setTitle("EMS POS INDONESIA");

                VerticalStepView verticalStepView = findViewById(R.id.step_view0);
                // The completed position marks the last history entry, leaving the trailing blank
                // label as the only uncompleted step.
                verticalStepView
                        .setStepsViewIndicatorComplectingPosition(list0.size() - 2)
                        .reverseDraw(false)
                        .setStepViewTexts(list0)
                        .setLinePaddingProportion(1.5f)
                        .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(EMS.this, android.R.color.white))
                        .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(EMS.this, R.color.uncompleted_text_color))
                        .setStepViewComplectedTextColor(ContextCompat.getColor(EMS.this, android.R.color.white))
                        .setStepViewUnComplectedTextColor(ContextCompat.getColor(EMS.this, R.color.uncompleted_text_color))
                        .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(EMS.this, R.drawable.complted))
                        .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(EMS.this, R.drawable.default_icon))
                        .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(EMS.this, R.drawable.parcel));
            }
            Log.d("RECEIVER: ", "> " + pod_receiver);
        }

    }
}
