/*
 * Shows the tracking detail for one shipment number passed in the launching intent under "resi".
 * onCreate applies the theme and sets up a banner ad and an interstitial ad, which is loaded on
 * every third opening. It then starts GetResi, which queries a tracking endpoint off the UI thread
 * and writes the parsed values into the activity's fields. onPostExecute reads those fields back
 * to fill the text views and the step view, or shows the empty view, and builds the text that the
 * floating button shares. Leaving through back or up goes through showAds, which either shows the
 * loaded interstitial, whose close handler finishes the activity, or finishes right away.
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

public class FIRST extends AppCompatActivity {

    /**
     * Keys under which each history entry's date, city and status are stored in the maps added to
     * jadwalList.
     */
    public static String TAG_LOKASI = "lokasi";
    public static String TAG_TANGGAL = "tanggal";
    public static String TAG_KET = "keterangan";
    /**
     * Loaded only on every third opening; showAds checks isLoaded, so on other openings back and
     * up finish without an ad.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Created only in loadBanner, which runs from a posted Runnable.
     */
    private com.google.android.gms.ads.AdView adView;

    private FrameLayout adContainerView;

    // Create an ad request ALL DEVICE
    private AdRequest adRequest;
    // JSON array
    JSONArray data = null;
    // arrayList untuk menyimpan item riwayat pengiriman
    ArrayList<HashMap<String, String>> jadwalList;

    //Untuk update status
    String status, no_resi, service, tanggal_kirim, asal, tujuan, nama_pengirim, nama_tujuan,
            alamat_pengirim, alamat_tujuan, waktu_kirim, statusjalan, riwayat,
            pod_receiver, pod_date, pod_time,sresi, detail,lokasi,sdata,sriwayat,text,historyEntry;
            /**
             * Labels for the step view: "Packing", then one date/city/status entry per history
             * item in reverse array order, then a blank closing step; onPostExecute uses its size
             * to pick the completed step.
             */
            List<String> stepTexts;
            /**
             * Holds the same history entries as stepTexts but without the Packing and blank steps;
             * they are joined with blank lines into the share text.
             */
            List<String> listshare;
    JSONArray aray_riwayat;

    Toolbar toolbar;
    ListView listview;
    ProgressBar progress;
    FloatingActionButton floatingActionButton;
    TextView nodata;
    ScrollView dataada;

    TextView txt_nama_pengirim, txt_alamat_pengirim, txt_no_resi, txt_service,
            txt_tanggal_kirim,
            txt_nama_tujuan, txt_alamat_tujuan,
            txt_status,
            txt_pod,
            txt_waktu_kirim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Called before setContentView so the inflated views use Constant.theme.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_first);
        LinearLayout myLayout = findViewById(R.id.mainLayout);
        myLayout.setBackgroundColor(Constant.color);
        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });
        adContainerView = findViewById(R.id.ad_view_container);
        //adRequest to load the adView.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        // Create Ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        mInterstitialAd.setAdListener(new AdListener() {

            // Closing the interstitial ends the activity, because showAds leaves finishing to this
            // callback whenever it shows the ad.
            public void onAdClosed() {
                finish();
            }
        });
        // Shared Preferences to count how many times user has opened Detail Resi
        SharedPreferences pref= getSharedPreferences("LoadResi",MODE_PRIVATE);
        SharedPreferences.Editor editor= pref.edit();
        // Get the current value of the key kDisplayTimes.
        // If it doesn't exist yet, return 1 (the default value).
        int displayTimes = pref.getInt("kDisplayTimes", 1);
        // The counter cycles 1, 2, 3. The first opening reads the default 1 and stores 2, and the
        // second reads 2 and stores 3. The third reads 3, loads the interstitial and stores 1, so
        // an ad is loaded on every third opening.
        Log.d("kDisplayTimes",String.valueOf(displayTimes));

        //Jika user telah membuka detail resi sebanyak 3x, load dan tampilkan Ads
        if (displayTimes == 3){
            // jika ads telah ditampilkan, atur kDisplaytimes agar bisa ditampilkan lagi
            mInterstitialAd.loadAd(adRequest);
            editor.putInt("kDisplayTimes", 1);
        }
        else{
            //Selain atur nilai kDisplayTimes
            editor.putInt("kDisplayTimes", displayTimes + 1);
        }
        // commit writes synchronously, so the updated count is stored before the rest of setup
        // runs and the next opening reads it.
        editor.commit();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton=findViewById(R.id.floatingActionButton);
        setSupportActionBar(toolbar);
        // Enables the up arrow; pressing it reaches onSupportNavigateUp, which routes through
        // showAds.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("FIRST");
        //Membuat obyek untuk data detail resi
        txt_nama_pengirim = (TextView) findViewById(R.id.txt_nama_pengirim);
        txt_alamat_pengirim = (TextView) findViewById(R.id.txt_alamat_pengirim);
        txt_no_resi = (TextView) findViewById(R.id.txt_no_resi);
        txt_service = (TextView) findViewById(R.id.txt_service);
        txt_tanggal_kirim = (TextView) findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = (TextView) findViewById(R.id.txt_nama_tujuan);
        txt_alamat_tujuan = (TextView) findViewById(R.id.txt_alamat_tujuan);
        nodata=findViewById(R.id.nodata);
        dataada=findViewById(R.id.dataada);

        // Mendapatkan nomer resi dari Activity sebelumnya.
        sresi = getIntent().getStringExtra("resi");
        // inisialisasi arraylist
        jadwalList = new ArrayList<>();
        // Both lists must exist before GetResi runs, because doInBackground appends to them.
        stepTexts = new ArrayList<>();
        listshare = new ArrayList<>();
        // Eksekusi GetResi
        new GetResi().execute();
        // text is only assigned in onPostExecute; the listener reads the field at click time, so
        // it shares whatever text was built last.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(shareIntent, "Share Cek resi"));
            }});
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

    /**
     * Either shows the loaded interstitial and lets its onAdClosed finish the activity, or
     * finishes at once with a fade transition.
     */
    private void showAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadBanner runs only after layout, so adView may still be null here; the same check
        // guards pause and destroy.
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
        // Create the banner ad view.
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clears the container first so a repeated call does not stack a second banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The width is read here, after layout, which is why loadBanner runs from
        // adContainerView.post.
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
            // getWidth returns 0 before layout, so the full display width is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units and truncates them. A 1080 px container at
        // density 2.75 gives 392 dp, which the adaptive size call uses as the banner width.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * Fetches the tracking record for sresi in the background and fills the fields, the step
     * texts and the share list. onPostExecute then shows either the detail view or the nodata
     * view.
     */
    private class GetResi extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPostExecute tests for "Tidak Ada". The value stays only if no response arrives or
            // parsing throws before last_status.status is read, and that selects the nodata view.
            status = new String("Tidak Ada");
            // Showing progress dialog
            progress=findViewById(R.id.progressBar);
            // Hidden again in onPostExecute on both outcomes.
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();

            Log.d("Info", "doInBackground");
            // Strips spaces before the query is built, so " AB 12 " becomes "AB12"; Uri.encode
            // then escapes any other reserved characters.
            sresi=sresi.trim();
            sresi=sresi.replace(" ","");
            String url = "https://www.firstlogistics.co.id/fprocess/trace.php?trc="+Uri.encode(sresi);
            // Membuat request ke alamat URL
            String jsonStr = sh.makeServiceCall(url, 1);

            //Mendapatkan Log berupa message dari LogCat yaitu Response: >-nilainya dari jsonStr
            Log.d("Response: ", "> " + jsonStr);

            // Dalam kondisi data diperoleh
            if (jsonStr != null) {
                try {
                    // A missing key throws a JSONException, which is caught below. Fields and list
                    // items assigned before the throw keep their values, so a failure after status
                    // is read still shows the detail view with what was parsed.
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    service = jsonObj.getString("service");
                    no_resi = jsonObj.getString("mhawb");
                    tanggal_kirim = jsonObj.getString("shipment_date");
                    nama_pengirim = jsonObj.getString("shipper");
                    // The recipient's name, address and latest status sit under consignee, and the
                    // history sits under consignee.last_status.track_history.
                    JSONObject consignee = jsonObj.getJSONObject("consignee");
                    nama_tujuan = consignee.getString("consignee_name");
                    alamat_tujuan = consignee.getString("address");
                    JSONObject last_status = consignee.getJSONObject("last_status");
                    status = last_status.getString("status");
                    JSONArray aray_track_history = last_status.getJSONArray("track_history");
                    Log.d("array",String.valueOf(aray_track_history));
                    // Leading step, shown before any history entry.
                    stepTexts.add("Packing");
                    // Walks the array from last to first, so the entry at index 0 ends up last
                    // among the history steps.
                    for (int i = aray_track_history.length() - 1; i >= 0; i--)    {
                        JSONObject c = aray_track_history.getJSONObject(i);
                        String tanggal = c.getString("date_time");
                        String lokasi = c.getString("city");
                        String keterangan = c.getString("status");
                        // tmpenyimpanan
                        HashMap<String, String> jadwal = new HashMap<>();
                        //satu loop
                        historyEntry = new String(tanggal + "\n" + lokasi + "\n" + keterangan);
                        // adding each child node to HashMap key => value
                        jadwal.put(TAG_TANGGAL, tanggal);
                        jadwal.put(TAG_LOKASI, lokasi);
                        jadwal.put(TAG_KET, keterangan);
                        //tambahkan ke riwayat
                        jadwalList.add(jadwal);
                        // The same three-line string goes into both the step labels and the share
                        // list.
                        stepTexts.add(historyEntry);
                        listshare.add(historyEntry);
                    }
                    // Trailing blank step; with it the list holds the history count plus 2, which
                    // the completed-position calculation relies on.
                    stepTexts.add(" ");

                    Log.d("STATUS",status);
                } catch (final JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }

            return null;
        }

        // KONDISI SETELAH AMBIL DATA
        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after doInBackground returns, so the fields written there are
            // visible here.
            super.onPostExecute(result);
            // Tutup ProgressDialog
            progress.setVisibility(View.GONE);
            // Entries are separated by a blank line; with no history the string is empty and the
            // history section of the share text has no entries.
            String historysharing = TextUtils.join("\n\n", listshare);
            //Membuat text untuk dishare
            text = new String("Pengirim: " + nama_pengirim + "\n"
                    + "No Resi: " + no_resi + "\n"
                    + "Service: " + service + "\n"
                    + "Tanggal Kirim: " + tanggal_kirim + "\n"
                    + "Tujuan: " + nama_tujuan + "\n"
                    + "Alamat: " + alamat_tujuan
                    +"\n\n--Riwayat Pengiriman--\n\n"
                    + historysharing +"\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");
            // menampilkan data di UI
            if (status.equals("Tidak Ada")) {
                // status still holds "Tidak Ada", so only the empty view is shown and the detail
                // view and share button stay as laid out.
                nodata.setVisibility(View.VISIBLE);
            } else {
                dataada.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.VISIBLE);
                txt_nama_pengirim.setText(nama_pengirim);
                txt_no_resi.setText(no_resi);
                // The title switches from the fixed label to the latest shipment status.
                getSupportActionBar().setTitle(status);
                txt_service.setText(service);
                txt_tanggal_kirim.setText(tanggal_kirim);
                txt_nama_tujuan.setText(nama_tujuan);
                txt_alamat_tujuan.setText(alamat_tujuan);
                VerticalStepView stepView = findViewById(R.id.step_view0);
                // The completed position is size minus 2, the last history step. With three
                // history items the labels are Packing, three entries and a blank (size 5), so
                // index 3, the entry from array index 0, is marked complete. With no history items
                // the position is 0, which is Packing.
                stepView.setStepsViewIndicatorComplectingPosition(stepTexts.size()-2)//设置完成的步数
                        .reverseDraw(false)
                        .setStepViewTexts(stepTexts)
                        .setLinePaddingProportion(1.5f)
                        .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(FIRST.this, android.R.color.white))
                        .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(FIRST.this, R.color.uncompleted_text_color))//设置未完成线的颜色
                        .setStepViewComplectedTextColor(ContextCompat.getColor(FIRST.this, android.R.color.white))
                        .setStepViewUnComplectedTextColor(ContextCompat.getColor(FIRST.this, R.color.uncompleted_text_color))
                        .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(FIRST.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                        .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(FIRST.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                        .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(FIRST.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon
            }
            Log.d("RECEIVER: ", "> " + pod_receiver);
        }
    }
}
