/*
 * Checks the FIRST tracking screen. For a known number it reads the status title, six detail
 * views, the step list and the share text; for an unknown number it expects no data.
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
public class FIRSTTest {

    @Test
    public void knownNumberShowsShipperConsigneeAndHistoryOldestFirst() throws Exception {
        FIRST first = Tracking.start(FIRST.class, "FL1234567");
        assertTrue(Tracking.found(first));
        assertEquals("DELIVERED", Tracking.title(first));
        assertEquals("PT Sentosa Abadi", Tracking.text(first, R.id.txt_nama_pengirim));
        assertEquals("FL1234567", Tracking.text(first, R.id.txt_no_resi));
        // The service has its own view on this screen, and the share text lists it between the
        // number and the date.
        assertEquals("ONS", Tracking.text(first, R.id.txt_service));
        assertEquals("2026-12-07", Tracking.text(first, R.id.txt_tanggal_kirim));
        assertEquals("Budi Hartono", Tracking.text(first, R.id.txt_nama_tujuan));
        assertEquals("Jl. Pemuda 99, Medan", Tracking.text(first, R.id.txt_alamat_tujuan));
        String received = "2026-12-07 13:00\nJAKARTA\nSHIPMENT RECEIVED";
        String departed = "2026-12-07 22:15\nJAKARTA\nDEPARTED FROM ORIGIN";
        String delivered = "2026-12-08 16:40\nMEDAN\nDELIVERED TO BUDI";
        // Entries run oldest first, each as time, place, event, wrapped in the fixed "Packing" and
        // " " steps.
        assertEquals(Arrays.asList("Packing", received, departed, delivered, " "), Tracking.steps(first));
        // The share text is six labelled details, the history header, the entries split by blank
        // lines, and APP. The sender part has a name line but no address line.
        assertEquals("Pengirim: PT Sentosa Abadi\nNo Resi: FL1234567\nService: ONS\nTanggal Kirim: 2026-12-07"
                + "\nTujuan: Budi Hartono\nAlamat: Jl. Pemuda 99, Medan\n\n--Riwayat Pengiriman--\n\n"
                + received + "\n\n" + departed + "\n\n" + delivered + APP, Tracking.share(first));
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(FIRST.class, "FL0000000")));
    }

    /**
     * Suffix appended after the last entry of the share text.
     */
    private static final String APP = "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi";
}
