/*
 * Checks REX for a number typed with a hyphen and a space, an unknown number, and ApiVelreno being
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
public class REXTest {

    @Test
    public void knownNumberShowsTheWholeHistory() throws Exception {
        // The hyphen and the space are removed, so REX-7700 1234 becomes REX77001234, as used in
        // the failure test.
        REX rex = Tracking.start(REX.class, "REX-7700 1234");
        assertEquals("REX", Tracking.title(rex));
        // The empty prefix means no header fields come before the history in the shared text. Rows
        // are only time and event.
        Tracking.history(rex, "", "com.velreno.cekresi",
                "2026-12-06 13:00\nShipment picked up",
                "2026-12-08 10:40\nDelivered to Nina");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(REX.class, "REX00000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(REX.class, "REX77001234"))));
        }
    }
}
