/*
 * Quotes shipping costs for one route across sixteen courier codes and shows each courier's
 * services in its own card on the screen. onCreate reads the route and the berat value from the
 * intent extras and fills the header. It then starts sixteen AsyncTask subclasses, each of which
 * POSTs the same form to the cost_url endpoint with a different courier code. Each task parses the
 * JSON reply on a worker thread into the list of maps it alone owns. Back on the main thread, each
 * task binds that list to a RecyclerView inside a CardView, and most tasks hide the card when
 * nothing was parsed. The request fields and lists must be set before the tasks start, because
 * every task reads them from its background thread.
 */
package com.velreno.cekresi.ongkir;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velreno.cekresi.R;
import com.velreno.cekresi.ServiceHandler;
import com.velreno.cekresi.adapter.CustomAdapter;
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

public class Domestic2 extends AppCompatActivity {
    CoordinatorLayout coordinatorLayout;
    Toolbar toolbar;
    /**
     * Sixteen result lists, one per task, each written by a single task and passed to a
     * CustomAdapter. Each element holds the keys service, description, value, etd and note.
     * Nothing in the class ever clears them, so running a task a second time would append to the
     * entries already there.
     */
    private ArrayList<HashMap<String, String>> JNEList;
    ArrayList<HashMap<String, String>> TIKIList;
    ArrayList<HashMap<String, String>> POSList;
    ArrayList<HashMap<String, String>> PCPList;
    ArrayList<HashMap<String, String>> ESLList;
    ArrayList<HashMap<String, String>> RPXList;
    ArrayList<HashMap<String, String>> PANDUList;
    ArrayList<HashMap<String, String>> WAHANAList;
    ArrayList<HashMap<String, String>> SICEPATList;
    ArrayList<HashMap<String, String>> JNTList;
    ArrayList<HashMap<String, String>> PAHALAList;
    ArrayList<HashMap<String, String>> CAHAYAList;
    ArrayList<HashMap<String, String>> SAPList;
    ArrayList<HashMap<String, String>> JETList;
    ArrayList<HashMap<String, String>> INDAHList;
    ArrayList<HashMap<String, String>> DSEList;

    /**
     * Each field holds the costs array that the matching task parsed last. It is read only inside
     * that task's doInBackground, so the values never reach the UI directly.
     */
    JSONArray array_cost_jne;
    JSONArray array_cost_tiki;
    JSONArray array_cost_pos;
    JSONArray array_cost_pcp;
    JSONArray array_cost_esl;
    JSONArray array_cost_rpx;
    JSONArray array_cost_pandu;
    JSONArray array_cost_wahana;
    JSONArray array_cost_sicepat;
    JSONArray array_cost_jnt;
    JSONArray array_cost_pahala;
    JSONArray array_cost_cahaya;
    JSONArray array_cost_sap;
    JSONArray array_cost_jet;
    JSONArray array_cost_indah;
    JSONArray array_cost_dse;

    /**
     * Request inputs copied from the intent extras in onCreate. Every task reads them from a
     * worker thread when it builds its form. They are assigned before any execute() call, which
     * gives the tasks a consistent view of them.
     */
    String id_dari;
    String id_ke;
    String dari;
    String tipedari;
    String ke;
    String tipeke;
    String berat;
    /**
     * Endpoint read from the cost_url string resource. All sixteen requests POST to this same URL
     * and differ only in the courier parameter.
     */
    String surl;
    /**
     * Stays null until onCreate assigns it. GetJNE turns the spinner on and GetDSE turns it off,
     * so both depend on this assignment happening before the tasks are executed.
     */
    SwipeRefreshLayout mSwipeRefreshLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domestic2);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar installed the
        // toolbar on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dari = getIntent().getStringExtra("dari");
        ke = getIntent().getStringExtra("ke");
        berat = getIntent().getStringExtra("berat");
        // berat must be present in the intent, because calling trim() on a null String throws
        // NullPointerException and onCreate would abort. Trimming and then removing every space
        // turns " 1 500 " into "1500". That cleaned string is both shown in the title and sent as
        // the weight form field.
        berat = berat.trim();
        berat = berat.replace(" ", "");
        // With berat "1500" the title reads "(1500 gr)".
        getSupportActionBar().setTitle("("+berat+" gr)");
        // The subtitle joins the two display names, for example dari "A" and ke "B" give "A -->
        // B".
        getSupportActionBar().setSubtitle(dari + " --> "+ke);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The ad request registers the device id stored in the test_device string resource as a
        // test device. loadAd returns at once and loads the ad asynchronously, so it does not
        // delay the cost requests that follow.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(this.getString(R.string.test_device)).build();
        mAdView.loadAd(adRequest);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // These three colours are cycled by the pull-to-refresh spinner while it is showing.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);

        // The ids and types sent as origin, originType, destination and destinationType are read
        // here. They are only used once the tasks run, but they must be set before the execute()
        // calls below.
        id_dari = getIntent().getStringExtra("id_dari");
        id_ke = getIntent().getStringExtra("id_ke");
        tipedari = getIntent().getStringExtra("tipedari");
        tipeke = getIntent().getStringExtra("tipeke");

        surl = getString(R.string.cost_url);
        // All lists are created before any task starts. Each doInBackground calls add() on its
        // list, so a list still null at that point would throw NullPointerException on the worker
        // thread.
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
        SAPList = new ArrayList<>();
        JETList = new ArrayList<>();
        INDAHList = new ArrayList<>();
        DSEList = new ArrayList<>();

        // Each execute() call runs that task's onPreExecute at once on the main thread and then
        // queues doInBackground. With AsyncTask's default serial executor, the sixteen POSTs run
        // one after another in the order written here. The total wait is therefore the sum of the
        // round trips, and the cards are filled in this order.
        new GetJNE().execute();
        new GetTIKI().execute();
        new GetPOS().execute();
        new GetPCP().execute();
        new GetESL().execute();
        new GetRPX().execute();
        new GetPANDU().execute();
        new GetWAHANA().execute();
        new GetSiCEPAT().execute();
        new GetJNT().execute();
        new GetPAHALA().execute();
        new GetCAHAYA().execute();
        new GetSAP().execute();
        new GetJET().execute();
        new GetINDAH().execute();
        // GetDSE is queued last, and its onPostExecute is the one that stops the refresh spinner.
        // Adding a task after it, or reordering the calls, changes when the spinner disappears
        // relative to the other cards.
        new GetDSE().execute();

        // The refresh gesture does not rerun any request. It lets the spinner show and then clears
        // it 3000 ms later, so the lists and cards keep whatever the first batch produced.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the main thread, so the posted Runnable also runs
                // there, where calling setRefreshing is allowed.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 3000);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() starts finishing the activity. The explicit finish() and the fade
        // override that follow make the screen close with a fade-in/fade-out animation instead of
        // the default transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation closes the screen with the same fade animation as the back button.
        finish();
        overridePendingTransition(
                android.R.anim.fade_in, android.R.anim.fade_out);
        // Returning true tells the support action bar that the Up press was handled here.
        return true;
    }

    /**
     * The first task queued. It requests the "jne" courier code, fills JNEList, and binds it to
     * recycler_view_JNE inside the JNEDATA card. It is the only task whose onPreExecute shows the
     * refresh spinner.
     */
    private class GetJNE extends AsyncTask<Void, Void, Void> {
        /**
         * service keeps the service string of the last cost entry that was parsed. It stays null
         * when no entry was read: a null reply, an empty costs array, or a JSONException before
         * the first getString. onPostExecute uses it as the flag for "at least one row exists".
         */
        String service;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs synchronously inside execute(), and this task is executed first.
            // The spinner therefore appears as soon as onCreate starts the batch and stays up
            // until GetDSE clears it.
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // A fresh ServiceHandler is made per request, so no connection object is shared
            // between the sixteen tasks.
            ServiceHandler sh = new ServiceHandler();
            Log.d("Info", "doInBackground");
            Log.d("param: ", "id_dari > "+id_dari + " Tipedari > "+ tipedari+ " id Ke > " + id_ke + " Tipe ke > " + tipeke + " Berat > "+ berat);
            // The form carries six fields. Five come from the activity fields and one is the
            // courier code; every task sends the same field names, and only the courier value
            // differs.
            List<NameValuePair> parameter = new ArrayList<>();
            parameter.add(new BasicNameValuePair("origin", id_dari));
            parameter.add(new BasicNameValuePair("originType", tipedari));
            parameter.add(new BasicNameValuePair("destination", id_ke));
            parameter.add(new BasicNameValuePair("destinationType", tipeke));
            parameter.add(new BasicNameValuePair("weight", berat));
            parameter.add(new BasicNameValuePair("courier", "jne"));

            // This call blocks the worker thread until the reply arrives. A null return is the
            // only failure signal this task checks.
            String jsonStr = sh.makeServiceCall(surl, ServiceHandler.POST, parameter);
            Log.d("Response: ", "> " + jsonStr);

            // When the reply is null, nothing is added, service stays null, and onPostExecute
            // hides the card.
            if (jsonStr != null) {
                try {
                    // Malformed text, or any missing key in the chain below, throws JSONException.
                    // That exception is caught after the loop, so rows already added stay in the
                    // list.
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting data JSON Array nodes
                    JSONObject rajaongkir = jsonObj.getJSONObject("rajaongkir");
                    // The reply is expected as rajaongkir → results array → first result → costs
                    // array. Only results[0] is read, and an empty results array throws
                    // JSONException at getJSONObject(0).
                    JSONArray results = rajaongkir.getJSONArray("results");
                    JSONObject obj_result = results.getJSONObject(0);
                    array_cost_jne = obj_result.getJSONArray("costs");
                    Log.d("Cost : ", String.valueOf(array_cost_jne));

                    // One map is built per element of costs. For two entries with services "A"
                    // then "B", JNEList gets two maps and service ends as "B".
                    for(int i = 0; i< array_cost_jne.length(); i++) {
                        JSONObject oc = array_cost_jne.getJSONObject(i);
                        Log.d(" Obj Cost : ", String.valueOf(oc));
                        // getString throws when the key is missing rather than returning null, so
                        // service is non-null whenever this line has completed even once.
                        service = oc.getString("service");
                        String description = oc.getString("description");
                        // Each cost entry carries its own cost array, and only its first element
                        // is read below. Any further prices in that array are dropped.
                        JSONArray array_cost = oc.getJSONArray("cost");

                        // A new map is created per entry, so the rows in the list never share a
                        // mutable map.
                        HashMap<String, String> map = new HashMap<>();
                        JSONObject c = array_cost.getJSONObject(0);
                        // getString also accepts a JSON number and returns it as text. A price of
                        // 9000 is stored as "9000", so every map value is a String.
                        String value = c.getString("value");
                        String etd = c.getString("etd");
                        String note = c.getString("note");

                        map.put("service", service);
                        map.put("description", description);
                        map.put("value", value);
                        map.put("etd", etd);
                        map.put("note", note);
                        // The list is changed on the worker thread and read in onPostExecute.
                        // AsyncTask makes the background writes visible to onPostExecute on the
                        // main thread.
                        JNEList.add(map);

                    }

                    // The courier name is only logged. Because it is read after the loop, a
                    // missing "name" key throws after the rows are already stored and service is
                    // already set.
                    String name_kurir = obj_result.getString("name");
                    Log.d("Nama Kurir", name_kurir);
                    Log.d("kurir JNE", String.valueOf(JNEList));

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

            // The card and list views are looked up on the main thread, where touching views is
            // allowed.
            CardView card = findViewById(R.id.JNEDATA);

            RecyclerView rv=(RecyclerView)findViewById(R.id.recycler_view_JNE);
            // A new LinearLayoutManager is created per RecyclerView, because one layout manager
            // cannot be attached to two RecyclerViews.
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(Domestic2.this);
            rv.setLayoutManager(rvLayoutManager);

            // When no cost entry was parsed the card is removed from the layout; otherwise the
            // adapter is attached and the card is shown.
            if(service==null) {
                card.setVisibility(View.GONE);
            } else {
                rv.setAdapter(new CustomAdapter(Domestic2.this,JNEList));
                card.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the "tiki" courier code into TIKIList. Unlike the other tasks, its onPostExecute
     * attaches the adapter before checking service and never sets the card to GONE.
     */
    private class GetTIKI extends AsyncTask<Void, Void, Void> {
        String service;
        @Override
        protected void onPreExecute() {
            // Apart from the super call, onPreExecute does nothing, so the spinner state is left
            // to GetJNE and GetDSE.
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            List<NameValuePair> parameter = new ArrayList<>();
            parameter.add(new BasicNameValuePair("origin", id_dari));
            parameter.add(new BasicNameValuePair("originType", tipedari));
            parameter.add(new BasicNameValuePair("destination", id_ke));
            parameter.add(new BasicNameValuePair("destinationType", tipeke));
            parameter.add(new BasicNameValuePair("weight", berat));
            // The "tiki" value is the only difference between this form and the one GetJNE sends.
            parameter.add(new BasicNameValuePair("courier", "tiki"));

            Log.d("Info", "doInBackground");
            String jsonStr = sh.makeServiceCall(surl, ServiceHandler.POST, parameter);
            Log.d("Response: ", "> " + jsonStr);
            // A null reply leaves TIKIList empty and service null.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject rajaongkir = jsonObj.getJSONObject("rajaongkir");
                    JSONArray results = rajaongkir.getJSONArray("results");
                    JSONObject obj_result = results.getJSONObject(0);
                    // The costs array is read from the first result only, just as in the other
                    // tasks.
                    array_cost_tiki = obj_result.getJSONArray("costs");
                    Log.d(" TIKI COST : ", String.valueOf(array_cost_tiki));

                    // The loop bound is rechecked each pass. An empty costs array means no rows
                    // are added and service stays null.
                    for(int i = 0; i< array_cost_tiki.length(); i++) {
                        JSONObject oc = array_cost_tiki.getJSONObject(i);
                        service = oc.getString("service");
                        String description = oc.getString("description");
                        JSONArray array_cost = oc.getJSONArray("cost");

                        HashMap<String, String> map = new HashMap<>();
                        // Only the first price object of each service is read. An empty cost array
                        // throws JSONException and ends the loop early.
                        JSONObject c = array_cost.getJSONObject(0);
                        String value = c.getString("value");
                        String etd = c.getString("etd");
                        String note = c.getString("note");

                        map.put("service", service);
                        map.put("description", description);
                        map.put("value", value);
                        map.put("etd", etd);
                        map.put("note", note);
                        // Rows are appended in the same order as the costs array.
                        TIKIList.add(map);
                    }

                    // The courier name is read only to log it.
                    String name_kurir = obj_result.getString("name");
                    Log.d("Nama Kurir", name_kurir);
                    Log.d("kurir TIKI", String.valueOf(TIKIList));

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

            CardView card = findViewById(R.id.TIKIDATA);

            RecyclerView rv=(RecyclerView)findViewById(R.id.recycler_view_TIKI);
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(Domestic2.this);
            rv.setLayoutManager(rvLayoutManager);
            // The adapter is attached even when TIKIList is empty, so the RecyclerView is bound to
            // zero rows in that case.
            rv.setAdapter(new CustomAdapter(Domestic2.this,TIKIList));

            // When service is null, only a log line is written and the card keeps whatever
            // visibility the layout gave it. When service is set, the card is made visible.
            if (service == null){
                Log.d("VISIBILITY", "GONE");
            } else {
                card.setVisibility(View.VISIBLE);
                Log.d("VISIBILITY", "VISIBLE");
            }
        }
    }

    /**
     * Requests the "pos" courier code into POSList and drives the POSDATA card and
     * recycler_view_POS.
     */
    private class GetPOS extends AsyncTask<Void, Void, Void> {
        String service;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            List<NameValuePair> parameter = new ArrayList<>();
            parameter.add(new BasicNameValuePair("origin", id_dari));
            parameter.add(new BasicNameValuePair("originType", tipedari));
            parameter.add(new BasicNameValuePair("destination", id_ke));
            parameter.add(new BasicNameValuePair("destinationType", tipeke));
            parameter.add(new BasicNameValuePair("weight", berat));
            // The courier code sent with the otherwise shared form.
            parameter.add(new BasicNameValuePair("courier", "pos"));

            Log.d("Info", "doInBackground");
            String jsonStr = sh.makeServiceCall(surl, ServiceHandler.POST, parameter);
            Log.d("Response: ", "> " + jsonStr);

            // A null reply skips parsing, and the card ends up hidden.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject rajaongkir = jsonObj.getJSONObject("rajaongkir");
                    JSONArray results = rajaongkir.getJSONArray("results");
                    JSONObject obj_result = results.getJSONObject(0);
                    // A missing costs key throws here, before service is assigned, so the card is
                    // hidden.
                    array_cost_pos = obj_result.getJSONArray("costs");

                    for(int i = 0; i< array_cost_pos.length(); i++) {
                        JSONObject oc = array_cost_pos.getJSONObject(i);
                        Log.d(" Obj Cost : ", String.valueOf(oc));
                        // The last assignment wins, so after the loop service holds the final
                        // entry's service name.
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
                        // POSList receives one map per cost entry, in reply order.
                        POSList.add(map);
                    }

                    String name_kurir = obj_result.getString("name");
                    Log.d("Nama Kurir", name_kurir);
                    Log.d("kurir TIKI", String.valueOf(POSList));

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

            CardView card = findViewById(R.id.POSDATA);

            RecyclerView rv=(RecyclerView)findViewById(R.id.recycler_view_POS);
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(Domestic2.this);
            rv.setLayoutManager(rvLayoutManager);
            // An adapter is attached only when at least one row was parsed; otherwise the card is
            // set to GONE and the RecyclerView keeps no adapter.
            if (service == null){
                card.setVisibility(View.GONE);
            } else {
                rv.setAdapter(new CustomAdapter(Domestic2.this,POSList));
                card.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the "pcp" courier code into PCPList and drives the PCPDATA card.
     */
    private class GetPCP extends AsyncTask<Void, Void, Void> {
        String service;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            ServiceHandler sh = new ServiceHandler();

            List<NameValuePair> parameter = new ArrayList<>();
            parameter.add(new BasicNameValuePair("origin", id_dari));
            parameter.add(new BasicNameValuePair("originType", tipedari));
            parameter.add(new BasicNameValuePair("destination", id_ke));
            parameter.add(new BasicNameValuePair("destinationType", tipeke));
            parameter.add(new BasicNameValuePair("weight", berat));
            // The form is identical to the other tasks' apart from this courier code.
            parameter.add(new BasicNameValuePair("courier", "pcp"));

            Log.d("Info", "doInBackground");
            String jsonStr = sh.makeServiceCall(surl, ServiceHandler.POST, parameter);
            Log.d("Response: ", "> " + jsonStr);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject rajaongkir = jsonObj.getJSONObject("rajaongkir");
                    JSONArray results = rajaongkir.getJSONArray("results");
                    // getJSONObject(0) throws JSONException when results is empty. It is caught
                    // below, and the card is hidden because service is still null.
                    JSONObject obj_result = results.getJSONObject(0);
                    array_cost_pcp = obj_result.getJSONArray("costs");

                    // The rows come from the costs array of the first result only.
                    for(int i = 0; i< array_cost_pcp.length(); i++) {
                        JSONObject oc = array_cost_pcp.getJSONObject(i);
                        Log.d(" Obj Cost : ", String.valueOf(oc));
                        service = oc.getString("service");
                        String description = oc.getString("description");
                        JSONArray array_cost = oc.getJSONArray("cost");

                        HashMap<String, String> map = new HashMap<>();
                        // The first element of the nested cost array provides value, etd and note.
                        JSONObject c = array_cost.getJSONObject(0);
                        String value = c.getString("value");
                        String etd = c.getString("etd");
                        String note = c.getString("note");

                        map.put("service", service);
                        map.put("description", description);
                        map.put("value", value);
                        map.put("etd", etd);
                        map.put("note", note);
                        // The map is added only after all three price fields were read, so a row
                        // never appears half-filled.
                        PCPList.add(map);
                    }

                    String name_kurir = obj_result.getString("name");
                    Log.d("Nama Kurir", name_kurir);
                    Log.d("kurir TIKI", String.valueOf(PCPList));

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

            CardView card = findViewById(R.id.PCPDATA);

            RecyclerView rv=(RecyclerView)findViewById(R.id.recycler_view_PCP);
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(Domestic2.this);
            rv.setLayoutManager(rvLayoutManager);
            // The null check on service decides between hiding the card and attaching the adapter.
            if (service == null){
                card.setVisibility(View.GONE);
            } else {
                rv.setAdapter(new CustomAdapter(Domestic2.this,PCPList));
                card.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the "esl" courier code into ESLList and drives the ESLDATA card.
     */
    private class GetESL extends AsyncTask<Void, Void, Void> {
        String service;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            List<NameValuePair> parameter = new ArrayList<>();
            parameter.add(new BasicNameValuePair("origin", id_dari));
            parameter.add(new BasicNameValuePair("originType", tipedari));
            parameter.add(new BasicNameValuePair("destination", id_ke));
            parameter.add(new BasicNameValuePair("destinationType", tipeke));
            parameter.add(new BasicNameValuePair("weight", berat));
            // The courier code is the only varying field.
            parameter.add(new BasicNameValuePair("courier", "esl"));

            Log.d("Info", "doInBackground");
            String jsonStr = sh.makeServiceCall(surl, ServiceHandler.POST, parameter);
            Log.d("Response: ", "> " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject rajaongkir = jsonObj.getJSONObject("rajaongkir");
                    JSONArray results = rajaongkir.getJSONArray("results");
                    JSONObject obj_result = results.getJSONObject(0);
                    // The parsed array is stored in array_cost_esl and iterated right away.
                    array_cost_esl = obj_result.getJSONArray("costs");

                    for(int i = 0; i< array_cost_esl.length(); i++) {
                        JSONObject oc = array_cost_esl.getJSONObject(i);
                        Log.d(" Obj Cost : ", String.valueOf(oc));
                        service = oc.getString("service");
                        String description = oc.getString("description");
                        JSONArray array_cost = oc.getJSONArray("cost");

                        HashMap<String, String> map = new HashMap<>();
                        JSONObject c = array_cost.getJSONObject(0);
                        // The price is kept as the text getString returns and is never parsed to a
                        // number in this class.
                        String value = c.getString("value");
                        String etd = c.getString("etd");
                        String note = c.getString("note");

                        map.put("service", service);
                        map.put("description", description);
                        map.put("value", value);
                        map.put("etd", etd);
                        map.put("note", note);
                        // Each appended map carries the five keys handed to CustomAdapter.
                        ESLList.add(map);
                    }

                    String name_kurir = obj_result.getString("name");
                    Log.d("Nama Kurir", name_kurir);
                    Log.d("kurir TIKI", String.valueOf(ESLList));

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

            CardView card = findViewById(R.id.ESLDATA);

            RecyclerView rv=(RecyclerView)findViewById(R.id.recycler_view_ESL);
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(Domestic2.this);
            rv.setLayoutManager(rvLayoutManager);
            // The card visibility follows service, which is set only when at least one entry was
            // read.
            if (service == null){
                card.setVisibility(View.GONE);
            } else {
                rv.setAdapter(new CustomAdapter(Domestic2.this,ESLList));
                card.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the "rpx" courier code into RPXList and drives the RPXDATA card.
     */
    private class GetRPX extends AsyncTask<Void, Void, Void> {
        String service;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();

// Making a request to url and getting response
            List<NameValuePair> parameter = new ArrayList<>();
            parameter.add(new BasicNameValuePair("origin", id_dari));
            parameter.add(new BasicNameValuePair("originType", tipedari));
            parameter.add(new BasicNameValuePair("destination", id_ke));
            parameter.add(new BasicNameValuePair("destinationType", tipeke));
            parameter.add(new BasicNameValuePair("weight", berat));
            // The courier code for this request.
            parameter.add(new BasicNameValuePair("courier", "rpx"));

            Log.d("Info", "doInBackground");
            String jsonStr = sh.makeServiceCall(surl, ServiceHandler.POST, parameter);
            Log.d("Response: ", "> " + jsonStr);
            // Parsing only happens for a non-null reply.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject rajaongkir = jsonObj.getJSONObject("rajaongkir");
                    JSONArray results = rajaongkir.getJSONArray("results");
                    JSONObject obj_result = results.getJSONObject(0);
                    array_cost_rpx = obj_result.getJSONArray("costs");

                    // Entries are processed in array order, and each produces one row.
                    for(int i = 0; i< array_cost_rpx.length(); i++) {
                        JSONObject oc = array_cost_rpx.getJSONObject(i);
                        Log.d(" Obj Cost : ", String.valueOf(oc));
                        service = oc.getString("service");
                        String description = oc.getString("description");
                        JSONArray array_cost = oc.getJSONArray("cost");

                        HashMap<String, String> map = new HashMap<>();
                        JSONObject c = array_cost.getJSONObject(0);
                        String value = c.getString("value");
                        // etd is stored exactly as the reply gives it.
                        String etd = c.getString("etd");
                        String note = c.getString("note");

                        map.put("service", service);
                        map.put("description", description);
                        map.put("value", value);
                        map.put("etd", etd);
                        map.put("note", note);
                        // RPXList is appended from the worker thread and read only in
                        // onPostExecute.
                        RPXList.add(map);
                    }

                    String name_kurir = obj_result.getString("name");
                    Log.d("Nama Kurir", name_kurir);
                    Log.d("List", String.valueOf(RPXList));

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

            CardView card = findViewById(R.id.RPXDATA);

            RecyclerView rv=(RecyclerView)findViewById(R.id.recycler_view_RPX);
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(Domestic2.this);
            rv.setLayoutManager(rvLayoutManager);
            // With an empty RPXList the card is hidden and no adapter is attached.
            if (service == null){
                card.setVisibility(View.GONE);
            } else {
                rv.setAdapter(new CustomAdapter(Domestic2.this,RPXList));
                card.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the "pandu" courier code into PANDUList and drives the PANDUDATA card.
     */
    private class GetPANDU extends AsyncTask<Void, Void, Void> {
        String service;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            ServiceHandler sh = new ServiceHandler();

// Making a request to url and getting response
            List<NameValuePair> parameter = new ArrayList<>();
            parameter.add(new BasicNameValuePair("origin", id_dari));
            parameter.add(new BasicNameValuePair("originType", tipedari));
            parameter.add(new BasicNameValuePair("destination", id_ke));
            parameter.add(new BasicNameValuePair("destinationType", tipeke));
            parameter.add(new BasicNameValuePair("weight", berat));
            // The courier code for this request.
            parameter.add(new BasicNameValuePair("courier", "pandu"));

            Log.d("Info", "doInBackground");
            String jsonStr = sh.makeServiceCall(surl, ServiceHandler.POST, parameter);
            Log.d("Response: ", "> " + jsonStr);
            // When the reply is null, only an error line is logged.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject rajaongkir = jsonObj.getJSONObject("rajaongkir");
                    JSONArray results = rajaongkir.getJSONArray("results");
                    JSONObject obj_result = results.getJSONObject(0);
                    // The costs array of the first result drives the loop below.
                    array_cost_pandu = obj_result.getJSONArray("costs");

                    for(int i = 0; i< array_cost_pandu.length(); i++) {
                        JSONObject oc = array_cost_pandu.getJSONObject(i);
                        Log.d(" Obj Cost : ", String.valueOf(oc));
                        service = oc.getString("service");
                        String description = oc.getString("description");
                        // A cost entry without its nested cost array throws here, and the rows
                        // parsed before it are kept.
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
                        // Each row is a new map appended to PANDUList.
                        PANDUList.add(map);
                    }

                    String name_kurir = obj_result.getString("name");
                    Log.d("Nama Kurir", name_kurir);
                    Log.d("List", String.valueOf(PANDUList));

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

            CardView card = findViewById(R.id.PANDUDATA);

            RecyclerView rv=(RecyclerView)findViewById(R.id.recycler_view_PANDU);
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(Domestic2.this);
            rv.setLayoutManager(rvLayoutManager);
            // The card is shown only when service was set during parsing.
            if (service == null){
                card.setVisibility(View.GONE);
            } else {
                rv.setAdapter(new CustomAdapter(Domestic2.this,PANDUList));
                card.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the "wahana" courier code into WAHANAList and drives the WAHANADATA card.
     */
    private class GetWAHANA extends AsyncTask<Void, Void, Void> {
        String service;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            List<NameValuePair> parameter = new ArrayList<>();
            parameter.add(new BasicNameValuePair("origin", id_dari));
            parameter.add(new BasicNameValuePair("originType", tipedari));
            parameter.add(new BasicNameValuePair("destination", id_ke));
            parameter.add(new BasicNameValuePair("destinationType", tipeke));
            parameter.add(new BasicNameValuePair("weight", berat));
            // The courier code for this request.
            parameter.add(new BasicNameValuePair("courier", "wahana"));

            Log.d("Info", "doInBackground");
            String jsonStr = sh.makeServiceCall(surl, ServiceHandler.POST, parameter);
            Log.d("Response: ", "> " + jsonStr);
            if (jsonStr != null) {
                try {
                    // Text that is not a JSON object throws here, before any row is added.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject rajaongkir = jsonObj.getJSONObject("rajaongkir");
                    JSONArray results = rajaongkir.getJSONArray("results");
                    JSONObject obj_result = results.getJSONObject(0);
                    array_cost_wahana = obj_result.getJSONArray("costs");

                    // One row per entry of the costs array.
                    for(int i = 0; i< array_cost_wahana.length(); i++) {
                        JSONObject oc = array_cost_wahana.getJSONObject(i);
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
                        // Rows stay in reply order.
                        WAHANAList.add(map);
                    }

                    String name_kurir = obj_result.getString("name");
                    Log.d("Nama Kurir", name_kurir);
                    Log.d("List", String.valueOf(WAHANAList));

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

            CardView card = findViewById(R.id.WAHANADATA);

            RecyclerView rv=(RecyclerView)findViewById(R.id.recycler_view_WAHANA);
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(Domestic2.this);
            rv.setLayoutManager(rvLayoutManager);
            // service decides between showing and hiding the card.
            if (service == null){
                card.setVisibility(View.GONE);
            } else {
                rv.setAdapter(new CustomAdapter(Domestic2.this,WAHANAList));
                card.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the "sicepat" courier code into SICEPATList and drives the SICEPATDATA card.
     */
    private class GetSiCEPAT extends AsyncTask<Void, Void, Void> {
        String service;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();

// Making a request to url and getting response
            List<NameValuePair> parameter = new ArrayList<>();
            parameter.add(new BasicNameValuePair("origin", id_dari));
            parameter.add(new BasicNameValuePair("originType", tipedari));
            parameter.add(new BasicNameValuePair("destination", id_ke));
            parameter.add(new BasicNameValuePair("destinationType", tipeke));
            parameter.add(new BasicNameValuePair("weight", berat));
            // The courier code for this request.
            parameter.add(new BasicNameValuePair("courier", "sicepat"));

            Log.d("Info", "doInBackground");
            String jsonStr = sh.makeServiceCall(surl, ServiceHandler.POST, parameter);
            Log.d("Response: ", "> " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject rajaongkir = jsonObj.getJSONObject("rajaongkir");
                    JSONArray results = rajaongkir.getJSONArray("results");
                    JSONObject obj_result = results.getJSONObject(0);
                    // Only the first result's costs are read.
                    array_cost_sicepat = obj_result.getJSONArray("costs");

                    for(int i = 0; i< array_cost_sicepat.length(); i++) {
                        JSONObject oc = array_cost_sicepat.getJSONObject(i);
                        Log.d(" Obj Cost : ", String.valueOf(oc));
                        // Set on every pass, so the final value is the last entry's service.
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
                        // SICEPATList gets one map per entry.
                        SICEPATList.add(map);
                    }

                    String name_kurir = obj_result.getString("name");
                    Log.d("Nama Kurir", name_kurir);
                    Log.d("List", String.valueOf(SICEPATList));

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

            CardView card = findViewById(R.id.SICEPATDATA);

            RecyclerView rv=(RecyclerView)findViewById(R.id.recycler_view_SICEPAT);
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(Domestic2.this);
            rv.setLayoutManager(rvLayoutManager);
            // An empty result hides the card.
            if (service == null){
                card.setVisibility(View.GONE);
            } else {
                rv.setAdapter(new CustomAdapter(Domestic2.this,SICEPATList));
                card.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the "jnt" courier code into JNTList and drives the JNTDATA card. It also logs each
     * service, each value and the growing list on every pass of the loop.
     */
    private class GetJNT extends AsyncTask<Void, Void, Void> {
        String service;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            List<NameValuePair> parameter = new ArrayList<>();
            parameter.add(new BasicNameValuePair("origin", id_dari));
            parameter.add(new BasicNameValuePair("originType", tipedari));
            parameter.add(new BasicNameValuePair("destination", id_ke));
            parameter.add(new BasicNameValuePair("destinationType", tipeke));
            parameter.add(new BasicNameValuePair("weight", berat));
            // The courier code for this request.
            parameter.add(new BasicNameValuePair("courier", "jnt"));

            Log.d("Info", "doInBackground");
            String jsonStr = sh.makeServiceCall(surl, ServiceHandler.POST, parameter);
            Log.d("Response: ", "> " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject rajaongkir = jsonObj.getJSONObject("rajaongkir");
                    JSONArray results = rajaongkir.getJSONArray("results");
                    JSONObject obj_result = results.getJSONObject(0);
                    array_cost_jnt = obj_result.getJSONArray("costs");

                    for(int i = 0; i< array_cost_jnt.length(); i++) {
                        JSONObject oc = array_cost_jnt.getJSONObject(i);
                        Log.d(" Obj Cost : ", String.valueOf(oc));
                        service = oc.getString("service");
                        String description = oc.getString("description");
                        // Log.d with this string is safe here, because getString either returns a
                        // non-null String or throws.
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
                        // The whole list is logged on every pass, so with n entries the list is
                        // printed n times, each time one row longer.
                        Log.d(" JNTList : ", String.valueOf(JNTList));
                    }

                    String name_kurir = obj_result.getString("name");
                    Log.d("Nama Kurir", name_kurir);
                    Log.d("List", String.valueOf(JNTList));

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

            CardView card = findViewById(R.id.JNTDATA);

            RecyclerView rv=(RecyclerView)findViewById(R.id.recycler_view_JNT);
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(Domestic2.this);
            rv.setLayoutManager(rvLayoutManager);
            // With no parsed row the JNTDATA card is hidden.
            if (service == null){
                card.setVisibility(View.GONE);
            } else {
                rv.setAdapter(new CustomAdapter(Domestic2.this,JNTList));
                card.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the "pahala" courier code into PAHALAList and drives the PAHALADATA card.
     */
    private class GetPAHALA extends AsyncTask<Void, Void, Void> {
        String service;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            List<NameValuePair> parameter = new ArrayList<>();
            parameter.add(new BasicNameValuePair("origin", id_dari));
            parameter.add(new BasicNameValuePair("originType", tipedari));
            parameter.add(new BasicNameValuePair("destination", id_ke));
            parameter.add(new BasicNameValuePair("destinationType", tipeke));
            parameter.add(new BasicNameValuePair("weight", berat));
            // The courier code for this request.
            parameter.add(new BasicNameValuePair("courier", "pahala"));

            Log.d("Info", "doInBackground");
            String jsonStr = sh.makeServiceCall(surl, ServiceHandler.POST, parameter);
            Log.d("Response: ", "> " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject rajaongkir = jsonObj.getJSONObject("rajaongkir");
                    JSONArray results = rajaongkir.getJSONArray("results");
                    JSONObject obj_result = results.getJSONObject(0);
                    // The costs array of the first result only.
                    array_cost_pahala = obj_result.getJSONArray("costs");

                    for(int i = 0; i< array_cost_pahala.length(); i++) {
                        JSONObject oc = array_cost_pahala.getJSONObject(i);
                        Log.d(" Obj Cost : ", String.valueOf(oc));
                        service = oc.getString("service");
                        String description = oc.getString("description");
                        Log.d(" Service : ", service);
                        JSONArray array_cost = oc.getJSONArray("cost");

                        HashMap<String, String> map = new HashMap<>();
                        // An empty cost array throws at index 0 and ends parsing with the rows
                        // gathered so far.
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
                        // One map per cost entry.
                        PAHALAList.add(map);
                        Log.d(" PAHALAList : ", String.valueOf(PAHALAList));
                    }

                    String name_kurir = obj_result.getString("name");
                    Log.d("Nama Kurir", name_kurir);
                    Log.d("List", String.valueOf(PAHALAList));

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

            CardView card = findViewById(R.id.PAHALADATA);

            RecyclerView rv=(RecyclerView)findViewById(R.id.recycler_view_PAHALA);
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(Domestic2.this);
            rv.setLayoutManager(rvLayoutManager);
            // The card is visible only when at least one row was read.
            if (service == null){
                card.setVisibility(View.GONE);
            } else {
                rv.setAdapter(new CustomAdapter(Domestic2.this,PAHALAList));
                card.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the "cahaya" courier code into CAHAYAList and drives the CAHAYADATA card.
     */
    private class GetCAHAYA extends AsyncTask<Void, Void, Void> {
        String service;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            List<NameValuePair> parameter = new ArrayList<>();
            parameter.add(new BasicNameValuePair("origin", id_dari));
            parameter.add(new BasicNameValuePair("originType", tipedari));
            parameter.add(new BasicNameValuePair("destination", id_ke));
            parameter.add(new BasicNameValuePair("destinationType", tipeke));
            parameter.add(new BasicNameValuePair("weight", berat));
            // The courier code for this request.
            parameter.add(new BasicNameValuePair("courier", "cahaya"));

            Log.d("Info", "doInBackground");
            String jsonStr = sh.makeServiceCall(surl, ServiceHandler.POST, parameter);
            Log.d("Response: ", "> " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject rajaongkir = jsonObj.getJSONObject("rajaongkir");
                    JSONArray results = rajaongkir.getJSONArray("results");
                    JSONObject obj_result = results.getJSONObject(0);
                    // The costs array that the loop below walks through.
                    array_cost_cahaya = obj_result.getJSONArray("costs");

                    for(int i = 0; i< array_cost_cahaya.length(); i++) {
                        JSONObject oc = array_cost_cahaya.getJSONObject(i);
                        Log.d(" Obj Cost : ", String.valueOf(oc));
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
                        // Rows are appended in reply order.
                        CAHAYAList.add(map);
                        Log.d(" PAHALAList : ", String.valueOf(CAHAYAList));
                    }

                    String name_kurir = obj_result.getString("name");
                    Log.d("Nama Kurir", name_kurir);
                    Log.d("List", String.valueOf(CAHAYAList));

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

            CardView card = findViewById(R.id.CAHAYADATA);

            RecyclerView rv=(RecyclerView)findViewById(R.id.recycler_view_CAHAYA);
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(Domestic2.this);
            rv.setLayoutManager(rvLayoutManager);
            // Visibility follows service.
            if (service == null){
                card.setVisibility(View.GONE);
            } else {
                rv.setAdapter(new CustomAdapter(Domestic2.this,CAHAYAList));
                card.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the "sap" courier code into SAPList and drives the SAPDATA card.
     */
    private class GetSAP extends AsyncTask<Void, Void, Void> {
        String service;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            List<NameValuePair> parameter = new ArrayList<>();
            parameter.add(new BasicNameValuePair("origin", id_dari));
            parameter.add(new BasicNameValuePair("originType", tipedari));
            parameter.add(new BasicNameValuePair("destination", id_ke));
            parameter.add(new BasicNameValuePair("destinationType", tipeke));
            parameter.add(new BasicNameValuePair("weight", berat));
            // The courier code for this request.
            parameter.add(new BasicNameValuePair("courier", "sap"));

            Log.d("Info", "doInBackground");
            String jsonStr = sh.makeServiceCall(surl, ServiceHandler.POST, parameter);
            Log.d("Response: ", "> " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject rajaongkir = jsonObj.getJSONObject("rajaongkir");
                    JSONArray results = rajaongkir.getJSONArray("results");
                    JSONObject obj_result = results.getJSONObject(0);
                    // Only results[0] is used.
                    array_cost_sap = obj_result.getJSONArray("costs");

                    for(int i = 0; i< array_cost_sap.length(); i++) {
                        JSONObject oc = array_cost_sap.getJSONObject(i);
                        Log.d(" Obj Cost : ", String.valueOf(oc));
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
                        // One row per cost entry.
                        SAPList.add(map);
                        Log.d(" PAHALAList : ", String.valueOf(SAPList));
                    }

                    String name_kurir = obj_result.getString("name");
                    Log.d("Nama Kurir", name_kurir);
                    Log.d("List", String.valueOf(SAPList));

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

            CardView card = findViewById(R.id.SAPDATA);

            RecyclerView rv=(RecyclerView)findViewById(R.id.recycler_view_SAP);
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(Domestic2.this);
            rv.setLayoutManager(rvLayoutManager);

            // An empty list hides the card; otherwise the adapter is attached and the card is
            // shown.
            if (service == null){
                card.setVisibility(View.GONE);
            } else {
                rv.setAdapter(new CustomAdapter(Domestic2.this,SAPList));
                card.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the "jet" courier code into JETList and drives the JETDATA card.
     */
    private class GetJET extends AsyncTask<Void, Void, Void> {
        String service;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            List<NameValuePair> parameter = new ArrayList<>();
            parameter.add(new BasicNameValuePair("origin", id_dari));
            parameter.add(new BasicNameValuePair("originType", tipedari));
            parameter.add(new BasicNameValuePair("destination", id_ke));
            parameter.add(new BasicNameValuePair("destinationType", tipeke));
            parameter.add(new BasicNameValuePair("weight", berat));
            // The courier code for this request.
            parameter.add(new BasicNameValuePair("courier", "jet"));

            Log.d("Info", "doInBackground");
            String jsonStr = sh.makeServiceCall(surl, ServiceHandler.POST, parameter);
            Log.d("Response: ", "> " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject rajaongkir = jsonObj.getJSONObject("rajaongkir");
                    JSONArray results = rajaongkir.getJSONArray("results");
                    JSONObject obj_result = results.getJSONObject(0);
                    // The costs array of the first result.
                    array_cost_jet = obj_result.getJSONArray("costs");

                    for(int i = 0; i< array_cost_jet.length(); i++) {
                        JSONObject oc = array_cost_jet.getJSONObject(i);
                        Log.d(" Obj Cost : ", String.valueOf(oc));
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
                        // Rows are kept in the order of the reply.
                        JETList.add(map);
                        Log.d(" PAHALAList : ", String.valueOf(JETList));
                    }

                    String name_kurir = obj_result.getString("name");
                    Log.d("Nama Kurir", name_kurir);
                    Log.d("List", String.valueOf(JETList));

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

            CardView card = findViewById(R.id.JETDATA);

            RecyclerView rv=(RecyclerView)findViewById(R.id.recycler_view_JET);
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(Domestic2.this);
            rv.setLayoutManager(rvLayoutManager);

            // service null means no row, so the card is hidden.
            if (service == null){
                card.setVisibility(View.GONE);
            } else {
                rv.setAdapter(new CustomAdapter(Domestic2.this,JETList));
                card.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the "indah" courier code into INDAHList and drives the INDAHDATA card.
     */
    private class GetINDAH extends AsyncTask<Void, Void, Void> {
        String service;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            List<NameValuePair> parameter = new ArrayList<>();
            parameter.add(new BasicNameValuePair("origin", id_dari));
            parameter.add(new BasicNameValuePair("originType", tipedari));
            parameter.add(new BasicNameValuePair("destination", id_ke));
            parameter.add(new BasicNameValuePair("destinationType", tipeke));
            parameter.add(new BasicNameValuePair("weight", berat));
            // The courier code for this request.
            parameter.add(new BasicNameValuePair("courier", "indah"));

            Log.d("Info", "doInBackground");
            String jsonStr = sh.makeServiceCall(surl, ServiceHandler.POST, parameter);
            Log.d("Response: ", "> " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject rajaongkir = jsonObj.getJSONObject("rajaongkir");
                    JSONArray results = rajaongkir.getJSONArray("results");
                    JSONObject obj_result = results.getJSONObject(0);
                    // Only the first result is read.
                    array_cost_indah = obj_result.getJSONArray("costs");

                    for(int i = 0; i< array_cost_indah.length(); i++) {
                        JSONObject oc = array_cost_indah.getJSONObject(i);
                        Log.d(" Obj Cost : ", String.valueOf(oc));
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
                        // One map per entry.
                        INDAHList.add(map);
                        Log.d(" PAHALAList : ", String.valueOf(INDAHList));
                    }

                    String name_kurir = obj_result.getString("name");
                    Log.d("Nama Kurir", name_kurir);
                    Log.d("List", String.valueOf(INDAHList));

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

            CardView card = findViewById(R.id.INDAHDATA);

            RecyclerView rv=(RecyclerView)findViewById(R.id.recycler_view_INDAH);
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(Domestic2.this);
            rv.setLayoutManager(rvLayoutManager);

            // Visibility follows whether any row was parsed.
            if (service == null){
                card.setVisibility(View.GONE);
            } else {
                rv.setAdapter(new CustomAdapter(Domestic2.this,INDAHList));
                card.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The last task queued. It requests the "dse" courier code into DSEList, drives the DSEDATA
     * card, and is the one that stops the spinner GetJNE started.
     */
    private class GetDSE extends AsyncTask<Void, Void, Void> {
        String service;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            List<NameValuePair> parameter = new ArrayList<>();
            parameter.add(new BasicNameValuePair("origin", id_dari));
            parameter.add(new BasicNameValuePair("originType", tipedari));
            parameter.add(new BasicNameValuePair("destination", id_ke));
            parameter.add(new BasicNameValuePair("destinationType", tipeke));
            parameter.add(new BasicNameValuePair("weight", berat));
            // The courier code for this request.
            parameter.add(new BasicNameValuePair("courier", "dse"));

            Log.d("Info", "doInBackground");
            String jsonStr = sh.makeServiceCall(surl, ServiceHandler.POST, parameter);
            Log.d("Response: ", "> " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject rajaongkir = jsonObj.getJSONObject("rajaongkir");
                    JSONArray results = rajaongkir.getJSONArray("results");
                    JSONObject obj_result = results.getJSONObject(0);
                    // The costs array of the first result.
                    array_cost_dse = obj_result.getJSONArray("costs");

                    for(int i = 0; i< array_cost_dse.length(); i++) {
                        JSONObject oc = array_cost_dse.getJSONObject(i);
                        Log.d(" Obj Cost : ", String.valueOf(oc));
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
                        // One row per cost entry.
                        DSEList.add(map);
                        Log.d(" PAHALAList : ", String.valueOf(DSEList));
                    }

                    String name_kurir = obj_result.getString("name");
                    Log.d("Nama Kurir", name_kurir);
                    Log.d("List", String.valueOf(DSEList));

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

            CardView card = findViewById(R.id.DSEDATA);

            RecyclerView rv=(RecyclerView)findViewById(R.id.recycler_view_DSE);
            RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(Domestic2.this);
            rv.setLayoutManager(rvLayoutManager);

            // The same hide-or-bind choice as the other cards.
            if (service == null){
                card.setVisibility(View.GONE);
            } else {
                rv.setAdapter(new CustomAdapter(Domestic2.this,DSEList));
                card.setVisibility(View.VISIBLE);
            }
            // Under the serial executor this task's background work runs after every other task's,
            // so the spinner is cleared only once the final request has returned. This line runs
            // after both branches, so the spinner stops whether or not DSE returned rows.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
