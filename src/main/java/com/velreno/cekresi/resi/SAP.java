/*
 * Shows tracking details for a waybill number received in the "resi" intent extra. onCreate loads
 * an adaptive banner once the layout is done, loads an interstitial on every third opening, and
 * starts getResi. The asynchronous callback fills the shared string fields, the detail TextViews
 * and a vertical step view of the shipment history. It also builds the plain-text summary that the
 * floating button shares. Back and up navigation both go through showAds, which either shows the
 * loaded interstitial (its close listener finishes the activity) or finishes directly.
 */
package com.velreno.cekresi.resi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.velreno.cekresi.R;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAP extends AppCompatActivity {
    JSONArray data = null;
    ArrayList<HashMap<String, String>> jadwalList;
    /**
     * These fields are written only in the success branch of getResi; text in particular stays
     * null until a response with a body arrives.
     */
    String sdata,sresi,no_resi,detail,pod_time,pod_date,pod_receiver,tanggal_kirim,alamat_pengirim,alamat_tujuan,nama_pengirim,nama_tujuan,tujuan,asal,waktu_kirim,status,service,riwayat,
            text, lokasi,statusjalan,sriwayat,list1;
    /**
     * list0 feeds the step view and is framed by a leading "Packing" entry and a trailing blank
     * entry, while listshare holds only the history entries used in the share text.
     */
    List<String> list0,listshare;
    ListView listview;
    JSONArray aray_riwayat;
    TextView nodata,txt_nama_pengirim,txt_alamat_pengirim,txt_waktu_kirim,txt_pod,txt_no_resi,txt_service,txt_tanggal_kirim,txt_nama_tujuan,txt_alamat_tujuan,txt_status;
    VelrenoInterface apiService;
    Toolbar toolbar;
    FloatingActionButton floatingActionButton;
    ScrollView dataada;
    ProgressBar progress;

    /**
     * Loaded only on openings picked by the counter in onCreate, and shown only by showAds.
     */
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * One request, built in onCreate before either load starts, is reused for both the banner and
     * the interstitial.
     */
    private AdRequest adRequest;
    public static String TAG_TANGGAL = "tanggal";
    public static String TAG_LOKASI = "lokasi";
    public static String TAG_KET = "keterangan";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated views pick it up.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_jne3);
        final LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
        layout.setBackgroundColor(Constant.color);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Container that will hold the banner ad.
        adContainerView = findViewById(R.id.ad_view_container);

        // The test device id comes from resources, so requests from that device are served test
        // ads.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the container's layout pass, so getAdSize can read a non-zero
                        // width.
                        loadBanner();
                    }
                });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));

        // Closing the interstitial finishes the activity, so the ad path and the no-ad path of
        // showAds both end the screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        // Load the interstitial only on every third opening.
        SharedPreferences tampildata = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editTampil = tampildata.edit();
        // The counter starts at 1 when absent: the first opening stores 2, the second stores 3,
        // and the third finds 3, loads the ad and stores 1 again.
        int kDisplayTimes = tampildata.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes",String.valueOf(kDisplayTimes));
        if(kDisplayTimes == 3)
        {
            mInterstitialAd.loadAd(adRequest);
            kDisplayTimes = 1;
        }
        else
        {
            kDisplayTimes++;
        }

        editTampil.putInt("kDisplayTimes", kDisplayTimes);
        // commit writes synchronously, so the updated count is stored before the activity
        // continues.
        editTampil.commit();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = findViewById(R.id.floatingActionButton);

        setSupportActionBar(toolbar);
        // The action bar is non-null here because setSupportActionBar was just given the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("SAP EXPRESS");

        txt_nama_pengirim =  findViewById(R.id.txt_nama_pengirim);
        txt_alamat_pengirim = findViewById(R.id.txt_alamat_pengirim);
        txt_no_resi = findViewById(R.id.txt_no_resi);
        txt_service = findViewById(R.id.txt_service);
        txt_tanggal_kirim = findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = findViewById(R.id.txt_nama_tujuan);
        txt_alamat_tujuan = findViewById(R.id.txt_alamat_tujuan);

        nodata = findViewById(R.id.nodata);
        dataada = findViewById(R.id.dataada);

        sresi = getIntent().getStringExtra("resi");

        // The lists must exist before getResi, because its callback appends to them.
        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<String>();
        listshare = new ArrayList<String>();
        getResi(sresi);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // text is read at click time, so the summary reflects whatever the last successful
                // response built.
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share Cek resi"));
            }
        });

    }

    private void getResi(String resi){
        // The progress bar is looked up here and then hidden again by both callback branches.
        progress = findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks back on the main thread, so the views can be touched directly.
        Call<ResponseTIKI> call = apiService.getResiSAP(resi);
        call.enqueue(new Callback<ResponseTIKI>() {
            @Override
            public void onResponse(Call<ResponseTIKI> call2, Response<ResponseTIKI> response) {

                // Retrofit gives a null body for non-2xx responses, so HTTP errors and an error
                // flag in the body both lead to the no-data view.
                if(response.body() == null || response.body().isError()){
                    progress.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }else{
                    no_resi = response.body().getDetails().getWaybillNumber();
                    tanggal_kirim = response.body().getDetails().getWaybillTime();
                    alamat_pengirim = response.body().getDetails().getShipperCity();
                    nama_pengirim = response.body().getDetails().getShippperName();
                    service = response.body().getDetails().getServiceCode();
                    nama_tujuan = response.body().getDetails().getReceiverName();
                    alamat_tujuan = response.body().getDetails().getReceiverCity();

                    // The "Packing" step always comes first, even when the history is null.
                    list0.add("Packing");
                    if(response.body().getHistory()!=null) {
                        for (int i = 0; i < response.body().getHistory().size(); i++) {
                            String waktu = response.body().getHistory().get(i).getWaktu();
                            String keterangan = response.body().getHistory().get(i).getKeterangan();
                            String tempat = response.body().getHistory().get(i).getTempat();
                            HashMap<String, String> map = new HashMap<String, String>();
                            // Each history entry becomes three lines (time, description, place),
                            // and the same string goes to both the step list and the share list.
                            list1 = new String(waktu + "\n" + keterangan + "\n" + tempat);
                            list0.add(list1.toString());
                            listshare.add(list1.toString());
                        }
                    }
                    // The blank trailing step sits after the last real entry so that it stays
                    // drawn as uncompleted.
                    list0.add(" ");
                    progress.setVisibility(View.GONE);
                    // Entries are separated by a blank line in the shared text.
                    String listString = TextUtils.join("\n\n", listshare);
                    // The summary concatenates the detail fields, so a null field appears as the
                    // word "null".
                    text = new String("Pengirim: " + nama_pengirim + "\nAlamat: " + alamat_pengirim + "\nNo Resi: " + no_resi + "\nService: " + service + "\nTanggal Kirim: " + tanggal_kirim + "\nTujuan: " + nama_tujuan + "\nAlamat: " + alamat_tujuan + "\n\n--Riwayat Pengiriman--\n\n" + listString+"\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");
                    dataada.setVisibility(View.VISIBLE);
                    floatingActionButton.setVisibility(View.VISIBLE);
                    txt_nama_pengirim.setText(nama_pengirim);
                    txt_alamat_pengirim.setText(alamat_pengirim);
                    txt_no_resi.setText(no_resi);
                    txt_service.setText(service);
                    txt_tanggal_kirim.setText(tanggal_kirim);
                    txt_nama_tujuan.setText(nama_tujuan);
                    txt_alamat_tujuan.setText(alamat_tujuan);
                    VerticalStepView setpview0 = (VerticalStepView) findViewById(R.id.step_view0);
                    // The completing position is size minus 2, the last real history entry. With
                    // three history entries, list0 has 5 items and position 3 is marked. With no
                    // history, list0 is ["Packing", " "] and position 0 is marked.
                    setpview0
                            .setStepsViewIndicatorComplectingPosition(list0.size() - 2)
                            .reverseDraw(false)
                            .setStepViewTexts(list0)
                            .setLinePaddingProportion(1.5f)
                            .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(SAP.this, android.R.color.white))
                            .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(SAP.this, R.color.uncompleted_text_color))
                            .setStepViewComplectedTextColor(ContextCompat.getColor(SAP.this, android.R.color.white))
                            .setStepViewUnComplectedTextColor(ContextCompat.getColor(SAP.this, R.color.uncompleted_text_color))
                            .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(SAP.this, R.drawable.complted))
                            .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(SAP.this, R.drawable.default_icon))
                            .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(SAP.this, R.drawable.parcel));
                }
            }

            // Covers network or parsing failures, which Retrofit routes here instead of to
            // onResponse.
            @Override
            public void onFailure(Call<ResponseTIKI> call, Throwable t) {
                // A failed call is logged, and the no-data view replaces the progress bar.
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The default back handling runs before showAds is called.
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up press as handled, and showAds decides whether the activity
        // finishes now or after the ad closes.
        showAds();
        return true;
    }

    private void showAds() {
        // isLoaded is false on openings where no load was started, or while a load is still
        // pending. In that case the activity finishes right away.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            // Called right after finish, so the fade replaces the default exit animation.
            overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);

        }
    }

    /**
     * Formats epoch milliseconds in the device time zone as day/month/year with a 12-hour clock
     * and AM/PM marker, using an English-locale calendar.
     */
    private String getDate(long timeStamp){
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(timeStamp);
        String date = DateFormat.format("dd/MM/yyyy hh:mm a", cal).toString();
        return date;
    }

    // START AdMob banner

    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks for it
        // first.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called when leaving the activity. */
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

    // Creates the adaptive banner and starts loading it.
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The banner's unit id comes from resources.
        adView.setAdUnitId(getString(R.string.ad_unit_id));

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // removeAllViews keeps the container holding a single ad view if the banner is ever
        // rebuilt.
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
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

        // getWidth returns pixels and is 0 if the container has not been measured yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, which the adaptive size needs. For
        // example, 1080 px at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive banner for orientation and width.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    // END AdMob banner
}
