/*
 * Checks PCP for a known number and an unknown one. For the known number it checks the origin,
 * destination, service, history and the title derived from the last status.
 */
package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velreno.cekresi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PCPTest {

    @Test
    public void knownNumberShowsOriginDestinationAndLastStatusWithoutKiriman() throws Exception {
        PCP pcp = Tracking.start(PCP.class, "PCP55120098");
        assertTrue(Tracking.found(pcp));
        // The last row's status is KIRIMAN TERKIRIM. Removing the word KIRIMAN leaves a leading
        // space, so the title is expected as a space followed by TERKIRIM.
        assertEquals(" TERKIRIM", Tracking.title(pcp));
        // The sender field holds the origin city rather than a person's name.
        assertEquals("JAKARTA", Tracking.text(pcp, R.id.txt_nama_pengirim));
        assertEquals("MAKASSAR", Tracking.text(pcp, R.id.txt_nama_tujuan));
        assertEquals("REGULAR", Tracking.text(pcp, R.id.txt_service));
        assertEquals("PCP55120098", Tracking.text(pcp, R.id.txt_no_resi));
        String counter = "2026-12-04 10:00\nJAKARTA\nKIRIMAN DITERIMA DI COUNTER";
        String departed = "2026-12-05 02:30\nJAKARTA\nKIRIMAN BERANGKAT";
        String delivered = "2026-12-07 09:15\nMAKASSAR\nKIRIMAN TERKIRIM";
        assertEquals(Arrays.asList("Packing", counter, departed, delivered, " "), Tracking.steps(pcp));
        // No send date is shown, so the share text has no Tanggal Kirim line. Pengirim and Tujuan
        // carry the two cities.
        assertEquals("Pengirim: JAKARTA\nNo Resi: PCP55120098\nService: REGULAR\nTujuan: MAKASSAR\n\n"
                + "--Riwayat Pengiriman--\n\n" + counter + "\n\n" + departed + "\n\n" + delivered
                + "\n\nShared From App: https://play.google.com/store/apps/details?id=com.example.resitracker",
                Tracking.share(pcp));
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(PCP.class, "PCP00000000")));
    }
}
