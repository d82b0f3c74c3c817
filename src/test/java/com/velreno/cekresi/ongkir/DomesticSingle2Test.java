/*
 * Tests DomesticSingle2, the single-courier cost screen, on a route built by Costs.route. Each
 * test starts the screen with the given origin id and waits until the progress bar is GONE. The
 * tests check that the DATAADA view shows the courier's services, that origin "999" makes NODATA
 * visible, and that one holder bound twice shows the second row's etd and note.
 */
package com.velreno.cekresi.ongkir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velreno.cekresi.R;
import com.velreno.cekresi.adapter.CustomAdapter3;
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
public class DomesticSingle2Test {

    private static DomesticSingle2 start(String origin) throws InterruptedException {
        DomesticSingle2 single = Robolectric.buildActivity(DomesticSingle2.class, Costs.route(origin, "J&T EXPRESS"))
                .setup().get();
        // A GONE progress bar is the screen's sign that the cost request has finished, whether or
        // not it found data.
        Costs.waitFor(() -> single.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return single;
    }

    @Test
    public void listsTheChosenCouriersServices() throws Exception {
        DomesticSingle2 single = start("105");
        assertEquals(View.VISIBLE, single.findViewById(R.id.DATAADA).getVisibility());
        List<String> texts = Costs.texts(single);
        // The expected run is the service code, description, the price with no thousands
        // separator, the etd with " Hari" added, and an empty note.
        assertTrue(texts.toString(),
                Collections.indexOfSubList(texts, Arrays.asList("EZ", "Reguler", "Rp. 18000", "2-3 Hari", "")) >= 0);
    }

    @Test
    public void unknownAreaShowsNoData() throws Exception {
        // Origin "999" gets no services, so the NODATA view is shown.
        assertEquals(View.VISIBLE, start("999").findViewById(R.id.NODATA).getVisibility());
    }

    @Test
    public void aRowWithEtdShowsItAndItsNoteInAHolderThatHeldARowWithout() throws Exception {
        DomesticSingle2 single = start("105");
        CustomAdapter3 adapter = new CustomAdapter3(single, new ArrayList<>(Arrays.asList(
                new HashMap<>(Map.of("service", "EZ", "description", "Reguler", "value", "18000", "etd", "", "note", "")),
                new HashMap<>(Map.of("service", "EZ", "description", "Reguler", "value", "18000", "etd", "2-3", "note", "Asuransi")))));
        CustomHolder holder = adapter.onCreateViewHolder(single.findViewById(R.id.recycler_view), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(Arrays.asList("EZ", "Reguler", "Rp. 18000", "2-3 Hari", "Asuransi"), Costs.texts(holder.itemView, View.NO_ID));
    }
}
