/*
 * Runs Domestic under Robolectric for one origin code and checks the priced list it shows. The
 * start helper sets up the activity from the intent built by Costs.route, then waits on the swipe
 * refresh spinner, so each test reads the action bar, the adapter and Costs.texts only after
 * refreshing stops.
 */
package com.velreno.cekresi.ongkir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velreno.cekresi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DomesticTest {

    /**
     * Passes "SEMUA KURIR" as the courier choice. Returning before the spinner stops would let the
     * checks below read the list while it is still refreshing.
     */
    private static Domestic start(String origin) throws InterruptedException {
        Domestic domestic = Robolectric.buildActivity(Domestic.class, Costs.route(origin, "SEMUA KURIR")).setup().get();
        SwipeRefreshLayout spinner = domestic.findViewById(R.id.swipeRefreshLayout);
        Costs.waitFor(() -> !spinner.isRefreshing());
        return domestic;
    }

    @Test
    public void listsEveryCouriersServicesPricedForTheRouteAndWeight() throws Exception {
        Domestic domestic = start("105");
        assertEquals("(1500 gr)", domestic.getSupportActionBar().getTitle());
        assertEquals("Cicendo, Bandung --> Surabaya", domestic.getSupportActionBar().getSubtitle());
        // For origin "105" the adapter must hold six items, and the title must give the weight in
        // grams.
        assertEquals(6, ((RecyclerView) domestic.findViewById(R.id.rv)).getAdapter().getItemCount());
        List<String> texts = Costs.texts(domestic);
        List<String> jne = Arrays.asList("Jalur Nugraha Ekakurir (JNE)", "OKE", "Rp. 16.000", "2-3 Hari",
                "REG", "Rp. 20.000", "1-2 Hari", "YES", "Rp. 36.000", "1-1 Hari");
        // indexOfSubList matches only when all ten texts appear as one unbroken run in this order,
        // so a reordered or interleaved service fails; texts.toString() becomes the failure
        // message.
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, jne) >= 0);
        // Only the second courier's heading is checked here, not its rows.
        assertTrue(texts.contains("J&T Express (J&T)"));
    }

    @Test
    public void unknownAreaListsNoCourier() throws Exception {
        Domestic domestic = start("999");
        // Origin code "999" must give an adapter with zero items.
        assertEquals(0, ((RecyclerView) domestic.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
