/*
 * Shows shipment tracking for the receipt in the "resi" intent extra, using raw JSON instead of
 * Retrofit. onCreate loads a layout-defined banner, updates the same "LoadResi" launch counter as
 * WAHANA to decide on preloading an interstitial, binds the views and starts GetResi. GetResi
 * fetches and parses on a background thread into the activity's fields, then updates the views on
 * the main thread. A status sentinel set before the fetch tells onPostExecute whether any data
 * arrived. Leaving through back or up goes through showAds, as in WAHANA.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.velreno.cekresi.R;
import com.velreno.cekresi.ServiceHandler;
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

public class WAHANA2 extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    JSONArray data = null;
    JSONArray aray_riwayat = null;
    ArrayList<HashMap<String, String>> jadwalList;



    String no_resi;
    String tanggal_kirim;
    String nama_pengirim;
    String nama_tujuan;
    String alamat_pengirim,alamat_tujuan;
    String status;
    String riwayat;

    TextView txt_no_resi,txt_tanggal_kirim,txt_nama_pengirim,txt_nama_tujuan,txt_alamat_pengirim,txt_alamat_tujuan;
    TextView txt_waktu_kirim,txt_service,txt_pod;
    String asal,tujuan,service,pod_receiver,pod_date,pod_time;
    TextView txt_status;

    String sdata,sresi;

    /**
     * list0 holds the step labels ("Packing", history entries, trailing blank); listshare holds
     * only the history entries for the share text.
     */
    List<String> list0,listshare;
    Toolbar toolbar;
    String detail;

    String waktu_kirim;
    String lokasi;
    String statusjalan;


    public static String TAG_TANGGAL = "tanggal";
    public static String TAG_LOKASI = "lokasi";
    public static String TAG_KET = "keterangan";
    FloatingActionButton floatingActionButton;

    String text;
    ListView listview;
    String sriwayat;

    ProgressBar progress;
    TextView nodata;
    ScrollView dataada;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wahana2);
        // This banner comes from the layout with a fixed size and is loaded right away, with no
        // wait for layout.
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();
        adView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
// set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        // The same preferences file and key as WAHANA, so launches of either activity advance one
        // shared counter. The interstitial is loaded on every launch that reads 3.
        final SharedPreferences prefs = getSharedPreferences("LoadResi", MODE_PRIVATE);
        final SharedPreferences.Editor counter = prefs.edit();
        int last = prefs.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes", String.valueOf(last));
        if (last == 3) {
            mInterstitialAd.loadAd(adRequest);
            last = 1;
        } else
        { last += 1;
        }

        counter.putInt("kDisplayTimes", last);
        counter.commit();


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        floatingActionButton = (FloatingActionButton)findViewById(R.id.floatingActionButton);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("WAHANA");

        txt_nama_pengirim = (TextView)findViewById(R.id.txt_nama_pengirim);
        txt_no_resi = (TextView)findViewById(R.id.txt_no_resi);
        txt_tanggal_kirim = (TextView)findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = (TextView)findViewById(R.id.txt_nama_tujuan);

        nodata = (TextView)findViewById(R.id.nodata);
        dataada = (ScrollView)findViewById(R.id.dataada);

        sresi = getIntent().getStringExtra("resi");
        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<>();
        listshare = new ArrayList<>();
        // The task starts only after the views and both lists exist, because its callbacks write
        // to all of them.
        GetResi gt = new GetResi();
        gt.execute();


        floatingActionButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                                        sendIntent.setType("text/plain");
                                                        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                                                        startActivity(Intent.createChooser(sendIntent, "Share Cek resi"));
                                                    }
                                                }
        );

    }


    /**
     * Runs the lookup off the main thread in doInBackground and writes results into the activity's
     * fields. onPreExecute and onPostExecute run on the main thread to show and hide the progress
     * bar and fill the views.
     */
    private class GetResi extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Sentinel value: it stays unchanged unless the response's detail object yields a
            // status, and onPostExecute treats it as "no data".
            status = new String("Tidak Ada");
            progress = (ProgressBar) findViewById(R.id.progressBar);
            progress.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            Log.d("Info", "doInBackground");
            // Surrounding and inner spaces are removed, so a receipt such as " AB 12 " is sent as
            // "AB12".
            sresi = sresi.trim();
            sresi = sresi.replace(" ","");

            // The receipt is URI-encoded before being appended as a query parameter. How the
            // second argument is used is up to ServiceHandler.
            String jsonStr = sh.makeServiceCall("https://ibacor.com/api/cek-resi?pengirim=WAHANA&k=YOUR_API_KEY&resi="+ Uri.encode(sresi), 1);

            Log.d("Response: ", "> " + jsonStr);

            // A null body skips parsing entirely, leaving status at the sentinel so the no-data
            // view is shown.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Expected shape: a "data" object holding a "detail" object with the shipment
                    // fields and a "riwayat" array of entries, each with "tanggal" and
                    // "keterangan".
                    JSONObject arraidata = jsonObj.getJSONObject("data");

                    JSONObject detail = arraidata.getJSONObject("detail");
                    no_resi = detail.getString("no_resi");
                    tanggal_kirim = detail.getString("tanggal");
                    nama_pengirim = detail.getString("asal");
                    nama_tujuan = detail.getString("tujuan");
                    status = detail.getString("status");
                    JSONArray aray_riwayat = arraidata.getJSONArray("riwayat");
                    Log.d("array", String.valueOf(aray_riwayat));


                    // The labels follow the same layout as WAHANA, so the completing-position rule
                    // below gives the same result.
                    list0.add("Packing");
                    for (int i = 0; i < aray_riwayat.length(); i++) {
                        JSONObject riwayat = aray_riwayat.getJSONObject(i);
                        String tanggal = riwayat.getString("tanggal");
                        String keterangan = riwayat.getString("keterangan");
                        HashMap<String, String> Jadwal = new HashMap<>();
                        String list1 = new String(tanggal +"\n"+ keterangan);

                        // adding each child node to HashMap key => value
                        Jadwal.put(TAG_TANGGAL, tanggal);
                        Jadwal.put(TAG_KET, keterangan);

                        // adding entry to the schedule list
                        jadwalList.add(Jadwal);
                        // Labels are "date\ndescription", shared between the step view and the
                        // share text.
                        list0.add(list1);
                        listshare.add(list1);

                    }
                    list0.add(" ");
                    Log.d("STATUS", status);

                } catch (final JSONException e) {
                    // Fields parsed before the exception keep their values. If status was already
                    // read, the screen is still shown, with whatever history was collected.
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
            // The share text is built even when no data arrived, but the share button is made
            // visible only in the data branch.
            progress.setVisibility(View.GONE);
            String sharelist = TextUtils.join("\n\n",listshare);
            text = new String("Pengirim: "+nama_pengirim+"\nNo Resi: "+no_resi+"\n"+
                    "Tanggal Kirim: "+tanggal_kirim+"\nTujuan: "+nama_tujuan+"\n\n"+"--Riwayat Pengiriman--\n\n"+
                    sharelist+"\n\nShared From App: https://play.google.com/store/apps/details?id=com.example.parceltracker");
            // Any status other than the sentinel counts as found data.
            if(status.equals("Tidak Ada")){
                nodata.setVisibility(View.VISIBLE);

            }else{
                dataada.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.VISIBLE);
                txt_nama_pengirim.setText(nama_pengirim);
                txt_no_resi.setText(no_resi);

                getSupportActionBar().setTitle(status);
                txt_tanggal_kirim.setText(tanggal_kirim);
                txt_nama_tujuan.setText(nama_tujuan);

                VerticalStepView setStepsView = (VerticalStepView) findViewById(R.id.step_view0);
                // The position is list0.size() - 2, the last history entry. For example, two
                // entries give size 4 and position 2; the trailing blank stays uncompleted.
                setStepsView
                        .setStepsViewIndicatorComplectingPosition(list0.size() - 2)//设置完成的步数
                        .reverseDraw(false)
                        .setStepViewTexts(list0)//总步骤
                        .setLinePaddingProportion(1.5f)//设置indicator线与线间距的比例系数
                        .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(WAHANA2.this, android.R.color.white))//设置StepsViewIndicator完成线的颜色
                        .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(WAHANA2.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                        .setStepViewComplectedTextColor(ContextCompat.getColor(WAHANA2.this, android.R.color.white))//设置StepsView text完成线的颜色
                        .setStepViewUnComplectedTextColor(ContextCompat.getColor(WAHANA2.this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                        .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(WAHANA2.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                        .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(WAHANA2.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                        .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(WAHANA2.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon
            }

            Log.d("RECEIVER: ", "> " + pod_receiver);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showAds();
    }

    /**
     * The up arrow exits through showAds like back, and returning true marks the navigation as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        //tambahkan ini untuk membuat tombol panah dikiri atas
        showAds();
        return true;

    }

    /**
     * If the interstitial loaded, it is shown and its close listener finishes the activity.
     * Otherwise the activity finishes at once with a fade.
     */
    private void showAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
