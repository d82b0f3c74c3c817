/*
 * Lets the user pick an origin and a destination from server-side search results, enter a weight,
 * and fetch a list of shipping rates for that pair. onCreate wires two full-screen search dialogs.
 * Typing more than three characters in a dialog runs getAsal or getTujuan, which fill that
 * dialog's list; tapping a row stores its id in codeAsal or codeTujuan. The check button validates
 * those ids and the weight, then calls getOngkir, whose results replace the main list. A banner ad
 * loads after layout, and an interstitial may be shown when the screen is left.
 */
package com.velreno.cekresi.ongkir;

import android.app.Activity;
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
import com.velreno.cekresi.adapter.AdapterDaerahREX;
import com.velreno.cekresi.adapter.CustomAdapterOngkirREX;
import com.velreno.cekresi.model.REX.DataItem;
import com.velreno.cekresi.model.REX.ResponseKotaREX;
import com.velreno.cekresi.model.REX.ResponseOngkirREX;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.ApiREX;
import com.velreno.cekresi.rest.VelrenoInterface;
import com.velreno.cekresi.rest.REXInterface;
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

/**
 * Shared state lives in fields: the two ids chosen in the dialogs, the lists behind each
 * RecyclerView, and the ad objects used by the lifecycle methods.
 */
public class OngkirREXActivity extends AppCompatActivity {
    TextView btn_cekongkir,btn_asal,btn_tujuan;
    Toolbar toolbar;
    Dialog DialogBox1,DialogBox2;
    REXInterface apiService ;
    VelrenoInterface apiService2;
    /**
     * Replaced on every origin search response; the origin item click handler indexes into
     * whichever list was assigned last.
     */
    List<ResponseKotaREX> rvList;
    List<ResponseKotaREX> rvListTujuan;
    List<DataItem> rvListOngkir;

    EditText formBerat;


    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    private AdRequest adRequest;

    /**
     * Both stay null until a row is tapped in the matching dialog, and the check button refuses to
     * query while either is null or empty.
     */
    String codeAsal,codeTujuan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the inflated views pick it up.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_ongkir_jne);
        LinearLayout mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);

        // The completion callback is empty, so nothing waits for SDK initialization before the ads
        // below are requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        // One request object is built here and reused by both the banner and the interstitial.
        adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();

        // Posting defers loadBanner until the container has been laid out, so getAdSize can
        // usually read a real container width instead of zero.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));

        // When the interstitial is closed the activity finishes, so showing the ad takes the place
        // of the finish call in showAds.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Go back to the last Activity
                finish();

            }
        });
        // The interstitial is only loaded on every third visit
        SharedPreferences sharedpreferences = getSharedPreferences("LoadResi", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        // The counter starts at 1 and cycles 1, 2, 3. On the first opening it reads 1 and stores
        // 2, then reads 2 and stores 3. On the third opening it reads 3, loads the ad and stores
        // 1, so the pattern repeats every three openings.
        int kDisplayTimes= sharedpreferences.getInt("kDisplayTimes", 1);
        Log.d("kDisplayTimes",String.valueOf(kDisplayTimes));

        if (kDisplayTimes == 3) {
            mInterstitialAd.loadAd(adRequest);
            kDisplayTimes=1;
        } else {
            kDisplayTimes++;
        }

        editor.putInt("kDisplayTimes", kDisplayTimes);
        // commit writes synchronously, so the updated count is on disk before the rest of setup
        // runs.
        editor.commit();


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("REX");

        apiService = ApiREX.getClient().create(REXInterface.class);
        apiService2 = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);

        formBerat = findViewById(R.id.berat_id);


        // Both dialogs inflate the same layout, but each has its own view tree, so the same ids
        // resolve to separate widgets in each dialog.
        DialogBox1 = new Dialog(this);
        DialogBox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox1.setContentView(R.layout.dialog_wilayah);
        DialogBox1.setCancelable(true);
        DialogBox1.setCanceledOnTouchOutside(true);

        // The dialog's current window attributes are copied first so only width, height and
        // gravity change and the rest of the window settings are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(DialogBox1.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        DialogBox1.getWindow().setAttributes(lp);

        DialogBox2 = new Dialog(this);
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

        RelativeLayout mainLayoutDialogBox1 = (RelativeLayout)DialogBox1.findViewById(R.id.mainLayout);
        RelativeLayout mainLayoutDialogBox2 = (RelativeLayout)DialogBox2.findViewById(R.id.mainLayout);
        mainLayoutDialogBox1.setBackgroundColor(Constant.color);
        mainLayoutDialogBox2.setBackgroundColor(Constant.color);

        btn_asal = findViewById(R.id.asal_id);
        btn_tujuan = findViewById(R.id.tujuan_id);

        btn_cekongkir = findViewById(R.id.id_cekongkir);

        btn_asal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogBox1.show();
            }
        });

        btn_tujuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogBox2.show();
            }
        });
        // Looked up once here and captured by the watchers below.
        final EditText editText_daerah = DialogBox1.findViewById(R.id.daerah_id);
        final EditText editText_daerahTujuan = DialogBox2.findViewById(R.id.daerah_id);

        editText_daerah.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A query is sent only once the field holds four or more characters. Every later
                // keystroke sends another request, and each response rebuilds the dialog list.
                if(s.length()>3){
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
                // Same threshold as the origin field. The query also carries codeAsal, so
                // destination results depend on the origin already chosen.
                if(s.length()>3){
                    getTujuan(editText_daerahTujuan.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_cekongkir.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                String berat = formBerat.getText().toString();
                // Checks run in order: missing origin, destination or weight first, then weight
                // length. For example, "999" passes, but "1000" has four characters and triggers
                // the red Kg alert instead of a query.
                if (codeAsal == null || codeAsal.isEmpty() || codeTujuan == null || codeTujuan.isEmpty() || berat.isEmpty()){
                    Toast.makeText(OngkirREXActivity.this, "Lengkapi Data !!!",Toast.LENGTH_SHORT).show();

                } else if(berat.length()>3){
                    Alerter.create(OngkirREXActivity.this)
                            .setText("Berat Dalam Kg")
                            .setBackgroundColorRes(R.color.red)
                            .show();
                }


                else{
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard before the request so the results list is not
                    // covered.
                    imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                    getOngkir(codeAsal,codeTujuan,berat);
                }


            }

        });


    }

    private void getAsal(String key){
        // The call is asynchronous, so the callback runs later on the main thread and may update
        // the dialog even while it is hidden.
        apiService.getKotaOri("1",key).enqueue(new Callback<List<ResponseKotaREX>>() {
            @Override
            public void onResponse(Call<List<ResponseKotaREX>> call, Response<List<ResponseKotaREX>> response) {

                // Only a 200 status fills the list; any other status shows a toast and leaves the
                // previous list in place.
                if (response.code() == 200 ){

                    rvList = response.body();

                    RecyclerView rv = (RecyclerView)DialogBox1.findViewById(R.id.rv_list);
                    LinearLayoutManager lLayout= new LinearLayoutManager(OngkirREXActivity.this);
                    rv.setLayoutManager(lLayout);

                    AdapterDaerahREX adapterDaerahREX = new AdapterDaerahREX(OngkirREXActivity.this, rvList);
                    rv.setAdapter(adapterDaerahREX);

                    // A new touch listener is attached to the same RecyclerView on every
                    // successful response.
                    rv.addOnItemTouchListener(
                            new RecyclerItemClickListener(OngkirREXActivity.this, rv ,
                                    new RecyclerItemClickListener.OnItemClickListener() {
                                        @Override public void onItemClick(View view, int position) {
                                            btn_asal.setText(rvList.get(position).getLabel());
                                            // The tapped position indexes the list that was
                                            // current when the tap happened, and that row's id
                                            // becomes the origin code sent later to getTujuan and
                                            // getOngkir.
                                            codeAsal = rvList.get(position).getId();
                                            Log.d("codeAsal",codeAsal);
                                            // hide keeps the dialog alive, so the next tap on
                                            // btn_asal shows the same dialog with its last search
                                            // text and results.
                                            DialogBox1.hide();
                                        }

                                        @Override public void onLongItemClick(View view, int position) {
                                        }
                                        })
                    );

                } else {
                    Toast.makeText(OngkirREXActivity.this, "No Data",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<List<ResponseKotaREX>> call, Throwable t) {
                // On a network failure only a log entry is written; the dialog keeps its old
                // contents and the user sees nothing.
                Log.e("Home", t.toString());
            }
        });
    }

    private void getTujuan(String key){
        // Mirrors getAsal, but passes the selected origin id along with the typed key, and writes
        // into DialogBox2 and rvListTujuan.
        apiService.getKotaDest("2", codeAsal, "1", key).enqueue(new Callback<List<ResponseKotaREX>>() {
            @Override
            public void onResponse(Call<List<ResponseKotaREX>> call, Response<List<ResponseKotaREX>> response) {

                if (response.code() == 200 ){
                   
                    rvListTujuan = response.body();

                    RecyclerView rv = (RecyclerView)DialogBox2.findViewById(R.id.rv_list);
                    LinearLayoutManager lLayout= new LinearLayoutManager(OngkirREXActivity.this);
                    rv.setLayoutManager(lLayout);

                    AdapterDaerahREX adapterDaerahREX = new AdapterDaerahREX(OngkirREXActivity.this, rvListTujuan);
                    rv.setAdapter(adapterDaerahREX);
                    rv.addOnItemTouchListener(
                            new RecyclerItemClickListener(OngkirREXActivity.this, rv ,
                                    new RecyclerItemClickListener.OnItemClickListener() {
                                        @Override public void onItemClick(View view, int position) {
                                            btn_tujuan.setText(rvListTujuan.get(position).getLabel());
                                            // The stored destination id is read by the check
                                            // button's validation and passed to getOngkir.
                                            codeTujuan = rvListTujuan.get(position).getId();
                                            Log.d("codeTujuan",codeTujuan);
                                            DialogBox2.hide();
                                        }

                                        @Override public void onLongItemClick(View view, int position) {
                                        }
                                    })
                    );

                } else {
                    Toast.makeText(OngkirREXActivity.this, "No Data",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<List<ResponseKotaREX>> call, Throwable t) {
                Log.e("Home", t.toString());
            }
        });
    }

    /**
     * The parameters are the already validated ids and the weight text as entered. They are sent
     * to the second API client, not the one used for the location searches.
     */
    private void getOngkir(String CodeAsal,String CodeTujuan,String Berat){

        RecyclerView rv = (RecyclerView)findViewById(R.id.rv);
        ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressBar);

        // The old results are dropped, and the list stays hidden and the progress bar stays
        // visible until a response arrives. Both response branches and a failure restore the list
        // and hide the bar.
        rv.setAdapter(null);
        rv.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        apiService2.getOngkirREX(CodeAsal,CodeTujuan,Berat).enqueue(new Callback<ResponseOngkirREX>() {
            @Override
            public void onResponse(Call<ResponseOngkirREX> call, Response<ResponseOngkirREX> response) {

                if (response.code() == 200 ){


                    // The adapter is built from the data list inside the response body, replacing
                    // whatever rvListOngkir held before.
                    rvListOngkir = response.body().getData();
                    LinearLayoutManager lLayout= new LinearLayoutManager(OngkirREXActivity.this);
                    rv.setLayoutManager(lLayout);
                    CustomAdapterOngkirREX adapter = new CustomAdapterOngkirREX(OngkirREXActivity.this, rvListOngkir);
                    rv.setAdapter(adapter);
                    rv.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    // A non-200 status only logs and shows the list again, which is empty because
                    // its adapter was cleared before the call.
                    Log.d("Response","Tidak ada data");
                    rv.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                }

            }



            @Override
            public void onFailure(Call<ResponseOngkirREX> call, Throwable t) {
                // Same visibility restore as the non-200 branch, so the progress bar never stays
                // visible after a failure.
                Log.e("Home", t.toString());
                rv.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The default back handling runs first, then showAds either shows the interstitial or
        // finishes with a fade.
        super.onBackPressed();
        showAds();
    }


    @Override
    public boolean onSupportNavigateUp() { showAds();
        return true;
    }
    private void showAds(){
        // The ad counts as loaded only on the openings where onCreate called loadAd and the load
        // has finished. Otherwise the activity finishes right away with a fade.
        if(mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
        else{
            finish();
            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);

        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // adView is created only inside the posted loadBanner call, so it can still be null if a
        // lifecycle callback arrives before that runs; the null checks here and below cover that.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call, and in onDestroy it is destroyed before
        // the activity is torn down.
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
     * Any earlier banner is removed from the container before the new one is added, so the
     * container holds at most one AdView.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd, which is why it is computed here from the current
        // layout.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Pixels are turned into density-independent units because the adaptive size takes its
        // width in dp.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates. For example, a 1080-pixel container at density 2.75 gives 392.7,
        // which becomes a 392 dp ad width.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an adaptive banner size for the current orientation at that width, with the
        // height chosen by the ads library.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }


}
