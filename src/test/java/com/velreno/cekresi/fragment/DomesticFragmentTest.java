/*
 * Drives the Cek Ongkir tab from end to end. The test picks the origin and destination through
 * search dialogs backed by data.sqlite and then enters a weight. It checks that Cek Ongkir refuses
 * missing fields, opens the all-couriers screen with the route extras, and opens the
 * single-courier screen once a courier is chosen in the spinner.
 */
package com.velreno.cekresi.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.velreno.cekresi.MainActivity;
import com.velreno.cekresi.R;
import com.velreno.cekresi.ongkir.Domestic;
import com.velreno.cekresi.ongkir.DomesticSingle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DomesticFragmentTest {

    /** Types a prefix into a search field of a dialog and returns what it suggests from data.sqlite. */
    private static List<String> type(AutoCompleteTextView field, String prefix) throws InterruptedException {
        // Setting the text starts the field's filtering, and the suggestion cursor fills in the
        // adapter asynchronously.
        field.setText(prefix);
        // The deadline is 10 seconds; on timeout the method returns an empty list instead of
        // failing, so the caller's assert reports the mismatch.
        long end = System.currentTimeMillis() + 10000;
        List<String> suggestions = new ArrayList<>();
        while (suggestions.isEmpty() && System.currentTimeMillis() < end) {
            // Sleeping gives the filter's background work time to finish, and idling the looper
            // delivers its results to the adapter on the main thread.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            CursorAdapter adapter = (CursorAdapter) field.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // convertToString gives each cursor row's completion text, which is the same text
                // the field would show.
                suggestions.add(adapter.convertToString((Cursor) adapter.getItem(i)).toString());
            }
        }
        return suggestions;
    }

    /** Taps the first suggestion. */
    private static void pickFirst(AutoCompleteTextView field) {
        // The dropdown must be showing before setListSelection has an effect; performCompletion
        // then puts item 0 into the field.
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        field.setListSelection(0);
        field.performCompletion();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedRouteAndWeightOpenTheCostScreens() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // This runs the tab switch's fragment transaction now, so the Cek Ongkir views can be
        // found by id.
        main.getFragmentManager().executePendingTransactions();
        main.findViewById(R.id.cekongkir_inter_id).performClick();
        // With origin, destination and weight all empty, Cek Ongkir only shows this toast.
        assertEquals("Pastikan Asal, Tujuan dan berat sudah Diisi", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.asal_id).performClick();
        Dialog asal = ShadowDialog.getLatestDialog();
        AutoCompleteTextView kecamatan = asal.findViewById(R.id.autoCompleteTextView);
        // "Ci" matches two kecamatan, and the assert also checks their order.
        assertEquals(Arrays.asList("Cicendo", "Cibeunying Kidul"), type(kecamatan, "Ci"));
        pickFirst(kecamatan);
        asal.findViewById(R.id.ok_btn).performClick();
        main.findViewById(R.id.tujuan_id).performClick();
        Dialog tujuan = ShadowDialog.getLatestDialog();
        ((RadioButton) tujuan.findViewById(R.id.radio_kota2)).setChecked(true);
        AutoCompleteTextView kota = tujuan.findViewById(R.id.autoCompleteTextView4);
        // Checking radio_kota2 in the previous step makes the city field, autoCompleteTextView4,
        // the one that searches.
        assertEquals(Collections.singletonList("Surabaya"), type(kota, "Sur"));
        pickFirst(kota);
        tujuan.findViewById(R.id.ok_btn2).performClick();
        // The chosen kecamatan is shown together with its city, while the destination city is
        // shown alone.
        assertEquals("Cicendo, Bandung", text(main, R.id.asal_id));
        assertEquals("Surabaya", text(main, R.id.tujuan_id));
        ((EditText) main.findViewById(R.id.berat_id)).setText("1500");

        main.findViewById(R.id.cekongkir_inter_id).performClick();
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals(Domestic.class.getName(), all.getComponent().getClassName());
        // The expected extras are the area ids and their types, the weight exactly as typed, both
        // labels, and "SEMUA KURIR" because the spinner has not been touched yet.
        String[][] extras = {{"id_dari", "105"}, {"tipedari", "subdistrict"}, {"id_ke", "4"}, {"tipeke", "city"},
                {"berat", "1500"}, {"dari", "Cicendo, Bandung"}, {"ke", "Surabaya"}, {"cekkurir", "SEMUA KURIR"}};
        for (String[] extra : extras) assertEquals(extra[1], all.getStringExtra(extra[0]));

        ((Spinner) main.findViewById(R.id.spinner)).setSelection(10);
        // Idling runs the spinner's selection listener before the next click reads the choice.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.cekongkir_inter_id).performClick();
        // A specific courier sends the user to DomesticSingle instead of Domestic; the route
        // extras such as id_ke are still passed on.
        Intent single = shadowOf(main).getNextStartedActivity();
        assertEquals(DomesticSingle.class.getName(), single.getComponent().getClassName());
        assertEquals("J&T EXPRESS", single.getStringExtra("cekkurir"));
        assertEquals("4", single.getStringExtra("id_ke"));
    }
}
