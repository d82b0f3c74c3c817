/*
 * Checks JX through Tracking for a known number, an unknown number, and ApiVelreno being
 * unreachable or answering with an error status.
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
public class JXTest {

    @Test
    public void knownNumberShowsTheShipment() throws Exception {
        JX jx = Tracking.start(JX.class, "JX9001002003");
        assertEquals("JX (J-Express)", Tracking.title(jx));
        // Tracking.details receives the package name expected in the share link, seven header
        // values in screen order, and then the history rows oldest first.
        Tracking.details(jx, "com.example.cekresi",
                new String[] {"Kopi Nusantara", "MAKASSAR", "JX9001002003", "REGULER", "2026-12-07 10:10", "Lina Marlina", "KENDARI"},
                "2026-12-07 10:10\nShipment dibuat\nMAKASSAR",
                "2026-12-08 16:45\nShipment tiba\nKENDARI");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(JX.class, "JX0000000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        // Both outage modes, an unreachable server and an error status, must give the same no-data
        // result as an unknown number.
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(JX.class, "JX9001002003"))));
        }
    }
}
