/*
 * Tests Domestic2, the all-couriers cost screen, on the Cicendo-to-Surabaya route from Costs.route
 * with no courier chosen. One test waits for the swipe-refresh spinner to stop and checks that a
 * courier's card lists its services, with one courier's card shown and another's hidden. The other
 * test binds two rows into one CustomHolder to check that the second row's etd and note replace
 * the first row's empty ones.
 */
package com.velreno.cekresi.ongkir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velreno.cekresi.R;
import com.velreno.cekresi.adapter.CustomAdapter;
import com.velreno.cekresi.adapter.CustomHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Domestic2Test {

    @Test
    public void showsACardForEachCourierThatServesTheRoute() throws Exception {
        Domestic2 domestic = Robolectric.buildActivity(Domestic2.class, Costs.route("105", null)).setup().get();
        SwipeRefreshLayout spinner = domestic.findViewById(R.id.swipeRefreshLayout);
        // The screen signals that loading has finished by stopping the swipe-refresh spinner.
        Costs.waitFor(() -> !spinner.isRefreshing());
        List<String> texts = Costs.texts(domestic);
        // Each service shows its code, description, price with an "Rp. " prefix, etd with " Hari"
        // added, and an empty note text.
        List<String> jne = Arrays.asList("JNE", "OKE", "Ongkos Kirim Ekonomis", "Rp. 16000", "2-3 Hari", "",
                "REG", "Layanan Reguler", "Rp. 20000", "1-2 Hari", "");
        // The message carries all the texts, so a failure shows what the screen actually listed.
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, jne) >= 0);
        assertEquals(View.VISIBLE, domestic.findViewById(R.id.JNTDATA).getVisibility());
        assertEquals(View.GONE, domestic.findViewById(R.id.SAPDATA).getVisibility());
    }

    @Test
    public void aRowWithEtdShowsItAndItsNoteInAHolderThatHeldARowWithout() throws Exception {
        Domestic2 domestic = Robolectric.buildActivity(Domestic2.class, Costs.route("105", null)).setup().get();
        SwipeRefreshLayout spinner = domestic.findViewById(R.id.swipeRefreshLayout);
        Costs.waitFor(() -> !spinner.isRefreshing());
        // Row 0 has empty etd and note and row 1 has both, so binding in that order checks that
        // stale empty values are replaced.
        CustomAdapter adapter = new CustomAdapter(domestic, new ArrayList<>(Arrays.asList(
                new HashMap<>(Map.of("service", "OKE", "description", "Ekonomis", "value", "16000", "etd", "", "note", "")),
                new HashMap<>(Map.of("service", "REG", "description", "Reguler", "value", "20000", "etd", "1-2", "note", "Asuransi")))));
        // A single holder is reused for both binds, as a recycled view would be.
        CustomHolder holder = adapter.onCreateViewHolder(domestic.findViewById(R.id.recycler_view_JNE), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // After the second bind the holder shows "1-2" as "1-2 Hari" and the note "Asuransi".
        assertEquals(Arrays.asList("REG", "Reguler", "Rp. 20000", "1-2 Hari", "Asuransi"), Costs.texts(holder.itemView, View.NO_ID));
    }
}
