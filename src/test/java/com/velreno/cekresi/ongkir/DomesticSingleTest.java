/*
 * Tests DomesticSingle, another single-courier cost screen. Each start waits until either the list
 * gets an adapter or NODATA becomes visible, whichever outcome comes first. The tests check the
 * service list, the weight title, and the no-data case, including when Outage makes the app's
 * service answer with an error status.
 */
package com.velreno.cekresi.ongkir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.Outage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DomesticSingleTest {

    private static DomesticSingle start(String origin) throws InterruptedException {
        DomesticSingle single = Robolectric.buildActivity(DomesticSingle.class, Costs.route(origin, "J&T EXPRESS"))
                .setup().get();
        RecyclerView rv = single.findViewById(R.id.rv);
        View nodata = single.findViewById(R.id.NODATA);
        // Either condition ends the wait, so the same helper serves both the found and the
        // not-found tests.
        Costs.waitFor(() -> rv.getAdapter() != null || nodata.getVisibility() == View.VISIBLE);
        return single;
    }

    @Test
    public void listsTheChosenCouriersServices() throws Exception {
        DomesticSingle single = start("105");
        // The route's weight extra is " 1 500 ", and the title shows it as "1500 gr", without the
        // spaces.
        assertEquals("1500 gr", single.getSupportActionBar().getTitle());
        List<String> texts = Costs.texts(single);
        // This screen writes the price with a dot as thousands separator, "Rp. 18.000".
        List<String> jnt = Arrays.asList("EZ", "Reguler", "Rp. 18.000", "2-3 Hari", "");
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, jnt) >= 0);
        // Only one service is expected for this courier on this route.
        assertEquals(1, ((RecyclerView) single.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void unknownAreaFallsBackToTheAppsServiceAndShowsNoData() throws Exception {
        DomesticSingle single = start("999");
        assertEquals(View.VISIBLE, single.findViewById(R.id.NODATA).getVisibility());
    }

    @Test
    public void unknownAreaShowsNoDataWhenTheAppsServiceAnswersAnErrorStatus() throws Exception {
        // The screen starts while ApiVelreno's client points at an address that answers with an
        // error status, and NODATA must still be visible.
        DomesticSingle single = Outage.during(ApiVelreno.class, Outage.NOT_FOUND, () -> start("999"));
        assertEquals(View.VISIBLE, single.findViewById(R.id.NODATA).getVisibility());
    }
}
