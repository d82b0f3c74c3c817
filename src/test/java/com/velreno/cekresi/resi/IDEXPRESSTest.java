/*
 * Checks the IDEXPRESS tracking screen for a known number, an unknown one, and ApiVelreno run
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
public class IDEXPRESSTest {

    @Test
    public void knownNumberShowsTheShipment() throws Exception {
        IDEXPRESS idexpress = Tracking.start(IDEXPRESS.class, "IDS0100200300");
        assertEquals("ID EXPRESS", Tracking.title(idexpress));
        // The seven fields are passed in the order Tracking.details checks them. The sent time
        // equals the time of the first history entry, and each entry reads time, event, place.
        Tracking.details(idexpress, "com.velreno.cekresi",
                new String[] {"Lapak Murah", "DEPOK", "IDS0100200300", "STD", "2026-12-10 08:00", "Wawan Setiawan", "MALANG"},
                "2026-12-10 08:00\nPaket di-pickup\nDEPOK",
                "2026-12-11 07:30\nPaket dalam pengantaran\nMALANG");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(IDEXPRESS.class, "IDS0000000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        // The loop tries both Outage URLs in turn, and each must leave nothing found.
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(IDEXPRESS.class, "IDS0100200300"))));
        }
    }
}
