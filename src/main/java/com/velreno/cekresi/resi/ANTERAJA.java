/*
 * Shows the tracking result for one Anteraja waybill number passed in the "resi" extra, and lets
 * the user share it or register it for push notifications. onCreate sets up the theme, the ads and
 * the views. It then starts a background check of whether the number is already in the local
 * notification table, and calls getResi, whose Retrofit callback fills the header fields, the step
 * view and the share text. The menu icon follows isBookmark, which the background check,
 * onOptionsItemSelected and CreateResi change before redrawing the menu. Leaving through back or
 * up goes through showAds, where a shown interstitial finishes the activity when it is closed.
 */
package com.velreno.cekresi.resi;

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

public class ANTERAJA extends AppCompatActivity {
    public static String TAG_TANGGAL = "tanggal";
    public static String TAG_LOKASI = "lokasi";
    public static String TAG_KET = "keterangan";

    VelrenoInterface apiService;

    Toolbar toolbar;
    TextView txt_status, txt_pod, txt_waktu_kirim;
    ListView listview;
    ProgressBar progress;
    FloatingActionButton floatingActionButton;
    ArrayList<HashMap<String, String>> jadwalList;

    private MenuItem menuNotif;
    /**
     * True when this number is registered for notifications. It is written by the background check
     * in onCreate, by onOptionsItemSelected and by CreateResi.onPostExecute, and
     * onCreateOptionsMenu reads it to pick the icon.
     */
    private boolean isBookmark = false;

    DBHandlerNotif db;
    List<DataNotif> daftardata;

    /**
     * no_resi starts empty rather than null so onOptionsItemSelected can call equals on it before
     * any reply arrives. The other strings stay null until a successful getResi reply sets them,
     * and text holds the share message built there.
     */
    String
            text,
            no_resi=""       ,
            service,
            tanggal_kirim,
            waktu_kirim,
            alamat_pengirim,
            nama_pengirim,
            nama_tujuan,
            alamat_tujuan,
            list1,
            status,
            statusjalan,
            lokasi,
            sresi,
            sriwayat,
            sdata,
            jmlh_riwayat,
            asal,
            tujuan,
            detail,
            pod_receiver,
            pod_time,
            pod_date,
            riwayat,
            rid;

    TextView
            txt_nama_pengirim,
            txt_alamat_pengirim,
            txt_no_resi,
            txt_service,
            txt_tanggal_kirim,
            txt_nama_tujuan,
            txt_alamat_tujuan,
            nodata;

    ScrollView dataada;

    List<String> list0, listshare;

    JSONArray aray_riwayat, data = null;

    /**
     * Loaded only on every third opening (see the counter below), so most exits find it not
     * loaded.
     */
    private InterstitialAd mInterstitialAd;

    // Banner variables
    private FrameLayout adContainerView;
    private AdView adView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the inflated layout picks up the chosen theme.
        setTheme(Constant.theme);

        setContentView(R.layout.activity_jne3);
        LinearLayout coordinatorLayout = (LinearLayout)findViewById(R.id.mainLayout);
        coordinatorLayout.setBackgroundColor(Constant.color);

        // Banner
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        adContainerView = findViewById(R.id.ad_view_container);
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        // An AdView must be configured with an ad unit ID and ad sizes
        // before it is loaded.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Interstitial Ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        mInterstitialAd.setAdListener(new AdListener() {
            // Closing the interstitial is what ends the screen when showAds has shown it, because
            // showAds does not call finish in that branch.
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        // Load the interstitial on every third opening
        final SharedPreferences sharedPreference = getSharedPreferences("LoadResi", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreference.edit();
        // The counter defaults to 1. The first opening sees 1 and stores 2, and the second sees 2
        // and stores 3. The third sees 3, loads the interstitial and stores 1, so the cycle
        // repeats. commit writes synchronously, so the next opening reads the updated value.
        int displayTimes = sharedPreference.getInt("kDisplayTimes", 1);

        Log.d("kDisplayTimes", String.valueOf(displayTimes));
        if( displayTimes ==  3){
            mInterstitialAd.loadAd(adRequest);
            displayTimes = 1;
        } else {
            displayTimes = displayTimes  +  1;
        }
        editor.putInt("kDisplayTimes", displayTimes);
        editor.commit();

        db = new DBHandlerNotif(this);

        // The number as passed in, used for the bookmark check and the lookup. no_resi is later
        // taken from the server reply instead.
        sresi = getIntent().getStringExtra("resi");

        // Get Retrofit
        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        jadwalList = new ArrayList<HashMap<String, String>>();

        list0 = new ArrayList<String>();
        listshare = new ArrayList<String>();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = findViewById(R.id.floatingActionButton);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        getSupportActionBar().setTitle("Anteraja");

        // The database lookup runs off the main thread and sets the flag, then invalidates the
        // menu so the icon shows it.
        new Thread() {
            public void run() {
                if (db.CheckResiExist(sresi))
                    isBookmark = true;
                else
                    isBookmark = false;
                // Menu invalidation must happen on the UI thread, so the worker thread hands it
                // back through runOnUiThread. The redraw calls onCreateOptionsMenu, which reads
                // the flag just set.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        supportInvalidateOptionsMenu();
                    }
                });
            }
        }.start();

        txt_nama_pengirim = (TextView) findViewById(R.id.txt_nama_pengirim);
        txt_alamat_pengirim = (TextView) findViewById(R.id.txt_alamat_pengirim);
        txt_no_resi = (TextView) findViewById(R.id.txt_no_resi);
        txt_service = (TextView) findViewById(R.id.txt_service);
        txt_tanggal_kirim = (TextView) findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = (TextView) findViewById(R.id.txt_nama_tujuan);
        txt_alamat_tujuan = (TextView) findViewById(R.id.txt_alamat_tujuan);

        nodata = (TextView) findViewById(R.id.nodata);
        dataada = (ScrollView) findViewById(R.id.dataada);

        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<String>();
        listshare = new ArrayList<String>();

        // Started only after every view is looked up, because the callback writes straight into
        // those fields.
        getResi(sresi);

        // text is null until a successful reply builds it, and that same branch is where the
        // callback makes this button visible.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(intent, "Share Cek Resi"));
            }
        });
    }

    /**
     * Shows the spinner and enqueues the request asynchronously. Retrofit on Android delivers the
     * callback on the main thread, so the callback updates views directly. Every branch below
     * hides the spinner again.
     */
    private void getResi(String resi) {
        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);
        apiService.getResiAnteraja(resi).enqueue(new Callback<ResponseTIKI>() {
            @Override
            public void onResponse(Call<ResponseTIKI> call, Response<ResponseTIKI> response) {
                // Only HTTP 200 is treated as a reply. Any other code hides the spinner and shows
                // the maintenance toast and the "nodata" view.
                if (response.code() == 200) {
                    // A 200 reply flagged as an error means the number was not found. It shows the
                    // nodata view without the maintenance toast.
                    if (!response.body().isError()) {
                        service = response.body().getDetails().getServiceCode();
                        no_resi = response.body().getDetails().getWaybillNumber();
                        tanggal_kirim = response.body().getDetails().getWaybillTime();
                        alamat_pengirim = response.body().getDetails().getShipperCity();
                        nama_pengirim = response.body().getDetails().getShippperName();
                        nama_tujuan = response.body().getDetails().getReceiverName();
                        alamat_tujuan = response.body().getDetails().getReceiverCity();

                        // list0 holds the step texts: "Packing" first, one entry per history item
                        // in reply order, then a single blank " " step last. With 3 history items
                        // it has 5 entries.
                        list0.add("Packing");
                        for (int i = 0; i < response.body().getHistory().size(); i++) {
                            String tanggal = response.body().getHistory().get(i).getWaktu();
                            String kecamatan = response.body().getHistory().get(i).getKeterangan();
                            String lokasi = response.body().getHistory().get(i).getTempat();

                            HashMap<String, String> map = new HashMap<String, String>();

                            // Each step reads time, description and place on separate lines. The
                            // same string goes to listshare, which lacks the "Packing" and blank
                            // steps, so the share text lists only real history.
                            list1 = new String(
                                    tanggal+"\n"+
                                            kecamatan+"\n"+
                                            lokasi
                            );
                            list0.add(list1);
                            listshare.add(list1);
                        }
                        // A notification registration sends how many history entries are shown.
                        jmlh_riwayat = String.valueOf(response.body().getHistory().size());
                        list0.add(" ");
                        progress.setVisibility(View.GONE);
                        // Entries are separated by one blank line in the share text.
                        String riwayat = TextUtils.join("\n\n", listshare);
                        text = new String(
                                "Pengirim: "+nama_pengirim+"\n"+
                                        "Alamat: "+alamat_pengirim+"\n"+
                                        "No Resi: "+no_resi+"\n"+
                                        "Service: "+service+"\n"+
                                        "Tanggal Kirim: "+tanggal_kirim+"\n"+
                                        "Tujuan: "+nama_tujuan+"\n"+
                                        "Alamat: "+alamat_tujuan+"\n\n"+
                                        "--Riwayat Pengiriman--\n\n"+riwayat+
                                        "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi"
                        );
                        dataada.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);
                        txt_nama_pengirim.setText(nama_pengirim);
                        txt_alamat_pengirim.setText(alamat_pengirim);
                        txt_no_resi.setText(no_resi);
                        getSupportActionBar().setTitle("Anteraja");
                        txt_service.setText(service);
                        txt_tanggal_kirim.setText(tanggal_kirim);
                        txt_nama_tujuan.setText(nama_tujuan);
                        txt_alamat_tujuan.setText(alamat_tujuan);

                        VerticalStepView verticalStepView0 = (VerticalStepView) findViewById(R.id.step_view0);
                        // list0.size() - 2 is the index of the last real history item. With 3
                        // items the size is 5 and the position is 3. With no history the size is 2
                        // and the position 0 marks "Packing". The trailing blank step stays beyond
                        // the completed position. reverseDraw(false) draws the steps in list
                        // order.
                        verticalStepView0
                                .setStepsViewIndicatorComplectingPosition(list0.size() - 2)
                                .reverseDraw(false)
                                .setStepViewTexts(list0)
                                .setLinePaddingProportion(1.5f)
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(ANTERAJA.this, android.R.color.white))
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(ANTERAJA.this, R.color.uncompleted_text_color))
                                .setStepViewComplectedTextColor(ContextCompat.getColor(ANTERAJA.this, android.R.color.white))
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(ANTERAJA.this, R.color.uncompleted_text_color))
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(ANTERAJA.this, R.drawable.complted))
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(ANTERAJA.this, R.drawable.default_icon))
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(ANTERAJA.this, R.drawable.parcel));
                    }
                    else {
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(ANTERAJA.this,"Server Maintenance", Toast.LENGTH_SHORT).show();
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseTIKI> call, Throwable t) {
                // Network or parsing failures log the throwable and show nodata, with no toast.
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again after every supportInvalidateOptionsMenu, so the icon always reflects the
        // current isBookmark. menuNotif is assigned here, before checkBookmark uses it.
        getMenuInflater().inflate(R.menu.menu_notif, menu);
        menuNotif = menu.findItem(R.id.action_notif);
        checkBookmark(isBookmark);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // If no reply has filled no_resi, it only shows a toast. If the number is already marked,
        // it opens the ResiNotification list. Otherwise it refuses a number already in the table,
        // allows registration while fewer than 3 numbers are stored, and refuses once the count
        // reaches 3.
        if (item.getItemId() == R.id.action_notif) {
            if(no_resi.equals("")){
                Toast.makeText(this, "Tidak Dapat menambahkan Notifikasi", Toast.LENGTH_LONG).show();
            } else {
                if (isBookmark)
                    startActivity(new Intent(this, ResiNotification.class));
                else {
                    int jmlhResi = db.getJmlhResi();
                    if (db.CheckResiExist(no_resi)) {
                        Toast.makeText(this, "No resi Exist", Toast.LENGTH_LONG).show();
                    } else if (jmlhResi < 3) {
                        // The flag is set to true immediately while CreateResi runs in the
                        // background. onPostExecute sets it back to false and redraws if the
                        // server returns no rid.
                        new CreateResi().execute();
                        isBookmark = true;
                    } else {
                        Toast.makeText(this, "Tidak Dapat menambahkan Notifikasi. Maksimal 3 Resi dalam daftar", Toast.LENGTH_LONG).show();
                    }
                }
            }
            // Redrawn in every branch so the icon matches the flag after any change.
            supportInvalidateOptionsMenu();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * doInBackground makes the blocking POST on a worker thread and only sets rid. onPostExecute
     * then runs on the main thread and does the database write and the toasts.
     */
    private class CreateResi extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            String response;

            Log.d("Info", "doInBackground");

            SharedPreferences pref = getApplicationContext().getSharedPreferences(
                    "ah_firebase", MODE_PRIVATE);
            // The push registration id saved under "ah_firebase". It is null if none has been
            // stored, and it is sent as is.
            String regId = pref.getString("regId", null);
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("resi", no_resi));
            nameValuePairs.add(new BasicNameValuePair("gcm_registration_id", regId));
            nameValuePairs.add(new BasicNameValuePair("jmlh_riwayat", jmlh_riwayat));
            // The server records the number, the device id, the current history count and the
            // courier name.
            nameValuePairs.add(new BasicNameValuePair("kurir", "anteraja"));

            response = sh.makeServiceCall("http://notif-api.example/notifresi/v1/create", ServiceHandler.POST, nameValuePairs);
            Log.d("Response: ", "> " + response);

            // On a null response or a JSON error, rid stays null, and onPostExecute stores no row.
            if (response != null) {
                try {
                    // The reply is expected to be an object with a "resi" object holding a "rid"
                    // string. A missing key throws JSONException and leaves rid null.
                    JSONObject jsonObj = new JSONObject(response);
                    JSONObject resi = jsonObj.getJSONObject("resi");
                    rid = resi.getString("rid");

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
            // This runs on the main thread after doInBackground, whether or not the server call
            // succeeded.
            // Without a rid the server has not registered the number, so nothing is stored
            // and the icon goes back to inactive.
            if (rid == null) {
                isBookmark = false;
                supportInvalidateOptionsMenu();
                Toast.makeText(ANTERAJA.this, "Tidak Dapat menambahkan Notifikasi", Toast.LENGTH_LONG).show();
                return;
            }
            // Stores the number with courier "anteraja" and the server's rid. The next
            // CheckResiExist for this number then returns true.
            db.addNotif(new DataNotif(no_resi,"anteraja",rid));

            Log.d("Reading: ", "Reading all shops..");
            daftardata = db.getAllData();

            // Logs every stored row, and the toast is raised once per row.
            for (DataNotif dn : daftardata) {
                String log = "Id: "+dn.getId()+" ,RESI: " + dn.getResi() + " ,KURIR: "+ dn.getKurir() + " ,RID: " + dn.getRid();
                Log.d("Data KTP: : ", log);
                Toast.makeText(ANTERAJA.this, "Berhasil ditambahkan ke daftar Notifikasi", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Picks the active icon when the number is registered and the plain icon otherwise. It needs
     * menuNotif, so it is only called after the menu has been inflated.
     */
    private void checkBookmark(boolean sudahDitambahkan) {
        Log.d("cek", "checkBookmark: "+sudahDitambahkan);
        menuNotif.setIcon(sudahDitambahkan ? R.drawable.notif_active : R.drawable.notif);
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so pause and destroy check for
        // null first.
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
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));

        // Clearing the container first leaves the new AdView as its only child.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The size is set before loadAd, since an AdView needs both an ad unit id and a size
        // before it loads.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Returns an adaptive banner size for the current orientation, based on the container width in
     * density-independent pixels.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width in pixels when the container reports zero.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates. For example, 1080 px at density 2.75 gives 392.7, which becomes 392
        // dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is routed through showAds instead of the default behaviour, and returning
        // true marks it as handled.
        showAds();
        return true;
    }

    /**
     * When an interstitial is loaded it is shown, and its onAdClosed listener calls finish.
     * Otherwise the activity finishes at once with a fade transition. Because the ad loads only on
     * every third opening, the finish branch is the usual path.
     */
    private void showAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
