/*
 * Exercises the DAKOTA tracking screen for a known number, an unknown one, and ApiVelreno run
 * under each Outage URL.
 */
package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.Outage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DAKOTATest {

    @Test
    public void knownNumberShowsTheHistoryOldestFirst() throws Exception {
        DAKOTA dakota = Tracking.start(DAKOTA.class, "DKT5566778");
        assertEquals("DAKOTA", Tracking.title(dakota));
        // Entries are expected oldest first, each as timestamp, status and place on separate
        // lines. The empty prefix means no detail block comes before the history.
        Tracking.history(dakota, "", "com.example.cekresi",
                "2026-12-03 08:00\nBarang diterima\nKUDUS",
                "2026-12-04 19:00\nTransit\nJAKARTA",
                "2026-12-07 11:30\nDiterima Slamet\nPEKANBARU");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(DAKOTA.class, "DKT0000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        // Both URLs must leave the screen reporting nothing found.
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(DAKOTA.class, "DKT5566778"))));
        }
    }
}
