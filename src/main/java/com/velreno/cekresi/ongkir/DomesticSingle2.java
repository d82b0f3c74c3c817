/*
 * Looks up shipping costs for a single courier and shows one row per service that courier offers.
 * onCreate reads the origin, destination, their types, the weight and a courier label from the
 * launching intent, normalises the weight and sets the toolbar text. It then starts the one
 * AsyncTask whose label matches. Each task posts the same five request fields plus its own courier
 * code to the URL in surl. It turns each element of rajaongkir.results[0].costs into a row of five
 * strings in that courier's list. On the UI thread it hides the progress bar and shows either the
 * NODATA text or DATAADA with the rows bound through CustomAdapter3.
 */
package com.velreno.cekresi.ongkir;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.ServiceHandler;
import com.velreno.cekresi.adapter.CustomAdapter3;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomesticSingle2 extends AppCompatActivity{
    /**
     * Request inputs copied from intent extras in onCreate and read later by whichever task runs;
     * surl comes from the cost_url string resource rather than the intent.
     */
    String surl, dari, ke, id_dari, id_ke, berat, tipedari, tipeke, cekkurir;
    /**
     * One row list per courier; each row is a HashMap with exactly the keys service, description,
     * value, etd and note, and only the list of the task that actually runs is ever filled.
     */
    private ArrayList<HashMap<String, String>> JNEList;
    ArrayList<HashMap<String, String>> POSList, PCPList, ESLList, RPXList,TIKIList,
            PANDUList,WAHANAList,SICEPATList,JNTList, PAHALAList, CAHAYAList;
    ProgressBar progress;
    LinearLayout DATAADA;
    TextView NODATA;
    /**
     * Each holds the raw costs array from its courier's last parsed response; it is assigned and
     * read only inside that courier's doInBackground.
     */
    JSONArray array_cost_jne, array_cost_tiki, array_cost_pos, array_cost_pcp, array_cost_esl,array_cost_rpx,
    array_cost_pandu, array_cost_wahana, array_cost_sicepat, array_cost_jnt, array_cost_pahala, array_cost_cahaya;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domestic_single2);
        // The toolbar must be installed with setSupportActionBar before getSupportActionBar is
        // used below, or that call has no bar to return.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progress = (ProgressBar) findViewById(R.id.progressBar);
        DATAADA = (LinearLayout) findViewById(R.id.DATAADA);
        NODATA = (TextView) findViewById(R.id.NODATA);

        // dari and ke are display names used only in the subtitle; the ids sent to the server are
        // read separately below.
        dari = getIntent().getStringExtra("dari");
        ke = getIntent().getStringExtra("ke");
        berat = getIntent().getStringExtra("berat");

        // The caller must supply a berat extra, since trim is called on it directly; with both
        // steps " 1 500 " becomes "1500", and that is sent as the weight and shown in the title.
        berat = berat.trim();
        berat = berat.replace(" ","");

        // Title shows the cleaned weight in grams, e.g. "1500 gr", and the subtitle shows "origin
        // --> destination" from the display names.
        getSupportActionBar().setTitle(berat + " gr");
        getSupportActionBar().setSubtitle(dari + " --> " + ke);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Registering the device id from the test_device resource makes requests from that device
        // receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();
        mAdView.loadAd(adRequest);


        // These four values go into the POST body unchanged, as origin, destination and their
        // types.
        id_dari = getIntent().getStringExtra("id_dari");
        id_ke = getIntent().getStringExtra("id_ke");
        tipedari = getIntent().getStringExtra("tipedari");
        tipeke = getIntent().getStringExtra("tipeke");
        // cekkurir selects the task below by exact, case-sensitive comparison, so the previous
        // screen must pass one of the listed labels verbatim.
        cekkurir = getIntent().getStringExtra("cekkurir");
        Log.d("Info Kurir", cekkurir);


        surl = getString(R.string.cost_url);

        // Every list is created before any task starts, because doInBackground appends to its list
        // without a null check.
        JNEList = new ArrayList<>();
        TIKIList = new ArrayList<>();
        POSList = new ArrayList<>();
        PCPList = new ArrayList<>();
        ESLList = new ArrayList<>();
        RPXList = new ArrayList<>();
        PANDUList = new ArrayList<>();
        WAHANAList = new ArrayList<>();
        SICEPATList = new ArrayList<>();
        JNTList = new ArrayList<>();
        PAHALAList = new ArrayList<>();
        CAHAYAList = new ArrayList<>();

        // Only the courier picked on the previous screen is queried
        if (cekkurir.equals("JNE")) {
            // execute runs onPreExecute synchronously on the UI thread, so the progress bar is
            // visible before this method returns, and doInBackground then runs off the main
            // thread.
            new GetJNE().execute();
        }
        else if (cekkurir.equals("TIKI")) {
            new GetTIKI().execute();
        }
        else if (cekkurir.equals("POS")) {
            new GetPOS().execute();
        }
        else if (cekkurir.equals("PCP")) {
            new GetPCP().execute();
        }
        else if (cekkurir.equals("ESL")) {
            new GetESL().execute();
        }
        else if (cekkurir.equals("RPX")) {
            new GetRPX().execute();
        }
        else if (cekkurir.equals("PANDU")) {
            new GetPANDU().execute();
        }
        else if (cekkurir.equals("WAHANA")) {
            new GetWAHANA().execute();
        }
        else if (cekkurir.equals("SICEPAT")) {
            new GetSiCEPAT().execute();
        }
        else if (cekkurir.equals("J&T EXPRESS")) {
            // The display label "J&T EXPRESS" maps to the request code "jnt" inside GetJNT; a
            // label matching none of these branches starts no task and leaves the progress and
            // result views as the layout defines them.
            new GetJNT().execute();
        }
        else if (cekkurir.equals("PAHALA")) {
            new GetPAHALA().execute();
        }
        else if (cekkurir.equals("CAHAYA")) {
            new GetCAHAYA().execute();
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return true;
    }

    /**
     * Fetches and shows costs for courier code "cahaya"; it shares all of its steps with the other
     * Get tasks and differs only in the code and the target list, CAHAYAList.
     */
    private class GetCAHAYA extends AsyncTask<Void, Void, Void> {

        /**
         * Written on the background thread and read in onPostExecute, which AsyncTask makes
         * visible; it stays null unless at least one costs entry was reached, so it doubles as the
         * has-data flag.
         */
        String service;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request starts; onPostExecute is what hides the bar
            // again.
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler serviceHandler = new ServiceHandler();
            // Every field read here is assigned in onCreate before execute(), so the background
            // thread sees the final values.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("origin", id_dari));
            nameValuePairs.add(new BasicNameValuePair("originType", tipedari));
            nameValuePairs.add(new BasicNameValuePair("destination", id_ke));
            nameValuePairs.add(new BasicNameValuePair("destinationType", tipeke));
            nameValuePairs.add(new BasicNameValuePair("weight", berat));
            // The courier code is the only request field that differs between tasks; the remaining
            // five come from the activity's intent-derived fields.
            nameValuePairs.add(new BasicNameValuePair("courier", "cahaya"));


                Log.d("Info", "doInBackground");
                // A null return is the only failure this method checks; anything non-null is
                // handed to the JSON parser.
                String jsonStr = serviceHandler.makeServiceCall(surl, ServiceHandler.POST, nameValuePairs);

                Log.d("Response: ", "> " + jsonStr);
                // With no response body the list stays empty and service stays null, so
                // onPostExecute shows NODATA.
                if (jsonStr != null) {
                    try {
                        // Expected shape: a rajaongkir object holding a results array whose first
                        // element has a costs array; a missing key or an empty results array
                        // throws JSONException and ends parsing.
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONObject jsonRaja = jsonObj.getJSONObject("rajaongkir");
                        JSONArray results = jsonRaja.getJSONArray("results");
                        JSONObject CAHAYA = results.getJSONObject(0);
                        array_cost_cahaya = CAHAYA.getJSONArray("costs");

                        // One row per costs element, in response order: three costs entries
                        // produce three rows, and service ends up holding the third entry's
                        // service name.
                        for (int x = 0; x < array_cost_cahaya.length(); x++) {
                            JSONObject oc = array_cost_cahaya.getJSONObject(x);
                            Log.d(" Obj Cost : ", String.valueOf(oc));
                            // service is set before the entry's cost array is read, so an entry
                            // that fails below still marks the task as having reached data.
                            service = oc.getString("service");
                            String description = oc.getString("description");

                            Log.d(" Service : ", service);
                            JSONArray array_cost = oc.getJSONArray("cost");

                            HashMap<String, String> map = new HashMap<>();
                            // Only the first element of each entry's cost array is used; further
                            // elements in that array are ignored, and an empty array throws
                            // JSONException.
                            JSONObject c = array_cost.getJSONObject(0);
                            // getString coerces non-string JSON values, so a numeric value of 9000
                            // is stored as the text "9000" and the adapter receives strings only.
                            String value = c.getString("value");
                            String etd = c.getString("etd");
                            String note = c.getString("note");

                            Log.d(" value : ", value);
                            map.put("service", service);
                            map.put("description", description);
                            map.put("value", value);
                            map.put("etd", etd);
                            map.put("note", note);
                            // Rows are appended, not replaced; the task is created fresh for each
                            // run but CAHAYAList belongs to the activity.
                            CAHAYAList.add(map);
                            Log.d(" CAHAYAList : ", String.valueOf(CAHAYAList));
                        }
                        Log.d("Nama Kurir", CAHAYA.getString("name"));
                        Log.d("List", String.valueOf(CAHAYAList));
                    } catch (final JSONException e) {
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

            // The RecyclerView is looked up and given a vertical LinearLayoutManager on each
            // completion, since onCreate never configures it.
            RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(DomesticSingle2.this));
            progress.setVisibility(View.GONE);
            // A null service means no costs entry was reached: no response, bad JSON before the
            // loop, or an empty costs array. Otherwise the list, possibly partial, is bound and
            // its container shown.
            if(service == null) {
                NODATA.setVisibility(View.VISIBLE);
            }
            else {
                recycler_view.setAdapter(new CustomAdapter3(DomesticSingle2.this, CAHAYAList));
                DATAADA.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Same request and parsing as the CAHAYA task, with the courier code "pahala" and rows kept in
     * PAHALAList.
     */
    private class GetPAHALA extends AsyncTask<Void, Void, Void> {

        String service;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler serviceHandler = new ServiceHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("origin", id_dari));
            nameValuePairs.add(new BasicNameValuePair("originType", tipedari));
            nameValuePairs.add(new BasicNameValuePair("destination", id_ke));
            nameValuePairs.add(new BasicNameValuePair("destinationType", tipeke));
            nameValuePairs.add(new BasicNameValuePair("weight", berat));
            // This lowercase code is what the server receives; the uppercase PAHALA label only
            // chooses this task in onCreate.
            nameValuePairs.add(new BasicNameValuePair("courier", "pahala"));

                Log.d("Info", "doInBackground");
                String jsonStr = serviceHandler.makeServiceCall(surl, ServiceHandler.POST, nameValuePairs);

                Log.d("Response: ", "> " + jsonStr);
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONObject jsonRaja = jsonObj.getJSONObject("rajaongkir");
                        JSONArray results = jsonRaja.getJSONArray("results");
                        // results[0] is taken as this courier's block, relying on the request
                        // naming a single courier.
                        JSONObject PAHALA = results.getJSONObject(0);
                        array_cost_pahala = PAHALA.getJSONArray("costs");

                        for (int x = 0; x < array_cost_pahala.length(); x++) {
                            JSONObject oc = array_cost_pahala.getJSONObject(x);
                            Log.d(" Obj Cost : ", String.valueOf(oc));
                            service = oc.getString("service");
                            String description = oc.getString("description");

                            Log.d(" Service : ", service);
                            JSONArray array_cost = oc.getJSONArray("cost");

                            HashMap<String, String> map = new HashMap<>();
                            JSONObject c = array_cost.getJSONObject(0);
                            // The value, etd and note keys are required; if any is absent
                            // getString throws, and no row is added for that entry.
                            String value = c.getString("value");
                            String etd = c.getString("etd");
                            String note = c.getString("note");

                            Log.d(" value : ", value);
                            map.put("service", service);
                            map.put("description", description);
                            map.put("value", value);
                            map.put("etd", etd);
                            map.put("note", note);
                            PAHALAList.add(map);
                            Log.d(" PAHALAList : ", String.valueOf(PAHALAList));
                        }
                        Log.d("Nama Kurir", PAHALA.getString("name"));
                        Log.d("List", String.valueOf(PAHALAList));
                    } catch (final JSONException e) {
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

            RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(DomesticSingle2.this));
            progress.setVisibility(View.GONE);
            // Only the visibility of NODATA or DATAADA is changed here; neither is ever hidden
            // again, which matches a task running once per activity.
            if(service == null) {
                NODATA.setVisibility(View.VISIBLE);
            }
            else {
                recycler_view.setAdapter(new CustomAdapter3(DomesticSingle2.this, PAHALAList));
                DATAADA.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Fetches costs for courier code "jnt", launched for the label "J&T EXPRESS", and fills
     * JNTList.
     */
    private class GetJNT extends AsyncTask<Void, Void, Void> {

        String service;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler serviceHandler = new ServiceHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("origin", id_dari));
            nameValuePairs.add(new BasicNameValuePair("originType", tipedari));
            nameValuePairs.add(new BasicNameValuePair("destination", id_ke));
            nameValuePairs.add(new BasicNameValuePair("destinationType", tipeke));
            nameValuePairs.add(new BasicNameValuePair("weight", berat));
            // The code "jnt" differs from the label that selected this task, so changing either
            // side means keeping the onCreate branch and this value in step.
            nameValuePairs.add(new BasicNameValuePair("courier", "jnt"));


                Log.d("Info", "doInBackground");
                String jsonStr = serviceHandler.makeServiceCall(surl, ServiceHandler.POST, nameValuePairs);

                Log.d("Response: ", "> " + jsonStr);
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONObject jsonRaja = jsonObj.getJSONObject("rajaongkir");
                        JSONArray results = jsonRaja.getJSONArray("results");
                        // The courier's name field is read only for logging after the loop; it is
                        // not stored in any row.
                        JSONObject JNT = results.getJSONObject(0);
                        array_cost_jnt = JNT.getJSONArray("costs");

                        for (int x = 0; x < array_cost_jnt.length(); x++) {
                            JSONObject oc = array_cost_jnt.getJSONObject(x);
                            Log.d(" Obj Cost : ", String.valueOf(oc));
                            // Each iteration overwrites service, so for a costs array of two
                            // entries only the second name survives here, but both names are
                            // already in their rows.
                            service = oc.getString("service");
                            String description = oc.getString("description");

                            Log.d(" Service : ", service);
                            JSONArray array_cost = oc.getJSONArray("cost");

                            HashMap<String, String> map = new HashMap<>();
                            JSONObject c = array_cost.getJSONObject(0);
                            String value = c.getString("value");
                            String etd = c.getString("etd");
                            String note = c.getString("note");

                            Log.d(" value : ", value);
                            map.put("service", service);
                            map.put("description", description);
                            map.put("value", value);
                            map.put("etd", etd);
                            map.put("note", note);
                            JNTList.add(map);
                            Log.d(" JNTList : ", String.valueOf(JNTList));
                        }
                        Log.d("Nama Kurir", JNT.getString("name"));
                        Log.d("List", String.valueOf(JNTList));
                    } catch (final JSONException e) {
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

            RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(DomesticSingle2.this));
            progress.setVisibility(View.GONE);
            if(service == null) {
                NODATA.setVisibility(View.VISIBLE);
            }
            else {
                // The adapter receives the same list instance the background thread filled; it is
                // attached only once the task has finished and the list no longer changes.
                recycler_view.setAdapter(new CustomAdapter3(DomesticSingle2.this, JNTList));
                DATAADA.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Fetches costs for courier code "sicepat" into SICEPATList; the class is named GetSiCEPAT
     * while the label it answers to is "SICEPAT".
     */
    private class GetSiCEPAT extends AsyncTask<Void, Void, Void> {

        String service;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler serviceHandler = new ServiceHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("origin", id_dari));
            nameValuePairs.add(new BasicNameValuePair("originType", tipedari));
            nameValuePairs.add(new BasicNameValuePair("destination", id_ke));
            nameValuePairs.add(new BasicNameValuePair("destinationType", tipeke));
            nameValuePairs.add(new BasicNameValuePair("weight", berat));
            // Weight is sent as the string prepared in onCreate, for example "1500", with no
            // numeric parsing on this side.
            nameValuePairs.add(new BasicNameValuePair("courier", "sicepat"));


                Log.d("Info", "doInBackground");
                String jsonStr = serviceHandler.makeServiceCall(surl, ServiceHandler.POST, nameValuePairs);

                Log.d("Response: ", "> " + jsonStr);
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONObject jsonRaja = jsonObj.getJSONObject("rajaongkir");
                        JSONArray results = jsonRaja.getJSONArray("results");
                        JSONObject SICEPAT = results.getJSONObject(0);
                        // Stored in the activity field array_cost_sicepat, but the loop below is
                        // its only reader.
                        array_cost_sicepat = SICEPAT.getJSONArray("costs");

                        for (int x = 0; x < array_cost_sicepat.length(); x++) {
                            JSONObject oc = array_cost_sicepat.getJSONObject(x);
                            Log.d(" Obj Cost : ", String.valueOf(oc));
                            service = oc.getString("service");
                            String description = oc.getString("description");

                            JSONArray array_cost = oc.getJSONArray("cost");

                            HashMap<String, String> map = new HashMap<>();
                            JSONObject c = array_cost.getJSONObject(0);
                            String value = c.getString("value");
                            String etd = c.getString("etd");
                            String note = c.getString("note");

                            map.put("service", service);
                            map.put("description", description);
                            map.put("value", value);
                            map.put("etd", etd);
                            map.put("note", note);
                            // Each row map is new per entry, so rows never share state; a
                            // two-entry costs array yields two independent maps.
                            SICEPATList.add(map);
                        }
                        Log.d("Nama Kurir", SICEPAT.getString("name"));
                        Log.d("List", String.valueOf(SICEPATList));
                    } catch (final JSONException e) {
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

            RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(DomesticSingle2.this));
            progress.setVisibility(View.GONE);
            if(service == null) {
                NODATA.setVisibility(View.VISIBLE);
            }
            else {
                // The layout manager is set above before the adapter here, so the list can lay out
                // its rows as soon as it has data.
                recycler_view.setAdapter(new CustomAdapter3(DomesticSingle2.this, SICEPATList));
                DATAADA.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Fetches costs for courier code "wahana" into WAHANAList and shows them the same way as the
     * other tasks.
     */
    private class GetWAHANA extends AsyncTask<Void, Void, Void> {

        String service;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler serviceHandler = new ServiceHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("origin", id_dari));
            nameValuePairs.add(new BasicNameValuePair("originType", tipedari));
            nameValuePairs.add(new BasicNameValuePair("destination", id_ke));
            nameValuePairs.add(new BasicNameValuePair("destinationType", tipeke));
            nameValuePairs.add(new BasicNameValuePair("weight", berat));
            nameValuePairs.add(new BasicNameValuePair("courier", "wahana"));


                Log.d("Info", "doInBackground");
                // This call runs on the AsyncTask worker thread; none of the views are touched
                // until onPostExecute.
                String jsonStr = serviceHandler.makeServiceCall(surl, ServiceHandler.POST, nameValuePairs);

                Log.d("Response: ", "> " + jsonStr);
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONObject jsonRaja = jsonObj.getJSONObject("rajaongkir");
                        JSONArray results = jsonRaja.getJSONArray("results");
                        // If results is empty, getJSONObject(0) throws, the catch logs it, and
                        // with service still null the screen shows NODATA.
                        JSONObject WAHANA = results.getJSONObject(0);
                        array_cost_wahana = WAHANA.getJSONArray("costs");

                        for (int x = 0; x < array_cost_wahana.length(); x++) {
                            JSONObject oc = array_cost_wahana.getJSONObject(x);
                            Log.d(" Obj Cost : ", String.valueOf(oc));
                            service = oc.getString("service");
                            String description = oc.getString("description");

                            JSONArray array_cost = oc.getJSONArray("cost");

                            HashMap<String, String> map = new HashMap<>();
                            JSONObject c = array_cost.getJSONObject(0);
                            String value = c.getString("value");
                            String etd = c.getString("etd");
                            String note = c.getString("note");

                            map.put("service", service);
                            map.put("description", description);
                            map.put("value", value);
                            map.put("etd", etd);
                            map.put("note", note);
                            // Appending from the background thread is why the list is bound to the
                            // adapter only after the task completes.
                            WAHANAList.add(map);
                        }
                        Log.d("Nama Kurir", WAHANA.getString("name"));
                        Log.d("List", String.valueOf(WAHANAList));
                    } catch (final JSONException e) {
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

            RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(DomesticSingle2.this));
            progress.setVisibility(View.GONE);
            // Example: a response whose costs array is empty skips the loop, service stays null,
            // and only NODATA becomes visible.
            if(service == null) {
                NODATA.setVisibility(View.VISIBLE);
            }
            else {
                recycler_view.setAdapter(new CustomAdapter3(DomesticSingle2.this, WAHANAList));
                DATAADA.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Fetches costs for courier code "pandu" into PANDUList.
     */
    private class GetPANDU extends AsyncTask<Void, Void, Void> {

        String service;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler serviceHandler = new ServiceHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("origin", id_dari));
            nameValuePairs.add(new BasicNameValuePair("originType", tipedari));
            nameValuePairs.add(new BasicNameValuePair("destination", id_ke));
            nameValuePairs.add(new BasicNameValuePair("destinationType", tipeke));
            nameValuePairs.add(new BasicNameValuePair("weight", berat));
            // Five request fields are shared with every other task; this one sets courier to
            // "pandu".
            nameValuePairs.add(new BasicNameValuePair("courier", "pandu"));


                Log.d("Info", "doInBackground");
                String jsonStr = serviceHandler.makeServiceCall(surl, ServiceHandler.POST, nameValuePairs);

                Log.d("Response: ", "> " + jsonStr);
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONObject jsonRaja = jsonObj.getJSONObject("rajaongkir");
                        JSONArray results = jsonRaja.getJSONArray("results");
                        JSONObject PANDU = results.getJSONObject(0);
                        array_cost_pandu = PANDU.getJSONArray("costs");

                        for (int x = 0; x < array_cost_pandu.length(); x++) {
                            JSONObject oc = array_cost_pandu.getJSONObject(x);
                            Log.d(" Obj Cost : ", String.valueOf(oc));
                            // description is kept as its own key next to service, so each row
                            // carries both the short service code and its longer text.
                            service = oc.getString("service");
                            String description = oc.getString("description");

                            JSONArray array_cost = oc.getJSONArray("cost");

                            HashMap<String, String> map = new HashMap<>();
                            // The etd and note strings come from this same first cost element as
                            // value, so all three in a row describe one quote.
                            JSONObject c = array_cost.getJSONObject(0);
                            String value = c.getString("value");
                            String etd = c.getString("etd");
                            String note = c.getString("note");

                            map.put("service", service);
                            map.put("description", description);
                            map.put("value", value);
                            map.put("etd", etd);
                            map.put("note", note);
                            PANDUList.add(map);
                        }
                        Log.d("Nama Kurir", PANDU.getString("name"));
                        Log.d("List", String.valueOf(PANDUList));
                    } catch (final JSONException e) {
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

            RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(DomesticSingle2.this));
            progress.setVisibility(View.GONE);
            if(service == null) {
                NODATA.setVisibility(View.VISIBLE);
            }
            else {
                // PANDUList is used only here and in doInBackground, which runs to completion
                // before this callback.
                recycler_view.setAdapter(new CustomAdapter3(DomesticSingle2.this, PANDUList));
                DATAADA.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Fetches costs for courier code "rpx" into RPXList.
     */
    private class GetRPX extends AsyncTask<Void, Void, Void> {

        String service;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler serviceHandler = new ServiceHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("origin", id_dari));
            nameValuePairs.add(new BasicNameValuePair("originType", tipedari));
            nameValuePairs.add(new BasicNameValuePair("destination", id_ke));
            nameValuePairs.add(new BasicNameValuePair("destinationType", tipeke));
            nameValuePairs.add(new BasicNameValuePair("weight", berat));
            // A request for an unsupported code would still reach the parser; whatever the
            // response lacks surfaces as a JSONException in the block below.
            nameValuePairs.add(new BasicNameValuePair("courier", "rpx"));


                Log.d("Info", "doInBackground");
                String jsonStr = serviceHandler.makeServiceCall(surl, ServiceHandler.POST, nameValuePairs);

                Log.d("Response: ", "> " + jsonStr);
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONObject jsonRaja = jsonObj.getJSONObject("rajaongkir");
                        JSONArray results = jsonRaja.getJSONArray("results");
                        JSONObject RPX = results.getJSONObject(0);
                        // Costs are read only from the first results element, which carries this
                        // courier's services.
                        array_cost_rpx = RPX.getJSONArray("costs");

                        for (int x = 0; x < array_cost_rpx.length(); x++) {
                            JSONObject oc = array_cost_rpx.getJSONObject(x);
                            Log.d(" Obj Cost : ", String.valueOf(oc));
                            service = oc.getString("service");
                            String description = oc.getString("description");

                            JSONArray array_cost = oc.getJSONArray("cost");

                            HashMap<String, String> map = new HashMap<>();
                            JSONObject c = array_cost.getJSONObject(0);
                            String value = c.getString("value");
                            String etd = c.getString("etd");
                            String note = c.getString("note");

                            map.put("service", service);
                            map.put("description", description);
                            map.put("value", value);
                            map.put("etd", etd);
                            map.put("note", note);
                            // Rows keep response order, so the list shows services in the order
                            // the server returned them.
                            RPXList.add(map);
                        }
                        Log.d("Nama Kurir", RPX.getString("name"));
                        Log.d("List", String.valueOf(RPXList));
                    } catch (final JSONException e) {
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

            RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(DomesticSingle2.this));
            progress.setVisibility(View.GONE);
            // A costs array with at least one entry whose service field parses sets the flag, even
            // if a later entry fails.
            if(service == null) {
                NODATA.setVisibility(View.VISIBLE);
            }
            else {
                recycler_view.setAdapter(new CustomAdapter3(DomesticSingle2.this, RPXList));
                DATAADA.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Fetches costs for courier code "esl" into ESLList.
     */
    private class GetESL extends AsyncTask<Void, Void, Void> {

        String service;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler serviceHandler = new ServiceHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("origin", id_dari));
            nameValuePairs.add(new BasicNameValuePair("originType", tipedari));
            nameValuePairs.add(new BasicNameValuePair("destination", id_ke));
            nameValuePairs.add(new BasicNameValuePair("destinationType", tipeke));
            nameValuePairs.add(new BasicNameValuePair("weight", berat));
            // Request is built fresh on each run from the activity fields, so nothing carries over
            // from earlier requests.
            nameValuePairs.add(new BasicNameValuePair("courier", "esl"));


                Log.d("Info", "doInBackground");
                String jsonStr = serviceHandler.makeServiceCall(surl, ServiceHandler.POST, nameValuePairs);

                Log.d("Response: ", "> " + jsonStr);
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONObject jsonRaja = jsonObj.getJSONObject("rajaongkir");
                        JSONArray results = jsonRaja.getJSONArray("results");
                        JSONObject ESL = results.getJSONObject(0);
                        array_cost_esl = ESL.getJSONArray("costs");

                        for (int x = 0; x < array_cost_esl.length(); x++) {
                            JSONObject oc = array_cost_esl.getJSONObject(x);
                            Log.d(" Obj Cost : ", String.valueOf(oc));
                            // getString throws if service is missing, which leaves service
                            // unchanged from the previous entry, or null if this is the first.
                            service = oc.getString("service");
                            String description = oc.getString("description");

                            JSONArray array_cost = oc.getJSONArray("cost");

                            HashMap<String, String> map = new HashMap<>();
                            JSONObject c = array_cost.getJSONObject(0);
                            String value = c.getString("value");
                            String etd = c.getString("etd");
                            String note = c.getString("note");

                            map.put("service", service);
                            map.put("description", description);
                            map.put("value", value);
                            map.put("etd", etd);
                            map.put("note", note);
                            ESLList.add(map);
                        }
                        Log.d("Nama Kurir", ESL.getString("name"));
                        // The log tag text differs from the courier this task handles; only
                        // ESLList's contents are logged.
                        Log.d("kurir TIKI", String.valueOf(ESLList));
                    } catch (final JSONException e) {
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

            RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(DomesticSingle2.this));
            progress.setVisibility(View.GONE);
            if(service == null) {
                NODATA.setVisibility(View.VISIBLE);
            }
            else {
                // The rows are shown only inside DATAADA, which this branch makes visible together
                // with the adapter.
                recycler_view.setAdapter(new CustomAdapter3(DomesticSingle2.this, ESLList));
                DATAADA.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Fetches costs for courier code "pcp" into PCPList.
     */
    private class GetPCP extends AsyncTask<Void, Void, Void> {

        String service;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler serviceHandler = new ServiceHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("origin", id_dari));
            nameValuePairs.add(new BasicNameValuePair("originType", tipedari));
            nameValuePairs.add(new BasicNameValuePair("destination", id_ke));
            nameValuePairs.add(new BasicNameValuePair("destinationType", tipeke));
            nameValuePairs.add(new BasicNameValuePair("weight", berat));
            // The courier code is fixed per task class, so adding a courier means adding a class,
            // a list and an onCreate branch.
            nameValuePairs.add(new BasicNameValuePair("courier", "pcp"));


                Log.d("Info", "doInBackground");
                String jsonStr = serviceHandler.makeServiceCall(surl, ServiceHandler.POST, nameValuePairs);

                Log.d("Response: ", "> " + jsonStr);
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONObject jsonRaja = jsonObj.getJSONObject("rajaongkir");
                        JSONArray results = jsonRaja.getJSONArray("results");
                        JSONObject PCP = results.getJSONObject(0);
                        // Parsing follows the same rajaongkir to results[0] to costs path as every
                        // other task, and the same exceptions end it.
                        array_cost_pcp = PCP.getJSONArray("costs");

                        for (int x = 0; x < array_cost_pcp.length(); x++) {
                            JSONObject oc = array_cost_pcp.getJSONObject(x);
                            Log.d(" Obj Cost : ", String.valueOf(oc));
                            service = oc.getString("service");
                            String description = oc.getString("description");

                            JSONArray array_cost = oc.getJSONArray("cost");

                            HashMap<String, String> map = new HashMap<>();
                            JSONObject c = array_cost.getJSONObject(0);
                            String value = c.getString("value");
                            String etd = c.getString("etd");
                            String note = c.getString("note");

                            map.put("service", service);
                            map.put("description", description);
                            map.put("value", value);
                            map.put("etd", etd);
                            map.put("note", note);
                            // Each row's five values are strings, whatever their JSON types,
                            // because they were read with getString.
                            PCPList.add(map);
                        }
                        Log.d("Nama Kurir", PCP.getString("name"));
                        Log.d("kurir TIKI", String.valueOf(PCPList));
                    } catch (final JSONException e) {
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
            RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(DomesticSingle2.this));

            progress.setVisibility(View.GONE);
            // Progress is hidden above before this branch, so exactly one of NODATA or the list
            // replaces it.
            if(service == null) {
                NODATA.setVisibility(View.VISIBLE);
            }
            else {
                recycler_view.setAdapter(new CustomAdapter3(DomesticSingle2.this, PCPList));
                DATAADA.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Fetches costs for courier code "pos" into POSList.
     */
    private class GetPOS extends AsyncTask<Void, Void, Void> {

        String service;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler serviceHandler = new ServiceHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("origin", id_dari));
            nameValuePairs.add(new BasicNameValuePair("originType", tipedari));
            nameValuePairs.add(new BasicNameValuePair("destination", id_ke));
            nameValuePairs.add(new BasicNameValuePair("destinationType", tipeke));
            nameValuePairs.add(new BasicNameValuePair("weight", berat));
            // Origin and destination types travel with their ids, so the server receives each id
            // together with the type given for it.
            nameValuePairs.add(new BasicNameValuePair("courier", "pos"));


                Log.d("Info", "doInBackground");
                String jsonStr = serviceHandler.makeServiceCall(surl, ServiceHandler.POST, nameValuePairs);

                Log.d("Response: ", "> " + jsonStr);
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONObject jsonRaja = jsonObj.getJSONObject("rajaongkir");
                        JSONArray results = jsonRaja.getJSONArray("results");
                        JSONObject POS = results.getJSONObject(0);
                        // The whole costs array is kept in array_cost_pos before the loop walks it
                        // by index from 0 to length minus 1.
                        array_cost_pos = POS.getJSONArray("costs");

                        for (int x = 0; x < array_cost_pos.length(); x++) {
                            JSONObject oc = array_cost_pos.getJSONObject(x);
                            Log.d(" Obj Cost : ", String.valueOf(oc));
                            service = oc.getString("service");
                            String description = oc.getString("description");

                            JSONArray array_cost = oc.getJSONArray("cost");

                            HashMap<String, String> map = new HashMap<>();
                            // For an entry whose cost array is [{value 7000}, {value 9000}], only
                            // 7000 reaches the row.
                            JSONObject c = array_cost.getJSONObject(0);
                            String value = c.getString("value");
                            String etd = c.getString("etd");
                            String note = c.getString("note");

                            map.put("service", service);
                            map.put("description", description);
                            map.put("value", value);
                            map.put("etd", etd);
                            map.put("note", note);
                            POSList.add(map);
                        }
                        Log.d("Nama Kurir", POS.getString("name"));
                        Log.d("kurir TIKI", String.valueOf(POSList));
                    } catch (final JSONException e) {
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

            RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(DomesticSingle2.this));

            progress.setVisibility(View.GONE);
            if(service == null) {
                NODATA.setVisibility(View.VISIBLE);
            }
            else {
                // Binding happens only when service is non-null; with NODATA shown the
                // RecyclerView keeps no adapter.
                recycler_view.setAdapter(new CustomAdapter3(DomesticSingle2.this, POSList));
                DATAADA.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Fetches costs for courier code "tiki" into TIKIList; unlike the other tasks it binds the
     * adapter before checking for data.
     */
    private class GetTIKI extends AsyncTask<Void, Void, Void> {

        String service;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler serviceHandler = new ServiceHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("origin", id_dari));
            nameValuePairs.add(new BasicNameValuePair("originType", tipedari));
            nameValuePairs.add(new BasicNameValuePair("destination", id_ke));
            nameValuePairs.add(new BasicNameValuePair("destinationType", tipeke));
            nameValuePairs.add(new BasicNameValuePair("weight", berat));
            // Same field set as the other tasks; only "tiki" distinguishes this request.
            nameValuePairs.add(new BasicNameValuePair("courier", "tiki"));

                Log.d("Info", "doInBackground");
                String jsonStr = serviceHandler.makeServiceCall(surl, ServiceHandler.POST, nameValuePairs);

                Log.d("Response: ", "> " + jsonStr);
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONObject jsonRaja = jsonObj.getJSONObject("rajaongkir");
                        JSONArray results = jsonRaja.getJSONArray("results");
                        JSONObject TIKI = results.getJSONObject(0);
                        // The costs array is logged whole before the loop, so the raw response for
                        // this courier shows in the debug log.
                        array_cost_tiki = TIKI.getJSONArray("costs");
                        Log.d(" TIKI COST : ", String.valueOf(array_cost_tiki));

                        for (int x = 0; x < array_cost_tiki.length(); x++) {
                            JSONObject oc = array_cost_tiki.getJSONObject(x);
                            service = oc.getString("service");
                            String description = oc.getString("description");

                            JSONArray array_cost = oc.getJSONArray("cost");

                            HashMap<String, String> map = new HashMap<>();
                            JSONObject c = array_cost.getJSONObject(0);
                            String value = c.getString("value");
                            String etd = c.getString("etd");
                            String note = c.getString("note");

                            map.put("service", service);
                            map.put("description", description);
                            map.put("value", value);
                            map.put("etd", etd);
                            map.put("note", note);
                            TIKIList.add(map);
                        }
                        Log.d("Nama Kurir", TIKI.getString("name"));
                        Log.d("kurir TIKI", String.valueOf(TIKIList));
                    } catch (final JSONException e) {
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
            RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(DomesticSingle2.this));
            // The adapter is attached in both outcomes here, so with NODATA visible it still holds
            // TIKIList, which then has no rows or only rows parsed before a failure.
            recycler_view.setAdapter(new CustomAdapter3(DomesticSingle2.this, TIKIList));

            progress.setVisibility(View.GONE);
            // Visibility follows the same service flag as the other tasks, even though the adapter
            // is already bound above.
            if(service == null) {
                NODATA.setVisibility(View.VISIBLE);
            }
            else {
                DATAADA.setVisibility(View.VISIBLE);
                Log.d("VISIBILITY","VISIBLE");
            }

        }
    }

    /**
     * Fetches costs for courier code "jne" into JNEList, the only row list declared private.
     */
    private class GetJNE extends AsyncTask<Void, Void, Void> {

        String service;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler serviceHandler = new ServiceHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("origin", id_dari));
            nameValuePairs.add(new BasicNameValuePair("originType", tipedari));
            nameValuePairs.add(new BasicNameValuePair("destination", id_ke));
            nameValuePairs.add(new BasicNameValuePair("destinationType", tipeke));
            nameValuePairs.add(new BasicNameValuePair("weight", berat));
            // The request uses the code "jne" while onCreate matches the label "JNE"; the two
            // differ only in case.
            nameValuePairs.add(new BasicNameValuePair("courier", "jne"));


                Log.d("Info", "doInBackground");
                String jsonStr = serviceHandler.makeServiceCall(surl, ServiceHandler.POST, nameValuePairs);

                Log.d("Response: ", "> " + jsonStr);
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONObject jsonRaja = jsonObj.getJSONObject("rajaongkir");
                        JSONArray results = jsonRaja.getJSONArray("results");
                        JSONObject JNE = results.getJSONObject(0);
                        // The costs array is logged whole, then the same per-entry loop as in the
                        // other tasks builds one row per service.
                        array_cost_jne = JNE.getJSONArray("costs");
                        Log.d("Cost : ", String.valueOf(array_cost_jne));

                        for (int x = 0; x < array_cost_jne.length(); x++) {
                            JSONObject oc = array_cost_jne.getJSONObject(x);
                            Log.d(" Obj Cost : ", String.valueOf(oc));
                            service = oc.getString("service");
                            String description = oc.getString("description");

                            JSONArray array_cost = oc.getJSONArray("cost");

                            HashMap<String, String> map = new HashMap<>();
                            // An empty cost array for an entry throws here, after service was set,
                            // so the flag can be set while this entry adds no row.
                            JSONObject c = array_cost.getJSONObject(0);
                            String value = c.getString("value");
                            String etd = c.getString("etd");
                            String note = c.getString("note");

                            map.put("service", service);
                            map.put("description", description);
                            map.put("value", value);
                            map.put("etd", etd);
                            map.put("note", note);
                            JNEList.add(map);
                        }
                        Log.d("Nama Kurir", JNE.getString("name"));
                        Log.d("kurir JNE", String.valueOf(JNEList));
                    } catch (final JSONException e) {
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

            RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(DomesticSingle2.this));

            progress.setVisibility(View.GONE);
            // With no response or no reachable entry the NODATA text appears; otherwise JNEList is
            // bound and DATAADA shown.
            if(service == null) {
                NODATA.setVisibility(View.VISIBLE);
            }
            else {
                recycler_view.setAdapter(new CustomAdapter3(DomesticSingle2.this, JNEList));
                DATAADA.setVisibility(View.VISIBLE);
            }

        }
    }
}
