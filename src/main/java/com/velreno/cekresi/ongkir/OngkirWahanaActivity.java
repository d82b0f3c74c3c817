/*
 * Estimates Wahana shipping costs. The user picks an origin and a destination from two full-screen
 * search dialogs and types a weight, and the resulting service list is shown in a RecyclerView.
 * Typing in a dialog calls the search endpoints, and tapping a result stores both a display string
 * and a code. The cost button checks the display strings and the weight, then sends the codes to
 * the cost endpoint. An adaptive banner is loaded once the layout is measured, and an interstitial
 * is loaded on every third creation; when it has loaded, leaving the screen shows it and closing
 * it finishes the activity.
 */
package com.velreno.cekresi.ongkir;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import com.velreno.cekresi.adapter.AdapterDaerahWahana;
import com.velreno.cekresi.adapter.AdapterKecWahana;
import com.velreno.cekresi.adapter.CustomAdapterOngkirWahana;
import com.velreno.cekresi.model.ResponseDaerah;
import com.velreno.cekresi.model.jnt.WilayahJNT;
import com.velreno.cekresi.model.wahana.DataItem;
import com.velreno.cekresi.model.wahana.ResponseKecWAHANA;
import com.velreno.cekresi.model.wahana.ResponseOngkirWahana;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.ApiWahana;
import com.velreno.cekresi.rest.VelrenoInterface;
import com.velreno.cekresi.rest.WahanaInterface;
import com.velreno.cekresi.utilities.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OngkirWahanaActivity extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Latest destination search results; the item click listener indexes into this field by
     * adapter position, so it must match the list the adapter was built from.
     */
    List<ResponseKecWAHANA> rvList;
    /**
     * Latest origin search results, read the same way by the origin dialog's click listener.
     */
    List<ResponseDaerah> rvList2;
    List<WilayahJNT> rvListAsal;
    /**
     * Service rows from the last cost response, or an empty list when the response had no body.
     */
    List<DataItem> rvListOngkir;
    /**
     * Origin picker. It is hidden rather than dismissed after a choice, so the same instance and
     * its typed text come back on the next show().
     */
    Dialog DialogBox1;
    /**
     * Destination picker, built from the same layout as the origin dialog, so each view lookup
     * must go through the matching dialog.
     */
    Dialog DialogBox2;
    TextView btn_asal,btn_tujuan,btn_cekongkir;
    WahanaInterface apiService;
    VelrenoInterface apiService2;
    EditText formBerat;

    public List<String> suggest;
    /**
     * Codes sent to the cost endpoint: the origin tariff code and the destination id, both set
     * only by a click in a search dialog.
     */
    String from, to;
    /**
     * Display text of the chosen places. The cost button checks these, not the codes, before
     * sending a request; each is set in the same click handler as its code.
     */
    String dataAsal, dataTujuan;
    String codeAsal;

    private InterstitialAd mInterstitialAd;

    // Start Ads
    private AdView adView;
    private FrameLayout adContainerView;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Constant.theme);
        setContentView(R.layout.activity_ongkir_jne);
        LinearLayout linearLayout = findViewById(R.id.mainLayout);
        linearLayout.setBackgroundColor(Constant.color);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        // Built once and shared by the banner and the interstitial, so it must exist before the
        // posted banner load runs.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();

        // Posting defers the banner until the container has been laid out, so getAdSize can
        // usually read a real width.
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

        SharedPreferences sharedPref = getSharedPreferences("LoadResi",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // The launch counter starts at 1 when absent. Trace: first open stores 2, second stores 3,
        // third loads the interstitial and stores 1, so every third creation loads it.
        int kDisplayTimes = sharedPref.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes", String.valueOf(kDisplayTimes));

        if(kDisplayTimes == 3){
            mInterstitialAd.loadAd(adRequest);
            kDisplayTimes = 1;
        }else{
            kDisplayTimes++;
        }

        editor.putInt("kDisplayTimes", kDisplayTimes);
        // commit() writes synchronously, so the updated count is stored before the rest of setup
        // runs.
        editor.commit();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("WAHANA");

        apiService = ApiWahana.getClientWahana().create(WahanaInterface.class);
        apiService2 = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        formBerat = findViewById(R.id.berat_id);

        DialogBox1 = new Dialog(OngkirWahanaActivity.this);
        DialogBox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox1.setContentView(R.layout.dialog_wilayah);
        DialogBox1.setCancelable(true);
        DialogBox1.setCanceledOnTouchOutside(true);

        // Copies the dialog's window attributes and stretches them to fill the screen; the same is
        // repeated for the second dialog.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(DialogBox1.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        DialogBox1.getWindow().setAttributes(lp);

        DialogBox2 = new Dialog(OngkirWahanaActivity.this);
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

        RelativeLayout layoutDialog1 = DialogBox1.findViewById(R.id.mainLayout);
        RelativeLayout layoutDialog2 = DialogBox2.findViewById(R.id.mainLayout);
        layoutDialog1.setBackgroundColor(Constant.color);
        layoutDialog2.setBackgroundColor(Constant.color);

        btn_asal = findViewById(R.id.asal_id);
        btn_tujuan = findViewById(R.id.tujuan_id);
        btn_cekongkir = findViewById(R.id.id_cekongkir);

        btn_asal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                DialogBox1.show();
            }
        });
        btn_tujuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                DialogBox2.show();
            }
        });

        // Both dialogs inflate dialog_wilayah, so each has its own daerah_id field and rv_list
        // list.
        EditText editText_daerah = DialogBox1.findViewById(R.id.daerah_id);

        EditText editText_daerahTujuan = DialogBox2.findViewById(R.id.daerah_id);

        editText_daerah.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty text triggers an origin search, one request per text change;
                // clearing the field sends nothing and leaves the old results showing.
                if(charSequence.length() != 0) {
                    getAsal(editText_daerah.getText().toString());
                }
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        editText_daerahTujuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Destination search waits for at least four characters: "band" (length 4) sends a
                // request, "ban" does not.
                if(charSequence.length() > 3) {
                    getTujuan(editText_daerahTujuan.getText().toString());
                }
                Log.d("test","test");
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        btn_cekongkir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                String weightID = formBerat.getText().toString();

                // Both places must have been picked and a weight typed; otherwise a toast asks for
                // complete data and no request is made.
                if(dataAsal == null || dataAsal.isEmpty() || dataTujuan == null || dataTujuan.isEmpty() || weightID.isEmpty()){
                    Toast.makeText(OngkirWahanaActivity.this,"Lengkapi Data !!!",Toast.LENGTH_SHORT).show();
                }else{
                    int lengthBerat = weightID.length();
                    // Weights longer than two characters are refused with a red alert saying the
                    // weight is in kilograms, so "99" passes and "100" does not.
                    if(lengthBerat > 2){
                        Alerter.create(OngkirWahanaActivity.this)
                                .setText("Berat Dalam Kg")
                                .setBackgroundColorRes(R.color.red)
                                .show();
                    }else{
                        Log.d("DATA", from+" "+to+" "+dataAsal+" "+dataTujuan+" "+weightID);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Toggles the soft keyboard, which hides it when it is open, so it does
                        // not cover the results.
                        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                        getOngkir(from, to, weightID);
                    }
                }
            }
        });
    }

    /**
     * Searches origin places by keyword. A 200 response replaces rvList2, builds a new adapter for
     * the origin dialog's list and attaches a click listener; any other status shows "No Data",
     * and a network failure is only logged.
     */
    private void getAsal(String keyword){
        apiService2.getKotaWAHANA(keyword).enqueue(new Callback<List<ResponseDaerah>>() {
            @Override
            public void onResponse(Call<List<ResponseDaerah>> call, Response<List<ResponseDaerah>> response) {
                if (response.code() == 200) {
                    rvList2 = response.body();
                    RecyclerView recyclerView = DialogBox1.findViewById(R.id.rv_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(OngkirWahanaActivity.this));
                    AdapterDaerahWahana adapter = new AdapterDaerahWahana(OngkirWahanaActivity.this, rvList2);
                    recyclerView.setAdapter(adapter);

                    RecyclerItemClickListener.OnItemClickListener listener = new RecyclerItemClickListener.OnItemClickListener() {
                        @Override public void onItemClick(View view, int position) {
                            // The chosen row's place name goes to both the button and dataAsal,
                            // while its tariff code becomes the origin code sent with the cost
                            // request.
                            btn_asal.setText(rvList2.get(position).getDaerah());
                            dataAsal = rvList2.get(position).getDaerah();
                            from = rvList2.get(position).getTariffCode();
                            Log.d("codeAsal",from);
                            Log.d("dataAsal",dataAsal);
                            // hide() keeps the dialog alive for the next tap on the origin button.
                            DialogBox1.hide();
                        }
                        @Override public void onLongItemClick(View view, int position) {
                        }
                    };
                    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(OngkirWahanaActivity.this, recyclerView, listener));
                } else {
                    Toast.makeText(OngkirWahanaActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ResponseDaerah>> call, Throwable t) {
                Log.e("Home", t.toString());
            }
        });
    }

    /**
     * Searches destination places by keyword and wires the destination dialog's list the same way
     * as the origin search, using rvList.
     */
    private void getTujuan(String keyword){
        apiService2.getKecWAHANA(keyword).enqueue(new Callback<List<ResponseKecWAHANA>>() {
            @Override
            public void onResponse(Call<List<ResponseKecWAHANA>> call, Response<List<ResponseKecWAHANA>> response) {
                if (response.code() == 200) {
                    rvList = response.body();
                    RecyclerView recyclerView = DialogBox2.findViewById(R.id.rv_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(OngkirWahanaActivity.this));
                    AdapterKecWahana adapter = new AdapterKecWahana(OngkirWahanaActivity.this, rvList);
                    recyclerView.setAdapter(adapter);

                    RecyclerItemClickListener.OnItemClickListener listener = new RecyclerItemClickListener.OnItemClickListener() {
                        @Override public void onItemClick(View view, int position) {
                            // The display text combines name and kab with a comma, e.g. a name "X"
                            // and kab "Y" give "X, Y"; the row's id becomes the destination code.
                            dataTujuan = rvList.get(position).getName()+", "+rvList.get(position).getKab();
                            btn_tujuan.setText(dataTujuan);
                            to = rvList.get(position).getId();
                            Log.d("to",to);
                            Log.d("dataTujuan",dataTujuan);
                            DialogBox2.hide();
                        }
                        @Override public void onLongItemClick(View view, int position) {
                        }
                    };
                    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(OngkirWahanaActivity.this, recyclerView, listener));
                } else {
                    Toast.makeText(OngkirWahanaActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ResponseKecWAHANA>> call, Throwable t) {
                Log.e("Home", t.toString());
            }
        });
    }

    /**
     * Requests the service list for the two codes and the weight string, swapping the result list
     * and the progress bar while the call is pending.
     */
    private void getOngkir(String asal,String tujuan,String berat){
        final RecyclerView recyclerView = findViewById(R.id.rv);

        final ProgressBar progressBar = findViewById(R.id.progressBar);
        // The old results are dropped, and the list stays hidden and the progress bar shows until
        // a response arrives or the request fails.
        recyclerView.setAdapter(null);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Both callbacks restore the list and hide the progress bar, so the spinner never stays up
        // after the call ends.
        apiService2.getOngkirWahana(asal,tujuan,berat).enqueue(new Callback<ResponseOngkirWahana>() {
            @Override
            public void onResponse(Call<ResponseOngkirWahana> call, Response<ResponseOngkirWahana> response) {
                // An error status has no body, so it lists no services.
                rvListOngkir = response.body() != null ? response.body().getData() : new ArrayList<>();

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OngkirWahanaActivity.this);
                recyclerView.setLayoutManager(linearLayoutManager);

                // A fresh adapter is built for each response, so each response replaces the
                // services shown by the previous one.
                CustomAdapterOngkirWahana customAdapterOngkir = new CustomAdapterOngkirWahana(OngkirWahanaActivity.this, rvListOngkir);
                recyclerView.setAdapter(customAdapterOngkir);

                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<ResponseOngkirWahana> call, Throwable t) {
                Log.e("Home", t.toString());
                // On failure the list is shown again with no adapter, so it stays empty and the
                // error is only logged.
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    // ADD BACK AND UP BUTTON
    @Override
    public void onBackPressed(){
        // Default back handling runs first, then the interstitial is shown or the activity
        // finishes with a fade.
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        showAds();
        // Returning true reports the up action as handled; showAds decides whether the screen
        // closes now or after the ad.
        return true;
    }

    private void showAds(){
        // Loaded only when this creation was a third one and the ad finished loading; otherwise
        // the screen closes at once.
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else{
            finish();
            // A fade transition replaces the default closing animation.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    // START ADS
    private AdRequest adRequest;


    @Override
    public void onResume(){
        super.onResume();
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks it
        // first.
        if(adView != null){
            adView.resume();
        }
    }

    @Override
    public void onPause(){
        // The banner is paused before the activity pauses and destroyed before it is destroyed.
        if(adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy(){
        if(adView != null){
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner(){
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container first keeps a single AdView in it, even if the banner is loaded
        // again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp for an adaptive banner in the current
     * orientation. Example: 1080 px at density 2.625 gives 411 dp after the int cast.
     */
    private AdSize getAdSize(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth;
        float adWidthPixels = adContainerView.getWidth();

        // Container not laid out yet: fall back to the screen width
        if(adWidthPixels == 0){
            adWidthPixels = widthPixels;
        }

        // The cast truncates, so the banner is never wider than the measured space.
        adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

}
