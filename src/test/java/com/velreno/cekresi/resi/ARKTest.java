/*
 * Checks the ARK tracking screen for a number typed with spaces and a hyphen, including its
 * one-line detail and history. It also covers the no-data cases for an unknown number and for
 * ApiVelreno under each Outage URL.
 */
package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velreno.cekresi.R;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.Outage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ARKTest {

    @Test
    public void numberWithSpacesAndHyphensShowsDetailAndTheWholeHistory() throws Exception {
        // The input carries leading and trailing spaces, a hyphen and an inner space, yet the
        // shipment must still be found and shown.
        ARK ark = Tracking.start(ARK.class, " ARK-001 2345 ");
        assertEquals("ARK EXPRESS", Tracking.title(ark));
        assertEquals("Toko Sinar (JAKARTA) - Dewi Lestari (SURABAYA): DELIVERED", Tracking.text(ark, R.id.txt_detail));
        // The empty prefix means the share text opens straight with the history and has no detail
        // block.
        Tracking.history(ark, "", "com.velreno.cekresi",
                "2026-12-02 10:00\nPaket diterima di gerai",
                "2026-12-03 08:00\nPaket tiba di Surabaya",
                "2026-12-03 15:20\nDiterima oleh Dewi");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(ARK.class, "ARK0000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(ARK.class, "ARK0012345"))));
        }
    }
}
