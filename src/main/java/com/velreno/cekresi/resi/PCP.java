/*
 * Shows tracking details for one receipt number taken from the launching Intent's "resi" extra.
 * onCreate sets up the theme, the ads and the toolbar, then starts GetResi. GetResi's background
 * step fetches and parses JSON into the activity's fields and lists, and its UI-thread step fills
 * the views and a vertical step timeline from them. The share button sends the text string built
 * in onPostExecute, so it only carries data once the task has finished. Leaving through back or up
 * goes through showAds, which either shows a preloaded interstitial or finishes at once.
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

public class PCP extends AppCompatActivity {

    /**
     * One map per history entry, keyed "waktu", "lokasi" and "keterangan", filled alongside list0
     * in doInBackground.
     */
    ArrayList<HashMap<String, String>> jadwalList;
    ProgressBar progress;
    TextView nodata;
    ScrollView dataada;
    /**
     * doInBackground writes these fields and onPostExecute reads them, except text, which
     * onPostExecute builds and the share button reads.
     */
    String pengirim, awb, tujuan, layanan, jumlah, sresipcp, berat, asal, status, penerima, oleh, text,status2;
    TextView txt_status, txt_no;
    FloatingActionButton floatingActionButton;
    Toolbar toolbar;
    /**
     * list0 holds the timeline labels: a leading "Packing", one label per history entry and a
     * trailing blank. listshare holds only the history labels, for the shared text.
     */
    List<String> list0,listshare;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Constant.theme);
        setContentView(R.layout.activity_pcp2);
        LinearLayout mainLayout = findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Closing the interstitial finishes the activity, so a shown ad replaces the immediate
        // finish that showAds does otherwise.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        SharedPreferences prefs = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Open counter, starting at 1 when unset. Opens go 1 to 2, then 2 to 3, then 3 loads the
        // interstitial and resets to 1, so an ad is only loaded on every third open.
        int kDisplayTimes = prefs.getInt("kDisplayTimes", 1);
        int j;
        Log.d("kDisplayTimes", String.valueOf(kDisplayTimes));
        if (kDisplayTimes == 3) {
            mInterstitialAd.loadAd(adRequest); j=1;
        } else {
            j = kDisplayTimes+1;
        }
        editor.putInt("kDisplayTimes", j);
        // commit writes synchronously, so the next open reads the updated count.
        editor.commit();

        toolbar=findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("PCP");
        Intent deliver_code = getIntent();
        sresipcp = deliver_code.getStringExtra("resi");

        nodata = findViewById(R.id.nodata);
        dataada = findViewById(R.id.dataada);
        jadwalList = new ArrayList<>();
        list0 = new ArrayList<>();
        floatingActionButton = findViewById(R.id.floatingActionButton);
        listshare=new ArrayList<>();
        // The task starts before the click listener exists, and text stays null until
        // onPostExecute sets it.
        new GetResi().execute();
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share Cek resi"));
            }
        });
    }


    /**
     * Fetches one receipt off the main thread. onPreExecute and onPostExecute run on the UI
     * thread, before and after doInBackground, which fills the shared fields.
     */
    private class GetResi extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Found here because onPreExecute runs before the background work, so the spinner is
            // visible for the whole request.
            progress = findViewById(R.id.progressBar);
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            Log.d("Info", "doInBackground");
            // Trimming plus removing inner spaces turns " 12 34 " into "1234" before Uri.encode
            // percent-encodes it into the query.
            sresipcp = sresipcp.trim();
            sresipcp = sresipcp.replace(" ", "");
            String url = "https://tracking.example/pcp.php?resi=" + Uri.encode(sresipcp);
            String jsonStr = sh.makeServiceCall(url, 1);
            Log.d("Response: ", "> " + jsonStr);
            // A null response leaves status unset, so onPostExecute shows the no-data view.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    status = jsonObj.getString("status");
                    JSONObject object = jsonObj.getJSONObject("data");
                    awb = object.getString("awb");
                    layanan = object.getString("layanan");
                    asal = object.getString("asal");
                    tujuan = object.getString("tujuan");
                    JSONArray array = jsonObj.getJSONArray("riwayat");
                    Log.d("array", String.valueOf(array));
                    // "Packing" is always the first step, even when the history array is empty.
                    list0.add("Packing");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject c = array.getJSONObject(i);
                        String tanggal = c.getString("tanggal");
                        String lokasi = c.getString("lokasi");
                        String status = c.getString("status");

                        // one map per history entry
                        HashMap<String, String> contact = new HashMap<>();
                        // Date, place and status on three lines. The same string goes into both
                        // the timeline and the share list.
                        String list1 = new String(tanggal+"\n"+lokasi+"\n"+status);

                        // adding each child node to HashMap key => value
                        contact.put("waktu", tanggal);
                        contact.put("lokasi", lokasi);
                        contact.put("keterangan", status);

                        jadwalList.add(contact);
                        list0.add(list1);
                        listshare.add(list1);
                    }
                    // The trailing blank adds one step after the last history entry, so the
                    // completing position list0.size()-2 lands on the last real entry.
                    list0.add(" ");
                    // the last history entry holds the current status
                    JSONObject a = array.getJSONObject(array.length()-1);
                    status2 = a.getString("status");
                    status2 = status2.trim();
                    // Removes the word "KIRIMAN" after trimming, so only the rest of the last
                    // status becomes the toolbar title.
                    status2 = status2.replace("KIRIMAN", "");
                    Log.d("STATUS",status);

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
            TextView txt_nama_pengirim = findViewById(R.id.txt_nama_pengirim);
            TextView txt_nama_tujuan = findViewById(R.id.txt_nama_tujuan);
            TextView txt_service = findViewById(R.id.txt_service);
            TextView txt_no_resi = findViewById(R.id.txt_no_resi);
            progress.setVisibility(View.GONE);
            // History labels separated by a blank line.
            String j = TextUtils.join("\n\n", listshare);
            // Built before the status check, so it exists in both outcomes, but the share button
            // is only made visible on success.
            text = new String("Pengirim: "+asal+"\nNo Resi: "+awb+"\nService: "+layanan+"\nTujuan: "+tujuan+
                            "\n\n--Riwayat Pengiriman--\n"+"\n"+
                            j
                            +"\n\nShared From App: https://play.google.com/store/apps/details?id=com.example.resitracker");
            // Calling equals on the literal avoids a null check when the request or parsing never
            // set status.
            if ("success".equals(status)) {
                dataada.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.VISIBLE);
                txt_nama_pengirim.setText(asal);
                txt_nama_tujuan.setText(tujuan);
                txt_service.setText(layanan);
                txt_no_resi.setText(awb);
                // Uses the cleaned last-entry status instead of the fixed title set in onCreate.
                getSupportActionBar().setTitle(status2);

                VerticalStepView step_view0 = findViewById(R.id.step_view0);
                // With three history entries, list0 has size 5 (Packing, three entries, blank), so
                // position 3 marks the third entry as the current step.
                step_view0.setStepsViewIndicatorComplectingPosition(list0.size()-2)
                        .reverseDraw(false)
                        .setStepViewTexts(list0)
                        .setLinePaddingProportion(1.5f)
                        .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(PCP.this, android.R.color.white)) //设置StepsViewIndicator完成线的颜色
                        .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(PCP.this, R.color.uncompleted_text_color))//设置StepsView未完成线的颜色
                        .setStepViewComplectedTextColor(ContextCompat.getColor(PCP.this, android.R.color.white))//设置StepsView text完成线的颜色
                        .setStepViewUnComplectedTextColor(ContextCompat.getColor(PCP.this, R.color.uncompleted_text_color)) //设置StepsView text未完成线的颜色
                        .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(PCP.this, R.drawable.complted)) //设置StepsViewIndicator CompleteIcon
                        .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(PCP.this, R.drawable.default_icon)) //设置StepsViewIndicator DefaultIcon
                        .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(PCP.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon
            }
            else
            {
                nodata.setVisibility(View.VISIBLE);
            }


        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, then showAds either shows the interstitial or
        // finishes.
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is routed through showAds, and returning true marks the event as handled.
        showAds();
        return true;
    }

    /**
     * isLoaded is only true after the every-third-open load succeeded. The AdListener then
     * finishes after the ad closes; otherwise this finishes now with a fade transition.
     */
    private void showAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
