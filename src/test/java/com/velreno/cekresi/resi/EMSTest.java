/*
 * Checks the EMS tracking screen for a number typed with spaces and for an unknown number. No
 * outage case is run here.
 */
package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EMSTest {

    @Test
    public void knownNumberShowsItsWholeHistory() throws Exception {
        EMS ems = Tracking.start(EMS.class, " EE 123456789ID ");
        assertTrue(Tracking.found(ems));
        assertEquals("EMS POS INDONESIA", Tracking.title(ems));
        String first = "2026-12-01 09:12\nKPRK JAKARTA BARAT\nPosting loket";
        String second = "2026-12-01 17:40\nMPC JAKARTA\nDiteruskan ke kantor pertukaran";
        String third = "2026-12-03 06:05\nTOKYO INTERNATIONAL\nTiba di negara tujuan";
        String last = "2026-12-04 14:30\nSHIBUYA\nDiterima oleh H. TANAKA";
        // Tracking.steps wraps the four history entries in fixed steps: "Packing" before them and
        // a single space after them.
        assertEquals(Arrays.asList("Packing", first, second, third, last, " "), Tracking.steps(ems));
        // The share text is the history header, then the entries separated by blank lines, then
        // the app suffix. Neither wrapper step is included.
        assertEquals("--Riwayat Pengiriman--\n\n" + first + "\n\n" + second + "\n\n" + third + "\n\n" + last
                + "\n\nShared From App: https://play.google.com/store/apps/details?id=com.example.cekresi",
                Tracking.share(ems));
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(EMS.class, "EE000000000ID")));
    }
}
