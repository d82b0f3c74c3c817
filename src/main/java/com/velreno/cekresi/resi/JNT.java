/*
 * Looks up and shows the tracking history of one waybill number, which arrives uppercased from the
 * "resi" intent extra. onCreate sets up the theme, ads, toolbar and views, then calls getJNT,
 * whose Retrofit callback parses the returned data string into step texts for a VerticalStepView
 * and into a share text for the floating button. A banner ad loads once its container is laid out,
 * and an interstitial is loaded on some openings, counted in shared preferences; back or up shows
 * it if loaded. CreateResi posts the number and history count to a server and, on a returned rid,
 * stores a DataNotif row through DBHandlerNotif. The callback fills fields such as list0,
 * listshare, text and jmlh_riwayat, which the share button and CreateResi read later.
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
import com.velreno.cekresi.ServiceHandler;
import com.velreno.cekresi.database.DBHandlerNotif;
import com.velreno.cekresi.model.DataNotif;
import com.velreno.cekresi.model.jnt.JNTResponse;
import com.velreno.cekresi.rest.ApiJNT;
import com.velreno.cekresi.rest.JntInterface;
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

public class JNT extends AppCompatActivity{

    ListView listview;
    Toolbar toolbar;
    FloatingActionButton floatingActionButton;
    ScrollView dataada;
    TextView nodata, txt_status, txt_no_resi, txt_tanggal_kirim, txt_waktu_kirim, txt_service, txt_nama_pengirim, txt_alamat_pengirim,
            txt_nama_tujuan, txt_alamat_tujuan, txt_pod;
    /**
     * list0 holds the texts for the step view, framed by a fixed "Packing" first step and a blank
     * last one; listshare holds only the history entries, in the same order, for the share text.
     */
    List<String> list0, listshare;
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    private AdRequest adRequest;
    private MenuItem menuNotif;
    /**
     * Set on a background thread in onCreate from whether DBHandlerNotif already holds this
     * number.
     */
    private boolean isBookmark = false;
    /**
     * Collects one map per history entry, keyed by TAG_TANGGAL, TAG_KET and TAG_LOKASI.
     */
    ArrayList<HashMap<String, String>> jadwalList;
    ProgressBar progress;
    /**
     * text is built only after a successful lookup and is what the share button sends.
     */
    String sresi, text;
    public static String TAG_TANGGAL = "tanggal", TAG_KET = "keterangan", TAG_LOKASI = "lokasi";
    String alamat_pengirim, nama_pengirim, tujuan, asal, no_resi, service, tanggal_kirim, nama_tujuan, alamat_tujuan;
    String status, waktu_kirim, pod_date, pod_time, pod_receiver, sdata, lokasi, detail;
    JSONArray data = null;
    /**
     * jmlh_riwayat is set by the lookup callback and rid by CreateResi; both are read by
     * CreateResi.
     */
    String sriwayat, riwayat, rid, jmlh_riwayat, statusjalan;
    List<DataNotif> daftardata;
    DBHandlerNotif db;
    JntInterface apiService;
    JSONArray aray_riwayat = null;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the inflated layout uses it.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_jnt);

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);

        // Built once here; getJNT sends its request through this service.
        apiService = ApiJNT.getClient().create(JntInterface.class);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        adContainerView = findViewById(R.id.ad_view_container);
        // Initialize a Request for requesting a banner
        adRequest =
                new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });


        // Interstitial ad; closing it finishes the activity
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        // Worked trace from the default 1: the first opening stores 2, the second stores 3, and
        // the third reads 3, loads the interstitial and resets to 1, so loads happen on the third,
        // sixth and later multiples of three.
        SharedPreferences prefs = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        /**
         *kDisplayTimes = counter of openings; the interstitial is loaded every third time
         */
        int kDisplayTimes = prefs.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes", String.valueOf(kDisplayTimes));
        if (kDisplayTimes == 3) {
            kDisplayTimes = 1;
            mInterstitialAd.loadAd(adRequest);
        } else {
            kDisplayTimes++;
        }
        editor.putInt("kDisplayTimes", kDisplayTimes);
        // commit writes synchronously, so the new count is saved before the activity goes on.
        editor.commit();//Set the editor value

        db = new DBHandlerNotif(this);

        Intent i = getIntent();
        // A missing "resi" extra yields null here and makes toUpperCase throw, so callers must
        // always pass it.
        sresi = i.getStringExtra("resi").toUpperCase();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        listshare = new ArrayList<>();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("JNT");

        // The database check runs off the main thread; isBookmark is only written, not awaited,
        // here.
        new Thread() {
            public void run() {
        if (db.CheckResiExist(sresi)) {
            isBookmark = true;
        } else {
            isBookmark = false;
        }
            }
        }.start();

        txt_no_resi = (TextView) findViewById(R.id.txt_no_resi);
        txt_tanggal_kirim = (TextView) findViewById(R.id.txt_tanggal_kirim);
        nodata = (TextView) findViewById(R.id.nodata);
        dataada = (ScrollView) findViewById(R.id.dataada);
        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<>();

        // The views the callback writes to are looked up above, so this call must stay after them.
        getJNT(sresi);

        // Sends text from the last successful lookup; the button is made visible only when that
        // lookup succeeds.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(sendIntent, "Share Cek resi"));
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then showAds shows the interstitial or finishes
        // with a fade.
        super.onBackPressed();
        showAds();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks up navigation as handled here; showAds alone decides how the
        // activity closes.
        showAds();
        return true;
    }
    /**
     * If the interstitial is ready it is shown and its close listener finishes the activity;
     * otherwise the activity finishes now with a fade transition.
     */
    private void showAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle method checks it
        // first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs from the post in onCreate, after layout, so the container already has a width; any
     * earlier child is removed before the new AdView is added and loaded with the shared
     * adRequest.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    /**
     * Converts the container width, or the screen width when the container is not yet laid out,
     * from pixels to dp and asks for an adaptive banner of that width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Worked example: 1080 px at density 2.75 gives 392.7, which the cast truncates to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
    /**
     * Registers the number on a server for notifications in the background, then stores the
     * returned rid locally on the UI thread.
     */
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
            // Making a request to url and getting response
            String gcm_regId;
            SharedPreferences pref =
                    getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
            // The registration id comes from the "ah_firebase" preferences; if none was stored,
            // null is put in the parameters as is.
            gcm_regId = pref.getString("regId", null);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Sends the no_resi and jmlh_riwayat fields as they stand when the task runs, with the
            // courier fixed to "jnt".
            params.add(new BasicNameValuePair("resi", no_resi));
            params.add(new BasicNameValuePair("gcm_registration_id", gcm_regId));
            params.add(new BasicNameValuePair("jmlh_riwayat", jmlh_riwayat));
            params.add(new BasicNameValuePair("kurir", "jnt"));

            // makeServiceCall posts the parameter list and returns the body as a string, or null,
            // which the branch below handles.
            String jsonStr = sh.makeServiceCall("http://cekresi.example/notifresi/v1/create", ServiceHandler.POST, params);
            Log.d("Response: ", "> " + jsonStr);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject dataresi = jsonObj.getJSONObject("resi");
                    // rid comes from resi.rid in the response. If the call returns null or parsing
                    // fails, rid stays null, and onPostExecute stores no entry.
                    rid = dataresi.getString("rid");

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
            // Runs on the UI thread after doInBackground. Without a rid the server has not
            // registered the number, so nothing is stored.
            if (rid == null) {
                Toast.makeText(JNT.this, "Tidak Dapat menambahkan Notifikasi", Toast.LENGTH_LONG).show();
                return;
            }
            // Stores the number, courier "jnt" and the server rid as one notification row.
            db.addNotif(new DataNotif(no_resi, "jnt", rid));

            // Reading all notification entries
            Log.d("Reading: ", "Reading all shops..");
            daftardata = db.getAllData();


            // Logs every stored row, and the success toast is queued once per row, so three rows
            // give three toasts.
            for (DataNotif jnt : daftardata) {
                String log = "Id: " + jnt.getId() + " ,RESI: " + jnt.getResi()
                        + " ,KURIR: " + jnt.getKurir() + " ,RID: " + jnt.getRid();
                // Writing entries to log
                Log.d("Data KTP: : ", log);
                Toast.makeText(JNT.this, "Berhasil ditambahkan ke daftar Notifikasi", Toast.LENGTH_SHORT).show();
            }
        }

    }
    /**
     * Worked example: for resi AB1 the body is
     * {"parameter":"{\"billCodes\":\"AB1\",\"lang\":\"id\"}"}, so the parameter value is itself a
     * JSON string with escaped quotes.
     */
    private void getJNT(String resi) {
        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);
        final StringBuilder generalParameter = new StringBuilder();
        generalParameter.append("{\"parameter\":\"");
        generalParameter.append("{\\\"billCodes\\\":\\\"").append(resi).append("\\\",\\\"lang\\\":\\\"id\\\"}\"}");

        // Passes the method name, the parameter text, "json" and "1.0" to JntInterface.getJNT,
        // whose shape is defined there.
        Call<JNTResponse> call = apiService.getJNT(
                "order.massOrderTrack",
                generalParameter.toString(),
                "json",
                "1.0");
        // On Android, Retrofit runs these callbacks on the main thread, so the views are changed
        // directly inside them.
        call.enqueue(new Callback<JNTResponse>() {
            @Override
            public void onResponse(Call<JNTResponse>call, Response<JNTResponse> response) {
                // Only a non-null body with code 200 is parsed; anything else hides the progress
                // bar and shows the nodata view.
                if (response.body() != null && response.body().getCode() == 200) {
                    JSONObject jObject;
                    try {
                        // getData holds JSON text that is parsed again here, and only the first
                        // bill is read.
                        jObject = new JSONObject(response.body().getData());
                        JSONArray details = jObject.getJSONArray("bills").getJSONObject(0).getJSONArray("details");
                        list0.add("Packing");
                        // Iterates from the last element down to index 0; for three details the
                        // list becomes Packing, d2, d1, d0, then the blank.
                        for (int i=details.length()-1; 0 <= i; i--) {
                            JSONObject eachDetails = details.getJSONObject(i);
                            String time = eachDetails.getString("acceptTime");
                            String location = eachDetails.getString("city");
                            String state = eachDetails.getString("state");
                            String scanstatus = eachDetails.getString("scanstatus");
                            String deliveryName = eachDetails.getString("deliveryName");
                            String signer = eachDetails.getString("signer");

                            HashMap<String, String> jadwal = new HashMap<String, String>();
                            // Each step reads time, then city, then state with scanstatus,
                            // deliveryName and signer in brackets, where deliveryName and signer
                            // join with no space; getString throws on any missing key and the
                            // catch shows nodata.
                            String stepDetails = new String(time + "\n" + location + "\n" + state + "[ " + scanstatus + " " + deliveryName + signer + "]");
                            jadwal.put(TAG_TANGGAL, time);
                            jadwal.put(TAG_KET, state + "[" + scanstatus + " " + deliveryName + signer + "]");
                            jadwal.put(TAG_LOKASI, location);
                            jadwalList.add(jadwal);
                            list0.add(stepDetails);
                            listshare.add(stepDetails);
                        }
                        // The blank trailing step leaves the last real entry as the final
                        // completed one.
                        list0.add(" ");
                        // A notification registration sends how many history entries are shown.
                        jmlh_riwayat = String.valueOf(details.length());
                        // The shipping date is the last element of details, which is also the
                        // first step shown. With an empty details array this call throws
                        // JSONException, and the catch below shows the nodata view.
                        JSONObject data_tanggal_kirim = details.getJSONObject(details.length()-1);
                        tanggal_kirim = data_tanggal_kirim.getString("acceptTime");
                        String sharelist = TextUtils.join("\n\n", listshare);
                        // The share text joins the number, shipping date, history entries
                        // separated by blank lines, and a fixed store-link line.
                        text = new String("No Resi: " + sresi + "\nTanggal Kirim: " + tanggal_kirim + "\n\n--Riwayat Pengiriman--\n\n" + sharelist + "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");
                        // Success swaps the progress bar for the data view and the share button.
                        progress.setVisibility(View.GONE);
                        dataada.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);

                        txt_no_resi.setText(sresi);
                        txt_tanggal_kirim.setText(tanggal_kirim);

                        VerticalStepView verticalStepView0 = (VerticalStepView) findViewById(R.id.step_view0);
                        // Worked example: with three details list0 holds five items, so complete
                        // position 3 marks every step through d0 as done and leaves only the blank
                        // one.
                        verticalStepView0
                                .setStepsViewIndicatorComplectingPosition(list0.size() - 2)//set the position that is complete
                                .reverseDraw(false)
                                .setStepViewTexts(list0)//set StepsViewIndicator data
                                .setLinePaddingProportion(1.5f)//set Line padding of Icon indicator
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(JNT.this, android.R.color.white))//StepsViewIndicator completed line color
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(JNT.this, R.color.uncompleted_text_color))//StepsViewIndicator uncomplete line color
                                .setStepViewComplectedTextColor(ContextCompat.getColor(JNT.this, android.R.color.white))//StepsView complected text color
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(JNT.this, R.color.uncompleted_text_color))//StepsView unComplected text color
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(JNT.this, R.drawable.complted))//StepsViewIndicator complete icon
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(JNT.this, R.drawable.default_icon))//StepsViewIndicator default icon
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(JNT.this, R.drawable.parcel));//StepsViewIndicator attention icon

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Any parse failure, such as missing bills, details or keys, ends here
                        // with the nodata view.
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    progress.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JNTResponse>call, Throwable t) {
                // Network or conversion failures log the error and show the same nodata view as a
                // bad response.
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }
}
