/*
 * Shows the tracking details for one TIKI waybill number and lets the user register that number
 * for push notifications. onCreate starts a Retrofit lookup through getTIKI. A successful reply
 * fills the text views and a vertical step view, and builds the text that the share button sends.
 * The options menu uses no_resi, which stays empty until a lookup succeeds, and isBookmark, which
 * is set by a database check, by menu taps and by CreateResi. CreateResi posts the number to a
 * notification server and stores the returned rid locally. A banner ad is sized to its container,
 * and an interstitial is loaded on some visits and shown when the user leaves.
 */
package com.velreno.cekresi.resi;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.velreno.cekresi.R;
import com.velreno.cekresi.ResiNotification;
import com.velreno.cekresi.ServiceHandler;
import com.velreno.cekresi.database.DBHandlerNotif;
import com.velreno.cekresi.model.DataNotif;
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

public class TIKI2 extends AppCompatActivity {
	ProgressBar progress;
	ScrollView dataada;
	FloatingActionButton floatingActionButton;
	Toolbar toolbar;
	ListView listview;
	
	private FrameLayout adContainerView;
	private AdRequest adRequest;
	private AdView adView;
	private InterstitialAd mInterstitialAd;
	
	/**
	 * Assigned only in the successful lookup path, so it holds the share text only after a lookup
	 * has succeeded.
	 */
	String text;
	
	public static String TAG_LOKASI = "lokasi";
	public static String TAG_TANGGAL = "tanggal";
	public static String TAG_KET = "keterangan";
	
	/**
	 * no_resi starts as "" rather than null because onOptionsItemSelected calls equals("") on it
	 * to tell whether a lookup has succeeded.
	 */
	String alamat_pengirim, nama_pengirim, no_resi = "", service, tanggal_kirim,
		alamat_tujuan, nama_tujuan;
	String asal, detail, lokasi, pod_date, pod_receiver, pod_time, sdata,
		statusjalan, tujuan, waktu_kirim;
	
	VelrenoInterface apiService;
	
	TextView txt_alamat_pengirim,
		txt_nama_pengirim,
		txt_no_resi, txt_service,
		txt_tanggal_kirim,
		txt_alamat_tujuan,
		txt_nama_tujuan,
		txt_pod,
		txt_status,
		txt_waktu_kirim,
		nodata;
	
	ArrayList<HashMap<String, String>> jadwalList;
	JSONArray data = null;
	/**
	 * Written by CreateResi on its background thread and read in onPostExecute. AsyncTask makes
	 * that write visible to the UI thread.
	 */
	String rid;
	String jmlh_riwayat;
	JSONArray aray_riwayat;
	String status, riwayat;
	String sresi;
	String sriwayat;
	
	/**
	 * list0 holds the step view texts: a leading "Packing" step, one entry per history item and a
	 * trailing blank step. listshare holds only the history entries, for the share text.
	 */
	List<String> list0;
	String list1;
	List<String> listshare;
	
	/**
	 * Registers the current number with the notification server and then records it in the local
	 * notification table. It reads no_resi and jmlh_riwayat, so it is only started from the menu
	 * after a lookup has filled them.
	 */
	@SuppressLint("StaticFieldLeak")
	private class CreateResi extends
		AsyncTask<Void, Void, Void> {
		
		@Override protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			ServiceHandler serviceClient = new ServiceHandler();
			
			Log.d("Info", "doInBackground");
			
			// If the stored registration id is missing, the null value is sent as the parameter
			// unchanged.
			String regId = getApplicationContext().getSharedPreferences("ah_firebase",
				MODE_PRIVATE).getString("regId", null);
			
			String urls = "https://notify.example/notifresi/v1/create";
			List<NameValuePair> params_creresi = new ArrayList<>();
			// Add parameters
			params_creresi.add(new BasicNameValuePair("resi", no_resi));
			params_creresi.add(new BasicNameValuePair("gcm_registration_id", regId));
			params_creresi.add(new BasicNameValuePair("jmlh_riwayat", jmlh_riwayat));
			params_creresi.add(new BasicNameValuePair("kurir", "tiki"));
			// Making a request to url and getting
			// response
			String jsonStr_creresi = serviceClient.makeServiceCall(urls,
				ServiceHandler.POST,
				params_creresi);
			
			Log.d("Response: ", "> " + jsonStr_creresi);
			
			// On a null reply or a JSON error, rid stays null, and onPostExecute inserts no
			// row.
			if (jsonStr_creresi != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr_creresi);
					
					// The reply is expected to be an object whose "resi" object has a "rid"
					// string. A missing key throws JSONException, which is caught, so rid keeps
					// its previous value.
					JSONObject resi_obj = jsonObj.getJSONObject("resi");
					
					rid = resi_obj.getString("rid");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			} else {
				Log.e("ServiceHandler",
					"Couldn't get any data from the url");
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// Without a rid the server has not registered the number, so nothing is stored
			// and the icon goes back to inactive.
			if (rid == null) {
				isBookmark = false;
				supportInvalidateOptionsMenu();
				Toast.makeText(TIKI2.this, "Tidak Dapat menambahkan Notifikasi", Toast.LENGTH_LONG).show();
				return;
			}
			// Inserting data
			db.addNotif(new DataNotif(no_resi, "tiki", rid));
			
			Log.d("Reading: ", "Reading all shops..");
			
			daftardata = db.getAllData();
			
			// Logs every stored row, including rows for other numbers, and shows the success toast
			// once per row.
			for (DataNotif cn : daftardata) {
				String log = "Id: " + cn.getId() + " ,RESI: " + cn.getResi() + " ,KURIR: " + cn.getKurir() + " ,RID: " + cn.getRid();
				
				Log.d("Data KTP: : ", log);
				Toast.makeText(TIKI2.this, "Berhasil ditambahkan ke daftar Notifikasi", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme must be set before setContentView so that the inflated views pick it up.
		setTheme(Constant.theme);
		setContentView(R.layout.activity_jne3);
		
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		mainLayout.setBackgroundColor(Constant.color);
		
		// Initialize the Google Mobile Ads SDK
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		
		// Gets a reference to the ad container.
		adContainerView = findViewById(R.id.ad_view_container);
		
		// The same request is reused for both the banner and the interstitial.
		adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
		
		// Since we're loading the banner based on the adContainerView size, we need to wait until this
		// view is laid out before we can get the width.
		adContainerView.post(new Runnable() {
			@Override
			public void run() {
				loadBanner();
			}
		});
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
		// Closing the interstitial finishes the activity, so showAds can hand the exit over to the
		// ad.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				finish();
			}
		});
		
		SharedPreferences sharedPre = getSharedPreferences("LoadResi", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPre.edit();
		// Worked trace from an empty preference: visit one reads the default 1 and stores 2, visit
		// two stores 3, visit three loads the ad and stores 1 again.
		int kDisplayTimes = sharedPre.getInt("kDisplayTimes", 1);
		
		Log.d("kDisplayTimes", String.valueOf(kDisplayTimes));
		
		// Load the interstitial on every third visit, then restart the count
		if (kDisplayTimes == 3) {
			mInterstitialAd.loadAd(adRequest);
			kDisplayTimes = 1;
		} else {
			//Increase the counter
			kDisplayTimes++;
		}
		editor.putInt("kDisplayTimes", kDisplayTimes);
		//Save all changes to the shared pref
		editor.commit();
		
		// Created before the background check below and before any menu tap, both of which query
		// it.
		db = new DBHandlerNotif(TIKI2.this);
		
		// The extra is used for the lookup and the initial bookmark check. no_resi is later taken
		// from the server reply instead.
		sresi = getIntent().getStringExtra("resi");
		apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
		jadwalList = new ArrayList<>();
		list0 = new ArrayList<>();
		listshare = new ArrayList<>();
		
		toolbar = findViewById(R.id.toolbar);
		toolbar.setBackgroundColor(Constant.color);
		
		floatingActionButton = findViewById(R.id.floatingActionButton);
		
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(true);
		getSupportActionBar().setTitle("TIKI");
		
		// This database lookup runs off the main thread and uses the "resi" extra. It then
		// invalidates the menu so the icon reflects the result.
		new Thread(){
			@Override
			public void run(){
				if(!db.CheckResiExist(sresi)) {
					isBookmark = false;
				} else {
					isBookmark = true;
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						supportInvalidateOptionsMenu();
					}
				});
			}
		}.start();
		
		txt_nama_pengirim = (TextView) findViewById(R.id.txt_nama_pengirim);
		txt_alamat_pengirim = (TextView) findViewById(R.id.txt_alamat_pengirim);
		txt_no_resi = (TextView) findViewById(R.id.txt_no_resi);
		txt_service = (TextView) findViewById(R.id.txt_service);
		txt_tanggal_kirim = (TextView) findViewById(R.id.txt_tanggal_kirim);
		txt_nama_tujuan = (TextView) findViewById(R.id.txt_nama_tujuan);
		txt_alamat_tujuan = (TextView) findViewById(R.id.txt_alamat_tujuan);
		nodata = (TextView) findViewById(R.id.nodata);
		dataada = (ScrollView) findViewById(R.id.dataada);
		
		jadwalList = new ArrayList<>();
		list0 = new ArrayList<>();
		listshare = new ArrayList<>();
		// Fetch the tracking data
		getTIKI(sresi);
		
		floatingActionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				// Sends whatever text holds at tap time.
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
				startActivity(Intent.createChooser(shareIntent, "Share Cek Resi"));
			}
		});
	}
	
	/**
	 * Retrofit on Android delivers these callbacks on the main thread, so they can touch views
	 * directly.
	 */
	private void getTIKI(String resi) {
		progress = findViewById(R.id.progressBar);
		progress.setVisibility(View.VISIBLE);
		
		Call<ResponseTIKI> call = apiService.getResiTIKI(resi);
		call.enqueue(new Callback<ResponseTIKI>() {
			@Override
			public void onResponse(@NonNull Call<ResponseTIKI> call, @NonNull Response<ResponseTIKI> response) {
				// Only HTTP 200 is treated as success. Any other code shows a toast and the nodata
				// view. A 200 reply whose error flag is set shows the nodata view too.
				if (response.code() == 200) {
					boolean errors = response.body().isError();
					if (!errors) {
						service = response.body().getDetails().getServiceCode();
						no_resi = response.body().getDetails().getWaybillNumber();
						tanggal_kirim = response.body().getDetails().getWaybillTime();
						alamat_pengirim = response.body().getDetails().getShipperCity();
						nama_pengirim = response.body().getDetails().getShippperName();
						nama_tujuan= response.body().getDetails().getReceiverName();
						alamat_tujuan = response.body().getDetails().getReceiverCity();
						
						// The fixed first step appears before any history entry, so list0 has at
						// least two elements once the trailing blank is added.
						list0.add("Packing");
						
						for (int i = 0; i<response.body().getHistory().size(); i++){
							String waktu = response.body().getHistory().get(i).getWaktu();
							String ket = response.body().getHistory().get(i).getKeterangan();
							String lokasi = response.body().getHistory().get(i).getTempat();
							
							HashMap<String, String> jadwals = new HashMap<>();
							
							// Each history entry becomes three lines, time then description then
							// place, for example "time\ndesc\nplace".
							list1 = waktu+"\n"+ket+"\n"+lokasi;
							
							list0.add(list1);
							listshare.add(list1);
						}
						// A notification registration sends how many history entries are shown.
						jmlh_riwayat = String.valueOf(response.body().getHistory().size());
						
						// The trailing blank step lets the completed position list0.size() - 2
						// land on the last real history entry. With two entries, list0 is
						// [Packing, h1, h2, " "], its size is 4 and position 2 is h2.
						list0.add(" ");
						
						progress.setVisibility(View.GONE);
						// History entries are separated by a blank line in the shared text.
						String text2 = TextUtils.join("\n\n", listshare);
						
						text = new String("Pengirim: " + nama_pengirim + "\n" + "Alamat: " + alamat_pengirim + "\nNo Resi: " + no_resi
							+ "\nService: " + service + "\nTanggal Kirim: " + tanggal_kirim + "\nTujuan: " + nama_tujuan +
							"\nAlamat: " + alamat_tujuan + "\n\n--Riwayat Pengiriman--\n\n" + text2 + "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi");
						
						dataada.setVisibility(View.VISIBLE);
						floatingActionButton.setVisibility(View.VISIBLE);
						txt_nama_pengirim.setText(nama_pengirim);
						txt_alamat_pengirim.setText(alamat_pengirim);
						txt_no_resi.setText(no_resi);
						getSupportActionBar().setTitle("TIKI");
						txt_service.setText(service);
						txt_tanggal_kirim.setText(tanggal_kirim);
						txt_nama_tujuan.setText(nama_tujuan);
						txt_alamat_tujuan.setText(alamat_tujuan);
						
						// The chained setters configure the step texts, colours and icons in one
						// pass on the already inflated view.
						VerticalStepView setpview0 = (VerticalStepView) findViewById(R.id.step_view0);
						setpview0
							.setStepsViewIndicatorComplectingPosition(list0.size() - 2)//设置完成的步数
							.reverseDraw(false)
							.setStepViewTexts(list0)//总步骤
							.setLinePaddingProportion(1.5f)//设置indicator线与线间距的比例系数
							.setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(TIKI2.this, android.R.color.white))//设置StepsViewIndicator完成线的颜色
							.setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(TIKI2.this, R.color.uncompleted_text_color))//设置StepsViewIndicator未完成线的颜色
							.setStepViewComplectedTextColor(ContextCompat.getColor(TIKI2.this, android.R.color.white))//设置StepView文字完成颜色
							.setStepViewUnComplectedTextColor(ContextCompat.getColor(TIKI2.this, R.color.uncompleted_text_color))//设置StepView文字未完成颜色
							.setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(TIKI2.this, R.drawable.complted))//设置StepsViewIndicator CompleteIcon
							.setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(TIKI2.this, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
							.setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(TIKI2.this, R.drawable.parcel));//设置StepsViewIndicator AttentionIcon
						
					} else {
						progress.setVisibility(View.GONE);
						nodata.setVisibility(View.VISIBLE);
					}
				} else {
					progress.setVisibility(View.GONE);
					Toast.makeText(TIKI2.this, "Server Maintenance", Toast.LENGTH_SHORT).show();
					nodata.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onFailure(@NonNull Call<ResponseTIKI> call, @NonNull Throwable t) {
				// A network failure hides the progress bar and shows the nodata view.
				Log.e("Home", t.toString());
				progress.setVisibility(View.GONE);
				nodata.setVisibility(View.VISIBLE);
			}
		});
	}
	
	/***Notify*/
	
	DBHandlerNotif db;
	List<DataNotif> daftardata;
	
	private MenuItem menuNotif;
	/**
	 * Set by the startup database check, set to true optimistically in onOptionsItemSelected, and
	 * set back to false by CreateResi when no rid comes back.
	 */
	private boolean isBookmark = false;
	
	/**
	 * Runs on first display and again after each supportInvalidateOptionsMenu call, so menuNotif
	 * always refers to the current menu item.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_notif, menu);
		menuNotif = menu.findItem(R.id.action_notif);
		checkBookmark(isBookmark);
		return true;
	}
	
	/**
	 * The notification item has four outcomes: no lookup yet gives a toast, an active bookmark
	 * opens the notification list, a number already stored gives a toast, and otherwise
	 * registration proceeds if fewer than three numbers are stored.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_notif) {
			if (no_resi.equals("")) {
				Toast.makeText(TIKI2.this, "Tidak Dapat menambahkan Notifikasi", Toast.LENGTH_LONG).show();
			} else if (isBookmark) {
				startActivity(new Intent(TIKI2.this, ResiNotification.class));
			} else {
				int jmlhResi = db.getJmlhResi();
				if (db.CheckResiExist(no_resi)) {
					Toast.makeText(TIKI2.this, "No resi Exist", Toast.LENGTH_LONG).show();
				} else if (jmlhResi < 3) {
					CreateResi createresi = new CreateResi();
					createresi.execute();
					// Set before the request finishes so that the icon turns active at once.
					// CreateResi turns it back if registration fails.
					isBookmark = true;
				} else {
					Toast.makeText(TIKI2.this, "Tidak Dapat menambahkan Notifikasi. Maksimal 3 Resi dalam daftar", Toast.LENGTH_LONG).show();
				}
			}
			// Redraws the icon in every branch through onCreateOptionsMenu.
			supportInvalidateOptionsMenu();
			
			return true;
			
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Depends on menuNotif already being assigned. It is only called from onCreateOptionsMenu,
	 * right after that assignment.
	 */
	private void checkBookmark(boolean bookmark) {
		Log.d("cek", "checkBookmark: " + bookmark);
		menuNotif.setIcon(bookmark ? R.drawable.notif_active : R.drawable.notif);
	}
	
	@Override
	public void onRestart()
	{
		super.onRestart();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		showAds();
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		showAds();
		return true;
	}
	
	/**
	 * If an interstitial is ready it is shown, and its close listener finishes the activity.
	 * Otherwise the activity finishes at once with a fade transition.
	 */
	private void showAds() {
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
		// adView stays null until the posted loadBanner runs, so the lifecycle forwarding checks
		// for null.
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
	
	/**
	 * Runs from the runnable posted on the container, so the container has usually been laid out
	 * and has a real width by then.
	 */
	private void loadBanner() {
		// Create a new ad view.
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.ad_unit_id));
		
		// Replace ad container with new ad view.
		adContainerView.removeAllViews();
		adContainerView.addView(adView);
		
		// Calculate the adSize  to use.
		AdSize adSize = getAdSize();
		
		// Set the adaptive ad size on the ad view.
		adView.setAdSize(adSize);
		
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
	}
	
	/**
	 * Converts the container width from pixels to density-independent units for the adaptive
	 * banner. For example, 1080 px at density 2.625 gives 411.43, which the int cast truncates to
	 * 411.
	 */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		
		float density = outMetrics.density;
		
		float adWidthPixels = adContainerView.getWidth();
		
		// If the ad hasn't been laid out, default to the full screen width.
		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}
		
		int adWidth = (int) (adWidthPixels / density);
		
		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
	}
}
