/*
 * Works out a shipping rate from a chosen origin city, destination city and weight, and shows the
 * single returned rate in a list. Two full-screen dialogs share one layout; typing in each one's
 * search field queries a city lookup service on every keystroke, and tapping a result stores that
 * city in codeAsal or codeTujuan. The check button reads both fields and the weight, posts a JSON
 * body to a second rate service, and getOngkir fills the result list. A banner ad loads once the
 * container is laid out, and an interstitial loads on every third launch and is shown when the
 * user leaves with back or up.
 */
package com.velreno.cekresi.ongkir;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.RecyclerItemClickListener;
import com.velreno.cekresi.adapter.AdapterDaerahTRAWLEBENS;
import com.velreno.cekresi.adapter.CustomAdapterOngkirTRAWLEBENS;
import com.velreno.cekresi.model.trawlbens.Data;
import com.velreno.cekresi.model.trawlbens.ResponseKotaTrawlebensItem;
import com.velreno.cekresi.model.trawlbens.ResponseTrawlebens;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.ApiTRAWLEBENS;
import com.velreno.cekresi.rest.VelrenoInterface;
import com.velreno.cekresi.rest.TRAWLEBENSInterface;
import com.velreno.cekresi.utilities.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.JsonObject;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OngkirTRAWLBENSActivity extends AppCompatActivity {

    /**
     * DialogBox1 picks the origin and DialogBox2 the destination; both are built once in onCreate
     * and reused, since item clicks call hide rather than dismiss.
     */
    Dialog DialogBox1, DialogBox2;
    /**
     * apiService serves the origin and destination city searches, while apiService2 serves only
     * the rate request.
     */
    VelrenoInterface apiService;
    TRAWLEBENSInterface apiService2;
    TextView btn_asal, btn_tujuan, btn_cekongkir;
    EditText formBerat;
    Toolbar toolbar;
    List<ResponseKotaTrawlebensItem> rvList, rvListTujuan;
    List<Data> rvListOngkir;

    public List<String> suggest;
    /**
     * Both are set only by a dialog item click and read by the check button; each holds the chosen
     * city name, which is what gets sent as originCity and destinationCity.
     */
    String codeTujuan, codeAsal;

    private InterstitialAd mInterstitialAd;
    /**
     * One request object is shared by the banner and the interstitial.
     */
    private com.google.android.gms.ads.AdRequest adRequest;

    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Holds the most recent rate result built in getOngkir.
     */
    Data item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so that the inflated views use it.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_ongkir_jne);
        LinearLayout mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = findViewById(R.id.ad_view_container);

        // Requests built from this builder mark the device named by the test_device string as a
        // test device.
        adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read a
        // real container width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // The interstitial is shown only when leaving, so closing it finishes the activity.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                finish();
            }
        });

        // The launch counter starts at 1 when nothing is stored, loads the interstitial when it
        // reaches 3, then resets to 1. Traced from a fresh install, launches store 2, 3, 1, 2, 3,
        // 1, so the ad loads on launches 3, 6, 9 and so on.
        SharedPreferences preferences = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int kDisplayStart = 1;
        int kDisplayInterval = 3; // 3 times of launch, will show ad
        int kDisplayTimes = preferences.getInt("kDisplayTimes",1);
        Log.d("kDisplayTimes",String.valueOf(kDisplayTimes));
        if (kDisplayTimes == kDisplayInterval) {
            mInterstitialAd.loadAd(adRequest);
            kDisplayTimes = kDisplayStart; // Reset count to 1
        } else {
            ++kDisplayTimes;
        }
        editor.putInt("kDisplayTimes", kDisplayTimes);
        // commit writes synchronously, so the new count is saved before the screen goes on.
        editor.commit();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("TRAWLBENS");
        apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        apiService2 = ApiTRAWLEBENS.getClient().create(TRAWLEBENSInterface.class);
        formBerat = (EditText)findViewById(R.id.berat_id);

        DialogBox1 = new Dialog(OngkirTRAWLBENSActivity.this);
        DialogBox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox1.setContentView(R.layout.dialog_wilayah);
        DialogBox1.setCancelable(true);
        DialogBox1.setCanceledOnTouchOutside(true);

        // The window attributes are copied and then widened to MATCH_PARENT, so the search dialog
        // fills the screen instead of using the default dialog size.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(DialogBox1.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        DialogBox1.getWindow().setAttributes(lp);

        DialogBox2 = new Dialog(OngkirTRAWLBENSActivity.this);
        DialogBox2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox2.setContentView(R.layout.dialog_wilayah);
        DialogBox2.setCancelable(true);
        DialogBox2.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams();
        lp2.copyFrom(DialogBox2.getWindow().getAttributes());
        lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp2.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp2.gravity = Gravity.CENTER;
        DialogBox2.getWindow().setAttributes(lp2);

        // Both dialogs inflate the same layout, so ids such as mainLayout, daerah_id and rv_list
        // must be looked up on the right dialog, not on the activity.
        RelativeLayout mainLayout1 = (RelativeLayout) DialogBox1.findViewById(R.id.mainLayout);
        RelativeLayout mainLayout2 = (RelativeLayout) DialogBox2.findViewById(R.id.mainLayout);
        mainLayout1.setBackgroundColor(Constant.color);
        mainLayout2.setBackgroundColor(Constant.color);

        btn_asal = (TextView)findViewById(R.id.asal_id);
        btn_tujuan = (TextView)findViewById(R.id.tujuan_id);
        btn_cekongkir = (TextView)findViewById(R.id.id_cekongkir);

        btn_asal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBox1.show();
            }

        });

        btn_tujuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBox2.show();
            }
        });

        EditText editText_daerah = (EditText)DialogBox1.findViewById(R.id.daerah_id);
        EditText editText_daerahTujuan = (EditText)DialogBox2.findViewById(R.id.daerah_id);

        editText_daerah.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field sends no query, so clearing the text leaves the last results on
                // screen.
                if(s.length() != 0){
                    getAsal(editText_daerah.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText_daerahTujuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the origin field: each non-empty change starts a new destination
                // lookup.
                if(s.length() != 0){
                    getTujuan(editText_daerahTujuan.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_cekongkir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String berat = formBerat.getText().toString();
                // Both cities and the weight must be present; a null code means no city has been
                // tapped yet in that dialog.
                if(codeAsal == null || codeTujuan == null
                        || codeAsal.isEmpty() || codeTujuan.isEmpty() || berat.isEmpty()){
                    Toast.makeText(OngkirTRAWLBENSActivity.this,"Lengkapi Data !!!",Toast.LENGTH_SHORT).show();
                } else{

                    // The weight may have at most two characters, so "15" is sent as 15 kg while
                    // "150" is rejected with the red alert below.
                    if(berat.length() <= 2) {
                        InputMethodManager imm;
                        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // This toggles the soft keyboard's shown state before the request is sent.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                        // The rate service receives the two city names, the weight as a number and
                        // a fixed unit of kg.
                        JsonObject gsonObject = new JsonObject();
                        gsonObject.addProperty("originCity", codeAsal);
                        gsonObject.addProperty("destinationCity", codeTujuan);
                        gsonObject.addProperty("weight", Integer.parseInt(berat));
                        gsonObject.addProperty("weightUnit","kg");

                        getOngkir(gsonObject);

                        try {
                            // This builds a second copy of the same body only to log it; it has no
                            // effect on the request.
                            JSONObject jsObj = new JSONObject();
                            jsObj.put("originCity", codeAsal);
                            jsObj.put("destinationCity", codeTujuan);
                            jsObj.put("weight", Integer.parseInt(berat));
                            jsObj.put("weightUnit","kg");
                            Log.d("body",jsObj.toString());
                        } catch (JSONException e){
                            e.printStackTrace();
                        }
                    } else{
                        Alerter.create(OngkirTRAWLBENSActivity.this)
                                .setText("Berat Dalam Kg")
                                .setBackgroundColorRes(R.color.red)
                                .show();
                    }
                }
            }
        });
    }

    private void getAsal(String query) {
        Call<List<ResponseKotaTrawlebensItem>> call = apiService.getOriginTRAWLBENS(query);
        call.enqueue(new Callback<List<ResponseKotaTrawlebensItem>>() {
            @Override
            public void onResponse(Call<List<ResponseKotaTrawlebensItem>> call, Response<List<ResponseKotaTrawlebensItem>> response) {
                if(response.code() == 200) {

                    // The list field and the adapter share this same list, so the click handler's
                    // position lookup matches what is displayed.
                    rvList = response.body();

                    // The layout manager and adapter are replaced on every successful reply, so
                    // the dialog always shows the latest search.
                    RecyclerView recyclerView = (RecyclerView) DialogBox1.findViewById(R.id.rv_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(OngkirTRAWLBENSActivity.this));
                    recyclerView.setAdapter(new AdapterDaerahTRAWLEBENS(OngkirTRAWLBENSActivity.this, rvList));
                    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(OngkirTRAWLBENSActivity.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, final int position) {
                            // The visible label and the stored value are both the city name.
                            btn_asal.setText(rvList.get(position).getCityName());
                            codeAsal = rvList.get(position).getCityName();
                            Log.d("codeAsal",codeAsal);
                            // hide keeps the dialog and its search text for the next time the
                            // origin button is pressed.
                            DialogBox1.hide();
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {

                        }
                    }));
                } else{
                    // Any status other than 200 leaves the previous list in place and only shows a
                    // toast.
                    Toast.makeText(OngkirTRAWLBENSActivity.this,"No Data",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ResponseKotaTrawlebensItem>> call, Throwable t) {
                // Failures are only logged; the user sees no message.
                Log.e("HomeAsal", t.toString());
            }
        });
    }

    private void getTujuan(String query) {
        Call<List<ResponseKotaTrawlebensItem>> ListCall = apiService.getDestinationTRAWLBENS(query);
        ListCall.enqueue(new Callback<List<ResponseKotaTrawlebensItem>>() {
            @Override
            public void onResponse(Call<List<ResponseKotaTrawlebensItem>> call, Response<List<ResponseKotaTrawlebensItem>> response) {
                if(response.code() == 200) {

                    // Same pattern as getAsal, but on the destination dialog and list.
                    rvListTujuan = response.body();

                    RecyclerView recyclerView = (RecyclerView) DialogBox2.findViewById(R.id.rv_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(OngkirTRAWLBENSActivity.this));
                    recyclerView.setAdapter(new AdapterDaerahTRAWLEBENS(OngkirTRAWLBENSActivity.this, rvListTujuan));
                    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(OngkirTRAWLBENSActivity.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, final int position) {
                            btn_tujuan.setText(rvListTujuan.get(position).getCityName());
                            codeTujuan = rvListTujuan.get(position).getCityName();
                            Log.d("codeAsal",codeTujuan);
                            // The destination dialog is hidden, not dismissed, so it can be shown
                            // again by the destination button.
                            DialogBox2.hide();
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {

                        }
                    }));
                } else{
                    Toast.makeText(OngkirTRAWLBENSActivity.this,"No Data",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ResponseKotaTrawlebensItem>> call, Throwable t) {
                // As with the origin search, a failed call is only logged.
                Log.e("Home", t.toString());
            }
        });
    }

    /**
     * Drops the old rate, hides the results and shows the progress bar until the rate call
     * answers or fails.
     */
    private void getOngkir(JsonObject jsonObject) {
        final RecyclerView recyclerView = (RecyclerView)findViewById(R.id.rv);
        final ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Clearing the adapter before the call means an old rate never shows while the new one
        // loads, or after it fails.
        recyclerView.setAdapter(null);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        Call<ResponseTrawlebens> call =  apiService2.getOngkir(jsonObject);
        call.enqueue(new Callback<ResponseTrawlebens>() {
            @Override
            public void onResponse(Call<ResponseTrawlebens> call, Response<ResponseTrawlebens> response) {
                // Only status 200 counts as a result; any other code only restores the list view,
                // empty.
                if(response.code() == 200) {

                    // This reads getData() on the body without a check, so a 200 reply must carry
                    // a data object.
                    Log.d("code",String.valueOf(response.body().getData().getRateTotal()));

                    rvListOngkir = new ArrayList<>();


                    // Seven fields are copied from the reply into a new Data, which is wrapped in
                    // a one-element list because the adapter takes a list.
                    item = new Data();
                    item.setWeightUnit(response.body().getData().getWeightUnit());
                    item.setWeight(response.body().getData().getWeight());
                    item.setRatePerUnit(response.body().getData().getRatePerUnit());
                    item.setRateTotal(response.body().getData().getRateTotal());
                    item.setNote(response.body().getData().getNote());
                    item.setOrigin(response.body().getData().getOrigin());
                    item.setDestination(response.body().getData().getDestination());

                    rvListOngkir.add(item);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(OngkirTRAWLBENSActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                    CustomAdapterOngkirTRAWLEBENS adapter = new CustomAdapterOngkirTRAWLEBENS(OngkirTRAWLBENSActivity.this, rvListOngkir);
                    recyclerView.setAdapter(adapter);

                    recyclerView.setVisibility(View.VISIBLE);
                    // The list and progress bar swap back only after the adapter is set.
                    progressBar.setVisibility(View.GONE);
                } else{
                    Log.d("Response","Tidak ada data");
                    // The list view comes back with no adapter, so the area shows empty.
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseTrawlebens> call, Throwable t) {
                Log.e("Home", t.toString());
                // A network failure restores the views the same way as a non-200 reply.
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial, or the fallback finish, follows the default back handling.
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp(){
        // The toolbar up arrow goes through the same ad-or-finish path and reports the navigation
        // as handled.
        showAds();
        return true;
    }

    private void showAds(){
        // The interstitial can be loaded only on a launch where the counter reached 3; when shown,
        // its onAdClosed listener finishes the activity.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            // Without an ad the activity finishes at once with a fade instead of the default
            // transition.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is assigned only when the posted loadBanner runs, so it can still be null during
        // these lifecycle calls.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before the superclass call, the reverse of onResume.
            adView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Destroying the banner before the superclass call releases it while the activity
            // still exists.
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {

        // Create the banner view and set its ad unit ID.
        adView = new AdView(this);
        // A new banner is made on each call; removeAllViews below ensures the container holds only
        // this one.
        adView.setAdUnitId(getString(R.string.ad_unit_id));

        // Get the ad size with screen width.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is taken after the banner is added, using the container's current width.
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width comes in pixels from the laid-out container; it is 0 if layout has not yet
        // happened.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            // Screen width in pixels is the fallback when the container has no width yet.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are divided by density to get dp, the unit the adaptive size expects; for example
        // 1080 px at density 2.625 gives 411 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

}
