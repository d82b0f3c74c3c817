/*
 * Shows the shipment history for a tracking number passed in the launching intent, fetched and
 * parsed from JSON on a background task. The background step fills the sender, receiver and origin
 * fields, the step labels and the share entries, and reads the last history status. The completion
 * step then shows either the details and step view or the no-data view. A fixed banner comes from
 * the layout. An interstitial is loaded on every third opening through the same preference counter
 * as REX. Back and up show that interstitial if it is loaded, and otherwise finish the activity.
 */
package com.velreno.cekresi.resi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ROSALIA extends AppCompatActivity {
    /**
     * status decides success in onPostExecute; status2 is the upper-cased status of the last
     * history entry, used as the title; text is the share message.
     */
    String status, pengirim, tujuan, asal, penerima, status2, sresi, text;
    ArrayList<HashMap<String, String>> jadwalList;
    ProgressBar progress;
    TextView nodata, txt_status, txt_no;
    Toolbar toolbar;
    ScrollView dataada;
    FloatingActionButton floatingActionButton;
    /**
     * Step labels: "Packing", one entry per history item, then a blank trailing step.
     */
    List<String> list0;
    String layanan;
    /**
     * Only entries with a position are added here, so date-only entries appear in the step view
     * but not in the shared text.
     */
    List<String> listshare;
    String oleh;
    String jumlah, berat, awb;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Constant.theme);
        setContentView(R.layout.activity_rosalia);

        LinearLayout mainLayout = findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);
        // Load the banner ad from the layout.
        AdView adView = findViewById(R.id.adView);
        // This request is also used to load the interstitial below.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        adView.loadAd(adRequest);

        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        // Load the interstitial only on every third opening
        SharedPreferences prefs = this.getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The counter cycles 1, 2, 3 and loads the interstitial only when it reads 3, then resets
        // to 1; REX shares this file and key.
        int displayTimes = prefs.getInt("kDisplayTimes", 1); // 1 is the default value

        Log.d("kDisplayTimes", String.valueOf(displayTimes));

//condition to check display times.
        if (displayTimes == 3) {
            mInterstitialAd.loadAd(adRequest);
            displayTimes = 1;
        } else {
            displayTimes++;
        }
        editor.putInt("kDisplayTimes", displayTimes);
        editor.commit();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = findViewById(R.id.floatingActionButton);
        listshare = new ArrayList<String>();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("ROSALIA");
        //get  resi
        Intent l = getIntent();
        sresi = l.getStringExtra("resi");
        nodata = findViewById(R.id.nodata);
        dataada = findViewById(R.id.dataada);
        //generate list
        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<String>();
        // Started after listshare and list0 exist, since the background task appends to both.
        new GetResi().execute();
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        showAds();
        return true;
    }

    private void showAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }
    }

    /**
     * onPreExecute and onPostExecute touch views, while doInBackground does the network call and
     * parsing and only writes fields that onPostExecute reads afterwards.
     */
    private class GetResi extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress bar
            progress = findViewById(R.id.progressBar);
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            ServiceHandler sh = new ServiceHandler();
            // Making a request to url and getting response
            Log.d("Info", "doInBackground");
            // The number is cleaned on the background thread, e.g. " 12-34 5 " becomes "12345",
            // and the cleaned value is written back to sresi.
            sresi = sresi.trim();
            sresi = sresi.replace(" ", "");
            sresi = sresi.replace("-", "");
            // Uri.encode escapes the number before it goes into the query string.
            String jsonStr = sh.makeServiceCall("https://tracking.example/rosalia.php?resi=" + Uri.encode(sresi), 1);
            Log.d("Response: ", "> " + jsonStr);
            // With no response nothing is set, so status stays null and onPostExecute shows the
            // no-data view.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // status is read before the nested fields, so a later missing key still leaves
                    // it set while the fields after that key stay unset.
                    status = jsonObj.getString("status");
                    JSONObject kirim = jsonObj.getJSONObject("data");
                    pengirim = kirim.getString("pengirim");
                    penerima = kirim.getString("penerima");
                    asal = kirim.getString("asal");
                    tujuan = kirim.getString("tujuan");

                    JSONArray riwayatdetil = jsonObj.getJSONArray("riwayat");
                    Log.d("array", String.valueOf(riwayatdetil));
                    list0.add("Packing");

                    // Every element of riwayat gives an entry.
                    for (int i = 0; i < riwayatdetil.length(); i++) {
                        JSONObject riwayatdetils = riwayatdetil.getJSONObject(i);

                        String tanggal_rosa = riwayatdetils
                                .getString("tanggal");
                        tanggal_rosa = tanggal_rosa.trim();
                        // This matches a real CR LF followed by spaces and keeps only the line
                        // break.
                        tanggal_rosa = tanggal_rosa.replace("\r\n                ", "\r\n");
                        String posisi = riwayatdetils
                                .getString("posisi");
                        posisi = posisi.trim();
                        // The escaped pattern matches the literal text backslash-r-backslash-n
                        // followed by spaces, not a real line break, and removes it.
                        posisi = posisi.replace("\\r\\n             ", "");
                        String statusrosa = riwayatdetils
                                .getString("status");
                        statusrosa = statusrosa.trim();
                        statusrosa = statusrosa.replace("\\r\\n             ", "");
                        String ket_riwayat = riwayatdetils
                                .getString("keterangan");
                        ket_riwayat = ket_riwayat.trim();
                        ket_riwayat = ket_riwayat.replace("\\r\\n             ", "");
                        // org.json's getString returns the text "null" for a JSON null, so such
                        // entries show only their date, with CR LF plus spaces removed, and are
                        // left out of listshare.
                        if (posisi.equals("null")) {
                            String list1 = tanggal_rosa;
                            list1 = new String(list1);
                            list1 = list1.trim();
                            list1 = list1.replace("\r\n                ", "");
                            list0.add(list1);

                        } else {
                            // A full entry has four lines: date, position, status and description.
                            String list1 = tanggal_rosa + "\n" + posisi + "\n" + statusrosa + "\n" + ket_riwayat;
                            list1 = new String(list1);
                            list0.add(list1);
                            listshare.add(list1);
                        }
                    }
                    list0.add(" ");//menambahkan posisi cekpoint terakhir yang tak dipakai
                    // The status comes from the last element. An empty array makes the index -1,
                    // which throws JSONException and is caught below, leaving status2 null.
                    JSONObject riwayatdetils = riwayatdetil.getJSONObject(riwayatdetil.length() - 1);
                    status2 = riwayatdetils.getString("status");
                    status2 = status2.trim();
                    status2 = status2.replace("\\r\\n             ", "");
                    // Upper-casing turns a JSON null, read as "null", into "NULL", which
                    // onPostExecute maps to the title "DELIVERED".
                    status2 = status2.toUpperCase();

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
            // Runs on the UI thread after doInBackground returns.
            TextView txt_pengirim = (TextView) findViewById(R.id.txt_nama_pengirim);
            TextView txt_tujuan = (TextView) findViewById(R.id.txt_nama_tujuan);
            TextView txt_penerima = (TextView) findViewById(R.id.txt_penerima);
            TextView txt_asal = (TextView) findViewById(R.id.txt_asal);


            progress.setVisibility(View.GONE);
            String joinedStrings = TextUtils.join("\n\n", listshare);
            // text is built before the status check, so unset fields are concatenated as "null",
            // but the share button only becomes visible on success.
            text = new String("Pengirim: " + pengirim + "\nAlamat: " + asal + "\nTujuan: " + penerima + "\nAlamat: " + tujuan + "\n\n--Riwayat Pengiriman--\n\n" + joinedStrings + "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");

            // Comparing from the literal also handles status being null when no response arrived
            // or parsing failed before it.
            if ("success".equals(status)) {

                dataada.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.VISIBLE);
                txt_pengirim.setText(pengirim);
                txt_tujuan.setText(tujuan);
                txt_penerima.setText(penerima);
                txt_asal.setText(asal);
                // The title shows the last status, or "DELIVERED" when that status read as null.
                // With no last status (status2 null) the title stays ROSALIA.
                if ("NULL".equals(status2)) {
                    getSupportActionBar().setTitle("DELIVERED");
                } else if (status2 != null) {
                    getSupportActionBar().setTitle(status2);
                }

                VerticalStepView setpview0 = (VerticalStepView) findViewById(R.id.step_view0);
                // list0.size() - 2 points at the last history entry, date-only entries included:
                // four items give size 6 and position 4.
                setpview0.setStepsViewIndicatorComplectingPosition(list0.size() - 2)//设置完成的步数
                        .reverseDraw(false)
                        .setStepViewTexts(list0)//总步骤
                        .setLinePaddingProportion(2f)//设置indicator线与线间距的比例系数
                        .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(ROSALIA.this, android.R.color.white))//设置StepsViewIndicator完成线的颜色
                        .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(ROSALIA.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                        .setStepViewComplectedTextColor(ContextCompat.getColor(ROSALIA.this, android.R.color.white))//设置StepsView text完成线的颜色
                        .setStepViewUnComplectedTextColor(ContextCompat.getColor(ROSALIA.this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                        .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(ROSALIA.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                        .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(ROSALIA.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                        .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(ROSALIA.this, R.drawable.parcel));
            } else {
                // Any status other than "success", including null, shows only the no-data view.
                nodata.setVisibility(View.VISIBLE);
            }

        }

    }

}
