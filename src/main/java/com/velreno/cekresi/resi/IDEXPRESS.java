/*
 * Shows the tracking details returned for the number passed in the "resi" extra. It fills sender
 * and receiver fields and a vertical step list of history entries, and it lets the user share a
 * text summary or register the number for notifications. onCreate sets up banner and interstitial
 * ads and starts a background database check for the menu icon, then calls getResi; its Retrofit
 * callback fills the shared fields (no_resi, jmlh_riwayat, text) that the share button and the
 * notification menu item later read. CreateResi posts the registration to a server and stores the
 * returned rid through DBHandlerNotif. Leaving by back or up goes through showAds, which shows a
 * loaded interstitial (whose close finishes the activity) or else finishes directly.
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

/**
 * Screen state lives in fields that getResi's callback writes and the menu handler, share button
 * and CreateResi read later, so a field's value depends on whether the network response has
 * arrived.
 */
public class IDEXPRESS extends AppCompatActivity {

    VelrenoInterface apiService;
    ArrayList<HashMap<String, String>> jadwalList;
    /**
     * Public static map keys that are not final, so other code can reassign them.
     */
    public static String TAG_LOKASI = "lokasi",TAG_TANGGAL = "tanggal",TAG_KET = "keterangan";
    /**
     * Only no_resi starts as an empty string; the others start null. This lets
     * onOptionsItemSelected call no_resi.equals("") safely before any response has arrived.
     */
    String lokasi, tujuan, service, asal,status, sresi, alamat_pengirim, detail,
            pod_receiver,pod_date,pod_time,nama_pengirim,nama_tujuan,alamat_tujuan,no_resi="";
    TextView nodata,txt_nama_pengirim,txt_alamat_pengirim,txt_no_resi,txt_service,txt_tanggal_kirim,
            txt_waktu_kirim, txt_nama_tujuan,txt_alamat_tujuan,txt_status,txt_pod;
    JSONArray data = null,aray_riwayat;
    Toolbar toolbar;
    /**
     * text holds the share message built in getResi, and rid holds the server id that CreateResi
     * parses; both stay null until those steps succeed.
     */
    String text,tanggal_kirim,waktu_kirim,list1,riwayat,sdata,sriwayat,jmlh_riwayat,rid;
    FloatingActionButton floatingActionButton;
    ListView listview;
    List<String> list0,listshare;

    ScrollView dataada;
    ProgressBar progress;
    List<DataNotif> daftardata;
    DBHandlerNotif db;
    String statusjalan;

    private MenuItem menuNotif;
    /**
     * Drives the notification icon through checkBookmark. It is written by the database check
     * thread in onCreate, by the menu handler, and by CreateResi.onPostExecute when registration
     * fails.
     */
    private boolean isBookmark = false;
    //Admob
    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView inflates the layout, or the views take
        // the manifest theme instead.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_jne3);

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);

        // Admob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);

        // One request object is shared by the banner and the interstitial; the test device id
        // comes from a string resource.
        adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device)).build();

        // Posting to the container defers loadBanner until after layout, so getAdSize can read a
        // real container width rather than zero.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Closing the interstitial finishes the activity, so showing it in showAds is itself the
        // way out of the screen.
        mInterstitialAd.setAdListener( new AdListener() {
            // Overriding the onAdClosed() method to do a certain task
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        // Key name for storing the number of times
        // we have displayed the ad
        String kDisplayTimes = "kDisplayTimes";

        // Fetch the number of times
        // we have displayed the ad
        SharedPreferences prefs = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The counter starts at 1 when no value is stored. First visit: 1 is read and 2 is stored.
        // Second visit: 3 is stored. Third visit: 3 is read, so the ad loads and 1 is stored. The
        // interstitial is therefore loaded on every third opening and can only be shown on that
        // visit.
        int count = prefs.getInt(kDisplayTimes, 1);

        Log.d(kDisplayTimes, String.valueOf(count));

        // If this item appears for the third time...
        if (count == 3) {
            // ...then load the ad
            mInterstitialAd.loadAd(adRequest);
            count = 1;
        } else count++;

        editor.putInt(kDisplayTimes, count);
        // commit writes synchronously, so the new count is on disk before the rest of setup runs.
        editor.commit();

        db = new DBHandlerNotif(this);

        Intent i = getIntent();
        // The extra is used for the bookmark check and the API call; it is null if the intent
        // carries no "resi" extra.
        sresi = i.getStringExtra("resi");
        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<String>();
        listshare= new ArrayList<String>();
        // Get reference of widgets from XML layout
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = findViewById(R.id.floatingActionButton);
        // Setting toolbar as the ActionBar with setSupportActionBar() call
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("ID EXPRESS");
        // The database lookup runs off the main thread, then invalidates the menu so the icon
        // shows its result.
        Thread thread = new Thread() {
            @Override
            public void run() {
                // This checks the number from the intent, while the menu handler later checks
                // no_resi taken from the server response.
                boolean is = db.CheckResiExist(sresi);
                if (is){
                    isBookmark = true;
                }else{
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
        thread.start();

        txt_nama_pengirim = findViewById(R.id.txt_nama_pengirim);
        txt_alamat_pengirim = findViewById(R.id.txt_alamat_pengirim);
        txt_no_resi = findViewById(R.id.txt_no_resi);
        txt_service = findViewById(R.id.txt_service);
        txt_tanggal_kirim = findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = findViewById(R.id.txt_nama_tujuan);
        txt_alamat_tujuan = findViewById(R.id.txt_alamat_tujuan);
        nodata = findViewById(R.id.nodata);
        dataada = findViewById(R.id.dataada);
        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<String>();
        listshare= new ArrayList<String>();
        // Called after the TextViews are bound, because the callback writes into them.
        getResi(sresi);
        // Set an OnClick listener for the FloatingActionButton
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share Cek Resi"));
            }
        });
    }

    /**
     * Fetches tracking data for the receipt and fills the screen from the callback. A 200 response
     * with no error fills the details. A 200 response flagged as an error shows the no-data view.
     * Any other status shows a toast and the no-data view. A transport failure shows the no-data
     * view in place of the progress bar.
     */
    private void getResi(String resi){
        progress = findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);
        Call<ResponseTIKI> apiCall = apiService.getResiIDEXPRESS(resi);
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so both callbacks
        // can touch views directly.
        apiCall.enqueue(new Callback<ResponseTIKI>() {
            @Override
            public void onResponse(Call<ResponseTIKI> call, Response<ResponseTIKI> response) {
                if(response.code() == 200){
                    if (!response.body().isError()) {
                        service = response.body().getDetails().getServiceCode();
                        no_resi = response.body().getDetails().getWaybillNumber();
                        tanggal_kirim = response.body().getDetails().getWaybillTime();
                        alamat_pengirim = response.body().getDetails().getShipperCity();
                        nama_pengirim = response.body().getDetails().getShippperName();
                        nama_tujuan = response.body().getDetails().getReceiverName();
                        alamat_tujuan = response.body().getDetails().getReceiverCity();
                        // The step list gets a fixed first step, then one entry per history item,
                        // and finally a blank trailing step.
                        list0.add("Packing");
                        for (int i = 0; i < response.body().getHistory().size(); i++) {
                            String waktu = response.body().getHistory().get(i).getWaktu();
                            String keterangan = response.body().getHistory().get(i).getKeterangan();
                            String tempat = response.body().getHistory().get(i).getTempat();
                            HashMap<String, String> data = new HashMap<String, String>();
                            // Each history entry becomes three lines (time, description, place).
                            // It goes into list0 for the step view and into listshare for the
                            // shared text.
                            list1 = new String(waktu+"\n"+ keterangan+"\n"+ tempat);
                            list0.add(list1);
                            listshare.add(list1);
                        }
                        // A notification registration sends how many history entries are shown.
                        jmlh_riwayat = String.valueOf(response.body().getHistory().size());

                        list0.add(" ");
                        progress.setVisibility(View.GONE);
                        // A blank line separates consecutive history entries in the share message.
                        String sharelist = TextUtils.join("\n\n", listshare);
                        // Builds the share message from the detail fields and the joined history;
                        // the button's click listener sends it as EXTRA_TEXT.
                        text = new String("Pengirim: " + nama_pengirim + "\nAlamat: " + alamat_pengirim +
                                "\nNo Resi: " + no_resi + "\nService: " + service + "\nTanggal Kirim: " +
                                tanggal_kirim + "\nTujuan: " + nama_tujuan + "\nAlamat: " +
                                alamat_tujuan + "\n\n--Riwayat Pengiriman--" + "\n\n" + sharelist
                                +"\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");//ke list
                        dataada.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);
                        txt_nama_pengirim.setText(nama_pengirim);
                        txt_alamat_pengirim.setText(alamat_pengirim);
                        txt_no_resi.setText(no_resi);
                        getSupportActionBar().setTitle("ID EXPRESS");
                        txt_service.setText(service);
                        txt_tanggal_kirim.setText(tanggal_kirim);
                        txt_nama_tujuan.setText(nama_tujuan);
                        txt_alamat_tujuan.setText(alamat_tujuan);
                        VerticalStepView stepView0 = findViewById(R.id.step_view0);
                        // Size minus 2 points at the last real history entry. Example: three
                        // history items give list0 = [first step, h0, h1, h2, " "], size 5, so
                        // position 3 (h2) is marked current and the blank step after it stays
                        // uncompleted.
                        stepView0.setStepsViewIndicatorComplectingPosition(list0.size() - 2)
                                .reverseDraw(false)
                                .setStepViewTexts(list0)
                                .setLinePaddingProportion(1.5f)
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(IDEXPRESS.this, android.R.color.white))//設置StepsViewIndicator完成線的顏色
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(IDEXPRESS.this, R.color.uncompleted_text_color))//設置StepsViewIndicator未完成線的顏色
                                .setStepViewComplectedTextColor(ContextCompat.getColor(IDEXPRESS.this, android.R.color.white))//設置StepsView text完成線的顏色
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(IDEXPRESS.this, R.color.uncompleted_text_color))//設置StepsView text未完成線的顏色
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(IDEXPRESS.this, R.drawable.complted))//設置StepsViewIndicator CompleteIcon
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(IDEXPRESS.this, R.drawable.default_icon))//設置StepsViewIndicator DefaultIcon
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(IDEXPRESS.this, R.drawable.parcel));//設置StepsViewIndicator AttentionIcon
                    } else {
                        // A 200 response whose body is flagged as an error leaves no_resi empty,
                        // so the menu item later refuses to register.
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any status other than 200 shows the maintenance toast along with the no-data
                    // view.
                    progress.setVisibility(View.GONE);
                    Toast.makeText(IDEXPRESS.this, "Server Maintenance", Toast.LENGTH_SHORT).show();
                    nodata.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<ResponseTIKI> call, Throwable t) {
                // Network or parsing failures only swap the progress bar for the no-data view; no
                // fields are filled.
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notif, menu);
        // checkBookmark needs this reference. The menu is rebuilt on each
        // supportInvalidateOptionsMenu, so the icon always reflects the current isBookmark.
        menuNotif = menu.findItem(R.id.action_notif);
        checkBookmark(isBookmark);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_notif) {
            // no_resi is empty until a successful response, so registration is possible only after
            // getResi has filled the details.
            if (no_resi.equals("")){
                Toast.makeText(this, "Tidak Dapat menambahkan Notifikasi", Toast.LENGTH_LONG).show();
            }else {
                // An already registered number opens the ResiNotification screen instead of
                // registering again.
                if (isBookmark){
                    Intent notifsekali = new Intent(this, ResiNotification.class);
                    startActivity(notifsekali);
                }else {
                    // At most three numbers can be registered: with a stored count of 0, 1 or 2 a
                    // new registration starts, and with 3 or more it is refused with a toast.
                    int jmlh = db.getJmlhResi();
                    boolean is = db.CheckResiExist(no_resi);
                    if (is){
                        Toast.makeText(this, "No resi Exist", Toast.LENGTH_LONG).show();
                    }else {
                        if (jmlh < 3) {
                            new CreateResi().execute();
                            // Set before the background task finishes, so the icon turns active at
                            // once; onPostExecute turns it back off if no rid comes back.
                            isBookmark = true;
                        } else {
                            Toast.makeText(this, "Tidak Dapat menambahkan Notifikasi. Maksimal 3 Resi dalam daftar", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            // Runs on every branch, so the icon is redrawn from isBookmark whatever the outcome
            // was.
            supportInvalidateOptionsMenu();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Swaps the menu icon between active and inactive drawables; menuNotif must already be set by
     * onCreateOptionsMenu.
     */
    private void checkBookmark(boolean isFavorite) {
        Log.d("cek", "checkBookmark: "+isFavorite);
        menuNotif.setIcon(
                isFavorite
                        ? R.drawable.notif_active
                        : R.drawable.notif);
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

    /**
     * Up does not navigate to a parent; it leaves through showAds just like back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        showAds();
        return true;
    }

    private void showAds(){
        // When an ad is ready it is shown and finishing is left to onAdClosed. Otherwise the
        // activity finishes right away with a fade transition.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override /** Called when the activity is resumed. */
    public void onResume() {
        super.onResume();
        // adView is created only when the posted loadBanner runs, so each lifecycle hook checks
        // for null first.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override /** Called when the activity is paused. */
    public void onPause() {
        // The banner is paused before super.onPause, and later destroyed before super.onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override /** Called before the activity is destroyed. */
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container first keeps repeated calls from stacking several banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to density-independent units for an adaptive
     * banner. Example: a 1080 px container at density 2.625 gives 1080 / 2.625 ≈ 411, truncated to
     * 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * Registers no_resi with the notification server off the main thread, then stores the result
     * locally on the main thread.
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
            SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
            // The registration id is read from the "ah_firebase" preferences and is sent as null
            // if none has been stored.
            String regId = pref.getString("regId", null);
            // Making a request to url and getting response
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // no_resi and jmlh_riwayat come from the successful getResi callback, which is the
            // only path that makes the menu item start this task.
            params.add(new BasicNameValuePair("resi", no_resi));
            params.add(new BasicNameValuePair("gcm_registration_id", regId));
            params.add(new BasicNameValuePair("jmlh_riwayat", jmlh_riwayat));
            params.add(new BasicNameValuePair("kurir", "idexpress"));
            // The form is posted synchronously inside doInBackground; a null result means no
            // response body was obtained.
            String jsonStr = sh.makeServiceCall("http://api.example/notifresi/v1/create", ServiceHandler.POST, params);

            Log.d("Response: ", "> " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // The response is expected to hold a "resi" object with a "rid" string. Any
                    // other shape throws JSONException, which is only printed.
                    JSONObject res = jsonObj.getJSONObject("resi");
                    // When the response is null or cannot be parsed, rid stays null, and
                    // onPostExecute stores no row.
                    rid = res.getString("rid");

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
            // Without a rid the server has not registered the number, so nothing is stored
            // and the icon goes back to inactive.
            if (rid == null) {
                isBookmark = false;
                supportInvalidateOptionsMenu();
                Toast.makeText(IDEXPRESS.this, "Tidak Dapat menambahkan Notifikasi", Toast.LENGTH_LONG).show();
                return;
            }
            // The row stores the number, the fixed courier key sent to the server, and the
            // server's rid.
            db.addNotif(new DataNotif(no_resi, "idexpress", rid));
            Log.d("Reading: ", "Reading all shops..");
            daftardata = db.getAllData();
            // Every stored row is logged, and the success toast is shown inside the loop, once for
            // each row.
            for (DataNotif cn : daftardata) {
                String log = "Id: " + cn.getId() + " ,RESI: " + cn.getResi() + " ,KURIR: " + cn.getKurir() + " ,RID: " + cn.getRid();
                // Writing stored entries to log
                Log.d("Data KTP: : ", log);
                Toast.makeText(IDEXPRESS.this, "Berhasil ditambahkan ke daftar Notifikasi", Toast.LENGTH_SHORT).show();
            }
        }

    }


}
