/*
 * Builds a shipping-cost query screen. The user picks an origin and a destination in two modal
 * dialogs, chooses a courier from a spinner and types a weight. Each dialog searches either
 * subdistricts or cities through autocomplete fields backed by DatabaseHelper cursor queries.
 * Picking a suggestion stores its _id and a type tag in shared fields, and it also writes the
 * label text. Tapping the check view validates those labels and the weight, then starts Domestic
 * when all couriers are chosen, or DomesticSingle otherwise, passing the stored selection as
 * intent extras.
 */
package com.velreno.cekresi.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velreno.cekresi.R;
import com.velreno.cekresi.database.DatabaseHelper;
import com.velreno.cekresi.ongkir.Domestic;
import com.velreno.cekresi.ongkir.DomesticSingle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DomesticFragment extends Fragment {
    private DatabaseHelper mDBHelper;
    /**
     * Selection state is written by suggestion clicks and the spinner, and read only when the
     * check view is tapped. id_dari and id_ke hold the text of the picked row's _id column.
     * tipedari and tipeke are "subdistrict" or "city" depending on which search field set them.
     * Clearing a search field does not reset any of these.
     */
    String city, city2, name, name2, kab, kab2, id_dari, id_ke, tipedari, tipeke, cekkurir;
    String sberat;
    EditText txtberat;
    TextView asaltxt, tujuantxt;
    /**
     * The spinner position indexes straight into this array. Entry 0, "SEMUA KURIR", routes the
     * check to Domestic, and every other entry routes it to DomesticSingle.
     */
    String[] kurir = {"SEMUA KURIR", "JNE", "TIKI",  "POS", "PCP", "ESL", "RPX", "PANDU",
            "WAHANA", "SICEPAT", "J&T EXPRESS", "PAHALA", "CAHAYA"};
    Dialog dialogasal, dialogtujuan;
    ArrayAdapter<String> adapterSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The retained instance keeps the selection fields across configuration changes.
        // onCreateView still runs again and rebuilds the views, dialogs and adapters.
        setRetainInstance(true);
    }

    /**
     * Android re-creates fragments through this public no-argument constructor, so it must stay.
     */
    public DomesticFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_domestic, container, false);
        AdView mAdView = (AdView)rootView.findViewById(R.id.adView);
        // The test device id comes from a string resource, so ads requested from that device are
        // served as test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();
        mAdView.loadAd(adRequest);

        // The helper is kept in a field because both filter query providers below call it every
        // time the user types.
        mDBHelper = new DatabaseHelper(getActivity());//init database
        asaltxt = (TextView) rootView.findViewById(R.id.asal_id);
        tujuantxt = (TextView) rootView.findViewById(R.id.tujuan_id);

        Spinner dropdown = (Spinner) rootView.findViewById(R.id.spinner);
        adapterSpinner = new ArrayAdapter<String>(getActivity(),R.layout.spinner_items,kurir);
        adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dropdown.setAdapter(adapterSpinner);
        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This listener is the only writer of cekkurir, which the check handler compares
                // against "SEMUA KURIR".
                cekkurir = kurir[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                return;
            }
        });

        dialogasal = new Dialog(getActivity());
        dialogasal.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogasal.setContentView(R.layout.dialog_asal);
        // The dialog ignores back presses and outside touches, so its OK button is the only way to
        // close it.
        dialogasal.setCancelable(false);
        dialogasal.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
        // The current window attributes are copied first so that only width, height and gravity
        // change. Everything else the dialog window already has is kept.
        lp1.copyFrom(dialogasal.getWindow().getAttributes());
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp1.gravity = Gravity.CENTER;
        dialogasal.getWindow().setAttributes(lp1);

        dialogtujuan = new Dialog(getActivity());
        dialogtujuan.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogtujuan.setContentView(R.layout.dialog_tujuan);
        dialogtujuan.setCancelable(false);
        dialogtujuan.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams();
        lp2.copyFrom(dialogtujuan.getWindow().getAttributes());
        lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp2.gravity = Gravity.CENTER;
        dialogtujuan.getWindow().setAttributes(lp2);

        //Dialog asal
        final AutoCompleteTextView autoCom = (AutoCompleteTextView) dialogasal.findViewById(R.id.autoCompleteTextView);
        final AutoCompleteTextView autoCom2 = (AutoCompleteTextView) dialogasal.findViewById(R.id.autoCompleteTextView2);
        final LinearLayout auto1 = (LinearLayout) dialogasal.findViewById(R.id.auto1);
        final LinearLayout auto2 = (LinearLayout) dialogasal.findViewById(R.id.auto2);
        RadioGroup radioAsal = (RadioGroup) dialogasal.findViewById(R.id.radioSex);
        radioAsal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The radio group switches between subdistrict search (auto1) and city search
                // (auto2). The hidden field is emptied, but id_dari and tipedari keep whatever was
                // picked last.
                if (checkedId == R.id.radio_kec){
                    auto1.setVisibility(View.VISIBLE);
                    autoCom2.setText("");
                    auto2.setVisibility(View.GONE);
                }else {
                    auto1.setVisibility(View.GONE);
                    autoCom.setText("");
                    auto2.setVisibility(View.VISIBLE);
                }
            }
        });

        //Dialog tujuan
        final AutoCompleteTextView autoCom3 = (AutoCompleteTextView) dialogtujuan.findViewById(R.id.autoCompleteTextView_3);
        final AutoCompleteTextView autoCom4 = (AutoCompleteTextView) dialogtujuan.findViewById(R.id.autoCompleteTextView4);
        final LinearLayout auto3 = (LinearLayout) dialogtujuan.findViewById(R.id.auto3);
        final LinearLayout auto4 = (LinearLayout) dialogtujuan.findViewById(R.id.auto4);
        RadioGroup radioTujuan = (RadioGroup) dialogtujuan.findViewById(R.id.radioSex2);
        radioTujuan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This mirrors the origin dialog, with auto3 for subdistricts and auto4 for
                // cities.
                if (checkedId == R.id.radio_kec2){
                    auto3.setVisibility(View.VISIBLE);
                    autoCom4.setText("");
                    auto4.setVisibility(View.GONE);
                }else {
                    auto3.setVisibility(View.GONE);
                    autoCom3.setText("");
                    auto4.setVisibility(View.VISIBLE);
                }
            }
        });

        // Columns map to views by position, so "name" fills kec_id and "city" fills kota_id. Every
        // cursor the adapters receive must contain these columns plus the _id column that
        // CursorAdapter requires.
        String[] from = {"name","city"};
        String[] from2 = {"kabupaten"};

        int[] to = {R.id.kec_id, R.id.kota_id};
        //Adapter for subdistrict suggestions in both dialogs
        final SimpleCursorAdapter adapter = new SimpleCursorAdapter(getActivity(), R.layout.item_listview, null, from, to);

        //Adapter for city suggestions in both dialogs
        int[] to2 = {R.id.kota2_id};
        // Both adapters start with a null cursor and get rows only when their filter query
        // provider runs.
        final SimpleCursorAdapter adapter2 = new SimpleCursorAdapter(getActivity(), R.layout.item_listview2, null, from2, to2);

        autoCom.setAdapter(adapter);
        autoCom2.setAdapter(adapter2);

        // The origin and destination dialogs share the same two adapter instances. Each filter run
        // replaces the shared cursor, which works because only one dialog is shown at a time.
        autoCom3.setAdapter(adapter);
        autoCom4.setAdapter(adapter2);

        //Dialog asal
        autoCom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor c =
                        (Cursor) parent.getItemAtPosition(position);
                // The _id text becomes the origin id sent with the check. With tipedari set to
                // "subdistrict", it tells the result screen which kind of place this id refers to.
                id_dari = c.getString(c.getColumnIndex("_id"));
                city =  c.getString(c.getColumnIndex("city"));
                name = c.getString(c.getColumnIndex("name"));
                // The search field and the origin label both show "name, city". The label text is
                // later both the "dari" extra and the validation check.
                autoCom.setText(name+", "+city);
                asaltxt.setText(name+", "+city);
                tipedari = "subdistrict";
                Log.d("Kecamatan", id_dari+" >"+name);
            }
        });
        autoCom2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor c =
                        (Cursor) parent.getItemAtPosition(position);
                // A city pick overwrites the same id_dari that a subdistrict pick would set, so
                // whichever field was used last decides the origin.
                id_dari = c.getString(c.getColumnIndex("_id"));
                kab = c.getString(c.getColumnIndex("kabupaten"));
                autoCom2.setText(kab);
                asaltxt.setText(kab);
                tipedari = "city";
                Log.d("Kota", id_dari+" >"+kab);
            }
        });

        //Dialog tujuan
        autoCom3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor c =
                        (Cursor) parent.getItemAtPosition(position);
                // This mirrors the origin subdistrict handler, writing the destination fields and
                // tipeke instead.
                id_ke = c.getString(c.getColumnIndex("_id"));
                city2 =  c.getString(c.getColumnIndex("city"));
                name2 = c.getString(c.getColumnIndex("name"));
                autoCom3.setText(name2+", "+city2);
                tujuantxt.setText(name2 + ", "+city2);
                tipeke = "subdistrict";
                Log.d("Kecamatan", id_ke+" >"+name2);
            }
        });
        autoCom4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor c =
                        (Cursor) parent.getItemAtPosition(position);
                // This mirrors the origin city handler, writing the destination fields and tipeke
                // instead.
                id_ke = c.getString(c.getColumnIndex("_id"));
                kab2 = c.getString(c.getColumnIndex("kabupaten"));
                autoCom4.setText(kab2);
                tujuantxt.setText(kab2);
                tipeke = "city";
                Log.d("Kota", id_ke+" >"+kab2);
            }
        });
        //Subdistrict suggestions
        adapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            public String convertToString(android.database.Cursor cursor) {
                // The returned string is what the field shows once a subdistrict is picked, before
                // the click handler replaces it with "name, city". getColumnIndexOrThrow fails
                // loudly if the cursor lacks a "name" column.
                final int columnIndex = cursor.getColumnIndexOrThrow("name");
                return cursor.getString(columnIndex);
            }
        });
        adapter.setFilterQueryProvider(new FilterQueryProvider() {
            public Cursor runQuery(CharSequence str) {
                // A null constraint is passed on as null, and getMatchingSubDistricts decides what that
                // returns.
                String filter = str == null ? null : str.toString();
                // Filter runs this query off the main thread for each change to the typed text.
                return mDBHelper.getMatchingSubDistricts(filter);
            }
        });

        //City suggestions
        adapter2.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            public String convertToString(android.database.Cursor cursor) {
                // This converter does the same for cities, using the "kabupaten" column as the
                // completion text.
                final int columnIndex = cursor.getColumnIndexOrThrow("kabupaten");
                return cursor.getString(columnIndex);
            }
        });

        adapter2.setFilterQueryProvider(new FilterQueryProvider() {
            public Cursor runQuery(CharSequence str2) {
                // A null constraint passes through unchanged, as in the subdistrict provider.
                String filter = str2 == null ? null : str2.toString();
                return mDBHelper.getMatchingCities(filter);
            }
        });

        // This view acts as the button that starts the cost check.
        TextView txtcekongkir = (TextView) rootView.findViewById(R.id.cekongkir_inter_id);

        asaltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog object is built once per view creation, so reopening it shows
                // whichever radio choice was left.
                dialogasal.show();
            }
        });

        tujuantxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogtujuan.show();
            }
        });

        final Button btn_ok = (Button) dialogasal.findViewById(R.id.ok_btn);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog only empties the search fields. The origin label and the
                // stored id and type stay as picked, so reopening starts with a blank search.
                autoCom.setText("");
                autoCom2.setText("");
                dialogasal.dismiss();
            }
        });

        final Button btn_ok2 = (Button) dialogtujuan.findViewById(R.id.ok_btn2);
        btn_ok2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the origin dialog's OK handler, for the destination fields.
                autoCom3.setText("");
                autoCom4.setText("");

                dialogtujuan.dismiss();
            }
        });

        txtcekongkir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Keterangan", id_dari+"-"+tipedari+" -> "+id_ke+"-"+tipeke);

                // The weight field is looked up in the whole activity view hierarchy rather than
                // in rootView, and its text is kept as a raw string.
                txtberat = (EditText) getActivity().findViewById(R.id.berat_id);
                sberat = txtberat.getText().toString();

                String ast = asaltxt.getText().toString();
                String tjn = tujuantxt.getText().toString();

                // The non-short-circuit | evaluates all three tests. The result equals ||, since
                // none of the strings can be null. A label still reading "Asal" or "Tujuan" counts
                // as not chosen, and an empty weight is rejected. Any other weight text passes
                // unparsed.
                if(ast.equals("Asal")|tjn.equals("Tujuan")|sberat.equals("")){
                    Toast.makeText(getActivity(), "Pastikan Asal, Tujuan dan berat sudah Diisi", Toast.LENGTH_LONG).show();
                }else {

                    // Both branches send the same eight extras, and only the target activity
                    // differs. For example, choosing "JNE", a city as origin and a subdistrict as
                    // destination starts DomesticSingle with tipedari "city", tipeke "subdistrict"
                    // and cekkurir "JNE".
                    if(cekkurir.equals("SEMUA KURIR")) {
                        Intent intent = new Intent(getActivity(), Domestic.class);

                        String dari = asaltxt.getText().toString();
                        String ke = tujuantxt.getText().toString();
                        intent.putExtra("id_dari", id_dari);
                        intent.putExtra("id_ke", id_ke);
                        intent.putExtra("berat", sberat);
                        intent.putExtra("tipedari", tipedari);
                        intent.putExtra("tipeke", tipeke);
                        intent.putExtra("dari", dari);
                        intent.putExtra("ke", ke);
                        intent.putExtra("cekkurir", cekkurir);

                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), DomesticSingle.class);

                        String dari = asaltxt.getText().toString();
                        String ke = tujuantxt.getText().toString();
                        intent.putExtra("id_dari", id_dari);
                        intent.putExtra("id_ke", id_ke);
                        intent.putExtra("berat", sberat);
                        intent.putExtra("tipedari", tipedari);
                        intent.putExtra("tipeke", tipeke);
                        intent.putExtra("dari", dari);
                        intent.putExtra("ke", ke);
                        intent.putExtra("cekkurir", cekkurir);

                        startActivity(intent);
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        // Only the base lifecycle step runs here, and nothing is added to it.
        super.onStart();
    }
}
