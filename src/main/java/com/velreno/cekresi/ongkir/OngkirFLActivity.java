/*
 * Lets a user pick an origin and a destination from two search dialogs, type a weight, and fetch
 * shipping prices that fill three result rows. Typing four or more characters in a dialog's field
 * calls getAsal or getTujuan, whose response fills that dialog's list. Tapping an entry stores its
 * label in codeAsal or codeTujuan, which the check button validates before getOngkir runs. A
 * banner ad loads once its container is laid out, and an interstitial loads on every third opening
 * of the screen. Leaving through back or up shows that interstitial if it has loaded, and closing
 * it finishes the activity.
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
import com.velreno.cekresi.adapter.AdapterDaerahFL;
import com.velreno.cekresi.model.first.ResponseKotaFL;
import com.velreno.cekresi.model.first.ongkir.DataItem;
import com.velreno.cekresi.model.first.ongkir.ResponseOngkirFL;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.VelrenoInterface;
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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OngkirFLActivity extends AppCompatActivity {

    Toolbar toolbar;
    VelrenoInterface apiService2;
    Dialog DialogBox1, DialogBox2;
    TextView btn_asal, btn_tujuan, btn_cekongkir;
    EditText formBerat;
    /**
     * Latest search results for each dialog. The item click listeners index into these by
     * position, so a tap reads from whatever list the last successful response stored.
     */
    List<ResponseKotaFL> rvList, rvListTujuan;
    List<DataItem> rvListOngkir;
    /**
     * Null until an entry is tapped in the matching dialog. They hold the entry's label, and the
     * check button refuses to proceed while either is null or empty.
     */
    String codeAsal, codeTujuan;

    /**
     * Loaded only on the openings picked by the counter in onCreate; when it has not loaded,
     * showAds just finishes.
     */
    private InterstitialAd mInterstitialAd;

    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * One request, built in onCreate, serves both the banner and the interstitial.
     */
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the views inflated from the layout take the configured
        // theme.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_ongkir_fl);

        LinearLayout linearLayout = findViewById(R.id.mainLayout);
        int _color = Constant.color;
        linearLayout.setBackgroundColor(_color);

        // The completion listener is empty, so the ad loads below do not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        this.adContainerView = findViewById(R.id.ad_view_container);
        String _device = getString(R.string.test_device);
        adRequest = new AdRequest.Builder().addTestDevice(_device).build();
        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width instead of zero.
        this.adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        // Closing the interstitial ends the activity, completing the exit that showAds started.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Counter kept across openings, starting at 1 when absent. Trace: the first opening reads
        // 1 and stores 2, the second reads 2 and stores 3, and the third reads 3, loads the
        // interstitial and stores 1, so the ad is requested on every third opening.
        int kDisplayTimes = sharedPreferences.getInt("kDisplayTimes",1);
        Log.d("kDisplayTimes", String.valueOf(kDisplayTimes));
        if (kDisplayTimes==3){
            mInterstitialAd.loadAd(adRequest);
            kDisplayTimes=1;
        } else {
            kDisplayTimes++;
        }
        editor.putInt("kDisplayTimes", kDisplayTimes);
        // commit writes synchronously, so the updated count is saved before the screen continues.
        editor.commit();


        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(_color);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("FIRST LOGISTICS");

        apiService2 = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        formBerat = findViewById(R.id.berat_id);

        DialogBox1=new Dialog(this);
        // The no-title feature must be requested before setContentView, or the dialog throws.
        DialogBox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox1.setContentView(R.layout.dialog_wilayah);
        DialogBox1.setCancelable(true);
        DialogBox1.setCanceledOnTouchOutside(true);
        // Copies the dialog's current window attributes and widens them to match the parent in
        // both directions, so the search list fills the display.
        WindowManager.LayoutParams lWindowParams1 = new WindowManager.LayoutParams();
        lWindowParams1.copyFrom(DialogBox1.getWindow().getAttributes());
        lWindowParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams1.height = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams1.gravity= Gravity.CENTER;
        DialogBox1.getWindow().setAttributes(lWindowParams1);

        // Second dialog built the same way for the destination, with its own text field and list
        // so both choices are searched independently.
        DialogBox2=new Dialog(this);
        DialogBox2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox2.setContentView(R.layout.dialog_wilayah);
        DialogBox2.setCancelable(true);
        DialogBox2.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lWindowParams2 = new WindowManager.LayoutParams();
        lWindowParams2.copyFrom(DialogBox2.getWindow().getAttributes());
        lWindowParams2.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams2.height = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams2.gravity= Gravity.CENTER;
        DialogBox2.getWindow().setAttributes(lWindowParams2);

        // Both dialogs inflate the same layout, so these lookups share ids and are told apart only
        // by the dialog they are called on.
        RelativeLayout relativeLayout1 = DialogBox1.findViewById(R.id.mainLayout);
        RelativeLayout relativeLayout2 = DialogBox2.findViewById(R.id.mainLayout);
        relativeLayout1.setBackgroundColor(_color);
        relativeLayout2.setBackgroundColor(_color);

        btn_asal = findViewById(R.id.asal_id);
        btn_tujuan = findViewById(R.id.tujuan_id);
        btn_cekongkir = findViewById(R.id.id_cekongkir);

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

        EditText editText_daerah = DialogBox1.findViewById(R.id.daerah_id);
        EditText editText_daerahTujuan = DialogBox2.findViewById(R.id.daerah_id);
        editText_daerah.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) { }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searching starts at four characters. Each further keystroke sends another
                // request, and whichever response arrives last replaces the list.
                if (s.length()>3) {
                    getAsal(editText_daerah.getText().toString());
                }
            }
        });

        editText_daerahTujuan.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) { }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()>3) {
                    getTujuan(editText_daerahTujuan.getText().toString());
                }
            }
        });

        btn_cekongkir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _berat = formBerat.getText().toString();

                // Both places must be picked and a weight typed; a missing piece only shows a
                // short toast and sends nothing.
                if (codeAsal == null || codeAsal.isEmpty() || codeTujuan == null || codeTujuan.isEmpty() || _berat.isEmpty()) {
                    Toast.makeText(OngkirFLActivity.this, "Lengkapi Data !!!", Toast.LENGTH_SHORT).show();
                } else {
                    // The check counts characters, not the value: "999" passes, while "1000" or
                    // "12.5" is rejected with the kilogram hint.
                    if (_berat.length()>3) {
                        Alerter.create(OngkirFLActivity.this).setText("Berat Dalam Kg").setBackgroundColorRes(R.color.red).show();
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                        getOngkir(codeAsal,codeTujuan,_berat);
                    }
                }
            }
        });
    }

    /**
     * Queries places matching the typed text and, on HTTP 200, shows them in the origin dialog's
     * list. Any other status shows a toast, and a network failure is only logged.
     */
    private void getAsal(String cari) {
        apiService2.getKotaFL(cari).enqueue(new Callback<List<ResponseKotaFL>>() {
            @Override
            public void onResponse(Call<List<ResponseKotaFL>> call, Response<List<ResponseKotaFL>> response) {
                if (response.code() == 200) {
                    rvList = response.body();
                    RecyclerView rv = DialogBox1.findViewById(R.id.rv_list);
                    // A fresh layout manager and adapter are set on each response, so the list
                    // shows only the newest results.
                    rv.setLayoutManager(new LinearLayoutManager(OngkirFLActivity.this));
                    rv.setAdapter(new AdapterDaerahFL(OngkirFLActivity.this, rvList));

                    rv.addOnItemTouchListener(new RecyclerItemClickListener(OngkirFLActivity.this, rv , new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The tapped entry's label becomes both the button text and the origin
                            // value later passed to getOngkir.
                            btn_asal.setText(rvList.get(position).getLabel());
                            codeAsal = rvList.get(position).getLabel();
                            Log.d("codeAsal",codeAsal);
                            // hide keeps the dialog and its list alive, so reopening it shows the
                            // last results and the typed text.
                            DialogBox1.hide();
                        }
                        @Override
                        public void onLongItemClick(View view, int position) {
                        }
                    }));
                } else {
                    Toast.makeText(OngkirFLActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<ResponseKotaFL>> call, Throwable t) {
                Log.e("Home", t.toString());
            }
        });
    }

    /**
     * Mirror of getAsal for the destination dialog, writing rvListTujuan and codeTujuan instead.
     */
    private void getTujuan(String cari) {
        apiService2.getKotaFL(cari).enqueue(new Callback<List<ResponseKotaFL>>() {
            @Override
            public void onResponse(Call<List<ResponseKotaFL>> call, Response<List<ResponseKotaFL>> response) {
                if (response.code() == 200) {
                    rvListTujuan = response.body();
                    RecyclerView rv = DialogBox2.findViewById(R.id.rv_list);
                    rv.setLayoutManager(new LinearLayoutManager(OngkirFLActivity.this));
                    rv.setAdapter(new AdapterDaerahFL(OngkirFLActivity.this, rvListTujuan));

                    rv.addOnItemTouchListener(new RecyclerItemClickListener(OngkirFLActivity.this, rv , new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            btn_tujuan.setText(rvListTujuan.get(position).getLabel());
                            codeTujuan = rvListTujuan.get(position).getLabel();
                            Log.d("codeTujuan",codeTujuan);
                            DialogBox2.hide();
                        }
                        @Override
                        public void onLongItemClick(View view, int position) {
                        }
                    }));
                } else {
                    Toast.makeText(OngkirFLActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<ResponseKotaFL>> call, Throwable t) {
                Log.e("Home", t.toString());
            }
        });
    }

    /**
     * Sends the chosen origin, destination and weight text, hiding the result block and showing
     * the progress bar until the call ends. On success, the first data item fills three rows of
     * price, lead and service text. Otherwise the bar is hidden and the results stay hidden.
     */
    private void getOngkir(String _asal, String _tujuan, String _berat){
        final LinearLayout datalyt = findViewById(R.id.data);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        TextView hargatxt1 = findViewById(R.id.id_value1);
        TextView etdtxt1 = findViewById(R.id.id_etd1);
        TextView servicetxt1 = findViewById(R.id.id_service1);
        TextView hargatxt2 = findViewById(R.id.id_value2);
        TextView etdtxt2 = findViewById(R.id.id_etd2);
        TextView servicetxt2 = findViewById(R.id.id_service2);
        TextView hargatxt3 = findViewById(R.id.id_value3);
        TextView etdtxt3 = findViewById(R.id.id_etd3);
        TextView servicetxt3 = findViewById(R.id.id_service3);

        datalyt.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        apiService2.getOngkirFL(_asal, _tujuan, _berat).enqueue(new Callback<ResponseOngkirFL>() {
            @Override
            public void onResponse(Call<ResponseOngkirFL> call, Response<ResponseOngkirFL> response) {
                // An empty data list (a route without service) counts as no data.
                if (response.code() == 200 && !response.body().getData().isEmpty()) {
                    rvListOngkir = response.body().getData();

                    // Only the first item of the list is read; the three rows come from its Reg,
                    // Ons and Sds getter groups.
                    hargatxt1.setText(response.body().getData().get(0).getRegPrice());
                    etdtxt1.setText(response.body().getData().get(0).getRegLead());
                    servicetxt1.setText(response.body().getData().get(0).getRegServ());

                    hargatxt2.setText(response.body().getData().get(0).getOnsPrice());
                    etdtxt2.setText(response.body().getData().get(0).getOnsLead());
                    servicetxt2.setText(response.body().getData().get(0).getOnsServ());

                    hargatxt3.setText(response.body().getData().get(0).getSdsPrice());
                    etdtxt3.setText(response.body().getData().get(0).getSdsLead());
                    servicetxt3.setText(response.body().getData().get(0).getSdsServ());

                    // Results are revealed only after every row has been filled.
                    datalyt.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    Log.d("Response","Tidak ada data");
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseOngkirFL> call, Throwable t) {
                // The result block stays hidden here, since it was hidden before the call was
                // sent.
                Log.e("Home", t.toString());
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the default back handling happens before showAds chooses between
        // the interstitial and finish.
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up navigation as handled; the exit itself comes from showAds.
        showAds();
        return true;
    }

    /**
     * Shows the interstitial if it has finished loading, and its close listener then finishes the
     * activity. Otherwise it finishes at once, with a fade instead of the default transition.
     */
    private void showAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until the posted loadBanner has run, so each lifecycle hook checks it
        // first.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused and destroyed before super, the reverse of onResume, where super
        // runs before the banner resumes.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a new banner, replaces anything in the container with it, sizes it to the container
     * and loads it with the shared request.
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
     * Converts the available width from pixels to density-independent units for an adaptive
     * banner. Example: a 1080-pixel container at density 2.75 gives 1080 / 2.75, which truncates
     * to 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // A zero width means the container has not been measured yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
}
