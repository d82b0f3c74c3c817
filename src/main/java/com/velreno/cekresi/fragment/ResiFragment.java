/*
 * Shows a tracking form where the user types or scans a waybill number, picks a courier from a
 * spinner and either opens that courier's tracking screen or saves the number with a title to a
 * local database. The spinner listener records the chosen courier name in a shared field, which
 * the check, save and analytics code read later. Two dialogs are built once per view creation: one
 * picks text or barcode scanning, whose result comes back through onActivityResult into the number
 * field, and one asks for a title before inserting a row. Saved rows are reloaded into a
 * RecyclerView by retrieve on view creation, after each insert or delete, and on every resume. An
 * adaptive banner ad is loaded after the ad container is laid out and follows the fragment's
 * pause, resume and destroy calls.
 */
package com.velreno.cekresi.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.adapter.AdapterResi;
import com.velreno.cekresi.adapter.SpinnerAdapter;
import com.velreno.cekresi.database.DBHandler;
import com.velreno.cekresi.model.Data;
import com.velreno.cekresi.resi.ANTERAJA;
import com.velreno.cekresi.resi.ARK;
import com.velreno.cekresi.resi.CHINAPOST;
import com.velreno.cekresi.resi.DAKOTA;
import com.velreno.cekresi.resi.EMS;
import com.velreno.cekresi.resi.ESL;
import com.velreno.cekresi.resi.FL;
import com.velreno.cekresi.resi.IDEXPRESS;
import com.velreno.cekresi.resi.INDAH;
import com.velreno.cekresi.resi.JET;
import com.velreno.cekresi.resi.JNE;
import com.velreno.cekresi.resi.JNT2;
import com.velreno.cekresi.resi.JX;
import com.velreno.cekresi.resi.LEX;
import com.velreno.cekresi.resi.LIONPARCEL;
import com.velreno.cekresi.resi.LWE;
import com.velreno.cekresi.resi.NEXLOGISTICS;
import com.velreno.cekresi.resi.NINJA;
import com.velreno.cekresi.resi.PAHALA;
import com.velreno.cekresi.resi.PANDU;
import com.velreno.cekresi.resi.PCP;
import com.velreno.cekresi.resi.POS;
import com.velreno.cekresi.resi.REX;
import com.velreno.cekresi.resi.ROSALIA;
import com.velreno.cekresi.resi.RPX;
import com.velreno.cekresi.resi.SAP;
import com.velreno.cekresi.resi.SHOPEE2;
import com.velreno.cekresi.resi.SICEPAT2;
import com.velreno.cekresi.resi.TIKI2;
import com.velreno.cekresi.resi.WAHANA;
import com.velreno.cekresi.scanner.barcode.BarcodeCaptureActivity;
import com.velreno.cekresi.scanner.ocr.OcrCaptureActivity;
import com.velreno.cekresi.utilities.Constant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Platform Fragment that holds every view reference and dialog as fields, so the click handlers
 * created in onCreateView can share them.
 */
public class ResiFragment extends Fragment {

    /**
     * Tag used for the log lines written in onActivityResult.
     */
    public static final String TAG = "ResiFragment";

    /**
     * Courier name from kurir at the spinner's selected position; it picks the tracking screen,
     * names the analytics event and is stored with a saved row.
     */
    String cekkurir;
    /**
     * Cleaned number read when the check button is pressed; it is passed to the tracking screen
     * under the extra key "resi".
     */
    String sresi;
    /**
     * Cleaned number read when the save button is pressed; the OK button of the save dialog
     * inserts this value, not the field's text at the moment OK is pressed.
     */
    String s2resi;
    EditText resi;
    Spinner spin;
    /**
     * Spinner entries, in display order; a position from the spinner indexes this array, and each
     * string must match a literal in the check button's if chain exactly or that courier opens
     * nothing.
     */
    String[] kurir = {"JNE", "ID EXPRESS", "SHOPEE XPRESS", "INDAH LOGISTIK", "TIKI",
            "POS" ,"LWE" , "CHINA POST" , "ESL", "WAHANA", "JET EXPRESS", "PANDU", "PCP", "SICEPAT", "J&T EXPRESS", "DAKOTA", "PAHALA", "ROSALIA",
            "NINJA XPRESS", "FIRST LOGISTICS", "NEX LOGISTIC", "EMS", "RPX", "SAP EXPRESS", "LION PARCEL", "ARK EXPRESS", "LAZADA EXPRESS", "REX", "JX (J-Express)", "ANTERAJA"};
    ImageView delete_resi;
    RecyclerView rv;
    LinearLayout lyHeader;

    /**
     * Filled only to log every stored row after an insert.
     */
    List<Data> daftardata;
    AdapterResi adapter;
    /**
     * List backing the adapter; retrieve clears and refills this same instance, so the adapter
     * always shows its current contents without being rebuilt.
     */
    ArrayList<Data> datalist = new ArrayList<>();

    /**
     * Request code used by both scanner launches, so onActivityResult handles text and barcode
     * results in the same branch.
     */
    private static final int RC_OCR_CAPTURE = 9003;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Database handle used for inserts and for deleting all rows; retrieve reads through its own
     * separate handler.
     */
    DBHandler db;

    ListView listView;
    SimpleCursorAdapter cursorAdapter;
    /**
     * Scanner choice dialog; it is hidden rather than dismissed after a choice so the scan icon
     * can show the same instance again.
     */
    Dialog DialogBox;
    /**
     * Title dialog for saving; it cannot be cancelled by back or outside touch, so it closes only
     * through its cancel or OK button.
     */
    Dialog dialogSave;

    // untuk ads
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs, which is why the lifecycle methods check it before use.
     */
    private AdView adView;

    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        // Keeps this fragment instance across configuration changes, so fields such as datalist
        // survive, while onCreateView still runs again and rebuilds the views and dialogs.
        this.setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_resi, container, false);
        lyHeader = (LinearLayout) v.findViewById(R.id.lyHeader);
        // Header colour comes from a shared constant; the scanner dialog uses the same value so
        // both match.
        lyHeader.setBackgroundColor(Constant.color);

        // ADMOB ADS
        MobileAds.initialize(getActivity().getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Container whose laid-out width sets the banner size in getAdSize.
        adContainerView = v.findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // Analytics instance used to log one event per successful check, named after the courier.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity().getApplicationContext());

// --------------------------------------------------------------------------------------------------------------------------

        DialogBox = new Dialog(getActivity());
        // Title bar removal has to be requested before setContentView, or the window feature
        // request throws.
        DialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DialogBox.setContentView(R.layout.dialog_scanner);

        DialogBox.setCancelable(true);
        DialogBox.setCanceledOnTouchOutside(true);

        // Copies the dialog window's current attributes, then overrides size and gravity so the
        // dialog spans the screen width and sits centred.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(DialogBox.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.CENTER;
        DialogBox.getWindow().setAttributes(wmlp);


        RelativeLayout mainLayout = (RelativeLayout) DialogBox.findViewById(R.id.mainLayout);
        mainLayout.setBackgroundColor(Constant.color);

        TextView ocr = (TextView) DialogBox.findViewById(R.id.ocr);
        TextView barcode = (TextView) DialogBox.findViewById(R.id.barcode);

        ocr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the chooser before launching the scanner so it is not visible on return.
                DialogBox.hide();
                Intent intent = new Intent(getActivity(), OcrCaptureActivity.class);
                startActivityForResult(intent, RC_OCR_CAPTURE);
            }
        });

        barcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBox.hide();
                Intent intent = new Intent(getActivity(), BarcodeCaptureActivity.class);
                // Barcode scanning reuses RC_OCR_CAPTURE, so both scanners deliver text through
                // the same "String" extra handled in onActivityResult.
                startActivityForResult(intent, RC_OCR_CAPTURE);
            }
        });

        delete_resi = (ImageView) v.findViewById(R.id.delete_img);

// ---------------------------------------------------------------------------------------

        // custom dialog
        dialogSave = new Dialog(getActivity());
        dialogSave.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogSave.setContentView(R.layout.dialog_save);

        // Non-cancellable so the save flow ends only through cancel or OK, keeping s2resi and the
        // title field in a known state.
        dialogSave.setCancelable(false);
        dialogSave.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams wmlp1 = new WindowManager.LayoutParams();
        wmlp1.copyFrom(dialogSave.getWindow().getAttributes());
        wmlp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp1.gravity = Gravity.CENTER;
        dialogSave.getWindow().setAttributes(wmlp1);


        // Title field is final so the save and OK handlers below can read it.
        final EditText TitleEditText = (EditText) dialogSave.findViewById(R.id.TitleEditText);

        // inisialiasi DBHandler

        db = new DBHandler(getActivity().getApplicationContext());
        // Number input shared by the check and save buttons and filled by scanner results.
        resi =  v.findViewById(R.id.resi);
        Spinner spinner = (Spinner) v.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The spinner adapter is built from the same kurir array, so position maps
                // straight to a name, e.g. position 14 gives "J&T EXPRESS".
                cekkurir = kurir[position];
                Log.d("Kurir", cekkurir);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Setting the adapter makes the spinner select position 0, which fires onItemSelected and
        // sets cekkurir to "JNE" once the view is running.
        spinner.setAdapter(new SpinnerAdapter(getActivity().getApplicationContext(), kurir));

        final TextView cek = (TextView) v.findViewById(R.id.cek);
        cek.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cleans the number: trim drops leading and trailing whitespace and replace drops
                // inner spaces, so "  JP 12 34 " becomes "JP1234".
                sresi = resi.getText().toString();
                sresi = sresi.trim();
                sresi = sresi.replace(" ", "");

                // Analytics parameters carry the courier name as the item id.
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, cekkurir);

                // One intent is built per courier screen, each carrying the same number, but at
                // most one is started below.
                final Intent jne = new Intent(getActivity(), JNE.class);
                final Intent id = new Intent(getActivity(), IDEXPRESS.class);
                final Intent shopee = new Intent(getActivity(), SHOPEE2.class);
                final Intent indah = new Intent(getActivity(), INDAH.class);
                final Intent tiki = new Intent(getActivity(), TIKI2.class);
                final Intent pos = new Intent(getActivity(), POS.class);
                final Intent lwe = new Intent(getActivity(), LWE.class);
                final Intent wahana = new Intent(getActivity(), WAHANA.class);
                final Intent pandu = new Intent(getActivity(), PANDU.class);
                final Intent pcp = new Intent(getActivity(), PCP.class);
                final Intent sicepat = new Intent(getActivity(), SICEPAT2.class);
                final Intent jnt = new Intent(getActivity(), JNT2.class);
                final Intent dakota = new Intent(getActivity(), DAKOTA.class);
                final Intent pahala = new Intent(getActivity(), PAHALA.class);
                final Intent rosalia = new Intent(getActivity(), ROSALIA.class);
                final Intent esl = new Intent(getActivity(), ESL.class);
                final Intent ninja = new Intent(getActivity(), NINJA.class);
                final Intent fl = new Intent(getActivity(), FL.class);
                final Intent nex = new Intent(getActivity(), NEXLOGISTICS.class);
                final Intent ems = new Intent(getActivity(), EMS.class);
                final Intent rpx = new Intent(getActivity(), RPX.class);
                final Intent sap = new Intent(getActivity(), SAP.class);
                final Intent chinapost = new Intent(getActivity(), CHINAPOST.class);
                final Intent jet = new Intent(getActivity(), JET.class);
                final Intent lp = new Intent(getActivity(), LIONPARCEL.class);
                final Intent arkx = new Intent(getActivity(), ARK.class);
                final Intent lex = new Intent(getActivity(), LEX.class);
                final Intent rex = new Intent(getActivity(), REX.class);
                final Intent jx = new Intent(getActivity(), JX.class);
                final Intent anteraja = new Intent(getActivity(), ANTERAJA.class);


                // Every courier screen reads the number under the same extra key "resi".
                jne.putExtra("resi", sresi);
                id.putExtra("resi", sresi);
                shopee.putExtra("resi", sresi);
                indah.putExtra("resi", sresi);
                tiki.putExtra("resi", sresi);
                pos.putExtra("resi", sresi);
                wahana.putExtra("resi", sresi);
                pandu.putExtra("resi",sresi);
                pcp.putExtra("resi",sresi);
                sicepat.putExtra("resi", sresi);
                jnt.putExtra("resi", sresi);
                dakota.putExtra("resi", sresi);
                pahala.putExtra("resi", sresi);
                rosalia.putExtra("resi", sresi);
                esl.putExtra("resi", sresi);
                ninja.putExtra("resi", sresi);
                fl.putExtra("resi", sresi);
                nex.putExtra("resi", sresi);
                ems.putExtra("resi", sresi);
                rpx.putExtra("resi", sresi);
                sap.putExtra("resi", sresi);
                lwe.putExtra("resi", sresi);
                chinapost.putExtra("resi", sresi);
                jet.putExtra("resi", sresi);
                lp.putExtra("resi", sresi);
                arkx.putExtra("resi", sresi);
                lex.putExtra("resi", sresi);
                rex.putExtra("resi", sresi);
                jx.putExtra("resi", sresi);
                anteraja.putExtra("resi", sresi);


                Log.d("Click", sresi);

                // An empty number, including one made only of spaces before cleaning, shows a
                // toast and starts nothing.
                if (sresi.equals("")) {
                    Toast.makeText(getActivity().getApplicationContext(), "No resi Harus diisi", Toast.LENGTH_SHORT).show();
                } else {
                    // Firebase
                    mFirebaseAnalytics.logEvent(cekkurir, bundle);
                    // Matches the selected name against each courier literal in turn; a name with
                    // no branch falls through without starting anything.
                    Log.d("Kurir", cekkurir);
                    if (cekkurir.equals("JNE")) {
                        startActivity(jne);
                    } else if (cekkurir.equals("ID EXPRESS")) {
                        startActivity(id);
                    } else if (cekkurir.equals("SHOPEE XPRESS")){
                        startActivity(shopee);
                    } else if (cekkurir.equals("INDAH LOGISTIK")){
                        startActivity(indah);
                    } else if (cekkurir.equals("TIKI")){
                        startActivity(tiki);
                    } else if (cekkurir.equals("POS")){
                        startActivity(pos);
                    } else if (cekkurir.equals("WAHANA")){
                        startActivity(wahana);
                    } else if (cekkurir.equals("PANDU")){
                        startActivity(pandu);
                    } else if (cekkurir.equals("PCP")){
                        startActivity(pcp);
                    } else if (cekkurir.equals("SICEPAT")) {
                        startActivity(sicepat);
                    } else if (cekkurir.equals("J&T EXPRESS")) {
                        // J&T EXPRESS opens JNT2, not a class named after the display text;
                        // several couriers map to such differently named screens (SHOPEE2, TIKI2,
                        // SICEPAT2).
                        Log.d("Kurir", cekkurir);
                        startActivity(jnt);
                    } else if (cekkurir.equals("DAKOTA")){
                        startActivity(dakota);
                    } else if (cekkurir.equals("PAHALA")){
                        startActivity(pahala);
                    } else if (cekkurir.equals("ROSALIA")) {
                        startActivity(rosalia);
                    } else if (cekkurir.equals("ESL")) {
                        startActivity(esl);
                    } else if (cekkurir.equals("NINJA XPRESS")) {
                        startActivity(ninja);
                    } else if (cekkurir.equals("FIRST LOGISTICS")) {
                        startActivity(fl);
                    } else if (cekkurir.equals("NEX LOGISTIC")) {
                        startActivity(nex);
                    } else if (cekkurir.equals("EMS")) {
                        startActivity(ems);
                    } else if (cekkurir.equals("RPX")) {
                        startActivity(rpx);
                    } else if (cekkurir.equals("SAP EXPRESS")) {
                        startActivity(sap);
                    } else if (cekkurir.equals("LWE")) {
                        startActivity(lwe);
                    } else if (cekkurir.equals("CHINA POST")) {
                        startActivity(chinapost);
                    } else if (cekkurir.equals("JET EXPRESS")) {
                        startActivity(jet);
                    } else if (cekkurir.equals("LION PARCEL")) {
                        startActivity(lp);
                    } else if (cekkurir.equals("ARK EXPRESS")) {
                        startActivity(arkx);
                    } else if (cekkurir.equals("LAZADA EXPRESS")) {
                        // LAZADA EXPRESS opens the LEX screen.
                        startActivity(lex);
                    } else if (cekkurir.equals("REX")) {
                        startActivity(rex);
                    } else if (cekkurir.equals("JX (J-Express)")) {
                        startActivity(jx);
                    } else if (cekkurir.equals("ANTERAJA")) {
                        startActivity(anteraja);
                    }

                }
            }
        });

        // Save button checks the number before asking for a title.
        final TextView simpan = (TextView) v.findViewById(R.id.simpan);
        simpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same cleaning as the check button; the result is kept in s2resi for the OK
                // handler.
                s2resi = resi.getText().toString();
                s2resi = s2resi.trim();
                s2resi = s2resi.replace(" ", "");
                // Empty number stops the save before the dialog opens.
                if(s2resi.equals("")){
                    Toast.makeText(getActivity().getApplicationContext(), "No resi Harus diisi", Toast.LENGTH_SHORT).show();
                } else{
                    // Title field is cleared on each opening so a previous title is not reused.
                    dialogSave.show();
                    TitleEditText.setText("");

                }
            }
        });

        // batal simpan
        final Button cancel_btn = (Button) dialogSave.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without inserting; s2resi is simply overwritten on the next save.
                dialogSave.dismiss();
            }
        });

        // klik ok untuk insert database
        final Button ok_btn = (Button) dialogSave.findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A title is rejected only when its text is empty.
                String sTitle = TitleEditText.getText().toString();
                if (sTitle.equals("")) {
                    Toast.makeText(getActivity().getApplicationContext(), "Title Harus diisi", Toast.LENGTH_SHORT).show();
                } else {
                    // Inserting data
                    Log.d("Insert: ", "Inserting ..");
                    // Inserts the number captured by the save button with the courier selected at
                    // this moment; the id is assigned by the database and read back in retrieve.
                    db.addData(new Data(s2resi, cekkurir, sTitle));

                    // refresh list
                    retrieve();


                    // Reading all data
                    Log.d("Reading: ", "Reading all shops..");
                    // Reads all rows again only to write each to the log along with a success
                    // toast.
                    daftardata = db.getAllData();

                    for (Data dt : daftardata) {
                        String log = "Id: " + dt.getid() + " ,RESI: " + dt.getresi() + " ,KURIR: " + dt.getKurir() + " ,TITLE: " + dt.getTitle();
                        // Writing data to log
                        Log.d("Data KTP: : ", log);
                        Toast.makeText(getActivity().getApplicationContext(), "Berhasil Disimpan", Toast.LENGTH_SHORT).show();
                    }

                    // Dialog closes only on a successful insert; an empty title leaves it open for
                    // correction.
                    dialogSave.dismiss();
                }
            }
        });

        // ---------------------------------------------------------------------------------------
        ImageView scan_id = (ImageView) v.findViewById(R.id.scan_id);
        scan_id.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shows the prebuilt scanner chooser; its two options launch the scanners.
                DialogBox.show();

            }
        });

//------------------------------------------------------------------------------------------------

        rv = (RecyclerView) v.findViewById(R.id.rv);
        // Vertical list with default change animations.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setItemAnimator(new DefaultItemAnimator());

        // Adapter is created once over datalist; retrieve attaches it to the list only when rows
        // exist.
        adapter = new AdapterResi(getActivity(), datalist);
        // Fills the list right after the view is built so saved rows appear before the first
        // resume.
        retrieve();

        delete_resi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms before removing every saved row.
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setMessage("Apakah Anda Yakin untuk menghapusnya?");
                dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes all rows, then retrieve empties datalist; retrieve does not
                        // reattach the adapter when the list is empty, so notifyDataSetChanged is
                        // what makes the list show the empty list.
                        db.deleteAll();
                        retrieve();
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });

                dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        return v;
    }

    /**
     * Receives text from either scanner, since both use RC_OCR_CAPTURE; other request codes go to
     * the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_OCR_CAPTURE) {
            // Only a result code of 0 copies scanned text into the field; any other code for this
            // request is ignored.
            if (resultCode == 0) {
                if (data != null) {
                    // Scanner text arrives under the extra key "String" and replaces whatever was
                    // typed.
                    String text = data.getStringExtra("String");
                    resi.setText(text);
                    Log.d(TAG, "Text read: " + text);
                } else {
                    Log.d(TAG, "No Text captured, intent data is null");
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reloads every saved row into datalist and shows the list once it holds at least one row.
     */
    private void retrieve() {
        // Uses a fresh handler on the activity context rather than the db field.
        DBHandler dbHandler = new DBHandler(getActivity());

        // Clearing first keeps rows from duplicating when this runs after inserts and on every
        // resume.
        datalist.clear();
        Cursor cursor = dbHandler.getAllRows();

        // Columns are read by position: 0 is the id, then number, courier and title, so the query
        // behind getAllRows must keep that column order.
        while (cursor.moveToNext()) {

            int id = cursor.getInt(0); //kolom pertama dalam database = ID
            String resi = cursor.getString(1); // kolom kedua dalam database
            String kurir = cursor.getString(2);
            String title = cursor.getString(3);
            Data data = new Data(id, resi, kurir, title); //ENTITY

            datalist.add(data);
        }

        // Attaches the adapter only when there is data; with zero rows an already attached adapter
        // stays and shows the emptied list.
        if (datalist.size() >= 1) {

            rv.setAdapter(adapter);
        }
    }

    /**
     * Refreshes saved rows whenever the fragment returns, e.g. after a tracking or scanner screen
     * closes, and resumes the banner if it exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        retrieve();
        // adView is null until the posted loadBanner has run.
        if(adView != null){
            adView.resume();
        }
    }

    /**
     * Pauses the banner before the fragment pauses.
     */
    @Override
    public void onPause() {
        if(adView != null){
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Releases the banner before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if(adView != null){
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a new banner, places it alone in the container, sizes it from the container width and
     * starts loading.
     */
    private void loadBanner() {
        adView = new AdView(getActivity().getApplicationContext());
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        // Clears the container first so a rebuilt view never holds two banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Size must be set before loadAd; it depends on the container already being laid out,
        // which the posted call ensures.
        AdSize adSize = getAdSize();
        // Set ad size
        adView.setAdSize(adSize);
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    /**
     * Converts the available width from pixels to density-independent units and asks for an
     * adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Uses the container's laid-out width, which is why loadBanner is posted to the
        // container's message queue.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Divides pixels by density to get dp and truncates, e.g. 1080 px at density 2.75 gives
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(getActivity().getApplicationContext(), adWidth);
    }
}
