/*
 * Checks the second TIKI screen through Tracking. A known number fills all seven fields, two steps
 * and the share text. An unknown number, a failed call and a 404 answer each end on the no-data
 * view with the share button hidden, which Tracking.found also asserts.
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
public class TIKI2Test {

    @Test
    public void knownNumberShowsTheShipment() throws Exception {
        TIKI2 tiki2 = Tracking.start(TIKI2.class, "030012345678");
        assertEquals("TIKI", Tracking.title(tiki2));
        Tracking.details(tiki2, "com.velreno.cekresi",
                new String[] {"Budi Santoso", "JAKARTA", "030012345678", "REG", "2026-12-08 13:20", "Siti Aminah", "SEMARANG"},
                "2026-12-08 13:20\nPaket diterima di counter\nJAKARTA",
                "2026-12-09 02:10\nTiba di gateway tujuan\nSEMARANG");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(TIKI2.class, "030000000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            // The screen is rebuilt on each pass, so the first outage leaves nothing for the
            // second.
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(TIKI2.class, "030012345678"))));
        }
    }
}
