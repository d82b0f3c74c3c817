/*
 * Shows the tracking history of an RPX waybill number that arrives in the "resi" intent extra. The
 * number goes through up to three lookups in a chain: getResi asks the first service, and a
 * non-200 reply or a network failure hands the same number to getResi2, which falls back to
 * getResi3 the same way. Whichever lookup succeeds fills the shared string fields, the step list
 * list0 and the history list listshare, builds the share text read by the floating button, and
 * reveals the data view. onCreate also counts screen openings in SharedPreferences to decide when
 * to load an interstitial, and it loads an adaptive banner once its container is laid out. Leaving
 * the screen shows a loaded interstitial, whose close listener finishes the activity; if none is
 * loaded, the activity finishes at once.
 */
package com.velreno.cekresi.resi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.velreno.cekresi.model.resi.ManifestItem;
import com.velreno.cekresi.model.resi.ResiResponse;
import com.velreno.cekresi.model.resi.ResiResponse2;
import com.velreno.cekresi.model.rpx.ResponseRPX;
import com.velreno.cekresi.model.rpx.RiwayatItem;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.ApiClient;
import com.velreno.cekresi.rest.ApiClient2;
import com.velreno.cekresi.rest.ApiInterface;
import com.velreno.cekresi.rest.ApiInterface2;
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

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;

public class RPX extends AppCompatActivity {

    public static String TAG_TANGGAL = "tanggal" ;
    public static String TAG_LOKASI = "lokasi" ;
    public static String TAG_KET = "keterangan" ;

    /**
     * Each lookup has its own Retrofit service, all created in onCreate: apiVelreno is used by
     * getResi, apiService by getResi2 and apiService2 by getResi3.
     */
    ApiInterface apiService ;
    ApiInterface2 apiService2 ;
    VelrenoInterface apiVelreno ;
    ArrayList<HashMap<String, String>> jadwalList;
    /**
     * list0 feeds the vertical step view: "Packing" first, then one entry per history item, then a
     * blank " " entry last. listshare holds only the history items and becomes the body of the
     * share text. Only one success branch runs per lookup chain, so both lists are filled once.
     */
    List<String> list0, listshare;
    /**
     * Holds the history entry most recently built; it is reassigned on each pass of the history
     * loop.
     */
    String list1;
    /**
     * These values are written by the response callbacks and read back when the share text and
     * labels are built. text stays null until a success branch builds it, and the share button is
     * made visible only after that point.
     */
    String asal, status, no_resi, tanggal_kirim, nama_tujuan, alamat_tujuan, tujuan, detail, lokasi,
            riwayat, waktu_kirim, text, service, sresi, sdata, pod_receiver,
            pod_date, pod_time, nama_pengirim, alamat_pengirim, statusjalan, sriwayat;
    JSONArray data = null, aray_riwayat;
    Toolbar toolbar ;
    FloatingActionButton floatingActionButton;
    TextView txt_nama_pengirim, txt_alamat_pengirim, txt_no_resi, txt_service,
            txt_waktu_kirim, txt_nama_tujuan, txt_alamat_tujuan,
            txt_tanggal_kirim, txt_status, txt_pod, nodata;
    ListView listview;
    /**
     * Looked up again at the start of each getResi method, which shows it while a request is
     * pending. Every ending branch then hides it.
     */
    ProgressBar progress;
    /**
     * Made visible only in the success branches. Every other ending shows nodata instead.
     */
    ScrollView dataada;

    // Banner
    private AdView adView;

    // Interstitial Ad
    private InterstitialAd mInterstitialAd;

    /**
     * Hosts the banner. Its laid-out width sets the width of the adaptive ad.
     */
    private FrameLayout adContainerView;

    /**
     * Built once in onCreate. The same request is used for both the banner and the interstitial.
     */
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so that the inflated layout is styled with
        // it.
        setTheme(Constant.theme);

        setContentView(R.layout.activity_rpx);

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        // The same Constant.color is applied to the toolbar further down, so the screen and the
        // bar match.
        mainLayout.setBackgroundColor(Constant.color);

        // The completion listener is empty, and the ad loads below do not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Create an ad request. Check for device ID
        adContainerView = findViewById(R.id.ad_view_container);

        // The test device id comes from a string resource. Requests from that device are marked as
        // test requests.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs from the posted runnable, after the container has been measured, so
                        // getAdSize can read a real width. Until then adView is null, which the
                        // lifecycle methods check for.
                        loadBanner();
                    }
                });

        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(RPX.this);
        // The ad unit id comes from resources. An ad is only requested when the open counter below
        // reaches 3.
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Prepare an Interstitial Ad Listener
        mInterstitialAd.setAdListener(new AdListener() {
            // showAds relies on this listener: when a shown interstitial is dismissed, the
            // activity is finished here rather than in showAds.
            public void onAdClosed() {
                finish();
            }
        });

        SharedPreferences pref = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The counter defaults to 1 and is saved on every open. Trace from a fresh install: the
        // first open reads 1 and stores 2, the second reads 2 and stores 3, and the third reads 3,
        // loads the ad and stores 1. So an ad is requested on the third, sixth, ninth opening, and
        // so on.
        int kDisplayTimes = pref.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes", String.valueOf(kDisplayTimes));
        // Load the interstitial every third time this screen is opened.
        if(kDisplayTimes == 3) {
            // Load Ad
            mInterstitialAd.loadAd(adRequest);
            kDisplayTimes = 1;
        } else {
            kDisplayTimes++;
        }
        editor.putInt("kDisplayTimes", kDisplayTimes);
        // commit writes synchronously, so the new count is stored before the lookup starts.
        editor.commit();

        // Built before getResi runs, because the callbacks of the chain call into all three
        // services.
        apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService2 = ApiClient2.getClient().create(ApiInterface2.class);
        apiVelreno = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);

        floatingActionButton = findViewById(R.id.floatingActionButton);
        // The toolbar must become the action bar before getSupportActionBar is used below, or
        // those calls would have no bar to act on.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("RPX");

        txt_nama_pengirim = (TextView) findViewById(R.id.txt_nama_pengirim);
        txt_alamat_pengirim = (TextView) findViewById(R.id.txt_alamat_pengirim);

        txt_no_resi = (TextView) findViewById(R.id.txt_no_resi);
        txt_service = (TextView) findViewById(R.id.txt_service);
        txt_tanggal_kirim = (TextView) findViewById(R.id.txt_tanggal_kirim);
        txt_nama_tujuan = (TextView) findViewById(R.id.txt_nama_tujuan);
        txt_alamat_tujuan = (TextView) findViewById(R.id.txt_alamat_tujuan);
        nodata = (TextView) findViewById(R.id.nodata);
        dataada = findViewById(R.id.dataada);

        // The same number is passed unchanged to each lookup in the fallback chain.
        sresi = getIntent().getStringExtra("resi");

        // The lists must exist before getResi is called, because its callbacks append to them.
        jadwalList = new ArrayList<HashMap<String, String>>();
        list0 = new ArrayList<>();
        listshare = new ArrayList<>();
        // Only enqueues a request and returns at once. The screen content is filled later, in the
        // callbacks.
        getResi(sresi);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares text as plain text. The value is read when the button is tapped, so it is
                // the text built by the successful lookup.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, text);

                // Always goes through the system chooser, with a fixed title.
                startActivity(Intent.createChooser(share, "Share Cek resi"));
            }
        });
    }

    /**
     * First lookup in the chain. It shows the progress bar and enqueues an async call on
     * apiVelreno. Retrofit on Android delivers the callbacks on the main thread, which is why they
     * can touch views directly.
     */
    private void getResi(final String resi){

        progress = (ProgressBar)findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);

        apiVelreno.getResiRPX(resi).enqueue(new Callback<ResponseRPX>() {
            @Override
            public void onResponse(Call<ResponseRPX> call, retrofit2.Response<ResponseRPX> response) {

                // A non-200 reply or a failed request moves on to the next source. A 200 with
                // isError set ends the chain here with the "no data" view.
                if(response.code() == 200) {
                    // Success path. It reads the waybill, ship date, receiver name and receiver
                    // address from the data object, and the history from getRiwayat.
                    if(!response.body().isError()) {
                        no_resi = response.body().getData().getResi();
                        tanggal_kirim = response.body().getData().getTanggal();
                        nama_tujuan = response.body().getData().getPenerima();
                        alamat_tujuan = response.body().getData().getAlamatPenerima();

                        // The fixed first step comes before any history entry, so the step view
                        // always starts with "Packing".
                        list0.add("Packing");

                        // Each history entry becomes three lines: date, location, description. For
                        // example, a date of 01-02, a location of Jakarta and a description of
                        // Diterima give "01-02\nJakarta\nDiterima". The entry goes to both lists.
                        for (int j=0; j < response.body().getRiwayat().size(); j++) {

                            String tanggal = response.body().getRiwayat().get(j).getTanggal();
                            String lokasi = response.body().getRiwayat().get(j).getLokasi();
                            String keterangan = response.body().getRiwayat().get(j).getKeterangan();

                            HashMap<String, String> map = new HashMap<String, String>();

                            list1 = new String(
                                    tanggal+"\n"+
                                            lokasi+"\n"+
                                            keterangan);

                            list0.add(list1);
                            listshare.add(list1);

                        }

                        // The trailing blank step makes size()-2 point at the last real history
                        // entry, as traced at the step view setup.
                        list0.add(" ");

                        progress.setVisibility(View.GONE);

                        // Entries are separated by a blank line in the shared text.
                        String listshares = TextUtils.join("\n\n", listshare);
                        // This version has no sender lines, because this source is not read for
                        // sender fields. The other two lookups include them.
                        text = new String(
                                "No Resi: "+no_resi+"\n"+
                                        "Tanggal Kirim: "+tanggal_kirim+"\n"+
                                        "Tujuan: "+nama_tujuan+"\n"+
                                        "Alamat: "+alamat_tujuan+"\n\n"+
                                        "--Riwayat Pengiriman--\n\n"+
                                        listshares+"\n\n"+
                                        "Shared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");

                        dataada.setVisibility(View.VISIBLE);
                        floatingActionButton.setVisibility(View.VISIBLE);

                        txt_no_resi.setText(no_resi);
                        getSupportActionBar().setTitle("RPX");
                        // The subtitle is only set when the received field is non-empty, so a
                        // parcel that has not been delivered keeps no subtitle.
                        if(!response.body().getData().getDiterima().isEmpty()) {
                            String status_c = response.body().getData().getDiterima();
                            getSupportActionBar().setSubtitle(status_c);
                        }
                        txt_tanggal_kirim.setText(tanggal_kirim);
                        txt_nama_tujuan.setText(nama_tujuan);
                        txt_alamat_tujuan.setText(alamat_tujuan);

                        VerticalStepView setpview0 = (VerticalStepView) findViewById(R.id.step_view0);

                        // With two history entries, list0 is Packing, entry 1, entry 2 and the
                        // blank, so its size is 4. The completed position is 4-2=2, which is the
                        // index of entry 2, so every real step is drawn as done. With no entries,
                        // the size is 2 and the position is 0, so only Packing is done.
                        setpview0
                                .setStepsViewIndicatorComplectingPosition(list0.size() - 2)//设置完成的步数
                                .reverseDraw(false)
                                .setStepViewTexts(list0)//总步骤
                                .setLinePaddingProportion(1.5f)
                                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(RPX.this, android.R.color.white))//设置StepsViewIndicator完成线的颜色
                                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(RPX.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                                .setStepViewComplectedTextColor(ContextCompat.getColor(RPX.this, android.R.color.white))//设置StepsView text完成线的颜色
                                .setStepViewUnComplectedTextColor(ContextCompat.getColor(RPX.this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(RPX.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(RPX.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(RPX.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon

                    } else {

                        // An error flag on a 200 reply ends the chain here. No other source is
                        // tried.
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);

                    }
                } else {

                    // The waybill number itself is used as the log tag.
                    Log.d(resi, "Tidak ada data");
                    // Fallback to the second source. The progress bar stays up, because getResi2
                    // shows it again.
                    getResi2(resi);

                }
            }
            @Override
            public void onFailure(Call<ResponseRPX>call, Throwable t) {
                // A network failure is logged and falls back to the next source, as a non-200
                // reply does.
                Log.e("Home", t.toString());
                getResi2(resi);
            }
        });

    }

    /**
     * Second lookup. It sends the number with the courier code "rpx", an API key string and an
     * empty last argument. It reads the nested result object for details, delivery status and the
     * manifest list.
     */
    private void getResi2(final String resi){

        progress = (ProgressBar)findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);

        apiService.getResi(resi, "rpx", "YOUR_RAJAONGKIR_API_KEY", "")
                .enqueue(new Callback<ResiResponse>() {
                    @Override
                    public void onResponse(Call<ResiResponse>call, retrofit2.Response<ResiResponse> response) {

                        if(response.code() == 200) {
                            // A non-null status object counts as a found waybill. A null status
                            // shows nodata and ends the chain without trying getResi3.
                            if(!(response.body().getRajaongkir().getStatus() == null)) {

                                // The receiver address shown is the receiver city from the
                                // details. Sender name and address come from the shipper fields.
                                nama_pengirim = response.body().getRajaongkir().getResult().getDetails().getShippperName();
                                alamat_pengirim = response.body().getRajaongkir().getResult().getDetails().getShipperAddress1();
                                no_resi = response.body().getRajaongkir().getResult().getDetails().getWaybillNumber();
                                tanggal_kirim = response.body().getRajaongkir().getResult().getDetails().getWaybillDate();
                                nama_tujuan = response.body().getRajaongkir().getResult().getDetails().getReceiverName();
                                alamat_tujuan = response.body().getRajaongkir().getResult().getDetails().getReceiverCity();
                                status = response.body().getRajaongkir().getResult().getDeliveryStatus().getStatus();

                                // Same layout as in getResi: "Packing", then the manifest entries,
                                // then a trailing blank.
                                list0.add("Packing");

                                // Each manifest entry is formatted as "date | time", then the
                                // city, then the description, on three lines. For example,
                                // 2020-01-02, 10:15, JAKARTA and Diterima give "2020-01-02 |
                                // 10:15\nJAKARTA\nDiterima".
                                for (int j=0; j < response.body().getRajaongkir().getResult().getManifest().size(); j++) {

                                    String manifestDate = response.body().getRajaongkir().getResult().getManifest().get(j).getManifestDate();
                                    String manifestTime = response.body().getRajaongkir().getResult().getManifest().get(j).getManifestTime();
                                    String cityName = response.body().getRajaongkir().getResult().getManifest().get(j).getCityName();
                                    String manifestDescription = response.body().getRajaongkir().getResult().getManifest().get(j).getManifestDescription();

                                    HashMap<String, String> map = new HashMap<String, String>();

                                    list1 = new String(
                                            manifestDate+" | "+
                                                    manifestTime+"\n"+
                                                    cityName+"\n"+
                                                    manifestDescription);

                                    list0.add(list1);
                                    listshare.add(list1);

                                }

                                // Keeps the size()-2 completed position on the last manifest
                                // entry.
                                list0.add(" ");

                                progress.setVisibility(View.GONE);

                                String listshares = TextUtils.join("\n\n", listshare);
                                // Unlike the first source, this text starts with the sender name
                                // and address.
                                text = new String(
                                        "Pengirim: "+nama_pengirim+"\n"+
                                                "Alamat: "+alamat_pengirim+"\n"+
                                                "No Resi: "+no_resi+"\n"+
                                                "Tanggal Kirim: "+tanggal_kirim+"\n"+
                                                "Tujuan: "+nama_tujuan+"\n"+
                                                "Alamat: "+alamat_tujuan+"\n\n"+
                                                "--Riwayat Pengiriman--\n\n"+
                                                listshares+"\n\n"+
                                                "Shared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");

                                dataada.setVisibility(View.VISIBLE);
                                floatingActionButton.setVisibility(View.VISIBLE);

                                txt_nama_pengirim.setText(nama_pengirim);
                                txt_alamat_pengirim.setText(alamat_pengirim);
                                txt_no_resi.setText(no_resi);
                                // The title becomes the delivery status text instead of the fixed
                                // "RPX" set in onCreate.
                                getSupportActionBar().setTitle(status);
                                // When the proof-of-delivery receiver is non-empty, the subtitle
                                // reads "receiver | date, time", for example "Budi | 2020-01-03,
                                // 14:00".
                                if(!response.body().getRajaongkir().getResult().getDeliveryStatus().getPodReceiver().isEmpty()) {
                                    pod_receiver = response.body().getRajaongkir().getResult().getDeliveryStatus().getPodReceiver();
                                    pod_date = response.body().getRajaongkir().getResult().getDeliveryStatus().getPodDate();
                                    pod_time = response.body().getRajaongkir().getResult().getDeliveryStatus().getPodTime();
                                    getSupportActionBar().setSubtitle(pod_receiver+" | "+pod_date+", "+pod_time);
                                }
                                txt_tanggal_kirim.setText(tanggal_kirim);
                                txt_nama_tujuan.setText(nama_tujuan);
                                txt_alamat_tujuan.setText(alamat_tujuan);

                                VerticalStepView setpview0 = (VerticalStepView) findViewById(R.id.step_view0);

                                // Same step view setup as in getResi. The completed position again
                                // uses the trailing blank entry.
                                setpview0
                                        .setStepsViewIndicatorComplectingPosition(list0.size() - 2)//设置完成的步数
                                        .reverseDraw(false)
                                        .setStepViewTexts(list0)//总步骤
                                        .setLinePaddingProportion(1.5f)
                                        .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(RPX.this, android.R.color.white))//设置StepsViewIndicator完成线的颜色
                                        .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(RPX.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                                        .setStepViewComplectedTextColor(ContextCompat.getColor(RPX.this, android.R.color.white))//设置StepsView text完成线的颜色
                                        .setStepViewUnComplectedTextColor(ContextCompat.getColor(RPX.this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                                        .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(RPX.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                                        .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(RPX.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                                        .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(RPX.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon

                            } else {

                                // The status was null: no data is shown, and the chain stops here.
                                progress.setVisibility(View.GONE);
                                nodata.setVisibility(View.VISIBLE);

                            }
                        } else {

                            // A non-200 reply moves on to the third source.
                            Log.d(resi, "Tidak ada data");
                            // Last fallback. Like the first hop, it runs on a non-200 reply and
                            // after onFailure.
                            getResi3(resi);

                        }
                    }
                    @Override
                    public void onFailure(Call<ResiResponse>call, Throwable t) {
                        // A network failure also moves on to the third source.
                        Log.e("Home", t.toString());
                        getResi3(resi);
                    }
                });

    }

    /**
     * Third and final lookup. It sends the number and the code "rpx" to the second Retrofit
     * client. Its response wraps the same nested result one level deeper, under getData(), and is
     * read the same way as in getResi2.
     */
    private void getResi3(final String resi){

        progress = (ProgressBar)findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);

        apiService2.getResi(resi,
                "rpx")
                .enqueue(new Callback<ResiResponse2>() {
                    @Override
                    public void onResponse(Call<ResiResponse2>call, retrofit2.Response<ResiResponse2> response) {

                        // This is the last source. An error flag, or an error status without a
                        // body, shows "Server Maintenance" instead of the plain no-data message.
                        if(response.body() != null && !response.body().isError()) {
                            // Same success test as getResi2: a non-null status object means a
                            // waybill was found.
                            if(!(response.body().getData().getRajaongkir().getStatus() == null)) {

                                nama_pengirim = response.body().getData().getRajaongkir().getResult().getDetails().getShippperName();
                                alamat_pengirim = response.body().getData().getRajaongkir().getResult().getDetails().getShipperAddress1();
                                no_resi = response.body().getData().getRajaongkir().getResult().getDetails().getWaybillNumber();
                                tanggal_kirim = response.body().getData().getRajaongkir().getResult().getDetails().getWaybillDate();
                                nama_tujuan = response.body().getData().getRajaongkir().getResult().getDetails().getReceiverName();
                                alamat_tujuan = response.body().getData().getRajaongkir().getResult().getDetails().getReceiverCity();
                                status = response.body().getData().getRajaongkir().getResult().getDeliveryStatus().getStatus();

                                list0.add("Packing");

                                // Walks the manifest exactly as getResi2 does, so both sources
                                // produce entries in the same format.
                                for (int j=0; j < response.body().getData().getRajaongkir().getResult().getManifest().size(); j++) {

                                    String manifestDate = response.body().getData().getRajaongkir().getResult().getManifest().get(j).getManifestDate();
                                    String manifestTime = response.body().getData().getRajaongkir().getResult().getManifest().get(j).getManifestTime();
                                    String cityName = response.body().getData().getRajaongkir().getResult().getManifest().get(j).getCityName();
                                    String manifestDescription = response.body().getData().getRajaongkir().getResult().getManifest().get(j).getManifestDescription();

                                    HashMap<String, String> map = new HashMap<String, String>();

                                    // For example, 2020-01-02, 10:15, BANDUNG and Dikirim give
                                    // "2020-01-02 | 10:15\nBANDUNG\nDikirim".
                                    list1 = new String(
                                            manifestDate+" | "+
                                                    manifestTime+"\n"+
                                                    cityName+"\n"+
                                                    manifestDescription);

                                    list0.add(list1);
                                    listshare.add(list1);

                                }

                                // The trailing blank keeps the completed position on the last real
                                // manifest entry.
                                list0.add(" ");

                                progress.setVisibility(View.GONE);

                                String listshares = TextUtils.join("\n\n", listshare);
                                // Same share layout as getResi2, sender lines included.
                                text = new String(
                                        "Pengirim: "+nama_pengirim+"\n"+
                                                "Alamat: "+alamat_pengirim+"\n"+
                                                "No Resi: "+no_resi+"\n"+
                                                "Tanggal Kirim: "+tanggal_kirim+"\n"+
                                                "Tujuan: "+nama_tujuan+"\n"+
                                                "Alamat: "+alamat_tujuan+"\n\n"+
                                                "--Riwayat Pengiriman--\n\n"+
                                                listshares+"\n\n"+
                                                "Shared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");

                                dataada.setVisibility(View.VISIBLE);
                                floatingActionButton.setVisibility(View.VISIBLE);

                                txt_nama_pengirim.setText(nama_pengirim);
                                txt_alamat_pengirim.setText(alamat_pengirim);
                                txt_no_resi.setText(no_resi);
                                // As in getResi2, the title shows the delivery status and the
                                // subtitle shows proof of delivery when a receiver is present.
                                getSupportActionBar().setTitle(status);
                                if(!response.body().getData().getRajaongkir().getResult().getDeliveryStatus().getPodReceiver().isEmpty()) {
                                    pod_receiver = response.body().getData().getRajaongkir().getResult().getDeliveryStatus().getPodReceiver();
                                    pod_date = response.body().getData().getRajaongkir().getResult().getDeliveryStatus().getPodDate();
                                    pod_time = response.body().getData().getRajaongkir().getResult().getDeliveryStatus().getPodTime();
                                    getSupportActionBar().setSubtitle(pod_receiver+" | "+pod_date+", "+pod_time);
                                }
                                txt_tanggal_kirim.setText(tanggal_kirim);
                                txt_nama_tujuan.setText(nama_tujuan);
                                txt_alamat_tujuan.setText(alamat_tujuan);

                                VerticalStepView setpview0 = (VerticalStepView) findViewById(R.id.step_view0);

                                // Same step view setup as the other two lookups.
                                setpview0
                                        .setStepsViewIndicatorComplectingPosition(list0.size() - 2)//设置完成的步数
                                        .reverseDraw(false)
                                        .setStepViewTexts(list0)//总步骤
                                        .setLinePaddingProportion(1.5f)
                                        .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(RPX.this, android.R.color.white))//设置StepsViewIndicator完成线的颜色
                                        .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(RPX.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
                                        .setStepViewComplectedTextColor(ContextCompat.getColor(RPX.this, android.R.color.white))//设置StepsView text完成线的颜色
                                        .setStepViewUnComplectedTextColor(ContextCompat.getColor(RPX.this, R.color.uncompleted_text_color))//设置StepsView text未完成线的颜色
                                        .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(RPX.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
                                        .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(RPX.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                                        .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(RPX.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon

                            } else {

                                // The status was null: nodata keeps its layout text, as in the
                                // earlier null-status branches.
                                progress.setVisibility(View.GONE);
                                nodata.setVisibility(View.VISIBLE);

                            }
                        } else {

                            Log.d(resi, "Tidak ada data");
                            progress.setVisibility(View.GONE);
                            // Only this branch replaces the nodata text. The other endings show
                            // whatever text nodata already has.
                            nodata.setText("Server Maintenance");
                            nodata.setVisibility(View.VISIBLE);

                        }
                    }
                    @Override
                    public void onFailure(Call<ResiResponse2>call, Throwable t) {
                        // A network failure on the last source ends the chain with nodata in its
                        // existing text. There is no further fallback.
                        Log.e("Home", t.toString());
                        progress.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * The toolbar's up arrow goes through showAds instead of the default up navigation, and
     * returning true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Show Interstitial Ads
        showAds();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and then showAds runs. So the ad check follows the
        // system's own back action.
        super.onBackPressed();
        // Show Interstitial Ads
        showAds();
    }

    /**
     * Either way, the screen ends. If the ad is shown, it ends through the onAdClosed listener set
     * in onCreate.
     */
    private void showAds() {
        // Show the ad if it's ready, otherwise close the screen with a fade.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else {
            finish();
            // The fade animation replaces the default exit transition when no ad is shown.
            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner's lifecycle follows the activity. The null checks cover the time before the
        // posted loadBanner has run.
        if (adView != null) adView.resume();
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity itself pauses.
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity is torn down.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }


    /**
     * Each call creates a new AdView. The container is cleared first, so it never holds more than
     * one banner. The banner uses the shared adRequest.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units, because the adaptive
     * banner size API takes a width in dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The number of pixels per dp, for example 2.625 on a screen whose width is 1080 px.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, 1080 px divided by a density of 2.625 gives 411.43, which the int cast
        // truncates to a width of 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

}
