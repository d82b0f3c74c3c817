/*
 * Shows tracking details for one shipment number, passed in the launching intent under "resi". A
 * background task trims the number, requests a JSON document from a remote endpoint, and copies
 * the "data" fields and each "riwayat" entry into activity fields and lists. Back on the main
 * thread it either reveals a no-data message, or fills the text views, titles the toolbar with the
 * status, feeds a vertical step view and builds a share text for the floating button. Banner and
 * interstitial ads run alongside: a preference counter decides whether an interstitial is loaded
 * on this opening, and leaving through back or up shows it if it is ready.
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

/**
 * Activity fields are shared between onCreate, the GetResi task and the ad callbacks; the result
 * fields are written in doInBackground and read in onPostExecute, which runs on the main thread
 * after the background work returns.
 */
public class ESL extends AppCompatActivity {
    ProgressBar progress;
    ListView listview;
    FloatingActionButton floatingActionButton;
    /**
     * One map per history entry, keyed "tanggal", "lokasi" and "keterangan", filled in
     * doInBackground.
     */
    ArrayList<HashMap<String, String>> jadwalList;
    JSONArray aray_riwayat;

    /**
     * Step labels for the step view: "Packing", then one "date, location, status" label per
     * history entry, then a single-space trailing step; the completed-position arithmetic in
     * onPostExecute depends on this layout.
     */
    List<String> list0;
    String list1;
    /**
     * Holds the same entry labels as list0 without the leading and trailing extra steps; they are
     * joined with blank lines into the share text.
     */
    List<String> listshare;

    JSONArray data = null;

    /**
     * sresi is the shipment number from the intent extra. text is the share message, assigned in
     * onPostExecute, which is also the only place the share button is made visible.
     */
    String sresi, text;
    /**
     * status doubles as the result flag: onPreExecute sets it to "Tidak Ada", and onPostExecute
     * treats that exact value as no data.
     */
    String status, no_resi, tanggal_kirim, statusjalan,
            alamat_pengirim, alamat_tujuan, service, nama_pengirim, waktu_kirim, nama_tujuan;
    String asal, tujuan, sriwayat, sdata, riwayat, detail, pod_date,
            pod_time, pod_receiver, lokasi;


    TextView nodata,txt_waktu_kirim, txt_nama_pengirim, txt_alamat_pengirim,
            txt_no_resi, txt_service, txt_tanggal_kirim,
            txt_nama_tujuan, txt_alamat_tujuan, txt_pod;

    /**
     * These values match the keys used for the per-entry maps built in doInBackground.
     */
    public static String TAG_LOKASI = "lokasi";
    public static String TAG_KET = "keterangan";
    public static String TAG_TANGGAL = "tanggal";

    Toolbar toolbar;
    ScrollView dataada;

    /**
     * Loaded only on the opening chosen by the counter in onCreate; showAds checks isLoaded, so
     * the unloaded case just finishes.
     */
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;

    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setTheme(Constant.theme);
            setContentView(R.layout.activity_esl);

            LinearLayout mainLayout = findViewById(R.id.mainLayout);
            mainLayout.setBackgroundColor(Constant.color);

            //ADS ==========================================================================================
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            adContainerView = findViewById(R.id.ad_view_container);

            // The banner and the interstitial reuse this one request, so it must be built before
            // loadBanner runs from the posted runnable and before loadAd below.
            adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();

            // Post in the parent's message queue to make sure the parent
            // lays out its children before we call loadBanner().
            adContainerView.post(new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));

            // When the ad was shown, closing it is what finishes the activity, because showAds
            // skips finish() in that branch.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });

            SharedPreferences mPrefs = getSharedPreferences("LoadResi", MODE_PRIVATE);
            SharedPreferences.Editor editor = mPrefs.edit();
            // The counter cycles 1→2→3 across openings: a stored 3 loads the interstitial and
            // resets to 1. With the default of 1, the ad is loaded on the third opening and every
            // third after it (3rd, 6th, ...). commit writes synchronously, so the next opening
            // reads the updated value.
            int mDisplayTimes = mPrefs.getInt("kDisplayTimes", 1);
            Log.d("kDisplayTimes", String.valueOf(mDisplayTimes));
            if (mDisplayTimes == 3) {

                mInterstitialAd.loadAd(adRequest);
                mDisplayTimes = 1;
            } else {
                ++mDisplayTimes;
            }
            editor.putInt("kDisplayTimes", mDisplayTimes);
            editor.commit();
            //EOADS ========================================================================================

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(Constant.color);


            floatingActionButton = findViewById(R.id.floatingActionButton);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
            getSupportActionBar().setTitle("ESL");

            txt_nama_pengirim = (TextView) findViewById(R.id.txt_nama_pengirim);
            txt_alamat_pengirim = (TextView) findViewById(R.id.txt_alamat_pengirim);
            txt_no_resi = (TextView) findViewById(R.id.txt_no_resi);
            txt_service = (TextView) findViewById(R.id.txt_service);
            txt_tanggal_kirim = (TextView) findViewById(R.id.txt_tanggal_kirim);
            txt_nama_tujuan = (TextView) findViewById(R.id.txt_nama_tujuan);
            txt_alamat_tujuan = (TextView) findViewById(R.id.txt_alamat_tujuan);
            nodata = (TextView) findViewById(R.id.nodata);
            dataada = (ScrollView) findViewById(R.id.dataada);

            // The extra must be present, because doInBackground calls trim on it without a null
            // check.
            sresi = getIntent().getStringExtra("resi");

            jadwalList = new ArrayList<>();
            list0 = new ArrayList<String>();
            listshare = new ArrayList<String>();

            // Started only after the view fields and lists exist, since onPreExecute,
            // doInBackground and onPostExecute all use them.
            new GetResi().execute();

            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Shares whatever text holds at tap time, as plain text, through a system
                    // chooser.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, "Share Cek resi"));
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
        // Up navigation goes through the same ad-then-finish path as back; returning true marks
        // the event as handled.
        showAds();
        return true;
    }
    /**
     * There are two exits. A loaded interstitial is shown and the listener's onAdClosed finishes
     * later; otherwise the activity finishes at once with a fade transition.
     */
    private void showAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            finish();
            overridePendingTransition (android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }


    /**
     * The fetch runs in three stages. onPreExecute resets status and shows the spinner on the main
     * thread, doInBackground does the network call and parsing off it, and onPostExecute hides the
     * spinner and picks the result view.
     */
    private class GetResi extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset before each run, so a failure before the status key is read leaves the
            // sentinel in place and onPostExecute shows the no-data view.
            status = new String("Tidak Ada");
            progress = (ProgressBar) findViewById(R.id.progressBar);
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            ServiceHandler sh = new ServiceHandler();
            Log.d("Info", "doInBackground");

            // Making a request to url and getting response
            sresi = sresi.trim();
            // Example: " AB 12 " becomes "AB12". Uri.encode then escapes any remaining reserved
            // characters before the number is appended as the query value.
            sresi = sresi.replace(" ", "");
            String url = "https://cekresi.example/esl.php?resi="+Uri.encode(sresi);

            // request method 1 (GET)
            String jsonStr = sh.makeServiceCall(url, 1);
            Log.d("Response: ", "> " + jsonStr);

            // A null response skips parsing entirely, so status stays at the sentinel.
            if (jsonStr != null) {
                try {
                    // A missing key or malformed JSON throws JSONException, which is caught below.
                    // Fields assigned before the failure keep their new values, and the rest keep
                    // whatever they held.
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    //Resi
                    JSONObject jdata = jsonObj.getJSONObject("data");
                    no_resi = jdata.getString("no");
                    status = jdata.getString("status");
                    tanggal_kirim = jdata.getString("tanggal");
                    alamat_pengirim = jdata.getString("asal");
                    alamat_tujuan = jdata.getString("tujuan");

                    //Riwayat
                    JSONArray jriwayat = jsonObj.getJSONArray("riwayat");
                    Log.d("array", String.valueOf(jriwayat));

                    // looping through the history entries
                    list0.add("Packing");

                    // The fixed "Packing" step added just above comes before every history entry.
                    for (int i=0; i < jriwayat.length() ; i++) {
                        // Each entry needs "tanggal", "lokasi" and "status" strings; getString
                        // throws on a missing one, which abandons the remaining entries.
                        JSONObject riwayat = jriwayat.getJSONObject(i);

                        String ttgl = riwayat.getString("tanggal");
                        String lok = riwayat.getString("lokasi");
                        String ket = riwayat.getString("status");

                        HashMap<String, String> invoice = new HashMap<>();

                        // The label puts date, location and status on three lines; for example,
                        // "D", "L" and "S" give "D\nL\nS".
                        list1 = new String(ttgl+"\n"+lok+"\n"+ket);

                        // adding each child node to HashMap key => value
                        invoice.put("tanggal", ttgl);
                        invoice.put("lokasi", lok);
                        invoice.put("keterangan", ket);

                        jadwalList.add(invoice);
                        list0.add(list1);
                        listshare.add(list1);
                    }

                    // The trailing blank step keeps the last real entry one position before the
                    // end, which the list0.size() - 2 completed position below relies on.
                    list0.add(" ");

                    Log.d("STATUS", status);

                } catch (JSONException e) {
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

            // Entries are joined with a blank line between them; an empty history gives an empty
            // string.
            String listsh = TextUtils.join("\n\n",listshare);

            // Built in every case, including the no-data branch, from whatever the fields hold at
            // this point.
            text = new String("Asal: "+alamat_pengirim+"\nNo Resi: "+no_resi+"\nTanggal Kirim: "+tanggal_kirim+"\nTujuan: "+alamat_tujuan+"\n\n" +
                    "--Riwayat Pengiriman--\n\n"+
                    listsh+"\n\n" +
                    "Shared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");

            // Only the exact sentinel counts as no data; any other status string, even an empty
            // one, fills the detail view.
            if(status.equals("Tidak Ada")) {
                nodata.setVisibility(View.VISIBLE);
            }
            else{
                dataada.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.VISIBLE);

                txt_alamat_pengirim.setText(alamat_pengirim);
                txt_no_resi.setText(no_resi);

                getSupportActionBar().setTitle(status);
                txt_tanggal_kirim.setText(tanggal_kirim);

                txt_alamat_tujuan.setText(alamat_tujuan);

                VerticalStepView verticalStepView = (VerticalStepView) findViewById(R.id.step_view0);
                // The completed position is list0.size() - 2. With 3 history entries, list0 holds
                // Packing, three entries and the blank step, so size is 5 and position 3 marks the
                // last entry done. With no entries, the position is 0, the Packing step.
                verticalStepView
                        .setStepsViewIndicatorComplectingPosition(list0.size() - 2)//设置完成的步数
                        .reverseDraw(false)
                        .setStepViewTexts(list0)//总步骤
                        .setLinePaddingProportion(1.5f)//设置indicator线与线间距的比例系数
                        .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(ESL.this, android.R.color.white))//设置StepsViewIndicator完成线的颜色
                        .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(ESL.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                        .setStepViewComplectedTextColor(ContextCompat.getColor(ESL.this, android.R.color.white))//设置StepsView text完成线的颜色
                        .setStepViewUnComplectedTextColor(ContextCompat.getColor(ESL.this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                        .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(ESL.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                        .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(ESL.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                        .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(ESL.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon
            }

            Log.d( "RECEIVER: ", "> " + pod_receiver );

        }
    }

    /**
     * Creates a fresh AdView on each call and replaces whatever the container held. It has to run
     * after the container is laid out for getAdSize to read a real width.
     */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    //EOADS ========================================================================================

    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until the posted loadBanner has run, so each lifecycle hook checks it
        // first.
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
        // The banner is destroyed before super.onDestroy, while the activity still exists.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width in pixels; zero means it has not been measured yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units by truncation; for example, 1080 px at
        // density 2.75 gives 392 dp, the width the adaptive banner size is computed for.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an adaptive banner size for that width in the current screen orientation.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

}
