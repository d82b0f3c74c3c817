/*
 * Shows tracking results for one waybill number passed in the launching intent. onCreate sets up
 * the theme, ads and views, then getResi fetches the record through a Retrofit interface and fills
 * the sender and receiver fields, a vertical step list of history entries, and a plain-text
 * summary for the share button. A background thread checks the local notification database for the
 * number, and the options menu icon follows the isBookmark flag that this thread and the menu
 * handler set. Choosing the menu item registers the number with a remote service through
 * CreateResi and stores the returned id locally. An interstitial ad is loaded on every third
 * opening, and leaving the screen shows it when it is ready.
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
import retrofit2.Response;

public class JNT2 extends AppCompatActivity{
    /**
     * Stays empty until a successful reply sets it, and the menu handler treats the empty value as
     * nothing to register. Starting with a non-null value lets equals run before any reply
     * arrives.
     */
    String no_resi = "";
    String service, tanggal_kirim,alamat_pengirim,nama_pengirim,nama_tujuan,alamat_tujuan;
    VelrenoInterface apiService;
    String status,text;
    ProgressBar progress;
    String sdata, sresi,sriwayat;
    String pod_receiver,pod_time,pod_date;
    JSONArray data = null, aray_riwayat;
    String detail, riwayat, tujuan, asal, statusjalan, jmlh_riwayat, lokasi;
    String waktu_kirim;
    public static String TAG_TANGGAL ="tanggal", TAG_KET = "keterangan", TAG_LOKASI = "lokasi";
    ArrayList<HashMap<String, String>> jadwalList;
    TextView nodata, txt_nama_pengirim, txt_alamat_pengirim, txt_no_resi, txt_service, txt_tanggal_kirim, txt_nama_tujuan, txt_alamat_tujuan, txt_waktu_kirim, txt_pod, txt_status;
    ListView listview;
    ScrollView dataada;
    Toolbar toolbar;
    /**
     * Texts for the step view: a fixed first step, one text per history entry, and a blank last
     * step.
     */
    List<String> list0;
    String list1;
    FloatingActionButton floatingActionButton;
    /**
     * Holds only the history texts, without the fixed first and blank last steps, and is joined
     * into the shared summary.
     */
    List<String> listshare;
    DBHandlerNotif db;
    private MenuItem menuNotif;
    /**
     * Written by the database thread, the menu handler and CreateResi. It is read each time the
     * menu is rebuilt.
     */
    private boolean isBookmark = false;
    /**
     * Id returned by the registration service. doInBackground sets it and onPostExecute checks it.
     */
    String rid;
    private AdView adView;
    private FrameLayout adContainerView;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    List<DataNotif> daftardata;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views take it.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_jne3);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);
        Log.d("kurir","JNT");
                //AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = findViewById(R.id.ad_view_container);
        // One request object serves both the banner and the interstitial.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();


// Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
                adContainerView.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });
        //Interstitial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Closing the interstitial ends the activity, so showAds only has to call finish itself
        // when no ad is shown.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        SharedPreferences prefs = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The counter defaults to 1 and goes 1→2, then 2→3. At 3 the ad is loaded and the counter
        // resets to 1, so the ad loads on the third opening of each cycle of three.
        int kDisplayTimes = prefs.getInt("kDisplayTimes",1);
        Log.d("kDisplayTimes",String.valueOf(kDisplayTimes));
        if (kDisplayTimes == 3){
            mInterstitialAd.loadAd(adRequest);
            kDisplayTimes=1;
        }else {
            kDisplayTimes+=1;
        }
        editor.putInt("kDisplayTimes", kDisplayTimes);
        editor.commit();
        db = new DBHandlerNotif(this);
        // Both the database check and the network call use this extra. The menu handler later uses
        // no_resi from the reply instead.
        sresi = getIntent().getStringExtra("resi");
        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<>();
        listshare = new ArrayList<String>();
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("J&T EXPRESS");

        // The bookmark lookup runs off the main thread. isBookmark keeps its false default until
        // the lookup completes, which then rebuilds the menu so the icon reflects it.
        Thread threadDB = new Thread() {
            @Override
            public void run() {
                if (db.CheckResiExist(sresi)){
                    isBookmark = true;
                }
                else {
                    isBookmark = false;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rebuilding the menu calls onCreateOptionsMenu again, which passes the
                        // updated flag to checkBookmark.
                        supportInvalidateOptionsMenu();
                    }
                });
            }
        };
        threadDB.start();
        txt_nama_pengirim = (TextView)findViewById(R.id.txt_nama_pengirim);
        txt_alamat_pengirim = (TextView)findViewById(R.id.txt_alamat_pengirim);
        txt_no_resi = (TextView)findViewById(R.id.txt_no_resi);
        txt_service = (TextView)findViewById(R.id.txt_service);
        txt_tanggal_kirim = (TextView)findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = (TextView)findViewById(R.id.txt_nama_tujuan);
        txt_alamat_tujuan = (TextView)findViewById(R.id.txt_alamat_tujuan);
        nodata= (TextView)findViewById(R.id.nodata);
        dataada = (ScrollView) findViewById(R.id.dataada);
        jadwalList = new ArrayList<>();
        list0 = new ArrayList<>();
        listshare = new ArrayList<String>();

        // Runs after all views are bound, because the callback writes into them.
        getResi(sresi);


        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // text is the summary built in getResi, and getResi makes the button visible only
                // after building it.
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share Cek Resi"));
            }
        });

    }

    /**
     * Shows the spinner and queues an asynchronous lookup. Retrofit delivers the callback on the
     * main thread, so the handlers below update views directly. Every path through the callback
     * hides the spinner.
     */
    private void getResi(String resi) {
        progress = (ProgressBar)findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);
        apiService.getResiJNT(resi).enqueue(new retrofit2.Callback<ResponseTIKI>() {
            @Override
            public void onResponse(Call<ResponseTIKI> call, Response<ResponseTIKI> response) {
                // Only HTTP 200 counts as a reply. Any other code shows a maintenance toast and
                // the empty-state view.
                if (response.code()==200){
                    // A 200 reply can still carry an error flag. In that case no data is shown.
                    if (!response.body().isError()){
                        service = response.body().getDetails().getServiceCode();
                        no_resi = response.body().getDetails().getWaybillNumber();
                        tanggal_kirim = response.body().getDetails().getWaybillTime();
                        alamat_pengirim = response.body().getDetails().getShipperCity();
                        nama_pengirim = response.body().getDetails().getShippperName();
                        nama_tujuan = response.body().getDetails().getReceiverName();
                        alamat_tujuan = response.body().getDetails().getReceiverCity();
                        // The fixed first step comes before any history, so the list is never
                        // empty.
                        list0.add("Packing");
                        for(int i = 0; i < response.body().getHistory().size(); i++){
                            String tgl = response.body().getHistory().get(i).getWaktu();
                            String ket = response.body().getHistory().get(i).getKeterangan();
                            String lokasi = response.body().getHistory().get(i).getTempat();
                            HashMap<String, String> map = new HashMap<String, String>();
                            // Each step text has three lines: the time, the description, and the
                            // place, in that order.
                            list1=new String(tgl+"\n"+ket+"\n"+lokasi);
                            list0.add(list1);
                            listshare.add(list1);
                            }
                            // A notification registration sends how many history entries are shown.
                            jmlh_riwayat = String.valueOf(response.body().getHistory().size());
                            // A blank trailing step pairs with the list0.size() - 2 position
                            // below. With two history entries the list is [Packing, h1, h2, " "],
                            // size 4, so position 2 marks h2 as current and the blank step stays
                            // uncompleted. With no history the list is [Packing, " "] and position
                            // 0 marks Packing.
                            list0.add(" ");
                        progress.setVisibility(View.GONE);
                        // Joins the history entries with blank lines between them for the share
                        // text.
                        String text1 = TextUtils.join("\n\n", listshare);
                        text =new String("Pengirim: "+nama_pengirim+"\n"+
                                "Alamat: "+alamat_pengirim+"\n"+
                                "No Resi: "+no_resi+"\n"+
                                "Service: "+service+"\n"+
                                "Tanggal Kirim: "+tanggal_kirim+"\n"+
                                "Tujuan: "+nama_tujuan+"\n"+
                                "Alamat: "+alamat_tujuan+"\n\n"+
                                "--Riwayat Pengiriman--\n\n"+ text1 +"\n\n"+"Shared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");
                        dataada.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);


                        txt_nama_pengirim.setText(nama_pengirim);
                        txt_alamat_pengirim.setText(alamat_pengirim);
                        txt_no_resi.setText(no_resi);
                        getSupportActionBar().setTitle("J&T");
                        txt_service.setText(service);
                        txt_tanggal_kirim.setText(tanggal_kirim);
                        txt_nama_tujuan.setText(nama_tujuan);
                        txt_alamat_tujuan.setText(alamat_tujuan);

                        VerticalStepView verticalStepView0 = findViewById(R.id.step_view0);
                        // reverseDraw(false) draws the steps in list order, so the first history
                        // entry comes right after the fixed step. Steps up to the completing
                        // position use white lines and text, and later ones use the uncompleted
                        // color.
                        verticalStepView0
                                .setStepsViewIndicatorComplectingPosition(list0.size() - 2)
                                .reverseDraw(false)
                                .setStepViewTexts(list0)
                                .setLinePaddingProportion(1.5f)
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(JNT2.this, android.R.color.white))
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(JNT2.this, R.color.uncompleted_text_color))
                                .setStepViewComplectedTextColor(ContextCompat.getColor(JNT2.this, android.R.color.white))
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(JNT2.this, R.color.uncompleted_text_color))
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(JNT2.this, R.drawable.complted))
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(JNT2.this, R.drawable.default_icon))
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(JNT2.this, R.drawable.parcel));
                    } else {
                        // The error flag path shows the empty-state view without a toast.
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(JNT2.this, "Server Maintenance",Toast.LENGTH_SHORT).show();
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseTIKI> call, Throwable t) {
                // On a network failure the empty-state view replaces the spinner. No message
                // appears.
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notif, menu);
        menuNotif = menu.findItem(R.id.action_notif);
        // menuNotif must be assigned before checkBookmark runs, because checkBookmark sets its
        // icon.
        checkBookmark(isBookmark);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_notif) {
            // An empty number means no successful reply yet, so there is nothing to register.
            if (no_resi.equals("")){
                Toast.makeText(JNT2.this,"Tidak Dapat menambahkan Notifikasi",Toast.LENGTH_LONG).show();
            } else {
                // An already registered number opens the notification list screen instead of
                // registering again.
                if (isBookmark){
                    startActivity(new Intent(JNT2.this,ResiNotification.class));
                } else {
                    // The count and the existence check both come from the local database.
                    // Together they enforce the three-entry limit and block duplicates.
                    int jmlh_entry = db.getJmlhResi();
                    Boolean resi_exist = db.CheckResiExist(no_resi);

                    if (resi_exist){
                        Toast.makeText(JNT2.this,"No resi Exist",Toast.LENGTH_LONG).show();
                    } else if (jmlh_entry < 3){
                        new CreateResi().execute();
                        // Set before the task finishes so the rebuilt menu shows the active icon
                        // at once. onPostExecute resets it if no rid comes back.
                        isBookmark = true;
                    } else {
                        Toast.makeText(JNT2.this, "Tidak Dapat menambahkan Notifikasi. Maksimal 3 Resi dalam daftar", Toast.LENGTH_LONG).show();
                    }
                }
            }
            // The menu is rebuilt after every branch so the icon matches the current flag.
            supportInvalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Uses the parameter, not the field of the same name. It expects menuNotif to be set already,
     * which onCreateOptionsMenu does before calling it.
     */
    private void checkBookmark(boolean isBookmark) {
            Log.d("cek", "checkBookmark: " +isBookmark);
            if (isBookmark) {
                menuNotif.setIcon(R.drawable.notif_active);
            } else {
                menuNotif.setIcon(R.drawable.notif);
            }
    }
    /**
     * Registers no_resi with the remote notification service on a background thread, then stores
     * the number, courier code and returned rid in the local database on the main thread.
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
            String TAG_REG_ID = "regId";
            // The registration id is read from these preferences. getString returns null when the
            // key was never written.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
            final String URL = "/create";
            final String BASE_URL = "http://api.example/notifresi/v1";
            String regId = pref.getString(TAG_REG_ID, null);
            // Four form fields are sent: the number, the registration id, the current history
            // count from getResi, and the courier code.
            List<NameValuePair> postParam = new ArrayList<NameValuePair>();
            postParam.add(new BasicNameValuePair("resi", no_resi));
            postParam.add(new BasicNameValuePair("gcm_registration_id", regId));
            postParam.add(new BasicNameValuePair("jmlh_riwayat", jmlh_riwayat));
            postParam.add(new BasicNameValuePair("kurir", "jnt"));
            String jsonStr_ket = sh.makeServiceCall(BASE_URL + URL, ServiceHandler.POST, postParam);
            Log.d("Response: ", "> " + jsonStr_ket);
            // The reply is parsed only when the call returned a string.
            if (jsonStr_ket != null) {
                try {
                    JSONObject jsonObj_ket = new JSONObject(jsonStr_ket);
                    // The reply must hold an object under "resi" with a "rid" string. Any other
                    // shape throws JSONException, which is caught.
                    JSONObject resi = jsonObj_ket.getJSONObject("resi");
                    // If the call returns null or the JSON lacks these keys, rid stays null, and
                    // onPostExecute stores no row.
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
            // This runs on the main thread after doInBackground, so rid has already been read from
            // the response.
            // Without a rid the server has not registered the number, so nothing is stored
            // and the icon goes back to inactive.
            if (rid == null) {
                isBookmark = false;
                supportInvalidateOptionsMenu();
                Toast.makeText(JNT2.this, "Tidak Dapat menambahkan Notifikasi", Toast.LENGTH_LONG).show();
                return;
            }
            // The row is written only after the server returned an id, so each stored row carries
            // a rid.
            db.addNotif(new DataNotif(no_resi, "jnt",rid));
            Log.d("Reading: ", "Reading all shops..");
            // Reads back every stored row and logs each one.
            daftardata = db.getAllData();
            for (DataNotif cn : daftardata) {
                String log = "Id: " + cn.getId() + " ,RESI: " + cn.getResi() + " ,KURIR: " + cn.getKurir() + " ,RID: " + cn.getRid();
                Log.d("Data KTP: : ", log);
                Toast.makeText(JNT2.this,"Berhasil ditambahkan ke daftar Notifikasi",Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onPause() {
        // The banner exists only after loadBanner ran, so it is null-checked before pausing.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroys the banner before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Called from the posted runnable in onCreate, after the container has had a layout pass.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container first keeps a single banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // The size must be set before loadAd is called.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units for an adaptive
     * banner. For example, 1080 pixels at density 2.75 gives 392.7, which is truncated to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidth = adContainerView.getWidth();
        // Before the container is laid out its width is 0, so fall back to the screen width.
        if (adWidth == 0) {
            adWidth = widthPixels;
        }

        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, (int) (adWidth / density));
    }
    @Override
    public void onRestart() {
        super.onRestart();
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Back navigation also goes through showAds, so a loaded interstitial can appear on the
        // way out.
        showAds();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow exits the same way as back, through showAds.
        showAds();
        return true;
    }
    /**
     * A loaded interstitial is shown, and its onAdClosed listener finishes the activity. Otherwise
     * the activity finishes at once with a fade transition.
     */
    private void showAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
