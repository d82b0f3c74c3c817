/*
 * Shows tracking for one shipment number passed in the "resi" intent extra. onCreate styles the
 * screen, loads a banner, decides whether to preload an interstitial, then starts GetResi. GetResi
 * cleans the number and fetches JSON on a background thread into the status, number and step-list
 * fields. onPostExecute then runs on the UI thread and turns those fields into either the step
 * view and share text or the no-data message. Leaving through back or the up arrow goes through
 * showAds, which either shows the preloaded interstitial and finishes when it closes, or finishes
 * at once with a fade.
 */
package com.velreno.cekresi.resi;

import android.content.Context;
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

import org.json.JSONException;
import org.json.JSONObject;

public class PAHALA extends AppCompatActivity {
    ArrayList<HashMap<String, String>> jadwalList;
    TextView txt_no, txt_status, nodata;
    Toolbar toolbar;
    FloatingActionButton floatingActionButton;
    /**
     * GetResi.doInBackground writes these strings and onPostExecute reads them. AsyncTask runs
     * onPostExecute on the UI thread only after doInBackground returns, so the reads see the
     * parsed values, which stay null if the response was missing or malformed.
     */
    String status, status2, no_resi, sresi , pengirim, asal,penerima,tujuan,berat,jumlah,layanan,oleh,awb, text;
    ProgressBar progress;
    /**
     * list0 feeds the step view and wraps the real entry between a leading "Packing" label and a
     * trailing blank step, while listshare holds only the real entry for the share text.
     */
    List<String> list0, listshare;
    ScrollView dataada;
    /**
     * This ad is loaded only on opens where the counter below reaches 3, and its close listener
     * finishes the activity, so a shown ad takes the place of the plain finish in showAds.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views pick it up.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_pahala);

        LinearLayout mainLayout = findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();

        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        SharedPreferences sp = getSharedPreferences("LoadResi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // This counts screen openings to ration interstitials. A missing key reads as 1, so
        // successive opens store 2, then 3, and the open that reads 3 resets the count to 1 and
        // loads an ad, which means an ad is preloaded on every third open.
        int ad = sp.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes",String.valueOf(ad));
        if (ad == 3){
            editor.putInt("kDisplayTimes", 1);
            mInterstitialAd.loadAd(adRequest);
        } else {
            editor.putInt("kDisplayTimes", ad+1);
        }
        // commit writes synchronously, so the updated count is stored before the screen goes on.
        editor.commit();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);

        floatingActionButton = findViewById(R.id.floatingActionButton);
        listshare = new ArrayList<>();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("PAHALA");

        Intent intent = getIntent();
        // This is the raw number as the caller passed it; it is cleaned inside GetResi rather than
        // here.
        sresi = intent.getStringExtra("resi");

        nodata = findViewById(R.id.nodata);
        dataada = findViewById(R.id.dataada);

        jadwalList = new ArrayList<>();
        list0 = new ArrayList<>();

        // Both lists already exist at this point because doInBackground appends to list0 and
        // listshare.
        new GetResi().execute();

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // text is assembled only in onPostExecute, and the button stays hidden until a
                // successful response makes it visible, so a share always sends the built summary.
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,text);
                startActivity(Intent.createChooser(sharingIntent,"Share Cek resi"));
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
     * Both exit paths end here. A loaded interstitial is shown and its onAdClosed finishes the
     * activity; otherwise the activity finishes right away with a fade transition.
     */
    private void showAds(){
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Runs one lookup in three stages: onPreExecute shows the spinner on the UI thread,
     * doInBackground does the network call and JSON parsing off it, and onPostExecute hides the
     * spinner and picks the result view.
     */
    private class GetResi extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress bar
            progress =findViewById(R.id.progressBar);
            progress.setVisibility(View.VISIBLE);
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();

            Log.d("Info", "doInBackground");
            // The number is normalized before URL-encoding, so spaced or hyphenated input maps to
            // the same query; for example " AB-12 3 " becomes "AB123".
            sresi = sresi.trim();
            sresi = sresi.replace(" ", "");
            sresi = sresi.replace("-", "");
            // Making a request to url and getting response
            String url = "https://resi-api.example/pahala.php?resi="+Uri.encode(sresi);
            String jsonStr = sh.makeServiceCall(url, 1);
            Log.d("Response: ", "> " + jsonStr);
            if (jsonStr != null) {
                try {
                        // The expected shape is an object with a "status" string and a "data"
                        // object holding "no", "tanggal", "status" and "lokasi". Any missing key
                        // throws JSONException, which is only printed, leaving the fields after it
                        // unset.
                        JSONObject json = new JSONObject(jsonStr);
                        status = json.getString("status"); // mendapatkan message di awal data

                        JSONObject json1 = json.getJSONObject("data");

                        no_resi = json1.getString("no");

                    String tanggal = json1.getString("tanggal");
                    status2 = json1.getString("status");
                    String lokasi = json1.getString("lokasi");

                    // Steps are appended only after all four data fields have parsed, so a partial
                    // parse adds nothing to either list.
                    list0.add("Packing");

                    // Each step label packs date, status and location on separate lines, and the
                    // same text goes into listshare for sharing.
                    list0.add(tanggal + "\n" + status2 + "\n" + lokasi);
                    listshare.add(tanggal + "\n" + status2 + "\n" + lokasi);
                    list0.add(" ");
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

            // Akses
            TextView no_resi = findViewById(R.id.txt_no_resi);
            progress.setVisibility(View.GONE);

            String share = TextUtils.join("\n\n", listshare);

            // This text is built even when the lookup failed, though the button that sends it is
            // only shown on success.
            text = new String("No Resi: " + PAHALA.this.no_resi + "\n\n" + "--Riwayat Pengiriman--"+"\n\n" + share + "\n\n" + "Shared From App: " + "https://play.google.com/store/apps/details?id=com.velreno.cekresi");

            // The literal comes first so that a null status, from no response or a parse failure,
            // falls to the no-data branch instead of throwing.
            if ("success".equals(status)) {
                dataada.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.VISIBLE);
                no_resi.setText(PAHALA.this.no_resi);
                // The title is replaced with the shipment's current status text from "data".
                getSupportActionBar().setTitle(status2);

                VerticalStepView verticalStepView = findViewById(R.id.step_view0);
                // With list0 = ["Packing", entry, " "], size 3 gives position 1, which points the
                // indicator at the tracking entry rather than at the trailing blank step.
                verticalStepView.setStepsViewIndicatorComplectingPosition(list0.size() - 2)
                        .reverseDraw(false)
                        .setStepViewTexts(list0)
                        .setLinePaddingProportion(1.5f)
                        .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(PAHALA.this, android.R.color.white))
                        .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(PAHALA.this, R.color.uncompleted_text_color))
                        .setStepViewComplectedTextColor(ContextCompat.getColor(PAHALA.this, android.R.color.white))
                        .setStepViewUnComplectedTextColor(ContextCompat.getColor(PAHALA.this, R.color.uncompleted_text_color))
                        .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(PAHALA.this, R.drawable.complted))
                        .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(PAHALA.this, R.drawable.default_icon))
                        .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(PAHALA.this, R.drawable.parcel));
            } else {
                // This message appears for a missing response, a parse failure, or any status
                // other than "success".
                nodata.setVisibility(View.VISIBLE);
            }
        }
    }
}
