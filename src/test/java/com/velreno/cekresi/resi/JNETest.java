/*
 * Covers the JNE tracking screen for a known waybill, an unknown number and an unreachable API.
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
public class JNETest {

    @Test
    public void knownNumberShowsTheWaybill() throws Exception {
        // The sixteen-digit number has no spaces or hyphens to strip.
        JNE jne = Tracking.start(JNE.class, "0123456789012345");
        assertEquals("JNE", Tracking.title(jne));
        // Entries have only two lines: the time, and a description with the place embedded in
        // brackets.
        Tracking.details(jne, "com.velreno.cekresi",
                new String[] {"Toko Buku Pelita", "BANDUNG", "0123456789012345", "REG", "2026-12-10 16:00", "Siti Aminah", "YOGYAKARTA"},
                "2026-12-10 16:00\nSHIPMENT RECEIVED BY JNE COUNTER OFFICER [BANDUNG]",
                "2026-12-11 02:00\nDEPARTED FROM TRANSIT [BANDUNG]",
                "2026-12-12 10:30\nDELIVERED TO [SITI] [YOGYAKARTA]");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(JNE.class, "0000000000000000")));
    }

    @Test
    public void failedRequestShowsNoData() throws Exception {
        // Only Outage.DOWN is tried here; the error-status case used by the neighbouring tracking
        // tests is not.
        assertFalse(Tracking.found(Outage.during(ApiVelreno.class, Outage.DOWN, () -> Tracking.start(JNE.class, "0123456789012345"))));
    }
}
