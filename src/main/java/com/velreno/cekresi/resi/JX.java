/*
 * Shows tracking details for one waybill number passed in the launching intent, and lets the user
 * share them or register the number for notifications from a server. onCreate sets up the ads,
 * starts a background lookup of the number in the local notification database, and calls getJX.
 * The Retrofit callback in getJX fills the header fields, the step view and the share text. The
 * menu item reads isBookmark and no_resi, which those earlier steps set. A new registration runs
 * CreateResi, which posts the number and stores the returned rid locally, and leaving through back
 * or up passes through showAds.
 */
package com.velreno.cekresi.resi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.velreno.cekresi.R;
import com.velreno.cekresi.ResiNotification;
import com.velreno.cekresi.ServiceHandler;
import com.velreno.cekresi.database.DBHandlerNotif;
import com.velreno.cekresi.model.DataNotif;
import com.velreno.cekresi.model.tiki.resi.HistoryItem;
import com.velreno.cekresi.model.tiki.resi.ResponseTIKI;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.VelrenoInterface;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JX extends AppCompatActivity{
    public static String TAG_TANGGAL = "tanggal";
    public static String TAG_LOKASI = "lokasi";
    public static String TAG_KET = "keterangan";
    /**
     * no_resi starts as an empty string rather than null, so onOptionsItemSelected can call equals
     * on it before any response arrives; it changes only when a successful response sets it.
     */
    String sresi, text, rid, service, no_resi = "", tanggal_kirim, alamat_pengirim, alamat_tujuan, nama_pengirim, nama_tujuan, list1;
    String status, riwayat, sriwayat, tujuan, lokasi, jmlh_riwayat, waktu_kirim, asal, pod_date, pod_time, pod_receiver, statusjalan, sdata, detail;
    List<String> list0, listshare;
    TextView txt_waktu_kirim, txt_status, txt_pod, txt_service, txt_no_resi, txt_tanggal_kirim, txt_nama_pengirim, txt_alamat_pengirim, txt_nama_tujuan, txt_alamat_tujuan, nodata;
    ListView listview;
    ScrollView dataada;
    ProgressBar progress;
    JSONArray data = null, aray_riwayat;
    VelrenoInterface apiService;
    ArrayList<HashMap<String, String>> jadwalList;
    Toolbar toolbar;
    FloatingActionButton floatingActionButton;
    private MenuItem menuNotif;
    DBHandlerNotif db;
    /**
     * Written by the lookup thread in onCreate, by the menu handler and by
     * CreateResi.onPostExecute, and read to pick the menu icon and the menu action.
     */
    private boolean isBookmark = false;
    List<DataNotif> daftardata;

    private AdView adView;
    private FrameLayout adContainerView;
    private AdRequest adRequest;
    /**
     * Loaded only on the visits picked by the counter in onCreate; on other visits isLoaded stays
     * false, so showAds finishes directly.
     */
    private InterstitialAd mInterstitialAd;
    @SuppressLint("ApplySharedPref")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Constant.theme);
        setContentView(R.layout.activity_jne3);
        LinearLayout mainLayout = findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);
        // The completion listener does nothing, so the banner load below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = findViewById(R.id.ad_view_container);
        // One request object is built here and reused for both the banner and the interstitial.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        // Posting defers loadBanner until after the current layout pass is queued, so getAdSize
        // can usually read the container's real width; the zero-width fallback there covers the
        // case where it cannot.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Interstitial ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Closing the interstitial finishes the activity, so when an ad is shown it takes the
        // place of the direct finish in showAds.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        // load the interstitial on every third visit
        SharedPreferences preferences = this.getSharedPreferences("LoadResi",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Trace of the counter: the default is 1 on the first visit, stored values go 1 to 2 to 3,
        // and on the visit that reads 3 the ad is loaded and 1 is stored, so one visit in three
        // loads the ad.
        int kDisplayTimes = preferences.getInt("kDisplayTimes",1);
        Log.d("kDisplayTimes", String.valueOf(kDisplayTimes));
        if(kDisplayTimes == 3){
            mInterstitialAd.loadAd(adRequest);
            kDisplayTimes = 1;
        }else{
            kDisplayTimes++;
        }
        // commit writes synchronously, which is what the ApplySharedPref suppression on onCreate
        // covers.
        editor.putInt("kDisplayTimes",kDisplayTimes).commit();

        db = new DBHandlerNotif(this);
        Intent myIntent = getIntent();
        // null if the intent carries no "resi" extra; the same value is used both for the bookmark
        // lookup and for the request in getJX.
        sresi = myIntent.getStringExtra("resi");

        // The Retrofit service must exist before getJX is called further down, since getJX builds
        // its call from it.
        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        jadwalList = new ArrayList<>();
        list0 = new ArrayList<>();
        listshare = new ArrayList<>();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("JX (J-Express)");

        // The bookmark lookup uses the resi from the intent and runs on a separate thread.
        // isBookmark is read later by onCreateOptionsMenu, which the lookup runs again when done,
        // and by onOptionsItemSelected.
        Thread thread = new Thread() {
            @Override
            public void run() {
                // The lookup uses sresi, the number as launched, while the menu handler later
                // checks no_resi, the number as returned by the server.
                if (db.CheckResiExist(sresi)) {
                    isBookmark = true;
                } else {
                    isBookmark = false;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Invalidating makes the framework call onCreateOptionsMenu again, so the
                        // icon picks up the new isBookmark. This must happen on the UI thread,
                        // hence runOnUiThread.
                        supportInvalidateOptionsMenu();
                    }
                });
            }
        };
        thread.start();

        txt_nama_pengirim = (TextView) findViewById(R.id.txt_nama_pengirim);
        txt_alamat_pengirim = (TextView) findViewById(R.id.txt_alamat_pengirim);
        txt_no_resi = (TextView) findViewById(R.id.txt_no_resi);
        txt_service = (TextView) findViewById(R.id.txt_service);
        txt_tanggal_kirim = (TextView) findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = (TextView) findViewById(R.id.txt_nama_tujuan);
        txt_alamat_tujuan = (TextView) findViewById(R.id.txt_alamat_tujuan);
        nodata = (TextView) findViewById(R.id.nodata);
        dataada = (ScrollView) findViewById(R.id.dataada);

        jadwalList = new ArrayList<>();
        list0 = new ArrayList<>();
        listshare = new ArrayList<>();
        // Called after every view is looked up, because the response callback writes to those
        // views.
        getJX(sresi);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // share the tracking summary as plain text
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                // text is built only on a successful response, and that is also the only path here
                // that makes this button visible.
                intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(intent, "Share Cek Resi"));
            }
        });
    }
    private void getJX(String resi){
        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure back on the main thread, so the callbacks can touch views
        // directly.
        Call<ResponseTIKI> call = apiService.getResiJX(resi);

        call.enqueue(new Callback<ResponseTIKI>() {
            @Override
            public void onResponse(Call<ResponseTIKI> call, Response<ResponseTIKI> response) {
                // Any status other than 200 is reported as maintenance, with the no-data view. A
                // 200 whose body flags an error shows the no-data view too.
                if (response.code() == 200) {
                    if (!response.body().isError()){
                        service = response.body().getDetails().getServiceCode();
                        no_resi = response.body().getDetails().getWaybillNumber();
                        tanggal_kirim = response.body().getDetails().getWaybillTime();
                        alamat_pengirim = response.body().getDetails().getShipperCity();
                        nama_pengirim = response.body().getDetails().getShippperName();
                        nama_tujuan = response.body().getDetails().getReceiverName();
                        alamat_tujuan = response.body().getDetails().getReceiverCity();

                        // list0 ends up as "Packing", then one entry per history item, then a
                        // blank " " placeholder. For example, three history items give five
                        // entries.
                        list0.add("Packing");
                        for (int i = 0; i < response.body().getHistory().size(); i++) {
                            // Each history item becomes time, description and place on three lines
                            // (the local named status holds the place). The same text goes to
                            // list0 for the step view and to listshare for sharing.
                            String tanggal = ((HistoryItem) response.body().getHistory().get(i)).getWaktu();
                            String keterangan = ((HistoryItem) response.body().getHistory().get(i)).getKeterangan();
                            String status = ((HistoryItem) response.body().getHistory().get(i)).getTempat();
                            HashMap<String, String> map = new HashMap<>();

                            list1 = new String(tanggal+"\n"+keterangan+"\n"+status);
                            list0.add(list1);
                            listshare.add(list1);
                        }
                        // A notification registration sends how many history entries are shown.
                        jmlh_riwayat = String.valueOf(response.body().getHistory().size());
                        list0.add(" ");
                        progress.setVisibility(View.GONE);
                        // Entries are separated by a blank line. For example, entries "A" and "B"
                        // become "A\n\nB".
                        String jointlist = TextUtils.join("\n\n", listshare);
                        // The share text puts the sender, number, service, date and receiver
                        // first, then the joined history, then a fixed footer line.
                        text = new String("Pengirim: "+nama_pengirim+"\nAlamat: "+alamat_pengirim+"\nNo Resi: "+no_resi+"\nService: "+service+"\nTanggal Kirim: "+tanggal_kirim+"\nTujuan: "+nama_tujuan+"\nAlamat: "+alamat_tujuan+"\n\n--Riwayat Pengiriman--\n\n"+jointlist+"\n\nShared From App: https://play.google.com/store/apps/details?id=com.example.cekresi");
                        dataada.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);
                        txt_nama_pengirim.setText(nama_pengirim);
                        txt_alamat_pengirim.setText(alamat_pengirim);
                        txt_no_resi.setText(no_resi);
                        getSupportActionBar().setTitle("JX (J-Express)");
                        txt_service.setText(service);
                        txt_tanggal_kirim.setText(tanggal_kirim);
                        txt_nama_tujuan.setText(nama_tujuan);
                        txt_alamat_tujuan.setText(alamat_tujuan);
                        VerticalStepView verticalStepView = (VerticalStepView) findViewById(R.id.step_view0);
                        // size minus 2 points at the last history entry, because index 0 is
                        // "Packing" and the last index is the blank placeholder. With three items
                        // the size is 5 and the position is 3. With no history the size is 2 and
                        // the position is 0, the "Packing" step.
                        verticalStepView.setStepsViewIndicatorComplectingPosition(list0.size() - 2)
                                .reverseDraw(false)
                                .setStepViewTexts(list0)
                                .setLinePaddingProportion(1.5f)
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(JX.this, android.R.color.white))
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(JX.this, R.color.uncompleted_text_color))
                                .setStepViewComplectedTextColor(ContextCompat.getColor(JX.this, android.R.color.white))
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(JX.this, R.color.uncompleted_text_color))
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(JX.this, R.drawable.complted))
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(JX.this, R.drawable.default_icon))
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(JX.this, R.drawable.parcel));
                    }else{
                        // The server answered 200 but flagged an error, so the header stays hidden
                        // and only the no-data view appears.
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }

                }else{
                    progress.setVisibility(View.GONE);
                    Toast.makeText(JX.this, "Server Maintenance", Toast.LENGTH_SHORT).show();
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseTIKI> call, Throwable t) {
                // On a network failure the no-data view replaces the spinner, and no message is
                // shown to the user.
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notif, menu);
        // menuNotif must be assigned before checkBookmark runs, because checkBookmark sets the
        // icon on it.
        menuNotif = menu.findItem(R.id.action_notif);
        // Uses the current isBookmark, which may still be false if the lookup thread has not
        // finished; that thread invalidates the menu again when it is done.
        checkBookmark(isBookmark);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int boDaftarResi = 0;
        if (item.getItemId() == R.id.action_notif) {
            // An empty number means no successful response has arrived, so there is nothing to
            // register.
            if (!no_resi.equals("")) {
                // An entry that is already bookmarked opens the notification list instead of
                // registering the number again.
                if (isBookmark) {
                    Intent k = new Intent(this, ResiNotification.class);
                    startActivity(k);
                } else {
                    // The count of stored entries is read first and is only used if the number is
                    // not already stored.
                    boDaftarResi = db.getJmlhResi();
                    if (db.CheckResiExist(no_resi)) {
                        Toast.makeText(this, "No resi Exist", Toast.LENGTH_LONG).show();
                    } else {
                        // The local list holds at most three entries. With 2 stored a third is
                        // accepted, and with 3 stored the request is refused.
                        if (boDaftarResi < 3) {
                            new CreateResi().execute();
                            // Set before the request completes so the icon turns active at once;
                            // CreateResi.onPostExecute sets it back to false if no rid comes back.
                            isBookmark = true;
                        } else {
                            Toast.makeText(this, "Tidak Dapat menambahkan Notifikasi. Maksimal 3 Resi dalam daftar", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } else {
                Toast.makeText(this, "Tidak Dapat menambahkan Notifikasi", Toast.LENGTH_LONG).show();
            }
            // Runs on every branch, so the icon always matches isBookmark after a tap.
            supportInvalidateOptionsMenu();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void checkBookmark(boolean isBookmark) {
        Log.d("cek", "checkBookmark: " + isBookmark);
        // The parameter shadows the field, so the icon follows whatever value the caller passes
        // in.
        menuNotif.setIcon(isBookmark ? R.drawable.notif_active : R.drawable.notif);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back and up both go through showAds, which either shows the loaded interstitial or
        // finishes with a fade.
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the framework that up navigation was handled here, so the default
        // parent navigation does not run.
        showAds();
        return true;
    }

    private void showAds() {
        // isLoaded is true only on a counter-selected visit whose ad load has completed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            // Called right after finish, so the exit uses a fade instead of the default animation.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until the posted loadBanner runs, so each lifecycle method checks for
        // null before forwarding.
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

    // untuk baner continer FrameLayout
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container first keeps a single banner in it even if loadBanner runs more
        // than once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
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

        // getWidth returns physical pixels and is 0 before layout; it is converted to
        // density-independent units below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are divided by density and truncated. For example, 1080 pixels at density 2.75
        // gives 392.7, which becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        // Create an anchored adaptive banner size.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }




    /**
     * Posts the registration on a worker thread and handles the reply on the UI thread in
     * onPostExecute. The two share the rid field, which only onPostExecute reads.
     */
    private class CreateResi extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            Log.d("Info", "doInBackground");
            SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                    "ah_firebase", Context.MODE_PRIVATE);
            // Read with a default of null when no "regId" has been stored under that preference
            // file.
            String gcmregistrationid = prefs.getString("regId", null);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("resi", no_resi));
            params.add(new BasicNameValuePair("gcm_registration_id", gcmregistrationid));
            // jmlh_riwayat is set only in the success path of getJX; the menu allows registration
            // only after no_resi is set in that same path.
            params.add(new BasicNameValuePair("jmlh_riwayat", jmlh_riwayat));
            params.add(new BasicNameValuePair("kurir", "jx"));


            // The reply comes back as a string, which is parsed below when it is not null.
            String jsonStr = sh.makeServiceCall("https://cekresi-api.example/notifresi/v1/create", ServiceHandler.POST, params);

            Log.d("Response: ", "> " + jsonStr);

            // If the reply is null or not the expected JSON, rid stays null, and onPostExecute
            // stores no entry.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // The reply must be an object holding a "resi" object with a "rid" string; if
                    // either key is missing, a JSONException is thrown and caught below.
                    JSONObject job = jsonObj.getJSONObject("resi");
                    rid = job.getString("rid");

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
            // Without a rid the server has not registered the number, so nothing is stored
            // and the icon goes back to inactive.
            if (rid == null) {
                isBookmark = false;
                supportInvalidateOptionsMenu();
                Toast.makeText(JX.this, "Tidak Dapat menambahkan Notifikasi", Toast.LENGTH_LONG).show();
                return;
            }
            // Save the resi to the notification list
            db.addNotif(new DataNotif(no_resi, "jx", rid));
            Log.d("Reading: ", "Reading all shops..");
            // All stored entries are read back only so they can be logged one by one below.
            daftardata = db.getAllData();

            for (DataNotif cn : daftardata) {
                Log.d("Data KTP: : ", "Id: " + cn.getId() + " ,RESI: " + cn.getResi()
                        + " ,KURIR: " + cn.getKurir() + " ,RID: "
                        + cn.getRid());
                Toast.makeText(JX.this, "Berhasil ditambahkan ke daftar Notifikasi", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
