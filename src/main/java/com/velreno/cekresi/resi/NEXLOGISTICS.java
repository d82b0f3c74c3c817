/*
 * Looks up one tracking number passed in the launching Intent's "resi" extra and shows its
 * shipment details and tracking history, with ads around it. onCreate sets up the theme, the ads
 * and the views, then starts GetResi. GetResi fetches JSON on a background thread and parses it
 * into shared fields and lists. Its onPostExecute uses them to fill the text views, a vertical
 * step view and the share text. A counter in the "LoadResi" preferences loads an interstitial ad
 * on every third open, and showAds shows it when the user leaves.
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
 * The activity's fields are filled in two stages: doInBackground writes the strings and lists, and
 * onPostExecute reads them on the UI thread after the task ends.
 */
public class NEXLOGISTICS extends AppCompatActivity {
    JSONArray aray_riwayat;
    /**
     * These three keys are the same literals that doInBackground uses for each tracking entry's
     * map.
     */
    public static String TAG_TANGGAL = "tanggal";
    public static String TAG_LOKASI = "lokasi";
    public static String TAG_KET = "keterangan";


    TextView txt_nama_pengirim,txt_alamat_pengirim ,
            txt_no_resi, txt_tanggal_kirim,txt_service,
            txt_nama_tujuan,txt_alamat_tujuan;
    /**
     * nama_pengirim also works as the found flag: it starts as the "Tidak Ada" sentinel and
     * changes only if parsing reaches the sender name.
     */
    String nama_pengirim,alamat_pengirim, alamat_tujuan,nama_tujuan,
            no_resi, tanggal_kirim,service,
            asal, tujuan, sdata,status, statusjalan, sresi,sriwayat,
            lokasi, waktu_kirim, pod_date, pod_time,detail,
            pod_receiver,riwayat,text,list1;

    ScrollView dataada;
    TextView txt_status, txt_waktu_kirim, nodata,txt_pod;
    Toolbar toolbar;
    FloatingActionButton floatingActionButton;
    JSONArray data = null;
    /**
     * Holds one map per tracking entry, keyed by tanggal, lokasi and keterangan.
     */
    ArrayList<HashMap<String, String>> jadwalList;
    ListView listview;
    ProgressBar progress;
    /**
     * list0 drives the step view and gets a leading "Packing" step and a trailing blank step.
     * listshare holds only the entry texts for the share message.
     */
    List<String> list0,listshare;
    private InterstitialAd mInterstitialAd;
    private FrameLayout adContainerView;
    private AdView adView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Constant.theme);
        setContentView(R.layout.activity_nexlogistics);


        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mainLayout);
        linearLayout.setBackgroundColor(Constant.color);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = (FrameLayout)findViewById(R.id.ad_view_container);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();

        // Posting to the container delays loadBanner until after layout, so getAdSize can read a
        // real container width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));


        // Closing the interstitial finishes the activity, so showAds does not call finish itself
        // when it shows the ad.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                finish();
            }
        });


        SharedPreferences mPrefs = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        // get total open times. default to one if this is the first time
        int kDisplayTimes = mPrefs.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes", String.valueOf(kDisplayTimes));

        if (kDisplayTimes == 3) {
            mInterstitialAd.loadAd(adRequest);
            kDisplayTimes =1;
        }
        else {
            kDisplayTimes += 1;
        }

        // commit writes the counter synchronously, so the next open sees the updated value.
        mEditor.putInt("kDisplayTimes", kDisplayTimes).commit();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = findViewById(R.id.floatingActionButton);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("NEXLOGISTICS");


        txt_nama_pengirim = (TextView) this.findViewById(R.id.txt_nama_pengirim);
        txt_alamat_pengirim = (TextView) this.findViewById(R.id.txt_alamat_pengirim);
        txt_no_resi = (TextView) this.findViewById(R.id.txt_no_resi);
        txt_service = (TextView) this.findViewById(R.id.txt_service);
        txt_tanggal_kirim = (TextView) this.findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = (TextView) this.findViewById(R.id.txt_nama_tujuan);
        txt_alamat_tujuan = (TextView) this.findViewById(R.id.txt_alamat_tujuan);

        nodata = (TextView) this.findViewById(R.id.nodata);
        dataada = (ScrollView) this.findViewById(R.id.dataada);

        sresi = getIntent().getStringExtra("resi");
        // The lists must exist before GetResi starts, because doInBackground adds to them.
        jadwalList = new ArrayList<>();

        list0 = new ArrayList<>();
        listshare = new ArrayList<>();
        new NEXLOGISTICS.GetResi().execute();

        // text stays null until onPostExecute runs, so sharing before the lookup finishes sends no
        // text.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,text);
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
        // Returning true marks Up as handled; leaving the screen goes through showAds.
        showAds();
        return true;
    }

    /**
     * If the interstitial is loaded, it is shown and onAdClosed later finishes the activity.
     * Otherwise the activity finishes right away with a fade transition.
     */
    private void showAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it, so it is inactive
        // while the activity is in the background.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Called to load the banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container first keeps a second loadBanner call from stacking two banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the ad size for the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad for the banner ad view.
        adView.loadAd(adRequest);
    }

    /** Determine the screen width to use for the ad width. */
    private AdSize getAdSize() {
        // Step 1 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Before layout, the container reports width 0, which the next check replaces with the
        // full screen width.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The pixel width is converted to dp for the adaptive size. For example, 1080 px at
        // density 2.625 gives 411.43, which truncates to 411.
        int adWidth = (int) (adWidthPixels / density);

        // Step 2 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }


    /**
     * Runs the lookup off the UI thread. Progress is shown in onPreExecute and hidden in
     * onPostExecute.
     */
    private class GetResi extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nama_pengirim = new String("Tidak Ada");
            progress = (ProgressBar)findViewById(R.id.progressBar);
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            Log.d("Info","doInBackground");
            // Spaces are stripped because the cleaned number is used both in the query and as the
            // key read from the result object below.
            sresi = sresi.trim();
            sresi = sresi.replace(" ", "");
            String jsonStr = sh.makeServiceCall("https://cekresi.example/nexlogistic.php?resi="+Uri.encode(sresi), 1);
            Log.d("Response: ", "> " + jsonStr);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject result = jsonObj.getJSONObject("result");
                    // The result object is keyed by the tracking number itself. Its array's index
                    // 0 supplies the header fields.
                    JSONArray jadwal = result.getJSONArray(sresi);
                    JSONObject rules = jadwal.getJSONObject(0);
                    no_resi = rules.getString("KODE_AWB");
                    nama_pengirim = rules.getString("NAMA_PENGIRIM");
                    nama_tujuan = rules.getString("NAMA_TUJUAN");
                    service = rules.getString("KODE_SERVICE");
                    tanggal_kirim = rules.getString("TRACKING_DATE");
                    alamat_tujuan = rules.getString("NAMA_KABUPATEN_TUJUAN");

                    // "Packing" is always the first step when parsing gets this far.
                    list0.add("Packing");

                    // looping through all tracking entries, oldest first
                    for (int i = jadwal.length()-1; i >= 0; i--) {
                        JSONObject r = jadwal.getJSONObject(i);

                        String tanggal = r.getString("TRACKING_DATE");
                        String lokasi= r.getString("NAMA_STS_TRACKING");
                        String keterangan= r.getString("KETERANGAN");

                        // tmp hash map for single tracking entry
                        HashMap<String, String> resi = new HashMap<>();


                        // adding each child node to HashMap key => value
                        list1 = new String(tanggal + "\n"+ lokasi + "\n" + keterangan);
                        resi.put("tanggal", tanggal);
                        resi.put("lokasi", lokasi);
                        resi.put("keterangan", keterangan);

                        // adding tracking entry to the lists
                        jadwalList.add(resi);
                        list0.add(list1);
                        listshare.add(list1);

                    }
                    // The trailing blank step makes list0's size equal to the entry count plus 2,
                    // which the completed position in onPostExecute relies on.
                    list0.add(" ");
                } catch (final JSONException e) {
                    e.printStackTrace();

                }

            } else {
                // On a null response nothing is parsed, nama_pengirim keeps the sentinel, and the
                // no-data view is shown.
                Log.e("ServiceHandler", "Couldn't get any data from the url");

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progress.setVisibility(View.GONE);
            // Entries are separated by a blank line in the shared text.
            String list_ = TextUtils.join("\n\n", listshare);
            // String concatenation prints any field that was never set as "null".
            text = new String("Pengirim: " + nama_pengirim +
                    "\nNo Resi: " + no_resi +
                    "\nService: " + service +
                    "\nTanggal Kirim: " + tanggal_kirim +
                    "\nTujuan: " + nama_tujuan +
                    "\nAlamat: " + alamat_tujuan +
                    "\n\n--Riwayat Pengiriman--\n\n"+
                    list_ +
                    "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");

            Log.d("Nama Pengirim",nama_pengirim);

            // The sentinel still being present means no sender was parsed, so only the no-data
            // message is shown.
            if (nama_pengirim.equals("Tidak Ada")){
                nodata.setVisibility(View.VISIBLE);

            } else{
                dataada.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.VISIBLE);
                txt_nama_pengirim.setText(nama_pengirim);
                txt_no_resi.setText(no_resi);
                getSupportActionBar().setTitle("NEX LOGISTICS");
                txt_service.setText(service);
                txt_tanggal_kirim.setText(tanggal_kirim);
                txt_nama_tujuan.setText(nama_tujuan);
                txt_alamat_tujuan.setText(alamat_tujuan);
                VerticalStepView stepView = findViewById(R.id.step_view0);
                // The completed position is size minus 2, the index of the last real entry. With 3
                // entries, list0 is Packing, three entries and the blank step (size 5), so the
                // position is 3, which leaves the blank step uncompleted.
                stepView.setStepsViewIndicatorComplectingPosition(list0.size() - 2)//设置完成的步数
                        .reverseDraw(false)
                        .setStepViewTexts(list0)//总步骤
                        .setLinePaddingProportion(1.5f)
                        .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(NEXLOGISTICS.this, android.R.color.white))//设置StepsViewIndicator完成线的颜色
                        .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(NEXLOGISTICS.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                        .setStepViewComplectedTextColor(ContextCompat.getColor(NEXLOGISTICS.this, android.R.color.white))//设置StepsView text完成线的颜色
                        .setStepViewUnComplectedTextColor(ContextCompat.getColor(NEXLOGISTICS.this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                        .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(NEXLOGISTICS.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                        .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(NEXLOGISTICS.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                        .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(NEXLOGISTICS.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon
            }

        }

    }






}
