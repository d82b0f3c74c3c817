/*
 * Looks up a tracking number passed in the launching intent, fetches its shipment details and
 * history through a Retrofit call, and shows them as text fields and a vertical step view. The
 * same response builds a plain-text summary that the floating button shares. A toolbar menu item
 * registers the number for server-side notifications through a background POST, and stores the
 * returned id in a local database that holds at most three entries. A banner is sized to the
 * container width, and an interstitial is loaded on every third opening; closing it finishes the
 * screen, and both ways out go through showAds. isBookmark is shared state: the lookup thread, the
 * menu handler and the registration task write it, and each menu rebuild reads it.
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

public class INDAH extends AppCompatActivity {
    public static String TAG_TANGGAL           = "tanggal";
    public static String TAG_KET           = "keterangan";
    public static String TAG_LOKASI       = "lokasi";

    ProgressBar progress;
    VelrenoInterface apiService;
    JSONArray data = null;
    TextView nodata;

    ListView listview;

    TextView txt_nama_pengirim,txt_alamat_pengirim,txt_no_resi,txt_service,txt_tanggal_kirim,txt_nama_tujuan,txt_alamat_tujuan;
    ScrollView dataada;
    String    list1;
    private MenuItem menuNotif;
    /**
     * True when the number is already in the notification database or a registration has just been
     * started; it picks the menu icon and decides whether a tap opens the notification list or
     * starts a registration.
     */
    private boolean isBookmark = false;


    DBHandlerNotif db;
    List<DataNotif> daftardata;
    String rid;

    FloatingActionButton floatingActionButton;
    /**
     * Only no_resi gets an initial empty string, so onOptionsItemSelected can test it before any
     * response has arrived; a successful lookup overwrites it with the waybill number from the
     * response.
     */
    String asal,tujuan,service,detail,no_resi = "";
    String    alamat_pengirim,alamat_tujuan,status,tanggal_kirim,waktu_kirim,pod_receiver,pod_date,pod_time,nama_pengirim,nama_tujuan;;
    String lokasi,text;
    List<String> listshare;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * sresi is the number from the intent extra "resi", used for the database check and the API
     * call; jmlh_riwayat is the history count as text, sent with a registration.
     */
    String sresi,jmlh_riwayat;
    String riwayat,sriwayat,sdata;
    Toolbar toolbar;
    List<String> list0;
    ArrayList<HashMap<String, String>> jadwalList;

    String statusjalan;
    JSONArray aray_riwayat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_jne3);

        LinearLayout mainLayout = findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = findViewById(R.id.ad_view_container);
        // One request object is shared by the banner and the interstitial loads.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device))
                .build();
        // Posting to the container runs loadBanner after layout, so getAdSize can usually read the
        // container's real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Because closing the interstitial finishes the activity, showAds only calls finish itself
        // when no ad is shown.
        mInterstitialAd.setAdListener(new AdListener() {

            public void onAdClosed() {
                finish();
            }

        });
        // Load the interstitial only on every third opening of this screen
        SharedPreferences pref1 = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref1.edit();

        // Trace with the default of 1: the first opening reads 1 and stores 2, the second reads 2
        // and stores 3, and the third reads 3, starts the load and stores 1 again.
        int displayTimes = pref1.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes", String.valueOf(displayTimes));
        if (displayTimes == 3) {

            mInterstitialAd.loadAd(adRequest);
            displayTimes = 1;
        } else{
            displayTimes++;
        }
        editor.putInt("kDisplayTimes", displayTimes);
        // commit writes the counter synchronously before the rest of onCreate runs.
        editor.commit();


        db = new DBHandlerNotif(this);
        Intent intent=getIntent();

        sresi = intent.getStringExtra("resi");

        apiService = ApiVelreno.getClientVelreno().create( VelrenoInterface.class );
        jadwalList = new ArrayList<>();
        list0 = new ArrayList<>();
        listshare = new ArrayList<>();
        toolbar = (Toolbar) findViewById( R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = findViewById(R.id.floatingActionButton);
        setSupportActionBar(toolbar);
        // The Up arrow is routed to onSupportNavigateUp, which goes through showAds rather than
        // plain navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("Indah Logistik");

        // The database check runs off the main thread, then rebuilds the options menu, which
        // reads isBookmark. This check uses the intent extra, while adding uses the number from
        // the response.
        new Thread() {
            public void run() {
            if (db.CheckResiExist( sresi)) {
                isBookmark = true;
            } else {
                isBookmark = false;

            }
            // The menu rebuild is posted to the UI thread because menu and view changes must
            // happen there; onCreateOptionsMenu then reads the isBookmark value just set.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    supportInvalidateOptionsMenu();
                }
            });
            }  }.start();

        txt_nama_pengirim = findViewById( R.id.txt_nama_pengirim);
        txt_alamat_pengirim = findViewById( R.id.txt_alamat_pengirim);
        txt_no_resi = findViewById( R.id.txt_no_resi);
        txt_service = findViewById( R.id.txt_service);
        txt_tanggal_kirim = findViewById( R.id.txt_tanggal_kirim);
        txt_nama_tujuan = findViewById( R.id.txt_nama_tujuan);
        txt_alamat_tujuan = findViewById( R.id.txt_alamat_tujuan);

        nodata = findViewById( R.id.nodata );
        dataada = findViewById( R.id.dataada );

        jadwalList = new ArrayList<>();
        list0 = new ArrayList<>();
        listshare = new ArrayList<>();
        // The views above must be found first, because the asynchronous callback started here
        // writes into them.
        getResi(sresi);

        // The shared text is null until a successful response fills it; that success path is also
        // where the button is made visible.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(intent, "Share Cek Resi"));

            }
        });
    }


    /**
     * Starts the asynchronous lookup for the number and shows the progress bar; each outcome of
     * the callback hides the bar again and shows either the filled result view or the no-data
     * view.
     */
    private void getResi(final String jalan_resi){

        progress =  findViewById( R.id.progressBar );
        progress.setVisibility( View.VISIBLE );


        Call<ResponseTIKI> call = apiService.getResiINDAH(
                jalan_resi

        );

        call.enqueue(new Callback<ResponseTIKI>() {
            @Override
            public void onResponse(Call<ResponseTIKI> call, Response<ResponseTIKI> response) {

                // Only HTTP 200 counts as a result; Retrofit reports other status codes here too,
                // and they get the toast and the no-data view.
                if (response.code()==200) {

                    // An error flag inside a 200 body shows the no-data view without a toast.
                    if (! response.body().isError()) {
                        service = response.body().getDetails().getServiceCode();
                        no_resi = response.body().getDetails().getWaybillNumber();
                        tanggal_kirim = response.body().getDetails().getWaybillTime();

                        alamat_pengirim = response.body().getDetails().getShipperCity();
                        nama_pengirim = response.body().getDetails().getShippperName();
                        nama_tujuan = response.body().getDetails().getReceiverName();
                        alamat_tujuan = response.body().getDetails().getReceiverCity();

                        // list0 holds the step texts: a fixed first step, one entry per history
                        // item, and a blank trailing step added after the loop.
                        list0.add("Packing");
                        for (int i = 0; i < response.body().getHistory().size(); i++) {
                            String Waktu;
                            String Keterangan;
                            String Tempat;

                            Waktu = response.body().getHistory().get(i).getWaktu();
                            Keterangan = response.body().getHistory().get(i).getKeterangan();
                            Tempat = response.body().getHistory().get(i).getTempat();

                            HashMap<String, String> map1 = new HashMap<String, String>();

                            // Each step text is time, description and place on separate lines; the
                            // same string goes into listshare for the shared summary.
                            list1 = new String(Waktu + "\n" + Keterangan + "\n" + Tempat);
                            list0.add( list1 );
                            listshare.add( list1 );
                        }
                        // A notification registration sends how many history entries are shown.
                        jmlh_riwayat = String.valueOf(response.body().getHistory().size());
                        // The blank trailing step is what the completing position below is counted
                        // against.
                        list0.add( " " );
                        progress.setVisibility( View.GONE );
                        // This local riwayat joins the history entries with a blank line between
                        // them and is separate from the field of the same name.
                        String riwayat = TextUtils.join("\n\n", listshare);
                        text = new String(
                                "Pengirim: "+ nama_pengirim +"\n"
                                        +"Alamat: "+alamat_pengirim+"\n"
                                        +"No Resi: "+ no_resi +"\n"
                                        +"Service: "+service+"\n"
                                        +"Tanggal Kirim: "+tanggal_kirim+"\n"

                                        +"Tujuan: "+nama_tujuan+"\n"
                                        +"Alamat: "+alamat_tujuan+"\n"

                                        +"\n--Riwayat Pengiriman--\n\n"+
                                        riwayat +
                                        "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");
                        // The result view and the share button appear only after every field above
                        // has been filled.
                        dataada.setVisibility( View.VISIBLE );
                        floatingActionButton.setVisibility( View.VISIBLE );




                        txt_nama_pengirim.setText( nama_pengirim );
                        txt_alamat_pengirim.setText( alamat_pengirim );
                        txt_no_resi.setText( no_resi );
                        getSupportActionBar().setTitle("Indah Logistik");
                        txt_service.setText( service );
                        txt_tanggal_kirim.setText( tanggal_kirim );
                        txt_nama_tujuan.setText( nama_tujuan );
                        txt_alamat_tujuan.setText( alamat_tujuan );



                        VerticalStepView setpview0 = findViewById( R.id.step_view0 );



                        // The completing position is list0.size()-2, the index of the last history
                        // entry; with 4 history items list0 has 6 texts (fixed step, 4 entries,
                        // blank), so the position is 4, and with no history it is 0, the fixed
                        // first step.
                        setpview0
                                .setStepsViewIndicatorComplectingPosition( list0.size()-2 )
                                .reverseDraw( false )
                                .setStepViewTexts( list0 )
                                .setLinePaddingProportion( 1.5f )
                                .setStepsViewIndicatorCompletedLineColor( ContextCompat.getColor( INDAH.this, android.R.color.white ) )
                                .setStepsViewIndicatorUnCompletedLineColor( ContextCompat.getColor( INDAH.this, R.color.uncompleted_text_color ) )
                                .setStepViewComplectedTextColor( ContextCompat.getColor( INDAH.this, android.R.color.white ) )
                                .setStepViewUnComplectedTextColor( ContextCompat.getColor( INDAH.this, R.color.uncompleted_text_color ) )
                                .setStepsViewIndicatorCompleteIcon( ContextCompat.getDrawable( INDAH.this, R.drawable.complted ) )
                                .setStepsViewIndicatorDefaultIcon( ContextCompat.getDrawable( INDAH.this, R.drawable.default_icon ) )
                                .setStepsViewIndicatorAttentionIcon( ContextCompat.getDrawable( INDAH.this, R.drawable.parcel ) );



                    }else {
                        // The API returned an error for this number, so the no-data view replaces
                        // the progress bar.
                        progress.setVisibility( View.GONE );
                        nodata.setVisibility( View.VISIBLE );
                    }

                } else {

                    // A non-200 status is reported to the user with a toast as well as the no-data
                    // view.
                    progress.setVisibility( View.GONE );
                    Toast.makeText(INDAH.this, "Server Maintenance", Toast.LENGTH_SHORT).show();
                    nodata.setVisibility( View.VISIBLE );
                }
            }

            @Override
            public void onFailure(Call<ResponseTIKI> call, Throwable t) {
                // A network failure hides the progress bar and shows the no-data view, without a
                // toast.
                Log.e("Home", t.toString());
                progress.setVisibility( View.GONE );
                nodata.setVisibility( View.VISIBLE );
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This runs again after each supportInvalidateOptionsMenu, so menuNotif is refreshed
        // before checkBookmark uses it.
        getMenuInflater().inflate(R.menu.menu_notif, menu);
        menuNotif = menu.findItem(R.id.action_notif);
        checkBookmark(isBookmark);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // With no_resi still empty no lookup has succeeded, so nothing can be registered;
        // otherwise a bookmarked number opens the notification list, and an unbookmarked one is
        // checked for duplicates and against the limit of three. Trace: with 2 stored entries
        // jmlhResi is 2 and registration starts; with 3 it is refused.
        if (id == R.id.action_notif) {
            if (no_resi.equals( "" )){
                Toast.makeText( INDAH.this,"Tidak Dapat menambahkan Notifikasi",Toast.LENGTH_LONG ).show();
            }else {

        if (isBookmark) {
            Intent myIntent = new Intent(INDAH.this, ResiNotification.class);
            startActivity(myIntent);

        } else {
            int jmlhResi = db.getJmlhResi();


            if (db.CheckResiExist(no_resi)) {
                Toast.makeText(INDAH.this, "No resi Exist", Toast.LENGTH_LONG).show();
            }else if (jmlhResi < 3) {
                new CreateResi().execute();
                // The flag is set before the task finishes so the icon turns active at once;
                // onPostExecute sets it back to false if the server returns no id.
                isBookmark = true;
            }else {
                Toast.makeText(INDAH.this,"Tidak Dapat menambahkan Notifikasi. Maksimal 3 Resi dalam daftar",Toast.LENGTH_LONG).show();
            }
        }
                }
            // The menu is rebuilt after every branch so the icon follows the current isBookmark
            // value.
            supportInvalidateOptionsMenu();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Swaps the notification icon between active and inactive; menuNotif must already be set,
     * which onCreateOptionsMenu does before calling it.
     */
    private void checkBookmark(boolean flag) {

        Log.d("cek", "checkBookmark: "+flag);
        menuNotif.setIcon(flag ? R.drawable.notif_active : R.drawable.notif);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then showAds either shows the interstitial or
        // finishes with a fade transition.
        super.onBackPressed();
        showAds();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the navigation as handled; leaving the screen comes from showAds,
        // either directly or through onAdClosed.
        showAds();
        return true;
    }
    /**
     * isLoaded is true only on openings where the counter started a load and that load completed
     * in time; otherwise the screen finishes with a fade.
     */
    private void showAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Registers no_resi with the notification server off the main thread, leaves the returned id
     * in the rid field, and stores the local entry on the main thread in onPostExecute.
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
            // regId is read from the "ah_firebase" preferences and is null if nothing was stored
            // there; it is sent as it is.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
            String regId = pref.getString("regId", null);

            // The form body carries the number, the device registration id, the current history
            // count and a fixed courier key.
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("resi", no_resi));
            nameValuePairs.add(new BasicNameValuePair("gcm_registration_id", regId));
            nameValuePairs.add(new BasicNameValuePair("jmlh_riwayat", jmlh_riwayat));
            nameValuePairs.add(new BasicNameValuePair("kurir", "indah"));

            // The request runs inside doInBackground, so the network call stays off the main
            // thread.
            String jsonStr = sh.makeServiceCall("https://notif.example/notifresi/v1/create", ServiceHandler.POST, nameValuePairs);

            Log.d("Response: ", "> " + jsonStr);


            // If the call returns null or the JSON lacks resi.rid, rid stays null, and
            // onPostExecute stores no entry.
            if (jsonStr != null) {
                try {



                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // The expected body is an object whose "resi" object holds "rid";
                    // getJSONObject and getString throw JSONException when a key is missing, and
                    // the catch below then leaves rid unchanged.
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
            // This runs on the main thread after the network call. Without a rid the server has
            // not registered the number, so nothing is stored and the icon goes back to inactive.
            if (rid == null) {
                isBookmark = false;
                supportInvalidateOptionsMenu();
                Toast.makeText(INDAH.this, "Tidak Dapat menambahkan Notifikasi", Toast.LENGTH_LONG).show();
                return;
            }
            // The stored entry pairs the number from the response with the courier key and the
            // server id, so the row matches what was registered.
            db.addNotif(new DataNotif(no_resi,"indah",rid ));



            // Read all saved notification entries
            Log.d("Reading: ", "Reading all shops..");
            // Every stored row is read back and logged; the toast sits inside the loop, so it is
            // queued once per row, for example twice when two rows are stored.
            daftardata = db.getAllData();

            for (DataNotif data : daftardata) {
                String log = "Id: " + data.getId() + " ,RESI: " + data.getResi() + " ,KURIR: " + data.getKurir() + " ,RID: " + data.getRid();

                Log.d("Data KTP: : ", log);
                Toast.makeText(INDAH.this, "Berhasil ditambahkan ke daftar Notifikasi", Toast.LENGTH_SHORT).show();

            }

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until the posted loadBanner has run, so each lifecycle hook checks for
        // null first.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and destroyed before super.onDestroy, while
        // the activity is still fully alive.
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

    /**
     * Loads a banner ad into the ad container.
     */
    private void loadBanner() {
        // Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container keeps only one AdView in it if loadBanner runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the ad size with screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    // Determine the width to use for the ad, falling back to the screen width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // density converts pixels to density-independent pixels for the adaptive banner.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // The container reports width 0 before it has been laid out, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Trace: 1080 pixels at density 2.75 gives 392.7, cast down to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an adaptive banner size for this width in the current orientation, with the
        // height chosen by the ads library.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
}
