/*
 * Looks up one shipment number from the "resi" intent extra and shows sender, receiver, dates and
 * the full movement history. onCreate styles the screen, loads a banner, advances the visit
 * counter that decides whether to preload an interstitial, and starts GetResi. GetResi fetches
 * JSON off the UI thread, copies the "data" fields into activity fields and turns the "riwayat"
 * array into step labels. onPostExecute then fills the text views, title, subtitle and step view,
 * or shows the no-data message. Back and up navigation both leave through showAds.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PANDU extends AppCompatActivity {
    ArrayList<HashMap<String, String>> jadwalList;
    TextView txt_no, txt_status, nodata;
    Toolbar toolbar;
    FloatingActionButton floatingActionButton;
    /**
     * These are all filled from the "data" object in doInBackground and read in onPostExecute,
     * which AsyncTask runs on the UI thread after the background work returns. Any field left
     * unset by a failed parse stays null and is concatenated as "null" into the share text.
     */
    String pod, pengirim, asal, text, penerima, tujuan, berat, jumlah,oleh,sresipandu,status,status2,tgl_pod,tgl_terima;
    ProgressBar progress;
    /**
     * list0 drives the step view and wraps the history between a leading "Packing" label and a
     * trailing blank step, while listshare gets only the history entries for the share text.
     */
    List<String> list0,listshare;
    ScrollView dataada;
    /**
     * This ad is preloaded only on the opens chosen by the counter below, and its close listener
     * finishes the activity.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views use it.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_pandu2);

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
        // This screen uses the same "LoadResi" file and "kDisplayTimes" key as PAHALA, so opening
        // either screen advances one shared count. For example, if a PAHALA open leaves 3 stored,
        // the next PANDU open resets it to 1 and loads the interstitial.
        int ad = sp.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes",String.valueOf(ad));
        if (ad == 3){
            editor.putInt("kDisplayTimes", 1);
            mInterstitialAd.loadAd(adRequest);
        } else {
            editor.putInt("kDisplayTimes", ad+1);
        }
        // commit writes synchronously, so the next screen to open reads the updated count.
        editor.commit();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);

        floatingActionButton = findViewById(R.id.floatingActionButton);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("PANDU");

        Intent intent = getIntent();
        sresipandu = intent.getStringExtra("resi");

        nodata = findViewById(R.id.nodata);
        dataada = findViewById(R.id.dataada);

        jadwalList = new ArrayList<>();
        list0 = new ArrayList<>();
        // The lists are created before GetResi starts because doInBackground appends to them.
        listshare = new ArrayList<>();

        new GetResi().execute();

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // text stays null until onPostExecute builds it, and the button becomes visible
                // only on success.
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
     * A loaded interstitial is shown and finishes the activity when closed; otherwise the activity
     * finishes immediately with a fade transition.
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
     * Runs one lookup: onPreExecute shows the spinner on the UI thread, doInBackground fetches and
     * parses off it, and onPostExecute hides the spinner and fills the views.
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
            sresipandu = sresipandu.trim();
            // Only whitespace is stripped here, and hyphens are kept; for example " 12 34 "
            // becomes "1234".
            sresipandu = sresipandu.replace(" ", "");
            // Making a request to url and getting response
            String url = "https://resi-api.example/pandu.php?resi="+Uri.encode(sresipandu);
            String jsonStr = sh.makeServiceCall(url, 1);
            Log.d("Response: ", "> " + jsonStr);
            if (jsonStr != null) {
                try {
                        // The expected shape is a "status" string, a "data" object with the eleven
                        // fields read below, and a top-level "riwayat" array. Any missing key
                        // throws JSONException, which is only printed, so the fields and list
                        // entries after that point stay unset.
                        JSONObject json = new JSONObject(jsonStr);
                        status = json.getString("status"); // mendapatkan message di awal data

                        JSONObject json1 = json.getJSONObject("data");

                        pod = json1.getString("pod");
                        tgl_pod = json1.getString("tgl_pod");
                        pengirim = json1.getString("pengirim");
                        asal = json1.getString("asal");
                        penerima = json1.getString("penerima");
                        tujuan = json1.getString("tujuan");
                        berat = json1.getString("berat");
                        jumlah = json1.getString("jumlah");
                        status2 = json1.getString("status");
                        tgl_terima = json1.getString("tgl_terima");
                        oleh = json1.getString("oleh");

                    JSONArray array = json.getJSONArray("riwayat");
                    Log.d("array",String.valueOf(array));

                    // The header step is added only once "riwayat" has been found. If a later
                    // entry fails to parse, list0 keeps the header and the entries read so far,
                    // but not the trailing blank.
                    list0.add("Packing");

                    // Walks the history backwards, so the oldest entry comes first
                    for (int i = array.length() - 1; i >= 0; i--) {
                        JSONObject json2 = array.getJSONObject(i);

                        String waktu = json2.getString("waktu");
                        String loc = json2.getString("lokasi");
                        String ket = json2.getString("keterangan");
                        HashMap<String, String> bt = new HashMap<>();

                        // Each history label stacks time, location and description on separate
                        // lines, and it is used for both the step view and the share text.
                        String rpdu = new String(waktu + "\n" + loc + "\n" + ket);

                        // adding each child node to HashMap key => value
                        bt.put("waktu", waktu);
                        bt.put("lokasi", loc);
                        bt.put("keterangan", ket);

                        jadwalList.add(bt);

                        list0.add(rpdu);
                        listshare.add(rpdu);
                    }

                    // A trailing blank step follows the history, so the newest entry is not the
                    // last label; the completing position below relies on this.
                    list0.add(" ");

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

            // Akses
            TextView txt1_nama_pengirimpdu = findViewById(R.id.txt_nama_pengirim);
            TextView txt1_alamat_pengirimpdu = findViewById(R.id.txt_alamat_pengirim);
            TextView txt2_nama_tujuanpdu = findViewById(R.id.txt_nama_tujuan);
            TextView txt2_alamat_tujuanpdu = findViewById(R.id.txt_alamat_tujuan);
            TextView txt_tanggal = findViewById(R.id.txt_tanggal_kirim);
            TextView no_resi_pdu = findViewById(R.id.txt_no_resi);

            progress.setVisibility(View.GONE);

            String share = TextUtils.join("\n\n", listshare);

            // This text is built whatever the status is, but it can only be sent once the success
            // branch has shown the share button.
            text = new String("Pengirim: " + pengirim + "\n" + "Alamat: " +
                    asal + "\n" + "No Resi: " + pod  + "\n" + "Tanggal Kirim: " +
                    tgl_pod  + "\n" + "Tujuan: " + penerima  + "\n" + "Alamat: " +
                    tujuan+ "\n\n" + "--Riwayat Pengiriman--"+"\n\n" + share + "\n\n" + "Shared From App: " + "https://play.google.com/store/apps/details?id=com.velreno.cekresi");

            // The literal comes first so that a null status, from no response or a failed parse,
            // goes to the no-data branch.
            if ("success".equals(status)) {
                dataada.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.VISIBLE);
                getSupportActionBar().setTitle(status2);
                txt1_nama_pengirimpdu.setText(pengirim);
                txt1_alamat_pengirimpdu.setText(asal);
                txt2_nama_tujuanpdu.setText(penerima);
                txt2_alamat_tujuanpdu.setText(tujuan);
                txt_tanggal.setText(tgl_pod);
                // org.json's getString returns the text "null" for a JSON null value, so the
                // "oleh, tgl_terima" subtitle is skipped when "oleh" is null in the response.
                if (!"null".equals(oleh)) {getSupportActionBar().setSubtitle(oleh+", "+tgl_terima);}
                no_resi_pdu.setText(pod);

                VerticalStepView verticalStepView = findViewById(R.id.step_view0);
                // With n history entries list0 holds n + 2 labels, so position n is the newest
                // entry. For example, 3 entries give size 5 and position 3, leaving only the
                // trailing blank after it.
                verticalStepView.setStepsViewIndicatorComplectingPosition(list0.size() - 2)
                        .reverseDraw(false)
                        .setStepViewTexts(list0)
                        .setLinePaddingProportion(2.0f)
                        .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(PANDU.this, android.R.color.white))
                        .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(PANDU.this, R.color.uncompleted_text_color))
                        .setStepViewComplectedTextColor(ContextCompat.getColor(PANDU.this, android.R.color.white))
                        .setStepViewUnComplectedTextColor(ContextCompat.getColor(PANDU.this, R.color.uncompleted_text_color))
                        .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(PANDU.this, R.drawable.complted))
                        .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(PANDU.this, R.drawable.default_icon))
                        .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(PANDU.this, R.drawable.parcel));
            } else {
                // This message appears when there is no response, when parsing failed before
                // status was read, or when the status is anything but "success".
                nodata.setVisibility(View.VISIBLE);
            }
        }
    }
}
