/*
 * Covers the CHINAPOST tracking screen for a known number, an unknown one, and a lookup that is
 * unreachable or returns an error status.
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
public class CHINAPOSTTest {

    @Test
    public void knownNumberShowsTheWholeHistory() throws Exception {
        // The hyphen in the entered number must not stop the lookup. The outage test below uses
        // the same number without it.
        CHINAPOST chinapost = Tracking.start(CHINAPOST.class, "LZ-123456789CN");
        assertEquals("CHINA POST", Tracking.title(chinapost));
        // Each history entry is a timestamp and an event on two lines, with no place line. The
        // empty prefix leaves the share text without a detail block.
        Tracking.history(chinapost, "", "com.velreno.cekresi",
                "2026-11-28 09:00\nAcceptance",
                "2026-11-30 22:10\nDeparture from outward office of exchange",
                "2026-12-04 13:00\nArrival at inward office of exchange");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(CHINAPOST.class, "LZ000000000CN")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(CHINAPOST.class, "LZ123456789CN"))));
        }
    }
}
