/*
 * Shows tracking results for the waybill number passed in the launching intent's "resi" extra. The
 * results are fetched through the Retrofit client built by ApiVelreno and drawn into header
 * TextViews plus a VerticalStepView timeline. onCreate sets up a banner ad sized after layout, an
 * interstitial loaded on every third opening, a background lookup in the local notification table,
 * and the fetch. The response callback fills no_resi, text and jmlh_riwayat, which the share
 * button and the notification menu read later. The menu item registers the number with a remote
 * service through CreateResi and stores the returned rid locally, with at most three entries
 * allowed.
 */
package com.velreno.cekresi.resi;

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

@SuppressWarnings({"unchecked", "rawtypes", "JavaDoc"})
public class SHOPEE extends AppCompatActivity {


    public static String TAG_TANGGAL = "tanggal";
    public static String TAG_KET = "keterangan";
    public static String TAG_LOKASI = "lokasi";
    // Full-screen ad that is loaded only on the third counted opening; its close listener finishes
    // the activity, and showAds decides whether it is shown.
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    private FrameLayout adContainerView;
    private AdView adView;

    String sdata, lokasi,tanggal_kirim,detail;
    String service,sriwayat,sresi;
    String tujuan,asal;
    String nama_pengirim,alamat_pengirim;
    String nama_tujuan,alamat_tujuan;
    String jmlh_riwayat;
    // list1 holds the most recently formatted history entry; text is the share message, which
    // stays null until a successful response builds it.
    String  list1,  text;
    // Id returned by the notification service, set on CreateResi's worker thread and read in
    // onPostExecute on the UI thread.
    String rid;
    String statusjalan;
    ArrayList<HashMap<String, String>> jadwalList;
    JSONArray data = null;
    JSONArray aray_riwayat;
    // Timeline labels: a fixed first step, one entry per history item, then a trailing blank step.
    List<String> list0;
    String pod_receiver;
    String pod_date;
    String pod_time;
    // Only the formatted history entries, without the extra first and last steps; they are joined
    // into the share text.
    List<String> listshare;
    List<DataNotif> daftardata;
    FloatingActionButton floatingActionButton;
    // Starts empty so onOptionsItemSelected can tell that no successful response has arrived yet;
    // it is filled from the response details.
    String no_resi = "";
    Toolbar toolbar;
    private MenuItem menuNotif;
    // Written by the lookup thread in onCreate, by the menu handler and by CreateResi; read
    // whenever the options menu is built.
    private boolean isBookmark = false;
    DBHandlerNotif db;
    VelrenoInterface apiService;
    String waktu_kirim;
    String riwayat;
    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout inflates with the chosen theme.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_jne3);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mainLayout);
        linearLayout.setBackgroundColor(Constant.color);

        // The completion callback is empty, so nothing here waits for initialization before ads
        // are requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);

        // One request object is reused for both the banner and the interstitial.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the interstitial ends the screen, because showAds does not finish the
                // activity when it shows the ad.
                finish();

            }
        });

        final String PREFS_NAME = "LoadResi";
        final String PREF_DISPLAY_TIMES_KEY = "kDisplayTimes";
        // A first-ever opening reads as 1. The counter goes 1→2, 2→3, then a reading of 3 loads
        // the ad and resets it to 1, so the ad loads on the 3rd, 6th, 9th opening and so on.
        // SHOPEE2 uses the same preference file and key, so both screens advance one shared
        // counter.
        final int DOESNT_EXIST = 1;

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        int display_times = settings.getInt(PREF_DISPLAY_TIMES_KEY, DOESNT_EXIST);

        Log.d(PREF_DISPLAY_TIMES_KEY, String.valueOf(display_times));

        // Load the interstitial on every third opening
        if (display_times == 3) {
            mInterstitialAd.loadAd(adRequest);

            display_times = 1;
        } else {
            display_times++;
        }

        editor.putInt(PREF_DISPLAY_TIMES_KEY, display_times);
        // commit writes synchronously, so the next opening reads the updated count.
        editor.commit();

        // Local table of waybills registered for notifications; used for the existence check, the
        // count limit and storing new entries.
        db = new DBHandlerNotif(this);

        Intent intent = getIntent();
        sresi = intent.getStringExtra("resi");

        // Must be created before getResi is called below.
        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        jadwalList = new ArrayList<HashMap<String, String>>();

        list0 = new ArrayList<>();
        listshare = new ArrayList<>();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);

         floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);

        setSupportActionBar(toolbar);

        // Valid only after setSupportActionBar has installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("Shopee Xpress");

        // Looks up the incoming waybill in the local notification table off the main thread; the
        // flag drives the menu icon in checkBookmark, and the menu is rebuilt once it is known.
        Thread t1 = new Thread() {
            @Override
            public void run() {

                if (db.CheckResiExist(sresi)) {
                    isBookmark = true;
                } else {
                    isBookmark = false;

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        supportInvalidateOptionsMenu();
                    }
                });
            }
        };


        // Runs alongside the network fetch, so the menu may be built before the lookup finishes;
        // that is why the thread invalidates the menu when done.
        t1.start();


        // Bound here so they exist when the response callback writes them.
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

        list0 = new ArrayList<>();
        listshare = new ArrayList<>();

        getResi(sresi);


        // Shares text built by the last successful response through the system chooser.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent model = new Intent(Intent.ACTION_SEND);
                model.setType("text/plain");
                model.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(model,"Share Cek Resi"));
            }
        });

    }

    TextView nodata;
    TextView txt_no_resi;
    TextView txt_tanggal_kirim;
    TextView txt_nama_pengirim;
    TextView txt_alamat_pengirim;
    TextView txt_nama_tujuan;
    TextView txt_alamat_tujuan;
    TextView txt_service;
    TextView txt_status;
    TextView txt_waktu_kirim;
    TextView txt_pod;
    ListView listview;
    ScrollView dataada;

    ProgressBar progress;

    // Despite its name, this calls the Shopee endpoint and reuses the TIKI response model. Each
    // outcome hides the progress bar. An exact 200 with no error flag fills the screen, an error
    // flag shows nodata, and any other status shows a toast and nodata. A network failure is
    // logged and shows nodata.
    private void getResi(String resi){

        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);

        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // updated directly inside them.
        apiService.getResiSHOPEE(resi).enqueue(new Callback<ResponseTIKI>() {
            @Override
            public void onResponse(Call<ResponseTIKI> call, Response<ResponseTIKI> response) {
                if (response.code() == 200){
                    if (!response.body().isError()) {
                        // Header values come from the details object of the response and are kept
                        // in fields for the share text and the notification request.
                        service = response.body().getDetails().getServiceCode();
                        no_resi = response.body().getDetails().getWaybillNumber();
                        tanggal_kirim = response.body().getDetails().getWaybillTime();
                        alamat_pengirim = response.body().getDetails().getShipperCity();
                        nama_pengirim = response.body().getDetails().getShippperName();
                        nama_tujuan = response.body().getDetails().getReceiverName();
                        alamat_tujuan = response.body().getDetails().getReceiverCity();

                        // Fixed first step shown before the server history.
                        list0.add("Packing");
                         // Each history item becomes one label of time, note and place on separate
                         // lines, for example "time\nnote\nplace", added to both the timeline and
                         // the share list.
                         for (int i = 0; i < response.body().getHistory().size(); i++) {

                             String waktu =response.body().getHistory().get(i).getWaktu();
                             String keterangan =response.body().getHistory().get(i).getKeterangan();
                             String tempat =response.body().getHistory().get(i).getTempat();

                            HashMap<String, String> map = new HashMap<String, String>();

                            list1 =  new String(waktu + "\n" + keterangan + "\n" + tempat);

                             list0.add(list1);

                            listshare.add(list1);

                        }
                        // A notification registration sends how many history entries are shown.
                        jmlh_riwayat = String.valueOf(response.body().getHistory().size());

                        // Trailing blank step; the completion position below is computed so that
                        // this step stays uncompleted.
                        list0.add(" ");

                        progress.setVisibility(View.GONE);

                        // Entries are separated by a blank line in the shared message.
                        String untuk_share = TextUtils.join("\n\n", listshare);
                        text = new String("Pengirim: "+ nama_pengirim
                                                + "\nAlamat: " + alamat_pengirim
                                                + "\nNo Resi: " + no_resi
                                                + "\nService: " + service
                                                + "\nTanggal Kirim: " + tanggal_kirim
                                                + "\nTujuan: " + nama_tujuan
                                                + "\nAlamat: " + alamat_tujuan
                                                + "\n\n--Riwayat Pengiriman--\n\n"
                                                + untuk_share + "\n\n" + "Shared From App: " + "https://play.google.com/store/apps/details?id=com.velreno.cekresi");

                        // The result area and the share button become visible only on this branch.
                        dataada.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);


                        txt_nama_pengirim.setText(nama_pengirim);
                        txt_alamat_pengirim.setText(alamat_pengirim);
                        txt_no_resi.setText(no_resi);
                        getSupportActionBar().setTitle("Shopee Xpress");
                        txt_service.setText(service);
                        txt_tanggal_kirim.setText(tanggal_kirim);
                        txt_nama_tujuan.setText(nama_tujuan);
                        txt_alamat_tujuan.setText(alamat_tujuan);

                        VerticalStepView stepView = (VerticalStepView) findViewById(R.id.step_view0);
                        // The position is list0.size() - 2. With 3 history items, list0 holds 5
                        // labels and the position is 3, which is the last real entry. With no
                        // history, the size is 2 and the position is 0, which is the packing step.
                        // reverseDraw(false) keeps list order top to bottom.
                        stepView
                                .setStepsViewIndicatorComplectingPosition(list0.size() - 2)
                                .reverseDraw(false)
                                .setStepViewTexts(list0)
                                .setLinePaddingProportion(1.5f)
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(SHOPEE.this, android.R.color.white))
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(SHOPEE.this, R.color.uncompleted_text_color))
                                .setStepViewComplectedTextColor(ContextCompat.getColor(SHOPEE.this, android.R.color.white))
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(SHOPEE.this, R.color.uncompleted_text_color))
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(SHOPEE.this, R.drawable.complted))
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(SHOPEE.this, R.drawable.default_icon))
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(SHOPEE.this, R.drawable.parcel));






                    } else {
                        // The server answered with its error flag set, so only the no-data message
                        // is shown.
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                }else {
                    progress.setVisibility(View.GONE);
                    // Any status other than exactly 200 lands here.
                    Toast.makeText(SHOPEE.this, "Server Maintenance", Toast.LENGTH_SHORT).show();
                    nodata.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(Call<ResponseTIKI> call, Throwable t) {
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menuNotif is kept so checkBookmark can swap its icon; supportInvalidateOptionsMenu
        // elsewhere re-runs this method to refresh it.
        getMenuInflater().inflate(R.menu.menu_notif, menu);
        menuNotif = menu.findItem(R.id.action_notif);
        checkBookmark(isBookmark);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_notif){
           // An empty no_resi means no successful response yet, so there is nothing to register.
           if (no_resi.equals("")){
               Toast.makeText(this, "Tidak Dapat menambahkan Notifikasi", Toast.LENGTH_LONG).show();
           }else{
               // Already registered, so the item opens the notification list instead of
               // registering again.
               if (isBookmark) {
                   startActivity(new Intent(this, ResiNotification.class));

               } else {

                   int jmlh = db.getJmlhResi();
                   // Checks the number returned by the server, whereas the lookup thread in
                   // onCreate checks the number from the intent.
                   if (db.CheckResiExist(no_resi)) {
                       Toast.makeText(this, "No resi Exist", Toast.LENGTH_LONG).show();
                   } else if (jmlh < 3){
                       CreateResi createResi = new CreateResi();
                       createResi.execute();
                       // Set before the task finishes so the icon turns active at once;
                       // onPostExecute sets it back to false if no rid comes back.
                       isBookmark = true;
                   }else {
                       Toast.makeText(this, "Tidak Dapat menambahkan Notifikasi"+". Maksimal 3 Resi dalam daftar", Toast.LENGTH_LONG).show();
                   }


               }
           }
            // Runs for every branch so the icon always reflects isBookmark.
            supportInvalidateOptionsMenu();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // The parameter shadows the field; the menu must already be inflated, since menuNotif is set
    // in onCreateOptionsMenu.
    private void checkBookmark(boolean isBookmark) {
        Log.d("cek", "checkBookmark: " + isBookmark);
        menuNotif.setIcon(isBookmark ? R.drawable.notif_active : R.drawable.notif);
    }

    // Sends the number, the stored registration token, the history count and a courier tag to the
    // notification service on a worker thread, then stores the result locally on the UI thread.
    private class CreateResi extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();
            Log.d("Info","doInBackground");

            // regId is null if nothing was ever stored under "regId" in this preference file.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);

            String regId = pref.getString("regId", null);

            List<NameValuePair> params = new ArrayList<>();
            // no_resi and jmlh_riwayat were set by the response callback before the menu allowed
            // this task to start.
            params.add(new BasicNameValuePair("resi", no_resi));
            params.add(new BasicNameValuePair("gcm_registration_id", regId));
            params.add(new BasicNameValuePair("jmlh_riwayat", jmlh_riwayat));
            params.add(new BasicNameValuePair("kurir", "shopee"));

            // Making a request to url and getting response
            String url = "http://api.example/notifresi/v1/create";
            // A null result is treated below as no reply from the server.
            String jsonStr = sh.makeServiceCall(url, ServiceHandler.POST, params);

            Log.d("Response: ", "> " + jsonStr);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // The reply is expected as an object with a "resi" object holding "rid"; any
                    // other shape throws JSONException and leaves rid unset.
                    JSONObject resi = jsonObj.getJSONObject("resi");
                    // If the reply is null or has no resi.rid, rid stays null, and onPostExecute
                    // stores no entry.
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

            // Without a rid the server has not registered the number, so nothing is stored
            // and the icon goes back to inactive.
            if (rid == null) {
                isBookmark = false;
                supportInvalidateOptionsMenu();
                Toast.makeText(SHOPEE.this, "Tidak Dapat menambahkan Notifikasi", Toast.LENGTH_LONG).show();
                return;
            }
            // Store the waybill in the local notification list
            db.addNotif(new DataNotif(no_resi, "shopee", rid));

            Log.d("Reading: ", "Reading all shops..");
            // Reads back every stored row for logging; the success toast is issued once for each
            // row read.
            daftardata = db.getAllData();

            for (DataNotif cn : daftardata) {
                String log = "Id: " + cn.getId() + " ,RESI: " + cn.getResi() + " ,KURIR: " + cn.getKurir() + " ,RID: " + cn.getRid();
                Log.d("Data KTP: : ", log);
                Toast.makeText(SHOPEE.this, "Berhasil ditambahkan ke daftar Notifikasi", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Runs after the default back handling, letting showAds show a loaded interstitial or
        // finish with a fade.
        showAds();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true handles up here instead of navigating to a parent activity.
        showAds();
        return true;
    }

    // When the ad is shown, the activity is finished later by the ad's close listener; otherwise
    // it finishes now with a fade transition.
    private void showAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until the posted loadBanner has run, hence the checks in these
        // lifecycle methods.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }



    // Called from a posted runnable so the container has been measured before its width is read.
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size with the current orientation. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width is in pixels and is 0 if the container has not been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The ad width is in dp: for example, 1080 px at density 2.75 gives 392.7, truncated to
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(
                this, adWidth);

}

}
