/*
 * Shows the tracking result for one waybill number that arrives in the launching Intent under
 * "resi". onCreate sets up the ads, toolbar and share button, then starts GetResi, which fetches
 * JSON in the background and stores the parsed values in the activity's fields. On the UI thread
 * it then fills the text views, builds a vertical step timeline and assembles the plain text that
 * the share button sends. A counter in the "LoadResi" preferences decides whether an interstitial
 * is loaded on this visit. Leaving through back or up shows that interstitial if it loaded, and
 * closing it finishes the activity.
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SICEPAT extends AppCompatActivity {

    FloatingActionButton floatingActionButton;
    /**
     * Share text sent by the floating button; it stays null until GetResi's onPostExecute builds
     * it.
     */
    String text;
    SharedPreferences sharedPreferences;
    private InterstitialAd mInterstitialAd;
    /**
     * Waybill number from the Intent extra "resi"; doInBackground trims it and strips its spaces
     * before building the request URL.
     */
    String sresisicepat;
    String status;
    String status2;
    String awb;
    String service;
    String tanggal;
    String pengirim;
    String alamat_pengirim;
    String penerima;
    String alamat_penerima;
    /**
     * The second outbound, pod and pod2 time and note fields stay null when their JSON keys are
     * null or absent, and onPostExecute skips a history step whenever its time field is null.
     */
    String tgl_outbond;
    String tgl_outbond2;
    String tgl_pod;
    String tgl_pod2;
    String ket;
    String ket2;
    String ket_pod;
    String ket_pod2;
    String berat;
    String jumlah;
    String oleh;
    String asal;
    String tujuan;
    ProgressBar progress;
    TextView nodata;
    ScrollView dataada;
    TextView txt_no, txt_status;
    /**
     * list0 holds the step texts for the timeline view; listshare holds the same history entries
     * for the share text, without the "Packing" and blank padding entries.
     */
    List<String> list0;
    List<String> listshare;
    LinearLayout mainLayout;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate but before setContentView, so the inflated layout uses
        // Constant.theme.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_sicepat2);
        mainLayout = findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(SICEPAT.this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                finish();
            }
        });


        // Interstitial is loaded on every third view
        SharedPreferences Loadresi = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = Loadresi.edit();
        // Trace of the counter, which defaults to 1: the first visit reads 1 and stores 2, the
        // second reads 2 and stores 3, and the third reads 3, loads the ad and resets to 1.
        int displayTimes = Loadresi.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes", String.valueOf(displayTimes));

        if(displayTimes == 3) {
            mInterstitialAd.loadAd(adRequest);
            displayTimes = 1;
            editor.putInt("kDisplayTimes", displayTimes);
            // commit writes synchronously, so the next visit reads the updated counter.
            editor.commit();
        } else {
            displayTimes++;
            editor.putInt("kDisplayTimes", displayTimes);
            editor.commit();
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = findViewById(R.id.floatingActionButton);

        listshare = new ArrayList<>();
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed by setSupportActionBar on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("SICEPAT");

        list0 = new ArrayList<>();

        Intent i = getIntent();
        sresisicepat = i.getStringExtra("resi");

        nodata = findViewById(R.id.nodata);
        dataada = findViewById(R.id.dataada);

        // Runs the fetch at once; the share button stays hidden until onPostExecute sees a success
        // status.
        new GetResi().execute();

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(i,"Share Cek resi"));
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

    /**
     * If an interstitial is loaded it is shown, and finishing waits for onAdClosed; otherwise the
     * activity finishes right away with a fade transition.
     */
    private void showAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private class GetResi extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Kept in the progress field so that onPostExecute can hide it once the request ends.
            progress = findViewById(R.id.progressBar);
            progress.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            ServiceHandler sh = new ServiceHandler();

            Log.d("Info", "doInBackground");
            // For example, " 0012 34 " becomes "001234"; Uri.encode then escapes any reserved
            // characters that remain before the number goes into the query string.
            sresisicepat = sresisicepat.trim();
            sresisicepat = sresisicepat.replace(" ", "");
            String url = "https://tracking.example/sicepat.php?resi=" + Uri.encode(sresisicepat);
            String jsonStr = sh.makeServiceCall(url, 1);
            Log.d("Response: ", "> " + jsonStr);

            // A null response skips parsing entirely, which leaves status null, so onPostExecute
            // shows the no-data view.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Each getString or getJSONObject throws JSONException for a missing key,
                    // which jumps to the catch and stops parsing at that point.
                    status = jsonObj.getString("status");

                    JSONObject data = jsonObj.getJSONObject("data");

                    awb = data.getString("awb");
                    service = data.getString("service");
                    tanggal = data.getString("tanggal");

                    JSONObject data2 = jsonObj.getJSONObject("data2");

                    pengirim = data2.getString("pengirim");
                    alamat_pengirim = data2.getString("alamat_pengirim");
                    penerima = data2.getString("penerima");
                    alamat_penerima = data2.getString("alamat_penerima");

                    JSONObject riwayat = jsonObj.getJSONObject("riwayat");

                    tgl_outbond = riwayat.getString("waktu_outbond");
                    ket  = riwayat.getString("ket_outbond");

                    // isNull is true both for an absent key and for a JSON null, so this step is
                    // optional either way.
                    if(!riwayat.isNull("waktu_outbond2")) {
                        tgl_outbond2 = riwayat.getString("waktu_outbond2");
                        ket2  = riwayat.getString("ket_outbond2");

                        // Only the second outbound note is trimmed and cleared of newlines and
                        // tabs; the first outbound time and note are used exactly as received.
                        ket2 = ket2.trim();
                        ket2 = ket2.replace("\n", "");
                        ket2 = ket2.replace("\t", "");
                    }


                    // The pod time and note are cleaned the same way, so each keeps its
                    // single-line form in the "time\nnote" entry built later.
                    if(!riwayat.isNull("waktu_pod")) {
                        tgl_pod = riwayat.getString("waktu_pod");
                        tgl_pod = tgl_pod.trim();
                        tgl_pod = tgl_pod.replace("\n", "");
                        tgl_pod = tgl_pod.replace("\t", "");
                        ket_pod = riwayat.getString("ket_pod");
                        ket_pod = ket_pod.trim();
                        ket_pod = ket_pod.replace("\n", "");
                        ket_pod = ket_pod.replace("\t", "");
                    }

                    if(!riwayat.isNull("waktu_pod2")) {
                        tgl_pod2 = riwayat.getString("waktu_pod2");
                        tgl_pod2 = tgl_pod2.trim();
                        tgl_pod2 = tgl_pod2.replace("\n", "");
                        tgl_pod2 = tgl_pod2.replace("\t", "");
                        ket_pod2 = riwayat.getString("ket_pod2");
                        ket_pod2 = ket_pod2.trim();
                        ket_pod2 = ket_pod2.replace("\n", "");
                        ket_pod2 = ket_pod2.replace("\t", "");
                    }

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

            TextView txt_no_resi = findViewById(R.id.txt_no_resi);
            TextView txt_service = findViewById(R.id.txt_service);
            TextView txt_tanggal_kirim = findViewById(R.id.txt_tanggal_kirim);
            TextView txt_nama_pengirim = findViewById(R.id.txt_nama_pengirim);
            TextView txt_alamat_pengirim = findViewById(R.id.txt_alamat_pengirim);
            TextView txt_nama_tujuan = findViewById(R.id.txt_nama_tujuan);
            TextView txt_alamat_tujuan = findViewById(R.id.txt_alamat_tujuan);

            // Entries are added in fixed order (outbound, outbound2, pod, pod2) whatever the
            // timestamps say, matching the order of the timeline.
            listshare.add(tgl_outbond + "\n" + ket);

            if(tgl_outbond2 != null){
                listshare.add(tgl_outbond2 + "\n" + ket2);
            }

            if(tgl_pod != null){
                listshare.add(tgl_pod + "\n" + ket_pod);
            }

            if(tgl_pod2 != null){
                listshare.add(tgl_pod2 + "\n" + ket_pod2);
            }

            // Separates the history entries with a blank line, and the result goes under the
            // "Riwayat Pengiriman" header in the share text.
            String sharelist = TextUtils.join("\n\n", listshare);

            text =  new String("Pengirim: " + pengirim + "\nAlamat: " + alamat_pengirim + "\nNo Resi: " + awb + "\nService: " + service + "\nTanggal Kirim: " + tanggal + "\nTujuan: " + penerima + "\nAlamat: " + alamat_penerima + "\n\n--Riwayat Pengiriman--\n\n" + sharelist + "\n\nShared From App: https://play.google.com/store/apps/details?id=com.example.cekresi");

            progress.setVisibility(View.GONE);

            // Comparing from the literal avoids a NullPointerException when status was never set
            // because the fetch or parse failed.
            if("success".equals(status)) {

                dataada.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.VISIBLE);
                txt_no_resi.setText(awb);
                txt_service.setText(service);
                txt_tanggal_kirim.setText(tanggal);
                txt_nama_tujuan.setText(penerima);
                txt_alamat_tujuan.setText(alamat_penerima);
                txt_nama_pengirim.setText(pengirim);
                txt_alamat_pengirim.setText(alamat_pengirim);

                // "Packing" is always the first step, followed by the outbound entry and then
                // whichever optional entries exist.
                list0.add("Packing");
                list0.add(tgl_outbond + "\n" + ket);
                if(tgl_outbond2 != null){
                    list0.add(tgl_outbond2 + "\n" + ket2);
                }
                if(tgl_pod != null){
                    list0.add(tgl_pod + "\n" + ket_pod);
                }
                if(tgl_pod2 != null){
                    list0.add(tgl_pod2 + "\n" + ket_pod2);
                }
                // The trailing blank entry makes index size-2 the last real event: with no
                // optional steps the size is 3 and the outbound entry is marked current, and with
                // all three optional steps the size is 6 and index 4, the pod2 entry, is marked.
                list0.add(" ");


                getSupportActionBar().setTitle("SICEPAT");

                ((VerticalStepView) findViewById(R.id.step_view0))
                        .setStepsViewIndicatorComplectingPosition(list0.size() - 2)
                        .reverseDraw(false)
                        .setStepViewTexts(list0)
                        .setLinePaddingProportion(1.5f)
                        .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(SICEPAT.this, android.R.color.white))
                        .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(SICEPAT.this, R.color.uncompleted_text_color))
                        .setStepViewComplectedTextColor(ContextCompat.getColor(SICEPAT.this, android.R.color.white))
                        .setStepViewUnComplectedTextColor(ContextCompat.getColor(SICEPAT.this, R.color.uncompleted_text_color))
                        .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(SICEPAT.this, R.drawable.complted))
                        .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(SICEPAT.this, R.drawable.default_icon))
                        .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(SICEPAT.this, R.drawable.parcel));

            } else {
                // Shown for any status other than "success", including a null status after a
                // failed request or parse.
                nodata.setVisibility(View.VISIBLE);
            }
        }
    }
}
