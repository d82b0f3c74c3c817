/*
 * Checks NINJA for a known number, an unknown one, and ApiVelreno being unreachable or answering
 * with an error status.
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
public class NINJATest {

    @Test
    public void knownNumberShowsTheShipment() throws Exception {
        NINJA ninja = Tracking.start(NINJA.class, "NLIDAP12345678");
        assertEquals("NINJA", Tracking.title(ninja));
        // The package name is the one expected in the share link. The string array lists the
        // header values in screen order, and the two strings after it are history rows with
        // pending pickup first.
        Tracking.details(ninja, "com.velreno.cekresi",
                new String[] {"Gadget Store", "JAKARTA UTARA", "NLIDAP12345678", "Standard", "2026-12-09 17:00", "Hendra Gunawan", "SERANG"},
                "2026-12-09 17:00\nPending Pickup\nJAKARTA UTARA",
                "2026-12-10 12:00\nOn Vehicle for Delivery\nSERANG");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(NINJA.class, "NLIDAP00000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        // Each outage mode is applied only while the screen starts, so both must end in the
        // no-data state.
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(NINJA.class, "NLIDAP12345678"))));
        }
    }
}
