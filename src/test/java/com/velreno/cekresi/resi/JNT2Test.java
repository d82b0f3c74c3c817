/*
 * Checks the JNT2 tracking screen for a known number, an unknown one, and ApiVelreno run under
 * each Outage URL.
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
public class JNT2Test {

    @Test
    public void knownNumberShowsTheShipment() throws Exception {
        // The expected title is "J&T", not the class name.
        JNT2 jnt2 = Tracking.start(JNT2.class, "JP4455667788");
        assertEquals("J&T", Tracking.title(jnt2));
        // The details use the seven-slot order with service "EZ". Three entries follow, each
        // reading time, event, place, oldest first.
        Tracking.details(jnt2, "com.velreno.cekresi",
                new String[] {"Toko Kita", "BEKASI", "JP4455667788", "EZ", "2026-12-12 11:05", "Maya Sari", "BANDUNG"},
                "2026-12-12 11:05\nPaket diambil kurir\nBEKASI",
                "2026-12-12 20:15\nPaket dikirim ke Bandung\nBEKASI",
                "2026-12-13 14:50\nPaket diterima\nBANDUNG");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(JNT2.class, "JP0000000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        // Each pass wraps the whole start in Outage.during, so the failure is in place before the
        // lookup runs.
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(JNT2.class, "JP4455667788"))));
        }
    }
}
