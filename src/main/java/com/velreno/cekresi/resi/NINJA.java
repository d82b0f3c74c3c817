/*
 * Shows the tracking details for one waybill number that arrives in the launching intent under
 * "resi". The number goes through getNinja to an asynchronous Retrofit call, and the callback
 * fills the text views, a vertical step view of the history, and the plain-text summary in text.
 * The share button sends that summary. The callback writes to views bound in onCreate, so the
 * binding must happen before getNinja runs. Alongside this, a banner ad is loaded once the
 * container is laid out, and every third opening loads an interstitial that showAds displays on
 * leaving.
 */
package com.velreno.cekresi.resi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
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
import com.velreno.cekresi.ServiceHandler;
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
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NINJA extends AppCompatActivity {

    VelrenoInterface apiService;
    FloatingActionButton floatingActionButton;
    /**
     * The fields below up to detail are written by the network callback or by GetResi and read
     * when building the share text and the step view.
     */
    JSONArray aray_riwayat;
    /**
     * Created empty in onCreate, together with list0 and listshare, before any request can add to
     * them.
     */
    ArrayList<HashMap<String, String>> jadwalList;
    private InterstitialAd mInterstitialAd;
    ListView listview;
    private AdView adView;
    private AdRequest adRequest;
    /**
     * list0 holds the step view labels: a leading "Packing", one entry per history item, and a
     * trailing blank. listshare holds only the history entries, for the share text.
     */
    List<String> list0, listshare;
    /**
     * text stays null until a response succeeds. The share button that sends it becomes visible
     * only at that point.
     */
    String list1, lokasi, no_resi, status, asal, tujuan, service, tanggal_kirim, alamat_pengirim, alamat_tujuan, waktu_kirim, riwayat, nama_pengirim, nama_tujuan, detail, sdata, sresi, text, sriwayat, statusjalan, pod_receiver, pod_date, pod_time;

    JSONArray data = null;
    public static String TAG_LOKASI = "lokasi", TAG_TANGGAL = "tanggal", TAG_KET = "keterangan";
    private FrameLayout adContainerView;
    ProgressBar progress;
    TextView txt_nama_pengirim, txt_alamat_pengirim, txt_no_resi, txt_service, txt_tanggal_kirim, txt_nama_tujuan, txt_alamat_tujuan, txt_status, txt_pod, txt_waktu_kirim, nodata;
    Toolbar toolbar;
    ScrollView dataada;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and the background colour come from shared static values in Constant. This
        // applies the theme before the layout is inflated.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_jne3);

        LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);

        layout.setBackgroundColor(Constant.color);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device, e.g.,
        // "Use AdRequest.Builder.addTestDevice("ABCDEF012345") to get test ads on this device."
        adContainerView = findViewById(R.id.ad_view_container);
        // The test device ID is read from a string resource, so the same request is used for both
        // the banner and the interstitial.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();

        // Posting defers loadBanner until after layout, so that getAdSize can read a non-zero
        // container width in most cases.
        adContainerView.post( new Runnable() { @Override public void run() { loadBanner(); } });


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));

        // Closing the interstitial ends the activity, so the ad shown by showAds acts as the exit
        // step.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }


        });

        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        // This counter lives in a private preferences file and persists across launches. Missing
        // values start at 1. Openings go 1 to 2, 2 to 3, and at 3 the ad is loaded and the counter
        // resets to 1, so every third opening loads an interstitial.
        SharedPreferences pref = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        int counts = pref.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes", String.valueOf(counts));
        if (counts == 3) {
            // Loading only fetches the ad. It is shown later by showAds, and only if it has
            // finished loading by then.
            mInterstitialAd.loadAd(adRequest);
            counts = 1;
        } else counts++;
        editor.putInt("kDisplayTimes",counts);
        // commit writes synchronously, so the new count is stored before the activity continues.
        editor.commit();


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("NINJA");
        txt_nama_pengirim = (TextView) findViewById(R.id.txt_nama_pengirim);
        txt_alamat_pengirim = (TextView) findViewById(R.id.txt_alamat_pengirim);
        txt_no_resi = (TextView) findViewById(R.id.txt_no_resi);
        txt_service = (TextView) findViewById(R.id.txt_service);
        txt_tanggal_kirim = (TextView) findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = (TextView) findViewById(R.id.txt_nama_tujuan);
        txt_alamat_tujuan = (TextView) findViewById(R.id.txt_alamat_tujuan);
        nodata = (TextView) findViewById(R.id.nodata);
        dataada = (ScrollView) findViewById(R.id.dataada);
        // The extra may be absent, in which case null is passed on to the API call unchanged.
        sresi = getIntent().getStringExtra("resi");
        jadwalList = new ArrayList<>();
        list0 = new ArrayList<>();
        listshare = new ArrayList<>();
        // The request is started only after every view the callback touches has been bound and the
        // lists have been created.
        getNinja(sresi);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share Cek resi"));
            }
        });
    }

    private void getNinja(String resi) {
        progress = (ProgressBar) findViewById(R.id.progressBar);
        // The progress bar stays visible until one of the two callbacks hides it.
        progress.setVisibility(View.VISIBLE);
        Call<ResponseTIKI> call = apiService.getResiNINJA(resi);
        call.enqueue(new Callback<ResponseTIKI>() {
            @Override
            public void onResponse(Call<ResponseTIKI>call, Response<ResponseTIKI> response) {

                // An error status (which leaves the body null) or an error response shows only
                // the no-data view, and the share button stays hidden.
                if (response.body() == null || response.body().isError()){
                    progress.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }else{
                    // Every value below comes from the details object. Only the history list is
                    // null-checked, so a successful body is assumed to carry details.
                    no_resi = response.body().getDetails().getWaybillNumber()                    ;
                    tanggal_kirim = response.body().getDetails().getWaybillTime();
                    alamat_pengirim = response.body().getDetails().getShipperCity();
                    nama_pengirim = response.body().getDetails().getShippperName();
                    service = response.body().getDetails().getServiceCode();
                    nama_tujuan = response.body().getDetails().getReceiverName();
                    alamat_tujuan = response.body().getDetails().getReceiverCity();

                    // This fixed first step always precedes the real history entries in the step
                    // view.
                    list0.add("Packing");
                    if (response.body().getHistory() != null) {
                        for (int i = 0; i < response.body().getHistory().size(); i++) {
                            String waktu = response.body().getHistory().get(i).getWaktu();
                            String keterangan = response.body().getHistory().get(i).getKeterangan();
                            String lokasi = response.body().getHistory().get(i).getTempat();
                            HashMap<String, String> map = new HashMap<>();
                            // Each entry becomes three lines: time, description, place. The same
                            // string feeds both the step view and the share text.
                            list1=new String(waktu+"\n"+keterangan+"\n"+lokasi);
                            list0.add(list1);
                            listshare.add(list1);
                        }

                    }
                    // The trailing blank step gives the list one item after the last real entry.
                    // The completed position below depends on this.
                    list0.add(" ");
                    progress.setVisibility(View.GONE);
                    String riwayat;
                    // History entries are separated by a blank line in the shared text.
                    riwayat = TextUtils.join("\n\n", listshare);

                    // The summary mirrors the visible fields in the same order, followed by the
                    // joined history and a fixed footer.
                    text = new String("Pengirim: "+nama_pengirim+"\n"+ "Alamat: "+alamat_pengirim+"\n"+"No Resi: "+no_resi+"\n"+"Service: "
                            +service+"\n"+"Tanggal Kirim: "+tanggal_kirim+"\n"+"Tujuan: "+nama_tujuan+"\n"+"Alamat: "+alamat_tujuan+"\n\n--Riwayat Pengiriman--"+"\n\n"+riwayat+"\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");
                    // The details and the share button appear only on this branch, so sharing is
                    // possible only once text has been built.
                    dataada.setVisibility(View.VISIBLE);
                    floatingActionButton.setVisibility(View.VISIBLE);
                    txt_nama_pengirim.setText(nama_pengirim);
                    txt_alamat_pengirim.setText(alamat_pengirim);
                    txt_no_resi.setText(no_resi);
                    txt_service.setText(service);
                    txt_tanggal_kirim.setText(tanggal_kirim);
                    txt_nama_tujuan.setText(nama_tujuan);
                    txt_alamat_tujuan.setText(alamat_tujuan);

                    VerticalStepView stepView = (VerticalStepView) findViewById(R.id.step_view0);

                    // Position size minus 2 marks the last real history entry as current. For
                    // example, two history entries give a list of 4 and position 2. With no
                    // history the list has 2 items and position 0 marks "Packing".
                    stepView.setStepsViewIndicatorComplectingPosition(list0.size() -2)//设置完成的步数
                            .reverseDraw(false)
                            .setStepViewTexts(list0).setLinePaddingProportion(1.5f)
                            .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(NINJA.this, android.R.color.white))//设置StepsViewIndicator完成线的颜色
                            .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(NINJA.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                            .setStepViewComplectedTextColor(ContextCompat.getColor(NINJA.this, android.R.color.white))//设置StepsView text完成线的颜色
                            .setStepViewUnComplectedTextColor(ContextCompat.getColor(NINJA.this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                            .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(NINJA.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                            .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(NINJA.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                            .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(NINJA.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon
                }
            }

            @Override
            public void onFailure(Call<ResponseTIKI>call, Throwable t) {
                // A failed call is logged, and the no-data view replaces the progress bar.
                Log.e("Home", t.toString());
                progress.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial, if it is ready, is shown after the default back handling has run.
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        showAds();
        // Returning true reports the Up action as handled. Leaving the screen is left to showAds.
        return true;
    }

    private void showAds() {
        // When the ad is shown, the onAdClosed listener finishes the activity. Otherwise the
        // activity finishes here straight away with a fade.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Fetches tracking data through ServiceHandler on a background thread and fills the same
     * fields, lists and views used by getNinja.
     */
    private class GetResi extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // "Tidak Ada" serves as a marker. If parsing fails before from_name is read, it
            // remains in place and onPostExecute shows the no-data view.
            nama_pengirim = new String("Tidak Ada");
            // Showing progress bar
            progress = (ProgressBar) findViewById(R.id.progressBar);

            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();

            Log.d("Info", "doInBackground");

            // Making a request to url and getting response
            sresi = sresi.trim();
            // The waybill number has its edges trimmed and all spaces removed before being
            // appended to the request URL.
            sresi = sresi.replace(" ", "");
            String jsonStr = sh.makeServiceCall("https://api.ninjavan.co/id/shipperpanel/app/tracking?id="+sresi, 1);

            Log.d("Response: ", "> " + jsonStr);

            if (jsonStr != null) {

                try {
                    // A JSONException from any step below is caught, which leaves whatever fields
                    // were set before the failure.
                    JSONObject jsonObject = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray array = jsonObject.getJSONArray("orders");

                    // Only the first order is read.
                    JSONObject channelInfo = array.getJSONObject(0);
                    no_resi = channelInfo.getString("tracking_id");
                    String alamat1_tujuan = channelInfo.getString("to_address1");
                    String alamat2_tujuan = channelInfo.getString("to_address2");
                    String alamat3_tujuan = channelInfo.getString("to_city");
                    // The destination address is built as "address1 address2, city".
                    alamat_tujuan =alamat1_tujuan+" "+alamat2_tujuan+", "+alamat3_tujuan;
                    nama_pengirim = channelInfo.getString("from_name");
                    nama_tujuan = channelInfo.getString("to_name");
                    JSONArray secondlist = channelInfo.getJSONArray("transactions");
                    Log.d("array", String.valueOf(secondlist));
                    list0.add("Packing");
                    // The first transaction is shown as the pickup step. Its ISO-style time has
                    // "T" replaced by " | " and "Z" dropped, so "yyyy-MM-ddTHH:mm:ssZ" becomes
                    // "yyyy-MM-dd | HH:mm:ss".
                    JSONObject secondInfo = secondlist.getJSONObject(0);
                    String waktu1 = secondInfo.getString("start_time");
                    waktu1 = waktu1.trim().replace("T", " | ").replace("Z", "");
                    String text1 = secondInfo.getString("status");
                    String list = waktu1+"\nPickup "+text1;

                    // The third transaction, at index 2, is shown as the delivery step. With fewer
                    // than three transactions this throws, and neither step is added to the lists.
                    JSONObject lastInfo = secondlist.getJSONObject(2);
                    String waktulast = lastInfo.getString("start_time");
                    waktulast = waktulast.trim().replace("T", " | ").replace("Z", "");
                    String textlast = lastInfo.getString("status");
                    String listlast = waktulast+"\nDelivery "+textlast;
                    list0.add(list);
                    list0.add(listlast);
                    listshare.add(list);
                    listshare.add(listlast);
                    list0.add(" ");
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
            progress.setVisibility(View.GONE);

            String riwayat;
            riwayat = TextUtils.join("\n\n", listshare);

            text = new String("Pengirim: "+nama_pengirim+"\n"+"No Resi: "+no_resi+"\n"+"Tujuan: "+nama_tujuan+"\n"+"Alamat: "+alamat_tujuan+"\n\n--Riwayat Pengiriman--"+"\n\n"+riwayat+"\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");
            // A name that still equals the marker means no usable response was received.
            if (nama_pengirim.equals("Tidak Ada")){
                nodata.setVisibility(View.VISIBLE);
            }else{
                dataada.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.VISIBLE);
                txt_nama_pengirim.setText(nama_pengirim);
                txt_no_resi.setText(no_resi);
                getSupportActionBar().setTitle("NINJA EXPRESS");
        txt_nama_tujuan.setText(nama_tujuan);
        txt_alamat_tujuan.setText(alamat_tujuan);

                VerticalStepView stepView = (VerticalStepView) findViewById(R.id.step_view0);

                // With a full parse, list0 is "Packing", pickup, delivery and a blank, so position
                // 2 marks the delivery step.
                stepView.setStepsViewIndicatorComplectingPosition(list0.size() -2)//设置完成的步数
                        .reverseDraw(false)
                        .setStepViewTexts(list0)//总步骤
                        .setLinePaddingProportion(1.5f)
                        .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(NINJA.this, android.R.color.white))//设置StepsViewIndicator完成线的颜色
                        .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(NINJA.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                        .setStepViewComplectedTextColor(ContextCompat.getColor(NINJA.this, android.R.color.white))//设置StepsView text完成线的颜色
                        .setStepViewUnComplectedTextColor(ContextCompat.getColor(NINJA.this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                        .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(NINJA.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                        .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(NINJA.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                        .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(NINJA.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon

            }
            Log.d("RECEIVER: ", "> " + pod_receiver);

        }

    }
    /**
     * Formats epoch milliseconds as a 12-hour date and time with an English-locale calendar, for
     * example "dd/MM/yyyy hh:mm a".
     */
    private String getDate(long time) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(time);
        String date = DateFormat.format("dd/MM/yyyy hh:mm a", cal).toString();
        return date;
    }
    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until the posted loadBanner runs, so every lifecycle call checks for
        // null first.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Calls this in onCreate to show banner ads */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));

        // Clearing the container first keeps exactly one banner inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        // The size has to be set before loadAd is called, so it is computed from the container
        // width.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Calls this in loadBanner() above to return adaptive ad size */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // The width is in pixels and reads 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // This turns pixels into density-independent units. A 1080 px container at density 2.75
        // gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }


}
