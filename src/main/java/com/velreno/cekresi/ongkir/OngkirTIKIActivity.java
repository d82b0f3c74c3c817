/*
 * Lets the user pick two regions through search dialogs, enter a value in the formBerat field, and
 * fetch a list of DataItem results from a second service, shown in a RecyclerView. Typing at least
 * three characters into a dialog's search box queries ApiTIKI; tapping a result stores its code
 * and name in the activity's fields and closes the dialog. The check button sends both names, both
 * codes and the field's text to ApiVelreno, hiding the list behind a progress bar until the reply
 * arrives. An adaptive banner is loaded once the container is laid out, and an interstitial is
 * loaded on every third creation and shown when the user leaves.
 */
package com.velreno.cekresi.ongkir;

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
import com.velreno.cekresi.adapter.AdapterDaerahTIKI;
import com.velreno.cekresi.adapter.CustomAdapterOngkirTIKI;
import com.velreno.cekresi.model.tiki.DataItem;
import com.velreno.cekresi.model.tiki.ResponseDaerahTIKI;
import com.velreno.cekresi.model.tiki.ResponseOngkirTIKI;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.ApiTIKI;
import com.velreno.cekresi.rest.VelrenoInterface;
import com.velreno.cekresi.rest.TIKIInterface;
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
 * All state lives in fields because the anonymous listeners and Retrofit callbacks created in
 * onCreate read and write it later, on the main thread, after onCreate has returned.
 */
public class OngkirTIKIActivity extends AppCompatActivity {
    TextView btn_asal, btn_tujuan, btn_cekongkir;
    EditText formBerat;
    Toolbar toolbar;
    private FrameLayout adContainerView;

    /**
     * DialogBox1 serves the origin search and DialogBox2 the destination search; both are built
     * once in onCreate and reused on every tap, so their search text and last result list survive
     * between openings.
     */
    Dialog DialogBox1, DialogBox2;
    VelrenoInterface apiService2;
    TIKIInterface apiService;

    /**
     * Hold the latest search reply for each dialog; the item click handlers index into these lists
     * by adapter position, so each must match the adapter currently set on its RecyclerView.
     */
    List<ResponseDaerahTIKI> rvList,rvListTujuan;
    List<DataItem> rvListOngkir;
    /**
     * The codes start null; the check button refuses to send a request until both are set by a tap
     * on a search result.
     */
    String codeAsal,codeTujuan,asal,tujuan;
    public List<String> suggest;
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    /**
     * One request object is shared by the banner and the interstitial, so the test device
     * registered here applies to both.
     */
    private AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views pick it up; Constant.color
        // is then applied by hand to the root layout and the toolbar.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_ongkir_jne);
        LinearLayout linearLayout = findViewById(R.id.mainLayout);
        linearLayout.setBackgroundColor( Constant.color);

        // The completion listener is empty, so ad loading below goes ahead without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});
            adContainerView = findViewById(R.id.ad_view_container);

        adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

            // Because closing the interstitial finishes the activity, showing it is used only as a
            // way to leave the screen (see showAds).
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });


            final SharedPreferences preferences = getSharedPreferences("LoadResi", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            // The counter defaults to 1 and cycles 1, 2, 3: the first opening reads 1 and stores
            // 2, the second reads 2 and stores 3, the third reads 3, loads the interstitial and
            // stores 1, so an ad is loaded on the third, sixth, ninth opening and so on.
            int kDisplayTimes = preferences.getInt("kDisplayTimes", 1);
            Log.d("kDisplayTimes", String.valueOf(kDisplayTimes));
            if (kDisplayTimes == 3) {
                mInterstitialAd.loadAd(adRequest);
                kDisplayTimes = 1;
            } else {
                // we did not pass the three time limite
                kDisplayTimes++;
            }
            // commit writes synchronously, so the updated count is on disk before the rest of the
            // screen is built.
            editor.putInt("kDisplayTimes", kDisplayTimes);
            editor.commit();


        toolbar =  findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        setSupportActionBar(toolbar);
        // The up button is routed to onSupportNavigateUp, which goes through showAds rather than
        // the default navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("TIKI");


        // Region searches go through the ApiTIKI client and the final request through the
        // ApiVelreno client; both are created before any listener that uses them can fire.
        apiService = ApiTIKI.getClientTIKI().create(TIKIInterface.class);
        apiService2 = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);




        formBerat = findViewById(R.id.berat_id);


        //dialog box asal
        DialogBox1 = new Dialog(OngkirTIKIActivity.this);
        // Dropping the title must happen before setContentView, since window features cannot be
        // requested once the content is set.
        DialogBox1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox1.setContentView(R.layout.dialog_wilayah);
        DialogBox1.setCancelable(true);
        DialogBox1.setCanceledOnTouchOutside(true);
        // The dialog window's current attributes are copied first so only size and gravity change,
        // making the dialog fill the screen.
        WindowManager.LayoutParams wmlp1 = new WindowManager.LayoutParams();
        wmlp1.copyFrom(DialogBox1.getWindow().getAttributes());
        wmlp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp1.height = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp1.gravity = Gravity.CENTER;
        DialogBox1.getWindow().setAttributes(wmlp1);

        //dialog box tujuan
        DialogBox2 = new Dialog(OngkirTIKIActivity.this);
        DialogBox2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBox2.setContentView(R.layout.dialog_wilayah);
        DialogBox2.setCancelable(true);
        DialogBox2.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wmlp2 = new WindowManager.LayoutParams();
        wmlp2.copyFrom(DialogBox2.getWindow().getAttributes());
        wmlp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp2.height = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp2.gravity = Gravity.CENTER;
        DialogBox2.getWindow().setAttributes(wmlp2);


        // Both dialogs inflate dialog_wilayah separately, so the same id resolves to a distinct
        // view in each and the two can be styled and filled independently.
        RelativeLayout relativeLayout = DialogBox1.findViewById(R.id.mainLayout);
        RelativeLayout relativeLayout2 = DialogBox2.findViewById(R.id.mainLayout);

        relativeLayout.setBackgroundColor( Constant.color);
        relativeLayout2.setBackgroundColor( Constant.color);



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

        // Search boxes are looked up per dialog for the same reason; each watcher below feeds its
        // own dialog's list.
        final EditText editText_daerah = DialogBox1.findViewById(R.id.daerah_id);
        final EditText editText_daerahTujuan = DialogBox2.findViewById(R.id.daerah_id);

        //Mengambil data asal
        editText_daerah.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Queries start at three characters: typing "ja" sends nothing, "jak" sends one
                // request, and every further keystroke sends another, with each reply replacing
                // the list shown.
                if (s.length() > 2){
                    getAsal(editText_daerah.getText().toString());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Mengambil data tujuan
        editText_daerahTujuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 2){
                    getTujuan(editText_daerahTujuan.getText().toString());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Cek Ongkir
        btn_cekongkir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String berat = formBerat.getText().toString();
                // All three inputs must be present; an empty formBerat text or a missing code from
                // either dialog only shows a toast.
                if (codeAsal != null && !codeAsal.isEmpty() && codeTujuan != null && !codeTujuan.isEmpty() && !berat.isEmpty()){
                    //jika max 2 digit angka
                    if (berat.length()>2){
                        // Input of more than two characters is rejected with an alert, so "25"
                        // passes and "100" does not; the text is sent to the service as typed.
                        Alerter.create(OngkirTIKIActivity.this)
                                .setText("Berat Dalam Kg")
                                .setBackgroundColorRes(R.color.red)
                                .show();
                    }else{
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // This toggles the soft keyboard's state before the request starts.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        // The stored names and codes are passed as arguments, so this request uses
                        // whatever was last tapped in each dialog.
                        getOngkir(asal,codeAsal,tujuan,codeTujuan,berat);
                    }

                }else {
                    Toast.makeText(OngkirTIKIActivity.this, "Lengkapi Data !!!", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    //mendapatkan asal pengiriman
    private void getAsal(String query){
        // Enqueue runs the request off the main thread and delivers the callbacks on the main
        // thread, so the views and fields can be touched directly inside them.
        apiService.getDaerahTIKI(query).enqueue(new Callback<List<ResponseDaerahTIKI>>() {
            @Override
            public void onResponse(Call<List<ResponseDaerahTIKI>> call, Response<List<ResponseDaerahTIKI>> response) {
                // Only a 200 reply fills the list; any other code shows a toast, while a network
                // failure is only logged and leaves the old list in place.
                if(response.code() == 200){
                    rvList = response.body();
                    final RecyclerView recyclerView = DialogBox1.findViewById(R.id.rv_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(OngkirTIKIActivity.this));
                    AdapterDaerahTIKI adapter = new AdapterDaerahTIKI(OngkirTIKIActivity.this,rvList);
                    recyclerView.setAdapter(adapter);

                    // A new touch listener is attached on each successful reply; it reads rvList
                    // at tap time, so a tap resolves against the most recent search result.
                    recyclerView.addOnItemTouchListener(
                            new RecyclerItemClickListener(OngkirTIKIActivity.this, recyclerView ,new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    // The tapped entry's name becomes the button label and the
                                    // name sent later, and its code is what the validation in the
                                    // check button looks for.
                                    btn_asal.setText(rvList.get(position).getName());
                                    codeAsal = rvList.get(position).getCode();
                                    asal = rvList.get(position).getName();
                                    Log.d("codeAsal", codeAsal);
                                    // hide keeps the dialog and its list alive, so reopening it
                                    // shows the previous search text and results.
                                    DialogBox1.hide();

                                }

                                @Override
                                public void onLongItemClick(View view, int position) {
                                }
                            })
                    );

                }else{
                    Toast.makeText(OngkirTIKIActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<ResponseDaerahTIKI>> call, Throwable t) {
                Log.e("Home",t.toString());
            }
        });
    }

    //mendapatkan tujuan pengiriman
    private void getTujuan(String query){
        // Same flow as getAsal, but bound to DialogBox2 and writing the destination fields
        // codeTujuan, tujuan and rvListTujuan.
        apiService.getDaerahTIKI(query).enqueue(new Callback<List<ResponseDaerahTIKI>>() {
            @Override
            public void onResponse(Call<List<ResponseDaerahTIKI>> call, Response<List<ResponseDaerahTIKI>> response) {
                if(response.code() == 200){
                    rvListTujuan = response.body();
                    final RecyclerView recyclerViewTujuan = DialogBox2.findViewById(R.id.rv_list);
                    recyclerViewTujuan.setLayoutManager(new LinearLayoutManager(OngkirTIKIActivity.this));
                    AdapterDaerahTIKI adapterTujuan = new AdapterDaerahTIKI(OngkirTIKIActivity.this,rvListTujuan);
                    recyclerViewTujuan.setAdapter(adapterTujuan);

                    recyclerViewTujuan.addOnItemTouchListener(
                            new RecyclerItemClickListener(OngkirTIKIActivity.this, recyclerViewTujuan ,new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    // Label, code and name are all taken from the same tapped
                                    // entry so the three stay in step.
                                    btn_tujuan.setText(rvListTujuan.get(position).getName());
                                    codeTujuan = rvListTujuan.get(position).getCode();
                                    tujuan = rvListTujuan.get(position).getName();
                                    Log.d("codeTujuan", codeTujuan);
                                    DialogBox2.hide();

                                }
                                @Override
                                public void onLongItemClick(View view, int position) {
                                }
                            })
                    );

                }else{
                    Toast.makeText(OngkirTIKIActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<ResponseDaerahTIKI>> call, Throwable t) {
                Log.e("Home",t.toString());
            }
        });
    }



    //mendapatkan tarif ongkir
    private void getOngkir(String asal, String codeAsal, String tujuan, String codeTujuan, String berat){

        // The list and progress bar are looked up on each call; the callback keeps these final
        // references to restore visibility when the reply comes back.
        final RecyclerView recyclerView = findViewById(R.id.rv);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        // The old rates are dropped, and the list is hidden and the spinner shown until a response
        // arrives; both are swapped back in either branch of onResponse and on a failure.
        recyclerView.setAdapter(null);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        apiService2.getOngkirTIKI(asal, codeAsal, tujuan, codeTujuan, berat).enqueue(new Callback<ResponseOngkirTIKI>() {
            @Override
            public void onResponse(Call<ResponseOngkirTIKI> call, Response<ResponseOngkirTIKI> response) {
                if(response.code() == 200){
                    // The reply's data list replaces rvListOngkir and a fresh adapter is built
                    // around it, so each check shows only the latest results.
                    rvListOngkir = response.body().getData();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(OngkirTIKIActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                    CustomAdapterOngkirTIKI customAdapter = new CustomAdapterOngkirTIKI(OngkirTIKIActivity.this,rvListOngkir);
                    recyclerView.setAdapter(customAdapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                }else{

                    Log.d("Response","Tidak ada data");
                    // On a non-200 reply the list is shown again, empty.
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                }
            }
            @Override
            public void onFailure(Call<ResponseOngkirTIKI> call, Throwable t) {
                Log.e("Home",t.toString());
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up press as handled; leaving the screen is left to showAds or
        // to the interstitial's close listener.
        showAds();
        return true;
    }

    private void showAds() {
        // When no interstitial is loaded, for example on the first two openings of each cycle, the
        // activity finishes at once with a fade in place of the default transition.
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
        // adView stays null until loadBanner runs from the posted runnable, so these lifecycle
        // hooks check for null before forwarding resume, pause and destroy.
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

    /** Loads the banner ad. */
    private void loadBanner() {
        // Create an ad view and set its ad unit ID.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clearing the container before adding the new AdView keeps only one banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad into the ad view.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This is the container's laid-out width in pixels; loadBanner is posted to the container
        // so this normally runs after layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A width of 0 means layout has not happened yet, so the full screen width in pixels
            // is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The pixel width is converted to density-independent pixels: 1080 pixels at density 3.0
        // gives 360, which is the width the adaptive size is requested for.
        int adWidth = (int) (adWidthPixels / density);

        // The returned size matches the device's current orientation, so it is computed fresh each
        // time a banner is loaded.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }




}
